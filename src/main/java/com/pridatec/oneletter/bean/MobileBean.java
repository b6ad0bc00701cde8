package com.pridatec.oneletter.bean;

import java.io.Serializable;

/**
 * One phone number of a user. Serializable because it travels inside UserInfoBean's mobile_list.
 */
public class MobileBean implements Serializable {

    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
