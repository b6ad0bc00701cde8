/*
 * Moves the user's account to a new phone number in two server steps. Tapping the get-code view
 * needs a new number first. It then opens a picture-code dialog, whose callback posts the new
 * number and the picture code as request tag 1. A success on that request starts a countdown that
 * keeps the view disabled. Save checks the old number, the new number and the SMS code, then posts
 * them with the password field as request tag 2. httpResponse hides the loading indicator and
 * shows the server message. On a success code it either starts the countdown or closes the screen,
 * depending on the tag.
 */
package com.pridatec.oneletter.activity.set;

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
import com.pridatec.oneletter.dialog.PictureVerificationCodeDialog;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 更改手机号
 */
public class ChangePhoneActivity extends BaseActivity implements HttpRxListener {

	@BindView(R.id.tv_title)
	TextView tvTitle;//标题
	@BindView(R.id.ll_my)
	MyLinearLayout llMy;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.et_new_phone)
	EditText etNewPhone;
	@BindView(R.id.et_code)
	EditText etCode;
	@BindView(R.id.tv_get_code)
	TextView tvGetCode;
	@BindView(R.id.et_pwd)
	EditText etPwd;

	@Override
	public void initView() {
		setContentView(R.layout.activity_change_phone);
		StatusbarUtil.setStatusBarColor(this, R.color.white);
	}

	@Override
	public void setListener() {
		llMy.setFitsSystemWindows(true);
	}

	@Override
	public void setOthers() {
		tvTitle.setText("更改手机号");
	}

	@OnClick({R.id.iv_title_left, R.id.tv_get_code, R.id.bt_save})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// Only these three fields are required; etPwd is sent with whatever it holds,
			// including nothing.
			case R.id.bt_save://保存
				if (TextUtils.isEmpty(Utils.getText(etPhone))) {//手机号为空
					toastMsg("请输入原手机号码");
				} else if (TextUtils.isEmpty(Utils.getText(etNewPhone))) {//新手机号为空
					toastMsg("请输入新手机号码");
				} else if (TextUtils.isEmpty(Utils.getText(etCode))) {//验证码为空
					toastMsg("请输入短信验证码");
				} else {
					changePhone();
				}
				break;
			case R.id.iv_title_left://返回
				finish();
				break;
			// The SMS code goes to the new number, so only that field must be filled before the
			// dialog opens.
			case R.id.tv_get_code:
				if (TextUtils.isEmpty(Utils.getText(etNewPhone))) {//新手机号为空
					toastMsg("请输入新手机号码");
				} else {
					getCodeDialog();
				}
				break;
		}
	}

	/**
	 * 获取短信验证码前的图片验证码弹窗
	 */
	private void getCodeDialog() {
		// The dialog loads its image from this address, with App's getImei value appended as mid.
		String url = "https://api.example/App/User/change_img?mid=" + App.getInstance().getImei();
		// The lambda receives the text typed for the picture, and only then is the SMS request
		// sent, so loading starts inside the callback rather than when the dialog opens.
		PictureVerificationCodeDialog dialog = new PictureVerificationCodeDialog(this, url, code -> {//验证码回调
			//获取验证码
			showLoading();
			FormBody.Builder builder = new FormBody.Builder();
			builder.add("user_name", Utils.getText(etNewPhone));
			builder.add("code", code);
			Observable<BaseModel> getCode = RtRxOkHttp.getApiService().changePhoneCode(builder.build());
			RtRxOkHttp.getInstance().createRtRx(getCode, this, 1);
		});
		dialog.show();
	}

	/**
	 * 更改手机号
	 */
	private void changePhone() {
		showLoading();
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("old_user_name", Utils.getText(etPhone));
		builder.add("new_user_name", Utils.getText(etNewPhone));
		builder.add("code", Utils.getText(etCode));
		builder.add("new_pass", Utils.getText(etPwd));
		Observable<BaseModel> changePhone = RtRxOkHttp.getApiService().changePhone(builder.build());
		// Tag 2 keeps this reply apart from the code request's tag 1 in httpResponse.
		RtRxOkHttp.getInstance().createRtRx(changePhone, this, 2);
	}

	@Override
	public void httpResponse(Object info, boolean isSuccess, int tag) {
		dismissLoading();
		// A failed request only hides the loading indicator, with no toast and no countdown.
		if (isSuccess) {
			switch (tag) {
				case 1:
					BaseModel codeModel = (BaseModel) info;
					if (codeModel.code == Constant.HTTP_SUCCESS) {
						toastMsg(codeModel.info);
						// The countdown starts only after the server accepts the request, so a
						// refused send leaves the view tappable for another try.
						getCodeCountdown();
					} else {
						toastMsg(codeModel.info);
					}
					break;
				case 2:
					BaseModel baseModel = (BaseModel) info;
					if (baseModel.code == Constant.HTTP_SUCCESS) {
						toastMsg(baseModel.info);
						finish();
					} else {
						toastMsg(baseModel.info);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 倒计时
	 */
	private void getCodeCountdown() {
		// The view is disabled first, so no further code can be requested while the countdown
		// runs.
		tvGetCode.setEnabled(false);
		// CountDown is given 60 and 1 and reports each time value to ongoingCallback, shown as
		// e.g. "59s"; onFinish re-enables the view and restores the get_again text.
		new CountDown(60L, 1L, new CountDown.CountDownCallback() {
			@Override
			public void ongoingCallback(long time) {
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
