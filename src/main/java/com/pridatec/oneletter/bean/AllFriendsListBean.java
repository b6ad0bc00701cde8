package com.pridatec.oneletter.bean;

import java.util.List;

/**
 * One letter section of the full friend list: the letter in name and its contacts.
 */
public class AllFriendsListBean {

    public String name;
    public List<ContactsBean> list;

    public List<ContactsBean> getList() {
        return list;
    }
}
