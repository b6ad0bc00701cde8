/*
 * Lets the user change their password. On save, three text fields are checked in order. Only when
 * every check passes is a form posted through RtRxOkHttp, holding the old and new passwords, each
 * passed through Utils.getMd5. The request carries tag 1, and its reply comes back to
 * httpResponse. That method hides the loading indicator and shows the server's message; on a
 * success code it also stores the returned user info on App and closes the screen.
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
import com.pridatec.mclibrary.views.MyLinearLayout;
import com.pridatec.oneletter.R;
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
 * 改密码
 */
public class ChangePasswordActivity extends BaseActivity implements HttpRxListener {

	@BindView(R.id.tv_title)
	TextView tvTitle;//标题
	@BindView(R.id.ll_my)
	MyLinearLayout llMy;
	@BindView(R.id.et_pwd)
	EditText etPwd;
	@BindView(R.id.et_new_pwd)
	EditText etNewPwd;
	@BindView(R.id.et_confirm_new_pwd)
	EditText etConfirmNewPwd;


	@Override
	public void initView() {
		setContentView(R.layout.activity_change_password);
		StatusbarUtil.setStatusBarColor(this, R.color.white);
	}

	@Override
	public void setListener() {
		llMy.setFitsSystemWindows(true);
	}

	@Override
	public void setOthers() {
		tvTitle.setText("更改密码");
	}

	@OnClick({R.id.iv_title_left,R.id.bt_save})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// Checks stop at the first failure, so only one toast shows; e.g. a new password
			// "abc12" has length 5 and is rejected before the confirmation field is looked at.
			case R.id.bt_save://保存
				if (TextUtils.isEmpty(Utils.getText(etPwd))) {//原密码为空
					toastMsg("请输入原密码");
				} else if (TextUtils.isEmpty(Utils.getText(etNewPwd))) {//新密码为空
					toastMsg("请输入新密码");
				} else if (Utils.getText(etNewPwd).length() < 6) {//密码小于6位
					toastMsg("密码最少为6位");
				}else if (TextUtils.isEmpty(Utils.getText(etConfirmNewPwd))) {//确认新密码为空
					toastMsg("请输入确认新密码");
				} else if (!Utils.getText(etNewPwd).equals(Utils.getText(etConfirmNewPwd))) {//两次密码不一致
					toastMsg("两次密码不一致");
				} else{
					changePwd();
				}
				break;
			case R.id.iv_title_left://返回
				finish();
				break;
		}
	}

	/**
	 * 修改密码
	 */
	private void changePwd() {
		showLoading();
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("old_pass", Utils.getMd5(Utils.getText(etPwd)));
		builder.add("new_pass", Utils.getMd5(Utils.getText(etNewPwd)));
		// Tag 1 is the value httpResponse switches on to recognise this reply.
		Observable<BaseModel<UserInfoBean>> changePwd = RtRxOkHttp.getApiService().changePwd(builder.build());
		RtRxOkHttp.getInstance().createRtRx(changePwd, this, 1);
	}

	@Override
	public void httpResponse(Object info, boolean isSuccess, int tag) {
		dismissLoading();
		// When isSuccess is false the loading indicator is still hidden, but no message is shown
		// and the screen stays open.
		if (isSuccess) {
			switch (tag) {
				case 1:
					BaseModel<UserInfoBean> baseModel = (BaseModel<UserInfoBean>) info;
					if (baseModel.code == Constant.HTTP_SUCCESS) {
						toastMsg(baseModel.info);
						// The reply's data replaces the user info held by App before the screen
						// closes.
						App.getInstance().setUserInfoBean(baseModel.data);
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
}
