/*
 * Data holder for one work record whose nine text fields have getters only; nothing in the class
 * assigns them, so each stays null until set from outside and callers must allow for null.
 */
package com.pridatec.oneletter.bean;

/**
 * One work record (商务场景) of the user: company, department, position, logo and contact lines.
 */
public class JobInfoBean {

    /**
     * The id is text, not a number, so compare it with equals.
     */
    private String id;
    private String company_name;
    private String section_name;
    private String position_name;
    private String logo_thumb;
    private String zuoji;
    private String email;
    private String address;
    private String content;

    public String getId() {
        return id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getSection_name() {
        return section_name;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getLogo_thumb() {
        return logo_thumb;
    }

    public String getZuoji() {
        return zuoji;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }
}
