package com.pridatec.oneletter.bean;

import java.util.List;

/**
 * One contact group tab (最近, 同事, 同学, 亲属, 好友, 同乡, in that order). The entries stay untyped,
 * because each tab maps them onto its own bean.
 */
public class FriendListBean {

    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
