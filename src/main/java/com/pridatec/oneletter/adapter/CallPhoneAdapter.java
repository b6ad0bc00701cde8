/*
 * Lists phone numbers, one MobileBean per row, and writes only each number into tv_phone; the
 * layout passed to the constructor supplies the rest of the row.
 */
package com.pridatec.oneletter.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.bean.MobileBean;

import java.util.List;

public class CallPhoneAdapter extends BaseQuickAdapter<MobileBean, BaseViewHolder> {

    public CallPhoneAdapter(int layoutResId, @Nullable List<MobileBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileBean data) {

        helper.setText(R.id.tv_phone, data.getMobile());

    }
}
