package com.pridatec.oneletter.bean;

import android.support.annotation.NonNull;

import com.pridatec.oneletter.base.ViewHolder;

/**
 * One row of a tree list: its data, its layout, its span and the group it belongs to.
 */
public abstract class TreeItem<D> {

    protected D data;
    protected TreeItemGroup parent;

    public void setData(D data) {
        this.data = data;
    }

    public void setParent(TreeItemGroup parent) {
        this.parent = parent;
    }

    public abstract int getLayoutId();

    /**
     * A whole row unless overridden.
     */
    public int getSpanSize(int maxSpan) {
        return maxSpan;
    }

    public abstract void onBindViewHolder(@NonNull ViewHolder holder);
}
