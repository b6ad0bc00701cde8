/*
 * Shows ChooseBean options the way ChooseDataAdapter does, but the check image follows
 * isSubChoose() instead of isChoose(), so one bean can carry a separate selection for this list.
 */
package com.pridatec.oneletter.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.bean.ChooseBean;

import java.util.List;

public class ChooseSubDataAdapter extends BaseQuickAdapter<ChooseBean, BaseViewHolder> {

    public ChooseSubDataAdapter(int layoutResId, @Nullable List<ChooseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseBean data) {
        TextView title = helper.getView(R.id.tv_title);
           title.setText(data.getContent());

        ImageView ivChoose = helper.getView(R.id.iv_choose);
        // Both images are set on every bind so a recycled row drops the state of the option it
        // showed before.
        if (data.isSubChoose()) {
            ivChoose.setImageResource(R.drawable.xuanzekuang_yixuan);
        } else {
            ivChoose.setImageResource(R.drawable.xuanzekuang);
        }

    }
}
