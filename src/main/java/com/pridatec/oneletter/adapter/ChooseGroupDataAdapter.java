/*
 * Shows a three-level tree of GroupOneBean, GroupTwoBean and GroupThreeBean items in an expandable
 * list. All three levels share one layout and differ by text size (16, 14 and 12) and by what a
 * click does. Two top-level groups with fixed names, and every middle group, expand or collapse on
 * click. Other top-level groups and all leaves are selected instead, after clearSelect resets
 * every selection. Clicks on top-level groups and on leaves also move the green title highlight,
 * through clearGreen, to the touched group or to the leaf's top-level group, and then redraw the
 * whole list.
 */
package com.pridatec.oneletter.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.bean.GroupOneBean;
import com.pridatec.oneletter.bean.GroupThreeBean;
import com.pridatec.oneletter.bean.GroupTwoBean;

import java.util.List;

public class ChooseGroupDataAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View types for the three tree depths. Each item's getItemType() must return the value
     * matching its bean class, because convert and both clear methods cast by type.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    public ChooseGroupDataAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_list_choose_subdata);
        addItemType(TYPE_LEVEL_1, R.layout.item_list_choose_subdata);
        addItemType(TYPE_LEVEL_2, R.layout.item_list_choose_subdata);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final GroupOneBean oneBean = (GroupOneBean) item;

                TextView tv1 = helper.getView(R.id.tv_title);
                tv1.setTextSize(16);

                // isGreen is set only by the click handlers below, which run clearGreen first, so
                // after any top-level or leaf click at most one top-level title draws in
                // gray_1fb4ac.
                helper.setTextColor(R.id.tv_title, oneBean.isGreen() ? ContextCompat.getColor(mContext, R.color.gray_1fb4ac) : ContextCompat.getColor(mContext, R.color.gray_666666));

                // These two fixed names get an expand arrow and expand or collapse on click; every
                // other top-level group gets a check image and is selected instead.
                if ("\u540c\u4e8b".equals(oneBean.getName()) || "\u540c\u5b66".equals(oneBean.getName())) {
                    helper.setText(R.id.tv_title, oneBean.getName())
                            .setImageResource(R.id.iv_choose, oneBean.isExpanded() ? R.drawable.xuanzefenzu_shangjiantou : R.drawable.xuanzefenzu_xiajiantou);

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the click happens, not when the row is
                            // bound, because expanding or collapsing rows above this one shifts
                            // its position.
                            int position = helper.getAdapterPosition();
                            if (oneBean.isExpanded()) {
                                collapse(position);
                            } else {
                                expand(position);
                            }

                            // The clicked group becomes the only green one; notifyDataSetChanged
                            // redraws every row so the old green title and this row's arrow image
                            // both update.
                            clearGreen();
                            oneBean.setGreen(true);
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    helper.setText(R.id.tv_title, oneBean.getName())
                            .setImageResource(R.id.iv_choose, oneBean.isSelect() ? R.drawable.xuanzekuang_yixuan : R.drawable.xuanzekuang);

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // clearSelect resets this group too, so the toggle that follows always
                            // turns its selection on rather than off.
                            clearSelect();
                            oneBean.setSelect(!oneBean.isSelect());
                            clearGreen();
                            oneBean.setGreen(true);
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            case TYPE_LEVEL_1:
                TextView tv2 = helper.getView(R.id.tv_title);
                tv2.setTextSize(14);

                final GroupTwoBean twoBean = (GroupTwoBean) item;
                helper.setText(R.id.tv_title, twoBean.getName())
                        .setImageResource(R.id.iv_choose, twoBean.isExpanded() ? R.drawable.xuanzefenzu_shangjiantou : R.drawable.xuanzefenzu_xiajiantou);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Middle groups only expand or collapse; they never take part in selection
                        // or in the green highlight.
                        int pos = helper.getAdapterPosition();
                        if (twoBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos, true, true);
                        }
                    }
                });
                break;
            default:
                TextView tv3 = helper.getView(R.id.tv_title);
                tv3.setTextSize(12);
                final GroupThreeBean threeBean = (GroupThreeBean) item;
                helper.setText(R.id.tv_title, threeBean.getName())
                        .setImageResource(R.id.iv_choose, threeBean.isSelect() ? R.drawable.xuanzekuang_yixuan : R.drawable.xuanzekuang);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As at the top level, clearing first means the toggle that follows always
                        // selects this leaf.
                        clearSelect();
                        threeBean.setSelect(!threeBean.isSelect());
                        clearGreen();

                        //设置三级数据一级父布局颜色改变
                        int twoPosition = getParentPosition(item);
                        // The two lookups walk from leaf to middle group to top-level group, so
                        // both ancestors must be in mData when a leaf is clicked, and the second
                        // must be a GroupOneBean for the cast below.
                        int onePosition = getParentPosition(mData.get(twoPosition));
                        GroupOneBean groupOneBean = (GroupOneBean) mData.get(onePosition);
                        groupOneBean.setGreen(true);
                        notifyDataSetChanged();
                    }
                });
                break;

        }
    }

    /**
     * Turns the green flag off on every top-level group in mData; middle groups and leaves carry
     * no green flag, so other item types are skipped.
     */
    private void clearGreen() {

        for (MultiItemEntity item : mData) {
            switch (item.getItemType()) {
                case TYPE_LEVEL_0:
                    GroupOneBean oneBean = (GroupOneBean) item;
                    oneBean.setGreen(false);
                    break;
            }
        }

    }

    /**
     * Unselects every top-level group in mData, every leaf under them reached through getSubItems
     * whether or not it is expanded, and every leaf row in mData. The nested walk reaches leaves
     * of collapsed groups, which are not rows in mData.
     */
    private void clearSelect() {

        for (MultiItemEntity item : mData) {
            switch (item.getItemType()) {
                case TYPE_LEVEL_0:
                    GroupOneBean oneBean = (GroupOneBean) item;
                    oneBean.setSelect(false);
                    // A null sub-item list, at either level, means the group has no children, so
                    // there is nothing to clear.
                    List<GroupTwoBean> twoBeanList = oneBean.getSubItems();
                    if (twoBeanList != null) {
                        for (GroupTwoBean groupTwoBean : twoBeanList) {
                            if (groupTwoBean != null && groupTwoBean.getSubItems() != null) {
                                List<GroupThreeBean> threeBeanList = groupTwoBean.getSubItems();
                                for (GroupThreeBean groupThreeBean : threeBeanList) {
                                    if (groupThreeBean != null) {
                                        groupThreeBean.setSelect(false);
                                    }
                                }
                            }
                        }
                    }

                    break;
                // Middle groups hold no selection of their own; their leaves are cleared through
                // the top-level walk or the default branch.
                case TYPE_LEVEL_1:

                    break;
                // Any other type is cast to GroupThreeBean, so only the three declared types may
                // appear in mData.
                default:
                    GroupThreeBean threeBean = (GroupThreeBean) item;
                    threeBean.setSelect(false);
                    break;
            }
        }

    }

}
