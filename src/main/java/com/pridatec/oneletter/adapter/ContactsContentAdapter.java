/*
 * Shows colleague MemberBean entries, with the name in tv_name and the avatar loaded by
 * App.setImage into iv_header. Unlike ContactsAdapter, it has no selection state and passes the
 * avatar through whether it is empty or not.
 */
package com.pridatec.oneletter.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.bean.colleague.MemberBean;

import java.util.List;

public class ContactsContentAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {


    public ContactsContentAdapter(int layoutResId, @Nullable List<MemberBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean data) {

        helper.setText(R.id.tv_name, data.getName());
        App.setImage(mContext, data.getAvatar(), (ImageView) helper.getView(R.id.iv_header));
    }
}
