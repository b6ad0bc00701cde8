/*
 * Shows and edits the signed-in user's profile. Every onResume fetches the profile (tag 1), fills
 * the avatar and contact rows, and refreshes the RongIM user cache with the same name and avatar.
 * Tapping a row opens an edit screen with the current text, picks a sex through a two-option
 * dialog, or starts an avatar change. An avatar change runs as a chain: pick an image, fetch
 * upload data (tag 2), upload the file through ossService, submit the avatar (tag 3), then reload
 * the profile. Every response lands in httpResponse, which switches on the tag.
 */
package com.pridatec.oneletter.activity.set;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.UserInfoBean;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.oss.OssManager;
import com.pridatec.oneletter.oss.OssService;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import okhttp3.FormBody;

/**
 * Implements HttpRxListener so each request passes this activity with a numeric tag and receives
 * its result back in httpResponse.
 */
public class EssentialInformationActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_header)
    RoundImageView ivHeader;
    @BindView(R.id.et_real_name)
    TextView etRealName;
    @BindView(R.id.et_sex)
    TextView etSex;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_wx)
    TextView etWx;
    @BindView(R.id.et_qq)
    TextView etQq;
    @BindView(R.id.et_email)
    TextView etEmail;

    /**
     * One dialog instance is created lazily and shared by the sex and picture choices, so each
     * caller sets its own options and handlers every time it opens it.
     */
    SelectorDialog picSelectDialog;
    PicSelectUtils picUtils;
    private OssService ossService;
    /**
     * Local path of the chosen image, set in the select callback and read only later, when the tag
     * 2 response starts the upload.
     */
    private String imagePath = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_essential_information);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {
        picUtils = new PicSelectUtils(this);
        // Built here so ossService already exists before any tag 2 response tries to upload with
        // it.
        ossService = new OssManager(this, "https://oss-cn-beijing.aliyuncs.com", "onechat", null).getOssService();
        ossService.setCallbackAddress("https://app.example/App/Oss/response_call_back");
    }

    @Override
    public void setOthers() {
        tvTitle.setText("基本信息");
    }

    /**
     * Each row container and the value view inside it share one case, so tapping either the row or
     * its text does the same thing.
     */
    @OnClick({R.id.iv_header, R.id.rl_real_name, R.id.rl_sex, R.id.rl_add_phone, R.id.rl_wx, R.id.rl_qq, R.id.rl_email, R.id.iv_title_left
            ,R.id.et_email, R.id.et_qq, R.id.et_wx, R.id.et_phone, R.id.et_sex, R.id.et_real_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_email:
            case R.id.rl_email:
                // InformationChangeActivity receives the field key, a display title and the
                // current text. The shown value updates on return because onResume reloads the
                // profile.
                startActivity(new Intent(this,InformationChangeActivity.class).putExtra("key","email").putExtra("title","邮箱").putExtra("content", Utils.getText(etEmail)));
                break;
            case R.id.et_phone:
            case R.id.rl_add_phone:
                // Phone editing goes to its own screen, which receives only the current number.
                startActivity(new Intent(this,PhoneActivity.class).putExtra("phone",Utils.getText(etPhone)));
                break;
            case R.id.et_qq:
            case R.id.rl_qq:
                startActivity(new Intent(this,InformationChangeActivity.class).putExtra("key","qq").putExtra("title","QQ号").putExtra("content", Utils.getText(etQq)));
                break;
            case R.id.et_real_name:
            case R.id.rl_real_name:
                startActivity(new Intent(this,InformationChangeActivity.class).putExtra("key","name").putExtra("title","真实姓名").putExtra("content", Utils.getText(etRealName)));
                break;
            case R.id.et_sex:
            case R.id.rl_sex:
                // Sex is chosen in place and sent at once by changeSex, without opening an edit
                // screen.
                showSexDialog();
                break;
            case R.id.et_wx:
            case R.id.rl_wx:
                startActivity(new Intent(this,InformationChangeActivity.class).putExtra("key","wx").putExtra("title","微信号").putExtra("content", Utils.getText(etWx)));
                break;
            case R.id.iv_header:
                // Marks the next selection as an avatar before showing the choice dialog; code 1
                // is the request id the select callback later matches.
                picUtils.setAvatar(true);
                showPicDialog(1);
                break;
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is what shows edits made on the screens opened from
        // onViewClicked.
        getMyData();
    }

    private void showSexDialog() {
        if (picSelectDialog == null) {
            picSelectDialog = new SelectorDialog(this);
        }
        // Button order maps to codes: the first option sends 1 and the second sends 2, the same
        // codes httpResponse turns back into text.
        picSelectDialog.showSelectDialog(2, new String[]{"男", "女"}, new View.OnClickListener[]{
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeSex("1");
                        picSelectDialog.dismiss();
                    }
                },

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeSex("2");
                        picSelectDialog.dismiss();
                    }
                }
        });

    }

    /**
     * 展示选择图片的dialog
     */
    private void showPicDialog(final int code) {
        if (picSelectDialog == null) {
            picSelectDialog = new SelectorDialog(this);
        }
        // The first option takes a new photo and the second picks an existing one; both pass the
        // same request code through to startCamera.
        picSelectDialog.showSelectDialog(2, new String[]{getString(R.string.shooting), getString(R.string.select_photo)}, new View.OnClickListener[]{
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCamera(true, code);
                        picSelectDialog.dismiss();
                    }
                },

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCamera(false, code);
                        picSelectDialog.dismiss();
                    }
                }
        });
    }

    /***
     * 选择头像
     */
    private void startCamera(Boolean camera, final int code) {
        // Three result types are requested, and the callback reads the third element of the
        // results as the local image path.
        picUtils.startSelect(camera, code, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int requestId, Object... obj) {
                showLoading();
                // Only request id 1, the avatar code passed from showPicDialog, continues to the
                // upload.
                switch (requestId) {
                    case 1:
                        Bitmap bitmap = (Bitmap) obj[0];
                        // Stored in a field because the upload happens later, in the tag 2
                        // response.
                        imagePath = obj[2].toString();
                        getOssObject();

                        break;
                }
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.Base64, PicSelectUtils.PicType.FilePath);
    }

    private void getMyData() {
        showLoading();
        Observable<BaseModel<UserInfoBean>> data = RtRxOkHttp.getApiService().getMyData();
        // Tag 1 routes the result to the profile case of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }

    /***
     * 获取阿里oss信息
     */
    private void getOssObject() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        // The type value user matches the folder value that is passed to asyncPutImage when the
        // tag 2 response arrives.
        builder.add("type", "user");
        Observable<BaseModel<String>> data = RtRxOkHttp.getApiService().getOss(builder.build());
        // Tag 2 continues the avatar chain in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(data, this, 2);

    }

    /**
     * Submits only the sex field. Tag 3 shares its response handling with the avatar submit, which
     * reloads the profile on success.
     */
    private void changeSex(String sex){
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("sex", sex);
        Observable<BaseModel> data = RtRxOkHttp.getApiService().memberSubmit(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data, this, 3);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading is dismissed for every response before the tag is checked; on failure nothing
        // else runs, so no message is shown.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1://个人信息
                    BaseModel<UserInfoBean> userInfoBeanBaseModel = (BaseModel<UserInfoBean>) info;
                    if (userInfoBeanBaseModel.code == Constant.HTTP_SUCCESS) {
                        App.setImage(this, userInfoBeanBaseModel.data.getAvatar_thumb(), ivHeader);
                        etRealName.setText(userInfoBeanBaseModel.data.getName());
                        // Sex code 1 shows as male, 2 shows as female, and any other code leaves
                        // the text empty.
                        String sex ="";
                        if (userInfoBeanBaseModel.data.getSex().equals("1")) {
                            sex ="男";
                        } else if(userInfoBeanBaseModel.data.getSex().equals("2")){
                            sex ="女";
                        }
                        etSex.setText(sex);
                        etPhone.setText(userInfoBeanBaseModel.data.getUser_name());
                        etWx.setText(userInfoBeanBaseModel.data.getWx());
                        etQq.setText(userInfoBeanBaseModel.data.getQq());
                        etEmail.setText(userInfoBeanBaseModel.data.getEmail());
                        // The same avatar and display name are pushed into RongIM's cache so its
                        // stored info for this user matches the profile just loaded.
                        Uri uri = Uri.parse(userInfoBeanBaseModel.data.getAvatar_thumb());
                        String s;
                        // TextUtils.isEmpty treats null and an empty string alike, so a profile
                        // without a name falls back to its nick: with an empty name and the nick
                        // abc, the cache gets abc.
                        if(TextUtils.isEmpty(userInfoBeanBaseModel.data.getName())){
                            s = userInfoBeanBaseModel.data.getNick();
                        } else {
                            s = userInfoBeanBaseModel.data.getName();
                        }
                        // Appending an empty string turns the current user id into the String id
                        // that UserInfo takes.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(App.getInstance().getCurrentUserId() + "", s, uri));

                    } else {
                        toastMsg(userInfoBeanBaseModel.info);
                    }
                    break;
                case 2://oss回调
                    BaseModel<String> ossBaseModel = (BaseModel<String>) info;
                    if (ossBaseModel.code == Constant.HTTP_SUCCESS) {
                        // The tag 2 payload string and the stored imagePath drive the upload;
                        // loading was already dismissed above, so the upload itself runs without
                        // it.
                        ossService.asyncPutImage(ossBaseModel.data, imagePath, "user", new OssService.UploadSingleCallBack() {
                            @Override
                            public void uploadSuccess(String img) {
                                FormBody.Builder builder = new FormBody.Builder();
                                // On success the returned image value is submitted as the avatar
                                // with tag 3, the same route changeSex uses.
                                builder.add("avatar", img);
                                Observable<BaseModel> data = RtRxOkHttp.getApiService().memberSubmit(builder.build());
                                // EssentialInformationActivity.this is needed because a plain this
                                // here would be the upload callback.
                                RtRxOkHttp.getInstance().createRtRx(data, EssentialInformationActivity.this, 3);

                            }

                            @Override
                            public void uploadFail() {
                                // A failed upload ends the chain here: no avatar is submitted and
                                // the profile is not reloaded.
                                dismissLoading();
                                toastMsg("图片上传失败");
                            }
                        });
                    } else {
                        toastMsg(ossBaseModel.info);
                    }
                    break;
                case 3:
                    BaseModel memberBaseModel = (BaseModel) info;
                    if (memberBaseModel.code == Constant.HTTP_SUCCESS) {
                        // A successful change reloads the profile, which redraws the rows and
                        // refreshes the RongIM cache.
                        getMyData();
                        toastMsg(memberBaseModel.info);
                    } else {
                        toastMsg(memberBaseModel.info);
                    }
                    break;
            }
        }
    }

    /**
     * 获取触发结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to picUtils, the helper that the camera and gallery selections
        // started in startCamera run through.
        picUtils.onActivityResult(requestCode, resultCode, data);

    }
}
