package com.pridatec.oneletter.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Level 0 of the three-level group list: a group type, holding its GroupTwoBean groups. isSelect
 * marks it chosen as a whole; isGreen marks the row last touched.
 */
public class GroupOneBean extends AbstractExpandableItem<GroupTwoBean> implements MultiItemEntity {

    private String type;
    private String name;
    private boolean isSelect;
    private boolean isGreen;

    public GroupOneBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isGreen() {
        return isGreen;
    }

    public void setGreen(boolean green) {
        isGreen = green;
    }

    /**
     * TYPE_LEVEL_0 of ChooseGroupDataAdapter and ThreeFriendAdapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
