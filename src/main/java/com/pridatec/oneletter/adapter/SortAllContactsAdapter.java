/*
 * Shows contacts grouped into sections, one row per AllFriendsListBean, each holding a four-column
 * grid of its ContactsBean list built by a new AllContactsContentAdapter. A row shows its section
 * label only when it is the first row whose name starts with that character, which
 * getSectionForPosition and getPositionForSection work out together. Optional header and footer
 * views change getItemViewType and onCreateViewHolder but get no binding. A click in any grid is
 * passed on, with the tapped contact, to the one OnItemClickListener set on this adapter.
 */
package com.pridatec.oneletter.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.views.RoundImageView;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.bean.AllFriendsListBean;
import com.pridatec.oneletter.bean.ContactsBean;

import java.util.List;

public class SortAllContactsAdapter extends RecyclerView.Adapter<SortAllContactsAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * setData and updateList replace this reference rather than copy the list, and it must be
     * non-null because getItemCount reads its size.
     */
    private List<AllFriendsListBean> mData;
    private Context mContext;

    public SortAllContactsAdapter(Context context, List<AllFriendsListBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        mContext = context;

    }

    /**
     * Does the same as updateList: swaps the list reference and redraws every row.
     */
    public void setData(List<AllFriendsListBean> data) {
        this.mData = data;
        this.notifyDataSetChanged();

    }

    @Override
    public SortAllContactsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SortAllContactsAdapter.ViewHolder holder = null;
        // Header and footer holders wrap the supplied views directly; the ViewHolder constructor
        // then skips the findViewById lookups for them.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new SortAllContactsAdapter.ViewHolder(mHeaderView);
            return holder;
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new SortAllContactsAdapter.ViewHolder(mFooterView);
            return holder;
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_contacts_mark, parent, false);
        holder = new SortAllContactsAdapter.ViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ViewHolder) {
                // With rows named A, A and B, position 1 has section 'A', whose first position is
                // 0, so its label hides; position 2 is the first 'B' row and shows its label.
                int section = getSectionForPosition(position);
                if (position == getPositionForSection(section)) {
                    holder.tvTag.setVisibility(View.VISIBLE);
                    // The label shows the row's whole name, not just its first character.
                    holder.tvTag.setText(mData.get(position).name);
                } else {
                    holder.tvTag.setVisibility(View.GONE);
                }

                // A new grid adapter and layout manager are created on every bind, so a row
                // scrolled back into view rebuilds its grid from that row's list.
                final AllContactsContentAdapter contentAdapter = new AllContactsContentAdapter(R.layout.item_list_contacts_content, mData.get(position).getList());
                holder.recyContent.setLayoutManager(new GridLayoutManager(mContext, 4));
                holder.recyContent.setAdapter(contentAdapter);
                contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (mOnItemClickListener != null) {
                            // This position indexes the grid's own data, so the contact passed on
                            // comes from this row's list, not from mData.
                            mOnItemClickListener.onItemClick(view, contentAdapter.getData().get(position));
                        }
                    }
                });

            }
        } else if (getItemViewType(position) == TYPE_HEADER) {//头添加的布局


        } else if (getItemViewType(position) == TYPE_FOOTER) {//尾添加的布局

        }

    }


    /**
     * --------------------begin添加头和尾----------------------------------
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    /**
     * When set, these take position 0 and the last position in getItemViewType.
     */
    private View mHeaderView;
    private View mFooterView;

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Notifies an insert at position 0, the position getItemViewType maps to the header.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Notifies at getItemCount() - 1, the position getItemViewType maps to the footer.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither view set, every position is a normal row. Otherwise position 0 goes to the
        // header and the last position goes to the footer, each only when that view is set; with
        // only a footer and 5 items, position 4 is TYPE_FOOTER.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }
    /**----------------------end添加头和尾--------------------------------*/


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds one row's section label and inner grid; header and footer holders leave both null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTag;
        TextView tvName;
        RoundImageView roundImageView;
        RecyclerView recyContent;

        public ViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) return;
            if (itemView == mFooterView) return;

            tvTag = itemView.findViewById(R.id.tv_mark);
            recyContent = itemView.findViewById(R.id.recy_content);
        }
    }

    public interface OnItemClickListener {
        /**
         * item中的键
         *
         * @param v
         * @param data
         */
        void onItemClick(View v, ContactsBean data);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null stops the
     * forwarding in onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void updateList(List<AllFriendsListBean> list) {
        // Replaces the list reference and redraws all rows; it has the same effect as setData.
        this.mData = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    //获取分类首字母的char ascii值
    public int getSectionForPosition(int position) {
        // Each name must be non-empty because charAt(0) is read directly. The character keeps its
        // case here, while getPositionForSection upper-cases each name before comparing, so "Bob"
        // gives 66.
        return mData.get(position).name.charAt(0);
    }

    //获取分类char item对应的首次出现位置
    public int getPositionForSection(int sectionIndex) {

        // Linear scan from the top that returns the first row whose upper-cased first character
        // equals sectionIndex. With names "b" and "Bo", 66 returns 0; when no row matches, it
        // returns -1.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).name;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;//返回该section首次出现的位置
            }
        }
        return -1;
    }

}
