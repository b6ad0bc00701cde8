/*
 * Shows the phone number passed in by the caller and offers buttons to go back, add a number or
 * change it.
 */
package com.pridatec.oneletter.activity.set;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.BaseActivity;

public class PhoneActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    private String phone;

    @Override
    public void initView() {
        setContentView(R.layout.activity_phone);

        StatusbarUtil.setStatusBarColor(this,R.color.white);

        // Kept in a field because it is used both for the displayed text and as the extra handed
        // to the add screen.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {

        tvTitle.setText("手机号");

        // The number is substituted into the string resource's format, so the surrounding wording
        // comes from resources.
        tvPhone.setText(String.format(getString(R.string.nindeshoujihao),phone));
    }

    @OnClick({R.id.iv_title_left, R.id.bt_add, R.id.bt_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.bt_add:

                startActivity(new Intent(PhoneActivity.this,AddPhoneActivity.class)
                        .putExtra("phone",phone));

                break;
            case R.id.bt_change:
                // Unlike the add screen, the change screen is started without the number.
                startActivity(new Intent(PhoneActivity.this,ChangePhoneActivity.class));
                break;
        }
    }
}
