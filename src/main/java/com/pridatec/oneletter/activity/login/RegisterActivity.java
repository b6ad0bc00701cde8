/*
 * Registration screen where the user enters a phone number, gets an SMS code through a
 * picture-code dialog, sets and confirms a password, and accepts the user terms. onViewClicked
 * validates the input and then calls getCodeDialog or register. Each of those posts a form through
 * RtRxOkHttp with this activity as the listener and a tag: 1 for the code request and 2 for
 * registration. httpResponse dispatches on that tag. A successful code request starts a countdown
 * on the get-code button, and a successful registration stores the returned user, finishes the
 * open activities and opens the main and study-history screens.
 */
package com.pridatec.oneletter.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.CountDown;
import com.pridatec.mclibrary.views.MyLinearLayout;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.activity.MainActivity;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.base.WebViewActivity;
import com.pridatec.oneletter.bean.UserInfoBean;
import com.pridatec.oneletter.dialog.PictureVerificationCodeDialog;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements HttpRxListener {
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
    @BindView(R.id.cb_user_instructions)
    CheckBox cbUserInstructions;

    /**
     * Sent as app_type in the registration form. Nothing in this class changes it from 1.
     */
    private int app_type = 1;  //注册用户类型

    @Override
    public void initView() {
        // setListener dereferences llMy, so binding must happen after this layout is set and
        // before setListener runs.
        setContentView(R.layout.activity_register);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {
        llMy.setFitsSystemWindows(true);
    }

    @Override
    public void setOthers() {
    }

    @OnClick({R.id.tv_get_code, R.id.tv_login, R.id.bt_next, R.id.ll_user_instructions, R.id.tv_user_instructions})
    public void onViewClicked(View view) {
        // Each check returns early, so only the first failing rule is reported and no request is
        // sent.
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Emptiness is checked before format so that an empty field gets its own message.
                // Only a number accepted by Utils.isMobileNO opens the picture-code dialog.
                if (TextUtils.isEmpty(Utils.getText(etPhone))) {
                    toastMsg("请输入手机号码");
                    return;
                }
                if (!Utils.isMobileNO(Utils.getText(etPhone))) {
                    toastMsg("请输入正确手机号码");
                    return;
                }
                getCodeDialog();
                break;
            case R.id.tv_login://返回登录
                finish();
                break;
            case R.id.bt_next://下一步
                if (TextUtils.isEmpty(Utils.getText(etPhone))) {
                    toastMsg("请输入手机号码");
                    return;
                }
                if (!Utils.isMobileNO(Utils.getText(etPhone))) {
                    toastMsg("请输入正确手机号码");
                    return;
                }
                if (TextUtils.isEmpty(Utils.getText(etCode))) {
                    toastMsg("请输入短信验证码");
                    return;
                }
                if (TextUtils.isEmpty(Utils.getText(etNewPassword))) {
                    toastMsg("请输入密码");
                    return;
                }
                // A 5-character password stops here, and one of 6 or more characters passes.
                if (Utils.getText(etNewPassword).length() < 6) {
                    toastMsg("密码最少为6位");
                    return;
                }
                if (TextUtils.isEmpty(Utils.getText(etConfirmPassword))) {
                    toastMsg("请输入确认密码");
                    return;
                }
                // The comparison uses equals, so every character must match. For example, abc123
                // against abc124 is rejected.
                if (!Utils.getText(etNewPassword).equals(Utils.getText(etConfirmPassword))) {
                    toastMsg("两次密码不一致");
                    return;
                }
                if (!cbUserInstructions.isChecked()) {
                    toastMsg("请仔细阅读并同意用户须知");
                    return;
                }
                register();
                break;
            case R.id.ll_user_instructions:
                // Tapping the surrounding row flips the checkbox, so the whole row acts as its
                // toggle.
                if (cbUserInstructions.isChecked())//注册协议
                {
                    cbUserInstructions.setChecked(false);
                } else {
                    cbUserInstructions.setChecked(true);
                }
                break;
            case R.id.tv_user_instructions://用户须知
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", "https://api.example/App/Webview/reg")
                        .putExtra("title", getString(R.string.user_agreement)));
                break;
        }
    }


    //获取验证码
    private void getCodeDialog() {
        // The image request carries App.getInstance().getImei() as its query value.
        String url = "https://api.example/App/User/reg_img?mid=" + App.getInstance().getImei();
        // The SMS request is sent only when the dialog calls back with a code. It is tagged 1 so
        // that httpResponse treats it as a code request.
        PictureVerificationCodeDialog dialog = new PictureVerificationCodeDialog(this, url, code -> {
            //获取验证码
            showLoading();
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("user_name", Utils.getText(etPhone));
            builder.add("code", code);
            Observable<BaseModel> getCode = RtRxOkHttp.getApiService().getRegCode(builder.build());
            RtRxOkHttp.getInstance().createRtRx(getCode, RegisterActivity.this, 1);
        });
        dialog.show();
    }

    //注册
    private void register() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("user_name", Utils.getText(etPhone));
        builder.add("code", Utils.getText(etCode));
        builder.add("app_type", app_type + "");
        // The password is sent only as the result of Utils.getMd5. etConfirmPassword is never
        // sent, because it is only compared locally.
        builder.add("user_pass", Utils.getMd5(Utils.getText(etNewPassword)));
        Observable<BaseModel<UserInfoBean>> register = RtRxOkHttp.getApiService().register(builder.build());
        RtRxOkHttp.getInstance().createRtRx(register, RegisterActivity.this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading is dismissed for every response, successful or not, which closes the indicator
        // opened by either request path.
        dismissLoading();
        // When isSuccess is false, nothing happens beyond dismissing the loading indicator, and no
        // message is shown.
        if (isSuccess)
            switch (tag) {
                case 1: //获取注册短信验证码
                    BaseModel codeModel = (BaseModel) info;
                    // The server's info text is shown in both branches. Only HTTP_SUCCESS starts
                    // the countdown, so a refused request leaves the button enabled for a retry.
                    if (codeModel.code == Constant.HTTP_SUCCESS) {
                        toastMsg(codeModel.info);
                        getCodeCountdown();
                    } else {
                        toastMsg(codeModel.info);
                    }
                    break;
                case 2://注册
                    // This unchecked cast relies on tag 2 being used only by register, whose
                    // observable yields BaseModel<UserInfoBean>.
                    BaseModel<UserInfoBean> registerModel = (BaseModel<UserInfoBean>) info;
                    if (registerModel.code == Constant.HTTP_SUCCESS) {
                        toastMsg(registerModel.info);
                        App.getInstance().setUserInfoBean(registerModel.data);//保存用户信息
                        // finishAllActivity runs before the two starts. MainActivity is started
                        // from the application instance, and then EducationExperienceActivity is
                        // started on top of it.
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(new Intent(App.getInstance(), MainActivity.class));
                        startActivity(new Intent(this, EducationExperienceActivity.class));//去完善学业经历
                    } else {
                        toastMsg(registerModel.info);
                    }
                    break;
            }
    }
    private void getCodeCountdown() {
        // The button stays disabled until onFinish, which blocks repeated code requests during the
        // countdown.
        tvGetCode.setEnabled(false);
        new CountDown(60, 1, new CountDown.CountDownCallback() {
            @Override
            public void ongoingCallback(long time) {
                // Each remaining value is shown with an s suffix, so 42 becomes "42s".
                tvGetCode.setText(time + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText(getString(R.string.get_again));
            }

        }).start();
    }
}
