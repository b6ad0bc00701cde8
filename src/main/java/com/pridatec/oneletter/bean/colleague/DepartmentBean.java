/*
 * Department data for the tree list; ItemHelperFactory creates a DepartmentParent for each
 * instance and hands it this bean through setData.
 */
package com.pridatec.oneletter.bean.colleague;

import com.pridatec.oneletter.annotation.TreeDataType;

import java.util.List;

/**
 * A department and its members.
 */
@TreeDataType(iClass = DepartmentParent.class)
public class DepartmentBean {

    private String name;
    private List<MemberBean> list;

    public String getName() {
        return name;
    }

    public List<MemberBean> getList() {
        return list;
    }
}
