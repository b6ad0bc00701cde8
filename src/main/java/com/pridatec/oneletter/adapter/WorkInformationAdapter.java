/*
 * Lists JobInfoBean entries in a layout chosen by the caller, filling only the tv_name view with
 * each entry's company name.
 */
package com.pridatec.oneletter.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.bean.JobInfoBean;

import java.util.List;

public class WorkInformationAdapter extends BaseQuickAdapter<JobInfoBean, BaseViewHolder> {


    /**
     * The layout passed in must contain a tv_name view, since convert writes into it.
     */
    public WorkInformationAdapter(int layoutResId, @Nullable List<JobInfoBean> data) {
        super(layoutResId,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, JobInfoBean data) {
        helper.setText(R.id.tv_name,data.getCompany_name());

    }
}
