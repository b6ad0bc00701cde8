/*
 * Carries one user's profile fields through getters, with setters only for the group fields, so
 * group placement is the only part this class lets callers change. Flags come in mixed types:
 * user_id and is_friend are ints, while the *_is_open flags are strings and must be compared as
 * text.
 */
package com.pridatec.oneletter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile and card as the server sends them: the logged-in user (with its tokens and push
 * alias) or a friend. Serializable because it travels as the "bean" extra. user_id 0 marks a
 * contact with no account; is_friend 1 marks a friend; the *_is_open flags are "0" when hidden.
 */
public class UserInfoBean implements Serializable {

    /**
     * An int that defaults to 0 when never assigned, which reads the same as the no-account mark.
     */
    private int user_id;
    private String user_name;
    private String access_token;
    private String im_token;
    private String push_alias;
    private String name;
    private String nick;
    private String avatar;
    private String avatar_thumb;
    private String sex;
    private String wx;
    private String qq;
    private String email;
    private String zuoji;
    private String address;
    private String company_name;
    private String section_position;
    private String qr_url;
    private String share_qr_url;
    /**
     * Also defaults to 0, so an unassigned value reads as not a friend.
     */
    private int is_friend;
    /**
     * group_id and group_type have setters but no getters in this class.
     */
    private String group_id;
    private String group_type;
    private String group_name;
    /**
     * Text flags: testing with "0".equals(...) lets a null value count as not hidden instead of
     * throwing.
     */
    private String tel_is_open;
    private String zuoji_is_open;
    private String email_is_open;
    /**
     * Null unless assigned; its elements are Serializable, but serializing the object also needs
     * the list instance itself to be serializable.
     */
    private List<MobileBean> mobile_list;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getIm_token() {
        return im_token;
    }

    public String getPush_alias() {
        return push_alias;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public String getSex() {
        return sex;
    }

    public String getWx() {
        return wx;
    }

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }

    public String getZuoji() {
        return zuoji;
    }

    public String getAddress() {
        return address;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getSection_position() {
        return section_position;
    }

    public String getQr_url() {
        return qr_url;
    }

    public String getShare_qr_url() {
        return share_qr_url;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getTel_is_open() {
        return tel_is_open;
    }

    public String getZuoji_is_open() {
        return zuoji_is_open;
    }

    public String getEmail_is_open() {
        return email_is_open;
    }

    public List<MobileBean> getMobile_list() {
        return mobile_list;
    }
}
