/*
 * Binds ContactsBean rows with a name, an avatar, a check box and a chosen marker. The check box's
 * checked state follows isAdd, and its visibility follows isShowSelect, which callers switch with
 * setShowSelect. Clicks on the check box are reported through the adapter's child-click listener
 * because of addOnClickListener.
 */
package com.pridatec.oneletter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.bean.ContactsBean;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<ContactsBean, BaseViewHolder> {

    private boolean isShowSelect;

    public ContactsAdapter(int layoutResId, @Nullable List<ContactsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsBean item) {
        helper.setText(R.id.tv_name, item.name);

        helper.setChecked(R.id.checkbox, item.isAdd);
        // setGone with true keeps the view visible, so the check box shows only while isShowSelect
        // is true.
        helper.setGone(R.id.checkbox, isShowSelect);
        helper.addOnClickListener(R.id.checkbox);

        // The avatar is loaded only when a URL is present. Otherwise the row may still show, or
        // still be loading, the avatar of the contact it was bound to before: both are dropped.
        if (!TextUtils.isEmpty(item.avatar)) {
            App.setImage(mContext, item.avatar, (ImageView) helper.getView(R.id.iv_header));
        } else {
            App.setImage(mContext, null, (ImageView) helper.getView(R.id.iv_header));
            helper.setImageResource(R.id.iv_header, 0);
        }


        ImageView ivChoose = helper.getView(R.id.iv_choose);
        if (item.isChoose) {
            ivChoose.setVisibility(View.VISIBLE);
        } else {
            ivChoose.setVisibility(View.GONE);
        }

    }

    /**
     * The new value reaches rows only when they are next bound, so callers need a notify call
     * afterwards.
     */
    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
    }

    public boolean isShowSelect() {
        return isShowSelect;
    }
}
