package com.pridatec.oneletter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Level 2 of the three-level group list: a member, or a subgroup in the group chooser. user_id is
 * held as text, "0" when the member has no account.
 */
public class GroupThreeBean implements MultiItemEntity {

    private String id;
    private String name;
    private String avatar;
    private String user_id;
    private boolean isSelect;

    public GroupThreeBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * TYPE_LEVEL_2 of ChooseGroupDataAdapter and ThreeFriendAdapter.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
