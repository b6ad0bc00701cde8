/*
 * Plain data holder whose public string fields and nested sender record are read and written
 * directly, with no logic or checks.
 */
package com.pridatec.oneletter.bean;

/********************
 * @功能描述：动态 model
 ********************/

public class DynamicBean {

    public String id;
    public String created;
    public String content;
    public String is_operate;
    public String is_read;
    public FromUserBean from_user;

    public static class FromUserBean {

        public String avatar;
        public String name;
        public String id;
    }
}
