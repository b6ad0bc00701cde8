/*
 * Signs a user in with a phone number and password. The login button checks that both fields are
 * filled, then posts the phone, the password passed through Utils.getMd5, and app_type. The reply
 * arrives in httpResponse under tag 1, and on a success code the returned user info is stored in
 * App, MainActivity is opened and this screen finishes. The register and forgot-password links
 * open their own screens on top without closing this one.
 */
package com.pridatec.oneletter.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.MyLinearLayout;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.activity.MainActivity;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.UserInfoBean;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.ll_my)
    MyLinearLayout llMy;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    /**
     * Fixed client type that every login sends as the string "1"; nothing here changes it.
     */
    private int app_type = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {
        llMy.setFitsSystemWindows(true);
    }

    @Override
    public void setOthers() {

    }

    @OnClick({R.id.bt_login, R.id.tv_register, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login://登录
                // An empty phone is reported before the password, and either failure stops without
                // a request; no length check applies here, unlike on the reset screen.
                if (TextUtils.isEmpty(Utils.getText(etPhone))) {
                    toastMsg("请输入手机号码");
                    break;
                }
                if (TextUtils.isEmpty(Utils.getText(etPwd))) {
                    toastMsg("请输入密码");
                    break;
                }
                login();
                break;
            case R.id.tv_register://快速注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd://忘记密码
                // This screen is not finished, so returning from the reset screen comes back here.
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

    private void login() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("user_name", Utils.getText(etPhone));
        builder.add("user_pass", Utils.getMd5(Utils.getText(etPwd)));
        builder.add("app_type", "" + app_type);

        Observable<BaseModel<UserInfoBean>> login = RtRxOkHttp.getApiService().login(builder.build());
        RtRxOkHttp.getInstance().createRtRx(login, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading is hidden for any reply, and a failed request shows no message.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<UserInfoBean> baseModel = (BaseModel) info;
                    if (baseModel.code == Constant.HTTP_SUCCESS) {
                        toastMsg(baseModel.info);
                        App.getInstance().setUserInfoBean(baseModel.data);
                        startActivity(new Intent(this, MainActivity.class));
                        // Calling finish after starting MainActivity removes the login screen from
                        // the back stack, so pressing back in MainActivity does not return here.
                        finish();
                    } else {
                        toastMsg(baseModel.info);
                    }
                    break;
            }
        }
    }
}
