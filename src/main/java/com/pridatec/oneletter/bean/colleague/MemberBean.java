package com.pridatec.oneletter.bean.colleague;

import com.pridatec.oneletter.annotation.TreeDataType;

/**
 * A contact in a group page or a department. user_id 0 marks a contact with no account, who is
 * then addressed by id.
 */
@TreeDataType(iClass = MemberParent.class)
public class MemberBean {

    private int id;
    private int user_id;
    private String name;
    private String avatar;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
