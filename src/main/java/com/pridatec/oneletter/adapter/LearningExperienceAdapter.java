/*
 * Lists ExperienceInfoBean entries and shows only each school name in tv_name; the adapter reads
 * no other field of the bean.
 */
package com.pridatec.oneletter.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.bean.ExperienceInfoBean;

import java.util.List;

public class LearningExperienceAdapter extends BaseQuickAdapter<ExperienceInfoBean, BaseViewHolder> {

    public LearningExperienceAdapter(int layoutResId, @Nullable List<ExperienceInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceInfoBean data) {

        helper.setText(R.id.tv_name, data.getSchool_name());

    }
}
