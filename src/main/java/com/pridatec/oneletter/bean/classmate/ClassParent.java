/*
 * Group row in an expandable tree list for one class. Its children come from the class's member
 * list, which is passed to the item factory together with this group. The row shows the class name
 * and an arrow icon chosen from the current expand state.
 */
package com.pridatec.oneletter.bean.classmate;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.ViewHolder;
import com.pridatec.oneletter.bean.TreeItem;
import com.pridatec.oneletter.bean.TreeItemGroup;
import com.pridatec.oneletter.factory.ItemHelperFactory;

import java.util.List;

public class ClassParent extends TreeItemGroup<ClassBean> {

    @Override
    public List<TreeItem> initChildList(ClassBean element) {

        return ItemHelperFactory.createItems(element.getMembers(), this);
    }

    @Override
    public int getLayoutId() {

        return R.layout.item_list_contacts_classify_two;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {

        holder.setText(R.id.tv_name, data.getName());

        ImageView iv = holder.getImageView(R.id.iv_choose);

        // The icon is picked from isExpand on every bind, so the arrow follows each toggle once
        // the row is rebound.
        if (isExpand()) iv.setImageResource(R.drawable.tongshi_zhankai_jiantou);
        else iv.setImageResource(R.drawable.tongshi_weizhankai_jiantou);
    }


}
