package com.pridatec.oneletter.bean;

/**
 * One school record of the user. type is the education code as text: "1" 大学, "2" 高中, "3" 初中,
 * "4" 小学; court_name and subject_name are filled for "1" only.
 */
public class ExperienceInfoBean {

    private String id;
    private String type;
    private String school_name;
    private String court_name;
    private String subject_name;
    private String class_name;
    private String start_time;
    private String end_time;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getCourt_name() {
        return court_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
