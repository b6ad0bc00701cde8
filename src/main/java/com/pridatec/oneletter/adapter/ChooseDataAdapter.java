/*
 * Shows a list of ChooseBean options, each with its content text in tv_title and a check image in
 * iv_choose that follows isChoose().
 */
package com.pridatec.oneletter.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.bean.ChooseBean;

import java.util.List;

public class ChooseDataAdapter extends BaseQuickAdapter<ChooseBean, BaseViewHolder> {

    public ChooseDataAdapter(int layoutResId, @Nullable List<ChooseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseBean data) {

        helper.setText(R.id.tv_title, data.getContent());

        ImageView ivChoose = helper.getView(R.id.iv_choose);
        // Both images are set explicitly so a recycled row never keeps the image of the option it
        // showed before. The image changes only when the row is bound again, so a changed
        // isChoose() needs a notify call before it shows.
        if (data.isChoose()) {
            ivChoose.setImageResource(R.drawable.xuanzekuang_yixuan);
        } else {
            ivChoose.setImageResource(R.drawable.xuanzekuang);
        }
    }
}
