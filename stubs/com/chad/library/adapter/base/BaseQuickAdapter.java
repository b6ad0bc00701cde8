// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry serves.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a flat list: one layout per row, convert binds an item to its holder.
 * It also dispatches row and child clicks, asks for more data when the last row shows, and
 * expands or collapses IExpandable items inside the flat list. No header or footer rows.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    OnItemClickListener mOnItemClickListener;
    OnItemChildClickListener mOnItemChildClickListener;
    OnItemChildLongClickListener mOnItemChildLongClickListener;
    OnItemLongClickListener mOnItemLongClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    /**
     * Load more fires only while enabled, not ended and not already loading.
     */
    private boolean mLoadMoreEnable = true;
    private boolean mLoadMoreEnd;
    private boolean mLoading;

    /**
     * @param data null starts with an empty list
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    /**
     * The row layout of a view type; one layout for all unless overridden.
     */
    protected int getLayoutResId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutResId(viewType), parent, false);
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return mOnItemLongClickListener != null
                        && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
        if (position == mData.size() - 1 && mRequestLoadMoreListener != null
                && mLoadMoreEnable && !mLoadMoreEnd && !mLoading) {
            mLoading = true;
            // Posted so the listener never runs inside a layout pass.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the list (null means empty) and lets load more start again.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreEnable = true;
        mLoadMoreEnd = false;
        mLoading = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Reached through the child ids given to BaseViewHolder.addOnClickListener.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Reached through the child ids given to BaseViewHolder.addOnLongClickListener.
     */
    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    // ---------------------------------------------------------------- load more

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Asks the listener for more whenever the last row of recyclerView is bound, until loadMoreEnd.
     * The adapter must already be set on recyclerView.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
    }

    /**
     * The requested page has arrived; the next last row may ask again.
     */
    public void loadMoreComplete() {
        mLoading = false;
    }

    /**
     * The requested page failed; the next last row may ask for it again.
     */
    public void loadMoreFail() {
        mLoading = false;
    }

    /**
     * No more pages: load more stays off until setNewData.
     */
    public void loadMoreEnd() {
        mLoading = false;
        mLoadMoreEnd = true;
    }

    /**
     * Turns load more off, and back on after the next layout unless every row fits on the screen
     * (the last visible row is the last one).
     */
    public void disableLoadMoreIfNotFullPage() {
        mLoadMoreEnable = false;
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                mLoadMoreEnable = manager.findLastVisibleItemPosition() != mData.size() - 1;
            }
        });
    }

    // ---------------------------------------------------------------- expandable items

    public int expand(int position) {
        return expand(position, true, true);
    }

    public int expand(int position, boolean animate) {
        return expand(position, animate, true);
    }

    /**
     * Inserts the sub-items of the IExpandable at position right after it, each followed by its
     * own visible rows when it is itself expanded, and marks it expanded.
     *
     * @return the number of rows inserted; 0 for an item that is not IExpandable or already expanded
     */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate, boolean shouldNotify) {
        T item = mData.get(position);
        if (!(item instanceof IExpandable) || ((IExpandable<?>) item).isExpanded()) {
            return 0;
        }
        IExpandable<?> expandable = (IExpandable<?>) item;
        List<T> rows = new ArrayList<>();
        addVisibleRows(expandable.getSubItems(), rows);
        mData.addAll(position + 1, rows);
        expandable.setExpanded(true);
        if (shouldNotify) {
            if (animate) {
                notifyItemChanged(position);
                notifyItemRangeInserted(position + 1, rows.size());
            } else {
                notifyDataSetChanged();
            }
        }
        return rows.size();
    }

    public int collapse(int position) {
        return collapse(position, true, true);
    }

    public int collapse(int position, boolean animate) {
        return collapse(position, animate, true);
    }

    /**
     * Removes the rows shown below the expanded IExpandable at position and marks it collapsed.
     * Sub-items keep their own expanded state for the next expand.
     *
     * @return the number of rows removed
     */
    public int collapse(int position, boolean animate, boolean shouldNotify) {
        T item = mData.get(position);
        if (!(item instanceof IExpandable) || !((IExpandable<?>) item).isExpanded()) {
            return 0;
        }
        IExpandable<?> expandable = (IExpandable<?>) item;
        List<T> rows = new ArrayList<>();
        addVisibleRows(expandable.getSubItems(), rows);
        mData.subList(position + 1, position + 1 + rows.size()).clear();
        expandable.setExpanded(false);
        if (shouldNotify) {
            if (animate) {
                notifyItemChanged(position);
                notifyItemRangeRemoved(position + 1, rows.size());
            } else {
                notifyDataSetChanged();
            }
        }
        return rows.size();
    }

    /**
     * Appends items to rows in display order, descending into those that are expanded.
     */
    @SuppressWarnings("unchecked")
    private void addVisibleRows(List<?> items, List<T> rows) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            rows.add((T) item);
            if (item instanceof IExpandable && ((IExpandable<?>) item).isExpanded()) {
                addVisibleRows(((IExpandable<?>) item).getSubItems(), rows);
            }
        }
    }

    /**
     * Position of the nearest earlier IExpandable with a lower level than item (any level when
     * item is not IExpandable), which is its parent in the flat list; -1 when there is none or
     * item is not in the list.
     */
    public int getParentPosition(T item) {
        int position = mData.indexOf(item);
        int level = item instanceof IExpandable ? ((IExpandable<?>) item).getLevel() : Integer.MAX_VALUE;
        for (int i = position - 1; i >= 0; i--) {
            T candidate = mData.get(i);
            if (candidate instanceof IExpandable && ((IExpandable<?>) candidate).getLevel() < level) {
                return i;
            }
        }
        return -1;
    }
}
