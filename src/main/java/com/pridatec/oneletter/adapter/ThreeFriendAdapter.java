/*
 * Shows a three-level expandable tree of MultiItemEntity rows through the quick-adapter library,
 * with a separate layout for each level. Level-0 and level-1 rows expand or collapse their
 * children when tapped. Level-1 rows also show an arrow that matches their state and expose add
 * and delete buttons, while level-2 rows show a name and an avatar. The button and row clicks
 * registered here go to the child click and long-click listeners that the caller sets on the
 * adapter.
 */
package com.pridatec.oneletter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.bean.GroupOneBean;
import com.pridatec.oneletter.bean.GroupThreeBean;
import com.pridatec.oneletter.bean.GroupTwoBean;

import java.util.List;

public class ThreeFriendAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    /**
     * Each level constant maps to its own layout, and convert casts items by the same view type,
     * so level 0 must hold GroupOneBean, level 1 GroupTwoBean and level 2 GroupThreeBean.
     */
    public ThreeFriendAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_list_contacts_classify_one);
        addItemType(TYPE_LEVEL_1, R.layout.item_list_contacts_classify_two);
        addItemType(TYPE_LEVEL_2, R.layout.item_list_contacts_classify_three);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final GroupOneBean oneBean = (GroupOneBean) item;
                helper.setText(R.id.tv_name, oneBean.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because expanding or collapsing rows
                        // above this one shifts it, which makes the bound position stale.
                        int pos = helper.getAdapterPosition();
                        if (oneBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;

            case TYPE_LEVEL_1:
                final GroupTwoBean twoBean = (GroupTwoBean) item;
                // The arrow icon reflects whether this group is expanded at the moment the row is
                // bound.
                helper.setText(R.id.tv_name, twoBean.getName()).setImageResource(R.id.iv_choose, twoBean.isExpanded()?R.drawable.tongshi_zhankai_jiantou:R.drawable.tongshi_weizhankai_jiantou);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = helper.getAdapterPosition();
                        if (twoBean.isExpanded()) {
                            // The false argument runs the collapse or expand without animation.
                            collapse(pos,false);
                        } else {
                            expand(pos,false);
                        }
                    }
                });
                // These buttons are only registered here; what add and delete do is decided by the
                // caller's child click listener.
                helper.addOnClickListener(R.id.iv_add);
                helper.addOnClickListener(R.id.iv_del);
                break;

            default:
                GroupThreeBean threeBean = (GroupThreeBean) item;
                helper.setText(R.id.tv_name,threeBean.getName());
                App.setImage(mContext,threeBean.getAvatar(), (ImageView) helper.getView(R.id.iv_header));
                // The whole row is registered for both click and long click, so the caller's child
                // click and long-click listeners both receive it.
                helper.addOnClickListener(R.id.rl_item).addOnLongClickListener(R.id.rl_item);

                break;
        }
    }

}
