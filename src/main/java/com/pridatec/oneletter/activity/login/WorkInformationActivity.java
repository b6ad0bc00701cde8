/*
 * Collects a user's real name, gender and work details, validates them and submits them in a chain
 * of server calls. On start the activity requests the user's card, used by the preview dialog, and
 * a suggestion whose non-empty company name opens a dialog offering to fill the form. Pressing
 * next validates the form, fetches an OSS credential, uploads the chosen logo file and posts the
 * work details with the upload's result. It then posts name and gender and closes the screen once
 * that last call succeeds. All server replies arrive in httpResponse, routed by the integer tag
 * each request passes.
 */
package com.pridatec.oneletter.activity.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.utils.function.RuntimePermissionsManager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.MyLinearLayout;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.adapter.BusinessCardPhoneAdapter;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.TipsBean;
import com.pridatec.oneletter.bean.UserInfoBean;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.oss.OssManager;
import com.pridatec.oneletter.oss.OssService;
import com.pridatec.oneletter.view.MyDialog;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 功能说明：完善工作信息
 */
public class WorkInformationActivity extends BaseActivity implements HttpRxListener {

    /**
     * Request id handed to PicSelectUtils; the select callback only handles results carrying this
     * id.
     */
    final int REQUEST_IMAGE = 1;

    /**
     * Local file path of the chosen logo; empty means no logo, which blocks submission, and the
     * delete button sets it back to empty.
     */
    private String imagePath = "";

    /**
     * Gender sent by memberSubmit: 1 by default and whenever the checked radio's label is "男", 2
     * for any other choice.
     */
    private int sex = 1;

    private BusinessCardPhoneAdapter phoneAdapter;

    /**
     * QR image URL copied from the card details in the tag 4 response.
     */
    private String rqPath = "";

    PicSelectUtils picUtils;

    /**
     * Null until the card request succeeds, so the preview checks it before use.
     */
    private UserInfoBean userInfoBean;

    /**
     * Set in the tag 5 response before the first tips dialog opens, and read again when the
     * company suggestion is accepted.
     */
    private TipsBean tipsBean;

    @BindView(R.id.ll_my)

    MyLinearLayout llMy;

    @BindView(R.id.et_real_name)

    EditText etRealName;

    @BindView(R.id.iv_logo)

    ImageView ivLogo;

    @BindView(R.id.iv_del)

    ImageView ivDel;

    @BindView(R.id.et_full_name_of_work_unit)

    EditText etFullNameOfWorkUnit;

    @BindView(R.id.et_department)

    EditText etDepartment;

    @BindView(R.id.et_position)

    EditText etPosition;

    @BindView(R.id.et_landline_number)

    EditText etLandlineNumber;

    @BindView(R.id.et_mailbox)

    EditText etMailbox;

    @BindView(R.id.et_address)

    EditText etAddress;

    @BindView(R.id.et_full_company_profile)

    EditText etFullCompanyProfile;

    @BindView(R.id.rg_type)

    RadioGroup rgType;

    private OssService ossService;

    @Override
    public void initView() {
        setContentView(R.layout.activity_work_information);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {
        llMy.setFitsSystemWindows(true);
        phoneAdapter = new BusinessCardPhoneAdapter(R.layout.item_list_business_card_phone, null);
        picUtils = new PicSelectUtils(this);
        picUtils.setAvatar(false);
        // Built once here and reused for the logo upload in the tag 1 response.
        ossService = new OssManager(this, "https://oss-cn-beijing.aliyuncs.com", "onechat", null).getOssService();
        ossService.setCallbackAddress("https://callback-host.example/App/Oss/response_call_back");
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's label text, not checkedId, decides the gender value.
                RadioButton rb = (RadioButton) findViewById(rgType.getCheckedRadioButtonId());
                if (rb.getText().toString().equals("男")) {
                    sex = 1;
                } else {
                    sex = 2;
                }
            }
        });
    }

    @Override
    public void setOthers() {
        // Loads the card details so the preview can show the first mobile number and the QR image,
        // and the company suggestion.
        getMyCard();
        jobTips();
    }

    /**
     * Single handler for all five clickable views; the generated binder attaches it to each id
     * listed here.
     */
    @OnClick({R.id.iv_title_left, R.id.iv_logo, R.id.bt_next, R.id.tv_preview, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_logo:
                selectPhoto();
                break;
            case R.id.tv_preview:
                // Preview needs only a real name and company name; the card data it also shows is
                // optional.
                if (TextUtils.isEmpty(Utils.getText(etRealName))) {
                    toastMsg(getString(R.string.please_input_real_name));
                } else if (TextUtils.isEmpty(Utils.getText(etFullNameOfWorkUnit))) {
                    toastMsg(getString(R.string.please_input_full_name_of_work_unit));
                } else {
                    showPreviewDialog();
                }
                break;
            case R.id.bt_next:
                // Fields are checked in screen order and only the first problem is shown: with
                // name, logo and company filled but department empty, only the department message
                // appears. Landline and email are checked for presence first, then for format
                // through Utils.
                if (TextUtils.isEmpty(Utils.getText(etRealName))) {
                    toastMsg(getString(R.string.please_input_real_name));
                } else if (TextUtils.isEmpty(imagePath)) {
                    toastMsg("请选择工作单位logo");
                } else if (TextUtils.isEmpty(Utils.getText(etFullNameOfWorkUnit))) {
                    toastMsg(getString(R.string.please_input_full_name_of_work_unit));
                } else if (TextUtils.isEmpty(Utils.getText(etDepartment))) {
                    toastMsg(getString(R.string.please_input_department));
                } else if (TextUtils.isEmpty(Utils.getText(etPosition))) {
                    toastMsg(getString(R.string.please_input_position));
                } else if (TextUtils.isEmpty(Utils.getText(etLandlineNumber))) {
                    toastMsg(getString(R.string.please_input_landline_number));
                } else if (!Utils.isTelephone(Utils.getText(etLandlineNumber))) {
                    toastMsg("座机格式不正确");
                } else if (TextUtils.isEmpty(Utils.getText(etMailbox))) {
                    toastMsg(getString(R.string.please_input_mailbox));
                } else if (!Utils.isEmail(Utils.getText(etMailbox))) {
                    toastMsg("邮箱格式不正确");
                } else if (TextUtils.isEmpty(Utils.getText(etAddress))) {
                    toastMsg(getString(R.string.please_input_address));
                } else if (TextUtils.isEmpty(Utils.getText(etFullCompanyProfile))) {
                    toastMsg(getString(R.string.please_input_company_profile));
                } else {
                    // Only a fully valid form starts the submit chain, whose first request asks
                    // for upload credentials rather than sending the form.
                    getOssObject();
                }
                break;
            case R.id.iv_del:
                // Clearing imagePath makes next reject the form again until a new logo is picked;
                // the placeholder icon is restored and the delete button hidden.
                imagePath = "";
                ivLogo.setImageResource(R.drawable.jiahao);
                ivDel.setVisibility(View.GONE);
                break;
        }
    }
     /*
      获取Oss凭证
      */

    private void getOssObject() {
        // The loading indicator stays up across all three requests of the submit chain; each
        // failure branch in httpResponse dismisses it.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", "company");
        Observable<BaseModel<String>> data = RtRxOkHttp.getApiService().getOss(builder.build());
        // Tag 1 routes the reply to the credential branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }

     /*
      工作信息提交
      */

    private void jobSubmit(String logo) {
        // Called only from the upload success callback, so logo is the value reported by the
        // upload, not the local imagePath.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", "0");
        builder.add("company_name", Utils.getText(etFullNameOfWorkUnit));
        builder.add("section_name", Utils.getText(etDepartment));
        builder.add("position_name", Utils.getText(etPosition));
        builder.add("logo", logo);
        builder.add("zuoji", Utils.getText(etLandlineNumber));
        builder.add("email", Utils.getText(etMailbox));
        builder.add("address", Utils.getText(etAddress));
        builder.add("content", Utils.getText(etFullCompanyProfile));

        Observable<BaseModel> data = RtRxOkHttp.getApiService().jobSubmit(builder.build());
        // Tag 2; a successful reply leads to memberSubmit.
        RtRxOkHttp.getInstance().createRtRx(data, this, 2);
    }

        /*
      完善个人信息
      */

    private void memberSubmit() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("name", Utils.getText(etRealName));
        // sex is sent as the text "1" or "2".
        builder.add("sex", sex + "");
        Observable<BaseModel> data = RtRxOkHttp.getApiService().memberSubmit(builder.build());
        // Tag 3 is the last step of the chain.
        RtRxOkHttp.getInstance().createRtRx(data, this, 3);
    }

     /*
    获取名片详情
     */

    private void getMyCard() {
        Observable<BaseModel<UserInfoBean>> data = RtRxOkHttp.getApiService().getMyCard();
        // Tag 4 stores the card details for the preview.
        RtRxOkHttp.getInstance().createRtRx(data, this, 4);
    }

    /*
     公司名称提示
     */

    private void jobTips() {
        Observable<BaseModel<TipsBean>> data = RtRxOkHttp.getApiService().jobTips();
        // Tag 5 may open the company suggestion dialog.
        RtRxOkHttp.getInstance().createRtRx(data, this, 5);
    }

    /**
     * info is cast according to tag, so each tag must match the Observable type used when its
     * request was made: 1 carries a String payload, 4 a UserInfoBean, 5 a TipsBean, and 2 and 3 a
     * raw BaseModel.
     */
    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // A false isSuccess covers a failed request; a reply whose code differs from
        // Constant.HTTP_SUCCESS is a separate, server-reported failure handled per tag.
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<String> ossBaseModel = (BaseModel<String>) info;
                    if (ossBaseModel.code == Constant.HTTP_SUCCESS) {
                        // Uploads the local logo file with the credential string from data; the
                        // callbacks either continue the chain or end it.
                        ossService.asyncPutImage(ossBaseModel.data, imagePath, "company", new OssService.UploadSingleCallBack() {
                            @Override
                            public void uploadSuccess(String img) {
                                // Loading stays shown because jobSubmit continues the chain.
                                jobSubmit(img);
                            }

                            @Override
                            public void uploadFail() {
                                dismissLoading();
                                toastMsg("图片上传失败");
                            }
                        });
                    } else {
                        dismissLoading();
                        toastMsg(ossBaseModel.info);
                    }
                    break;
                case 2:
                    BaseModel jobBaseModel = (BaseModel) info;
                    // The server's message is shown whether or not the save succeeded.
                    toastMsg(jobBaseModel.info);
                    if (jobBaseModel.code == Constant.HTTP_SUCCESS) {
                        // Name and gender are saved only after the work details are accepted.
                        memberSubmit();
                    } else {
                        dismissLoading();
                    }
                    break;
                case 3:
                    dismissLoading();
                    BaseModel memberBaseModel = (BaseModel) info;
                    // Only a successful final save closes the screen; otherwise the user stays on
                    // the filled form.
                    if (memberBaseModel.code == Constant.HTTP_SUCCESS) {
                        finish();
                    }
                    break;
                case 4:
                    dismissLoading();
                    BaseModel<UserInfoBean> userInfoBeanBaseModel = (BaseModel<UserInfoBean>) info;
                    if (userInfoBeanBaseModel.code == Constant.HTTP_SUCCESS) {
                        userInfoBean = userInfoBeanBaseModel.data;
                        rqPath = userInfoBeanBaseModel.data.getQr_url();
                    } else {
                        toastMsg(userInfoBeanBaseModel.info);
                    }
                    break;
                case 5:
                    BaseModel<TipsBean> tipsBeanBaseModel = (BaseModel<TipsBean>) info;
                    if (tipsBeanBaseModel.code == Constant.HTTP_SUCCESS) {
                        tipsBean = tipsBeanBaseModel.data;
                        // An empty company suggestion opens no dialog, so the department
                        // suggestion is never offered on its own.
                        if (!TextUtils.isEmpty(tipsBean.getCompany_name())) {
                            showTipsDialog(etFullNameOfWorkUnit, tipsBean.getCompany_name());
                        }
                    }
                    break;
            }
        } else {
            // Any failed request, including the card and tips loads, hides the loading indicator.
            dismissLoading();
        }
    }

     /*
      添加图片 相册或者拍照（单选）
      */

    public void selectPhoto() {
        // Camera and storage permissions are checked together; if the check fails, the manager's
        // dialog is shown and no picker opens.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        RuntimePermissionsManager manager = new RuntimePermissionsManager(this);
        boolean isPermissions = manager.checkPermissions(permissions);
        if (isPermissions) {
            // The three PicType values request a Bitmap, Base64 text and a file path, read back
            // from obj in that order: obj[0] is displayed and obj[2] becomes imagePath, while
            // obj[1] is not read here.
            picUtils.startSelect(false, REQUEST_IMAGE, new PicSelectUtils.OnSelectListener() {
                @Override
                public void select(int requestId, Object... obj) {
                    switch (requestId) {
                        case REQUEST_IMAGE:
                            Bitmap bitmap = (Bitmap) obj[0];
                            imagePath = obj[2].toString();
                            // An empty path leaves the logo unset and shows an error, so next
                            // still rejects the form.
                            if (TextUtils.isEmpty(imagePath)) {
                                toastMsg("图片错误");
                            } else {
                                ivLogo.setImageBitmap(bitmap);
                                ivDel.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.Base64, PicSelectUtils.PicType.FilePath);
        } else {
            manager.showDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera and album results so PicSelectUtils can call the select listener
        // registered in selectPhoto.
        picUtils.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Asks whether to use content for view. Accepting copies it into the field, then, for the
     * company, offers the department suggestion if there is one.
     */
    private void showTipsDialog(final EditText view, final String content) {
        // One dialog layout serves both suggestions: a fixed prompt in tv_content1 and the
        // suggested value in tv_content2.
        final MyDialog dialog = new MyDialog(WorkInformationActivity.this, R.layout.dialog_tips, true, true, Gravity.CENTER);
        dialog.show();
        TextView content1 = dialog.findViewById(R.id.tv_content1);
        content1.setText("您是否在");
        TextView content2 = dialog.findViewById(R.id.tv_content2);
        content2.setText(content);
        TextView cancel = dialog.findViewById(R.id.tv_no);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView ok = dialog.findViewById(R.id.tv_yes);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setText(content);
                // Accepting the department suggestion ends the chain, because only the company
                // field opens a further dialog. tipsBean is already set here, since this dialog is
                // only opened from the tag 5 response.
                if(view == etFullNameOfWorkUnit && !TextUtils.isEmpty(tipsBean.getSection_name())){
                    showTipsDialog(etDepartment, tipsBean.getSection_name());
                }
                dialog.dismiss();
            }
        });
    }

     /*
    预览名片
     */

    private void showPreviewDialog() {
        // Shows the current, possibly unsaved, field values; nothing is sent to the server.
        final MyDialog dialog = new MyDialog(WorkInformationActivity.this, R.layout.dialog_preview_card, true, true, Gravity.CENTER);
        dialog.show();
        TextView tvName = dialog.findViewById(R.id.tv_name);
        tvName.setText(Utils.getText(etRealName));
        TextView tvPosition = dialog.findViewById(R.id.tv_position);
        tvPosition.setText(Utils.getText(etPosition));
        TextView tvCompany = dialog.findViewById(R.id.tv_company);
        tvCompany.setText(Utils.getText(etFullNameOfWorkUnit));
        TextView tvPhone = dialog.findViewById(R.id.tv_phone);
        // the card details may not have loaded yet
        if (userInfoBean != null && userInfoBean.getMobile_list().size() > 0) {
            tvPhone.setText(userInfoBean.getMobile_list().get(0).getMobile());
        }
        TextView tvLandline = dialog.findViewById(R.id.tv_landline);
        tvLandline.setText(Utils.getText(etLandlineNumber));
        TextView tvMailbox = dialog.findViewById(R.id.tv_mailbox);
        tvMailbox.setText(Utils.getText(etMailbox));
        TextView tvAddress = dialog.findViewById(R.id.tv_address);
        tvAddress.setText(Utils.getText(etAddress));
        ImageView ivRqCode = dialog.findViewById(R.id.iv_rq_code);
        // Without loaded card data the QR image view keeps whatever the layout gives it.
        if (userInfoBean != null) {
            App.setImage(WorkInformationActivity.this, userInfoBean.getQr_url(), ivRqCode);
        }
        ImageView close = dialog.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

}
