package com.pridatec.oneletter.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Level 1 of the three-level group list: a group, holding its GroupThreeBean members.
 */
public class GroupTwoBean extends AbstractExpandableItem<GroupThreeBean> implements MultiItemEntity {

    private String id;
    private String name;

    public GroupTwoBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * TYPE_LEVEL_1 of ChooseGroupDataAdapter and ThreeFriendAdapter.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
