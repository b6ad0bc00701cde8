/*
 * Lists a card's phone numbers, one MobileBean per row, writing each number into tv_value and
 * deciding row by row whether the tv_line divider shows.
 */
package com.pridatec.oneletter.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.bean.MobileBean;

import java.util.List;

public class BusinessCardPhoneAdapter extends BaseQuickAdapter<MobileBean, BaseViewHolder> {

    public BusinessCardPhoneAdapter(int layoutResId, @Nullable List<MobileBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileBean data) {

        TextView tvLine = helper.getView(R.id.tv_line);
        int postion = helper.getLayoutPosition();
        // The divider shows only on even positions that are not the last row, and only when there
        // are at least two rows. With four rows: position 0 shows it, 1 hides it, 2 shows it, and
        // 3 is last and hides it.
        if (getItemCount() > 1 && postion + 1 != getItemCount()) {
            if (postion % 2 == 0) {
                tvLine.setVisibility(View.VISIBLE);
            } else {
                tvLine.setVisibility(View.GONE);
            }
        } else {
            tvLine.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_value, data.getMobile());

    }
}
