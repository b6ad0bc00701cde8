/*
 * Leaf data for a classmate row; ItemHelperFactory builds a MemberParent for each instance.
 */
package com.pridatec.oneletter.bean.classmate;

import com.pridatec.oneletter.annotation.TreeDataType;

/**
 * A classmate in a class.
 */
@TreeDataType(iClass = MemberParent.class)
public class MemberBean {

    private String name;

    public String getName() {
        return name;
    }
}
