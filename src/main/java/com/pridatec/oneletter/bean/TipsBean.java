/*
 * Plain holder of six name strings for school, court, subject, class, company and section. Each
 * string has a getter and a setter that read or write the field directly, with no validation or
 * defaults. The field names keep their underscores, and the accessor names mirror them exactly.
 */
package com.pridatec.oneletter.bean;

public class TipsBean {
    /**
     * Every field starts as null and stays null until its setter is called.
     */
    private String school_name;

    private String court_name;

    private String subject_name;

    private String class_name;

    private String company_name;

    private String section_name;

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getCourt_name() {
        return court_name;
    }

    public void setCourt_name(String court_name) {
        this.court_name = court_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }
}
