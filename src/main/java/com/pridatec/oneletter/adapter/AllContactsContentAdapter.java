/*
 * Binds each ContactsBean to one grid cell: the name fills tv_name, App.setImage loads the avatar
 * URL into iv_header, and iv_choose is shown only for contacts marked as chosen.
 * SortAllContactsAdapter creates one of these for each section row.
 */
package com.pridatec.oneletter.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.bean.ContactsBean;

import java.util.List;

public class AllContactsContentAdapter extends BaseQuickAdapter<ContactsBean, BaseViewHolder> {


    public AllContactsContentAdapter(int layoutResId, @Nullable List<ContactsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsBean data) {

        helper.setText(R.id.tv_name, data.name);
        App.setImage(mContext, data.avatar, (ImageView) helper.getView(R.id.iv_header));
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        // Visibility is set in both branches because a recycled cell keeps whatever state the
        // contact it showed before left behind.
        if (data.isChoose) {
            ivChoose.setVisibility(View.VISIBLE);
        } else {
            ivChoose.setVisibility(View.GONE);
        }
    }
}
