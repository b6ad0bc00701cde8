package com.pridatec.oneletter.bean;

import java.util.List;

/**
 * One group type of the user's contacts (type and name), with its groups in list, each group with
 * its members. Ids are text; a member's user_id is 0 when the member has no account.
 */
public class GroupBean {

    private String type;
    private String name;
    private List<ListBean> list;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A group (company department, class...) inside a group type.
     */
    public static class ListBean {

        private String id;
        private String name;
        private List<MemberBean> list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<MemberBean> getList() {
            return list;
        }
    }

    /**
     * A member of a group.
     */
    public static class MemberBean {

        private String id;
        private String name;
        private String avatar;
        private int user_id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
