package com.pridatec.oneletter.bean;

import java.util.List;

/**
 * An expandable row; its children are built by initChildList when its data is set.
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {

    private List<TreeItem> child;
    private boolean isExpand;

    @Override
    public void setData(D data) {
        super.setData(data);
        child = initChildList(data);
    }

    public abstract List<TreeItem> initChildList(D data);

    public boolean isExpand() {
        return isExpand;
    }
}
