/*
 * Data for one class row; its annotation names ClassParent, which ItemHelperFactory creates for
 * each ClassBean it receives.
 */
package com.pridatec.oneletter.bean.classmate;

import com.pridatec.oneletter.annotation.TreeDataType;

import java.util.List;

/**
 * A class and its members.
 */
@TreeDataType(iClass = ClassParent.class)
public class ClassBean {

    private String name;
    private List<MemberBean> members;

    public String getName() {
        return name;
    }

    public List<MemberBean> getMembers() {
        return members;
    }
}
