/*
 * Group row in an expandable tree list for one department. Its children come from the department's
 * list, which is passed to the item factory together with this group. The row shows the department
 * name and an arrow icon that switches with the expand state.
 */
package com.pridatec.oneletter.bean.colleague;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.ViewHolder;
import com.pridatec.oneletter.bean.TreeItem;
import com.pridatec.oneletter.bean.TreeItemGroup;
import com.pridatec.oneletter.factory.ItemHelperFactory;

import java.util.List;

public class DepartmentParent extends TreeItemGroup<DepartmentBean> {

    @Override
    public List<TreeItem> initChildList(DepartmentBean element) {

        return ItemHelperFactory.createItems(element.getList(), this);
    }

    @Override
    public int getLayoutId() {

        return R.layout.item_list_contacts_classify_two;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {

        holder.setText(R.id.tv_name, data.getName());

        ImageView iv = holder.getImageView(R.id.iv_choose);

        // Evaluated on every bind, so after an expand or collapse the arrow only changes once the
        // row is rebound.
        if (isExpand()) iv.setImageResource(R.drawable.tongshi_zhankai_jiantou);
        else iv.setImageResource(R.drawable.tongshi_weizhankai_jiantou);
    }
}
