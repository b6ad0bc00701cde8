package com.pridatec.oneletter.bean;

/**
 * One phone-book entry as uploaded to the server (name and phone, sent as JSON).
 */
public class PhoneBooksBean {

    private String name;

    private String phone;

    public PhoneBooksBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
