/*
 * Renders activity items, each a DynamicBean from from_user, with the sender's avatar and name,
 * the content, the created time, an unread marker and a status area. The tv_ignore and tv_accept
 * views report clicks through the adapter's child-click listener.
 */
package com.pridatec.oneletter.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.bean.DynamicBean;

import java.util.List;

public class DynamicDataAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {
    public DynamicDataAdapter(int layoutResId, @Nullable List<DynamicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean data) {

        //头像
        ImageView ivTx = helper.getView(R.id.iv_logo);
        App.setImage(mContext, data.from_user.avatar, ivTx);

        // The unread marker iv_msg is visible only when is_read is exactly "0". setVisible hides
        // it as INVISIBLE, so it keeps its space in the row.
        helper.setVisible(R.id.iv_msg, "0".equals(data.is_read));

        helper.setText(R.id.tv_name, data.from_user.name)
                .setText(R.id.tv_content, data.content)
                .setText(R.id.tv_time, data.created);

        TextView tvNeglected = helper.getView(R.id.tv_neglected);
        LinearLayout llChoose = helper.getView(R.id.ll_choose);

        // is_operate picks the status area: "1" shows the ll_choose buttons, "2" shows
        // tv_neglected, and any other value hides both.
        if (data.is_operate.equals("1")) {
            tvNeglected.setVisibility(View.GONE);
            llChoose.setVisibility(View.VISIBLE);
        } else if (data.is_operate.equals("2")) {
            tvNeglected.setVisibility(View.VISIBLE);
            llChoose.setVisibility(View.GONE);
        } else {
            tvNeglected.setVisibility(View.GONE);
            llChoose.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tv_ignore);
        helper.addOnClickListener(R.id.tv_accept);

    }
}
