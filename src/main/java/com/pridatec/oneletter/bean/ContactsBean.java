package com.pridatec.oneletter.bean;

/**
 * A contact, from the server's friend lists or from the device's phone book. user_id "0" marks a
 * contact with no account, who is then addressed by id. firstLetter is the section letter (A to Z
 * or "#"); isChoose and isAdd are local selection flags.
 */
public class ContactsBean {

    public String id;
    public String user_id;
    public String name;
    public String phone;
    public String avatar;
    public String is_friend;
    public String firstLetter;
    public boolean isChoose;
    public boolean isAdd;
}
