/*
 * Turns a list of beans into tree rows, keeping input order: each element's class annotation names
 * the item class, which is created through its no-argument constructor, linked to the parent and
 * given the element.
 */
package com.pridatec.oneletter.factory;

import com.pridatec.oneletter.annotation.TreeDataType;
import com.pridatec.oneletter.bean.TreeItem;
import com.pridatec.oneletter.bean.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds tree items from beans; each bean's class names its item class in @TreeDataType(iClass).
 */
public class ItemHelperFactory {

    @SuppressWarnings("unchecked")
    public static List<TreeItem> createItems(List<?> list, TreeItemGroup parent) {
        List<TreeItem> items = new ArrayList<>();
        for (Object element : list) {
            try {
                // An element whose class lacks the annotation throws NullPointerException here;
                // failed instantiation is rethrown unchecked.
                TreeItem item = (TreeItem) element.getClass().getAnnotation(TreeDataType.class).iClass().newInstance();
                item.setParent(parent);
                item.setData(element);
                items.add(item);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return items;
    }
}
