/*
 * Leaf row in the classmate tree that shows one member's name and fills a quarter of the grid
 * span.
 */
package com.pridatec.oneletter.bean.classmate;

import android.support.annotation.NonNull;

import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.ViewHolder;
import com.pridatec.oneletter.bean.TreeItem;

public class MemberParent extends TreeItem<MemberBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_list_contacts_classify_three;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {

        holder.setText(R.id.tv_name, data.getName());
    }


    @Override
    public int getSpanSize(int maxSpan) {
        // Integer division: a maxSpan of 8 gives 2, so four members fit per row; a maxSpan below 4
        // gives 0.
        return maxSpan / 4;
    }
}
