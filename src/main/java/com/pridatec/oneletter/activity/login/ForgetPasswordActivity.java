/*
 * Lets a user reset a forgotten password by phone number in two server round trips. Tapping the
 * get-code view first opens a picture verification dialog; the code typed there is posted with the
 * phone number, and a successful reply starts a countdown that keeps the view disabled. The
 * confirm button validates the form and posts the phone, the SMS code and the processed new
 * password. Both requests report to httpResponse, which tells them apart by tag 1 or 2 and, on a
 * successful reset, stores the returned user info in App and closes the screen.
 */
package com.pridatec.oneletter.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.CountDown;
import com.pridatec.mclibrary.views.MyLinearLayout;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.UserInfoBean;
import com.pridatec.oneletter.dialog.PictureVerificationCodeDialog;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.ll_my)
    MyLinearLayout llMy;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;


    @Override
    public void initView() {
        setContentView(R.layout.activity_forget_password);
        StatusbarUtil.setStatusBarColor(this,R.color.white);
    }

    @Override
    public void setListener() {
        llMy.setFitsSystemWindows(true);
    }

    @Override
    public void setOthers() {

    }

    /**
     * One handler serves all three clickable views by switching on the view id, and
     * ForgetPasswordActivity$$ViewBinder routes each click here.
     */
    @OnClick({R.id.iv_title_left,R.id.tv_get_code, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_get_code://获取验证码
                // Only the phone number is checked before asking for a code, because the picture
                // dialog supplies the rest.
                if (TextUtils.isEmpty(Utils.getText(etPhone))) {
                    toastMsg("请输入手机号码");
                    break;
                }
                getCodeDialog();
                break;
            case R.id.bt_confirm://提交
                // Checks run in order, and the first failure shows its prompt and breaks out, so
                // retrieve runs only when all of them pass: phone, SMS code, a new password of at
                // least 6 characters (for example "12345", length 5, is rejected), a confirmation,
                // and an exact match between the two passwords.
                if (TextUtils.isEmpty(Utils.getText(etPhone))) {
                    toastMsg("请输入手机号码");
                    break;
                }
                if (TextUtils.isEmpty(Utils.getText(etCode))) {
                    toastMsg("请输入短信验证码");
                    break;
                }
                if (TextUtils.isEmpty(Utils.getText(etNewPassword))) {
                    toastMsg("请输入密码");
                    break;
                } else if (Utils.getText(etNewPassword).length() < 6) {
                    toastMsg("密码最少为6位");
                    break;
                }
                if (TextUtils.isEmpty(Utils.getText(etConfirmPassword))) {
                    toastMsg("请输入确认密码");
                    break;
                }
                if (!Utils.getText(etNewPassword).equals(Utils.getText(etConfirmPassword))) {
                    toastMsg("两次密码不一致");
                    break;
                }
                retrieve();
                break;
        }
    }

    private void getCodeDialog() {
        String url = "https://messenger.example/App/User/retrieve_img?mid=" + App.getInstance().getImei();
        // The callback runs with the code entered in the dialog, and the request uses tag 1 so
        // httpResponse treats it as the code request.
        PictureVerificationCodeDialog dialog = new PictureVerificationCodeDialog(this, url, code -> {
            showLoading();
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("user_name", Utils.getText(etPhone));
            builder.add("code", code);

            Observable<BaseModel> getCode = RtRxOkHttp.getApiService().getRetrieveCode(builder.build());
            RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);

        });
        dialog.show();
    }

    /**
     * 验证资料
     */
    private void retrieve() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("user_name", Utils.getText(etPhone));
        builder.add("code", Utils.getText(etCode));
        // The password field receives the result of Utils.getMd5 for the typed password, not the
        // typed text itself; the confirmation is not sent.
        builder.add("user_pass", Utils.getMd5(Utils.getText(etNewPassword)));

        Observable<BaseModel<UserInfoBean>> retrieve = RtRxOkHttp.getApiService().retrieve(builder.build());
        RtRxOkHttp.getInstance().createRtRx(retrieve, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading is dismissed for every reply, but a failed request (isSuccess false) shows
        // nothing further.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel codeModel = (BaseModel) info;
                    if (codeModel.code == Constant.HTTP_SUCCESS) {
                        toastMsg(codeModel.info);
                        // The countdown starts only on a success code, so a rejected request
                        // leaves the view enabled for another try.
                        getCodeCountdown();
                    } else {
                        toastMsg(codeModel.info);
                    }
                    break;

                case 2:
                    BaseModel<UserInfoBean> baseModel = (BaseModel) info;
                    if (baseModel.code == Constant.HTTP_SUCCESS) {
                        toastMsg(baseModel.info);
                        App.getInstance().setUserInfoBean(baseModel.data);
                        finish();
                    } else {
                        toastMsg(baseModel.info);
                    }
                    break;
            }
        }
    }

    //获取验证码倒计时
    private void getCodeCountdown() {
        // Disabling the view blocks new code requests until onFinish re-enables it and shows the
        // get-again text; each tick writes the current value with an "s" suffix.
        tvGetCode.setEnabled(false);
        CountDown countDown = new CountDown(60, 1, new CountDown.CountDownCallback() {
            @Override
            public void ongoingCallback(long time) {
                tvGetCode.setText(time + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText(getString(R.string.get_again));
            }
        });
        countDown.start();
    }
}
