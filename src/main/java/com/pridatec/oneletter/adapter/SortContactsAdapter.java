/*
 * Binds a list of ContactsBean rows into a RecyclerView, showing each row's name and showing the
 * letter tag only on the first row with that first letter, so the list is expected to arrive
 * grouped by letter. In selection mode, turned on through setAdd, each row shows a checkbox that
 * is read from and written back to the bean's isAdd flag, so the caller reads the choices from its
 * own list. Optional header and footer views take the place of the normal row at position 0 and at
 * the last position. An optional listener receives row clicks.
 */
package com.pridatec.oneletter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.mclibrary.views.RoundImageView;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.bean.ContactsBean;

import java.util.List;

public class SortContactsAdapter extends RecyclerView.Adapter<SortContactsAdapter.ViewHolder> {

    /**
     * Held by reference: setData and updateList swap it, and checkbox taps write isAdd straight
     * into its beans.
     */
    private List<ContactsBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Selection mode: when true, rows show checkboxes and a tap on the row toggles them.
     */
    private boolean isAdd;

    public SortContactsAdapter(Context ctx, List<ContactsBean> data) {
        this.mInflater = LayoutInflater.from(ctx);
        this.mData = data;
        this.mContext = ctx;
    }

    public void setData(List<ContactsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setAdd(boolean add) {
        isAdd = add;
        notifyDataSetChanged();
    }

    public void updateList(List<ContactsBean> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * Returns the character code of the first character of firstLetter, so "B" gives 66;
     * firstLetter must not be empty.
     */
    public int getSectionForPosition(int position) {
        return mData.get(position).firstLetter.charAt(0);
    }

    /**
     * Scans from the top for the first row whose upper-cased first letter equals the section code
     * and returns its index, or -1 if there is none; with letters A, A, B, section 66 returns 2.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).firstLetter;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    private View mHeaderView;
    private View mFooterView;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // The stored header or footer view becomes the holder's item view only when that view is
        // set and the type asks for it; otherwise a normal row layout is inflated.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new ViewHolder(mHeaderView);
            return holder;
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new ViewHolder(mFooterView);
            return holder;
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_sort, parent, false);
        holder = new ViewHolder(layout);
        return holder;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        RoundImageView roundImageView;
        TextView tvName;
        CheckBox checkBox;
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Header and footer holders stop here, so their view fields stay null and only
            // TYPE_NORMAL binding may touch them.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            tvTag = (TextView) itemView.findViewById(R.id.tv_mark);
            roundImageView = (RoundImageView) itemView.findViewById(R.id.iv_header);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ViewHolder) {
                // The tag shows only on the first row of a letter group: with A, A, B, position 1
                // has section 65, whose first index is 0, so its tag is hidden.
                int section = getSectionForPosition(position);
                if (position == getPositionForSection(section)) { //不能直接用取出的字母对比，这里不是同一个类型了
                    holder.tvTag.setVisibility(View.VISIBLE);
                    holder.tvTag.setText(mData.get(position).firstLetter);
                } else {
                    holder.tvTag.setVisibility(View.GONE);
                }
                holder.tvName.setText(mData.get(position).name);
                // The listener is attached at bind time, so rows bound before
                // setOnItemClickListener get no click handler until they are bound again.
                if (mOnItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClick(holder.itemView, position);
                        }
                    });
                }
                if (isAdd) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }
                // The box is set from the bean on every bind, so a recycled holder does not carry
                // over the previous row's check state.
                holder.checkBox.setChecked(mData.get(position).isAdd);
                // Tapping the row outside the box toggles both the box and the bean, but only in
                // selection mode.
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAdd) {
                            if (holder.checkBox.isChecked()) {
                                holder.checkBox.setChecked(false);
                                mData.get(position).isAdd = false;
                            } else {
                                holder.checkBox.setChecked(true);
                                mData.get(position).isAdd = true;
                            }
                        }
                    }
                });
                // A tap on the box has already toggled it, so only the bean flag follows.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mData.get(position).isAdd = holder.checkBox.isChecked();
                    }
                });
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {

        } else if (getItemViewType(position) == TYPE_FOOTER) {

        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }


    @Override
    public int getItemViewType(int position) {
        // With neither header nor footer set, every row is normal; otherwise position 0 is the
        // header and the last position is the footer, each only when its view is set.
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

    @Override
    public int getItemCount() {
        // Counts only mData entries, so the header and footer positions come out of this count
        // rather than being added to it.
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
