/*
 * Lets the user add a work entry or edit an existing one, chosen by the sta extra. In edit mode
 * setOthers loads the entry by id under tag 1, and httpResponse fills the form and logo. Saving
 * checks the form in a fixed order. If a new image was picked, it first asks the server for an
 * upload key (tag 2), uploads the file, stores the returned logo and then submits (tag 3);
 * otherwise it submits with the existing logo. All three replies come through httpResponse, told
 * apart by tag.
 */
package com.pridatec.oneletter.activity.set;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.app.App;
import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.MyLinearLayout;
import com.pridatec.mclibrary.views.RoundImageView;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.JobInfoBean;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.oss.OssManager;
import com.pridatec.oneletter.oss.OssService;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class WorkInformationDetailsActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.ll_my)
    MyLinearLayout llMy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_header)
    RoundImageView ivHeader;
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
    @BindView(R.id.et_company_profile)
    EditText etCompanyProfile;
    private OssService ossService;

    /**
     * True when opened from a list row to edit an entry, false when adding.
     */
    private boolean addOrEdit;
    PicSelectUtils picUtils;
    SelectorDialog picSelectDialog;
    /**
     * Stays empty when adding, so submitJob sends an empty id; in edit mode it holds the id from
     * the intent.
     */
    private String id = "";
    /**
     * Local path of a newly picked image; empty means no new image, so saving skips the upload and
     * reuses logo.
     */
    private String imagePath = "";
    /**
     * Logo value sent on submit: the thumbnail of the loaded entry in edit mode, or the value
     * returned by a successful upload. It is null until one of these sets it.
     */
    private String logo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_work_information_details);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // Without the extra the screen opens in add mode.
        addOrEdit = getIntent().getBooleanExtra("sta", false);
    }

    @Override
    public void setListener() {
        llMy.setFitsSystemWindows(true);

        picUtils = new PicSelectUtils(this);

        // ossService must exist before a save reaches the upload in httpResponse tag 2.
        ossService = new OssManager(this, "https://oss-cn-beijing.aliyuncs.com", "onechat", null).getOssService();
        ossService.setCallbackAddress("https://callback.example/App/Oss/response_call_back");
    }


    @Override
    public void setOthers() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.gray_1fb4ac));
        if (addOrEdit) {
            // In edit mode the title is left for the loaded company name instead of the add-mode
            // title.
            id = getIntent().getStringExtra("id");
            getJobInfo();
        } else
            tvTitle.setText("添加工作信息");
    }


    @OnClick({R.id.iv_title_left, R.id.tv_right, R.id.iv_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_right:
                // Saving without a new image is allowed only when a logo already exists; when
                // adding, logo starts null, so an image must be picked.
                if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(logo)) {
                    toastMsg("请选择工作单位logo");
                } else if (TextUtils.isEmpty(Utils.getText(etFullNameOfWorkUnit))) {
                    toastMsg(getString(R.string.please_input_full_name_of_work_unit));
                } else if (TextUtils.isEmpty(Utils.getText(etDepartment))) {
                    toastMsg(getString(R.string.please_input_department));
                } else if (Utils.getText(etDepartment).length() > 10) {
                    toastMsg("部门长度不能大于10");
                } else if (TextUtils.isEmpty(Utils.getText(etPosition))) {
                    toastMsg(getString(R.string.please_input_position));
                } else if (Utils.getText(etPosition).length() > 10) {
                    toastMsg("职位长度不能大于10");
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
                } else if (TextUtils.isEmpty(Utils.getText(etCompanyProfile))) {
                    toastMsg(getString(R.string.please_input_company_profile));
                } else {
                    // When imagePath is empty the first check guarantees logo is set, so the entry
                    // is submitted directly; otherwise the image is uploaded first and submitJob
                    // runs from the upload callback.
                    if (TextUtils.isEmpty(imagePath))
                        submitJob();
                    else getOssObject();
                }
                break;
            case R.id.iv_header:
                picUtils.setAvatar(true);
                // Request code 1 is the only code that the select listener in startCamera handles.
                showPicDialog(1);
                break;
        }
    }


    /**
     * 获取工作信息
     */
    private void getJobInfo() {
        // The loading shown here and in getOssObject is hidden at the start of httpResponse.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        Observable<BaseModel<JobInfoBean>> data = RtRxOkHttp.getApiService().getJobInfo(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }

    /**
     * 获取OSS上传对象key
     */
    private void getOssObject() {
        showLoading();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", "company");
        Observable<BaseModel<String>> data = RtRxOkHttp.getApiService().getOss(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data, this, 2);
    }

    /**
     * 编辑保存-提交工作信息
     */
    private void submitJob() {

        // Called either straight from save or from the upload callback. It shows no loading of its
        // own.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        builder.add("company_name", Utils.getText(etFullNameOfWorkUnit));
        builder.add("section_name", Utils.getText(etDepartment));
        builder.add("position_name", Utils.getText(etPosition));
        // By this point logo has been set, either from the loaded entry or by the upload callback.
        builder.add("logo", logo);
        builder.add("zuoji", Utils.getText(etLandlineNumber));
        builder.add("email", Utils.getText(etMailbox));
        builder.add("address", Utils.getText(etAddress));
        builder.add("content", Utils.getText(etCompanyProfile));
        Observable<BaseModel> data = RtRxOkHttp.getApiService().submitJob(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data, this, 3);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading is hidden for every reply, whether or not it succeeded; a failed request shows
        // no message.
        dismissLoading();
        if (isSuccess) {
            BaseModel<String> ossBaseModel;
            BaseModel submit;
            switch (tag) {
                case 1:
                    BaseModel<JobInfoBean> baseModel = (BaseModel<JobInfoBean>) info;
                    if (baseModel.code == Constant.HTTP_SUCCESS) {
                        tvTitle.setText(baseModel.data.getCompany_name());
                        // Keeping the loaded thumbnail in logo lets the user save without picking
                        // a new image.
                        logo = baseModel.data.getLogo_thumb();
                        App.setImage(this, baseModel.data.getLogo_thumb(), ivHeader);
                        etFullNameOfWorkUnit.setText(baseModel.data.getCompany_name());
                        etDepartment.setText(baseModel.data.getSection_name());
                        etPosition.setText(baseModel.data.getPosition_name());
                        etLandlineNumber.setText(baseModel.data.getZuoji());
                        etMailbox.setText(baseModel.data.getEmail());
                        etAddress.setText(baseModel.data.getAddress());
                        etCompanyProfile.setText(baseModel.data.getContent());

                    } else
                        toastMsg(baseModel.info);
                    break;
                case 2:
                    ossBaseModel = (BaseModel<String>) info;
                    if (ossBaseModel.code == Constant.HTTP_SUCCESS) {
                        // The upload runs asynchronously. submitJob runs only from uploadSuccess,
                        // after logo is replaced by the returned value. On failure nothing is
                        // submitted and imagePath is kept, so pressing save again retries the
                        // upload. Loading stays up until the entry is submitted or the upload fails.
                        showLoading();
                        ossService.asyncPutImage(ossBaseModel.data, imagePath, "company", new OssService.UploadSingleCallBack() {
                            @Override
                            public void uploadSuccess(String img) {
                                logo = img;
                                submitJob();
                            }

                            @Override
                            public void uploadFail() {
                                dismissLoading();
                                toastMsg("图片上传失败");
                            }
                        });

                    } else
                        toastMsg(ossBaseModel.info);
                    break;
                case 3:
                    submit = (BaseModel) info;
                    if (submit.code == Constant.HTTP_SUCCESS) {
                        // On success the screen closes, and the list screen reloads in its next
                        // onResume.
                        finish();
                        toastMsg(submit.info);
                    } else
                        toastMsg(submit.info);
                    break;
            }

        }
    }

    /**
     * 选择图片
     */
    private void showPicDialog(int code) {
        // The dialog is built once and reused on later taps.
        if (picSelectDialog == null)
            picSelectDialog = new SelectorDialog(this);
        // The first option shoots with the camera (camera true) and the second picks an existing
        // photo (camera false). Both close the dialog after starting the pick.
        picSelectDialog.showSelectDialog(2, new String[]{getString(R.string.shooting), getString(R.string.select_photo)},
                new View.OnClickListener[]{new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCamera(true, code);
                        picSelectDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCamera(false, code);
                        picSelectDialog.dismiss();
                    }
                }
                });
    }

    private void startCamera(Boolean camera, int code) {
        // Index 0 is read as the Bitmap and index 2 as the file path, matching the order of the
        // types passed below.
        picUtils.startSelect(camera, code, new PicSelectUtils.OnSelectListener() {
                    @Override
                    public void select(int requestId, Object... obj) {
                        switch (requestId) {
                            case 1:
                                Bitmap bitmap = (Bitmap) obj[0];
                                imagePath = obj[2].toString();
                                // Only the preview changes here; the file is uploaded when save is
                                // pressed.
                                ivHeader.setImageBitmap(bitmap);
                                break;
                        }
                    }
                }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.Base64
                , PicSelectUtils.PicType.FilePath);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handed to picUtils so it can complete a pick that startCamera began and
        // call its select listener.
        picUtils.onActivityResult(requestCode, resultCode, data);
    }
}
