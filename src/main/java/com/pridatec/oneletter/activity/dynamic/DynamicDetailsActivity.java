/*
 * Shows one dynamic item fetched by the id passed in the launching Intent, and lets the user
 * confirm or refuse it. initView stores the id and setOthers starts the detail request. Every
 * server reply comes back through httpResponse, where the numeric tag picks the branch. Tag 1
 * fills the title, content and time views and shows the operation buttons only when the item can
 * be operated on; tag 2 reports an operation result. Both requests show the loading indicator, and
 * httpResponse dismisses it first whatever the outcome.
 */
package com.pridatec.oneletter.activity.dynamic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.DynamicBean;
import com.pridatec.oneletter.event.ContactsEvent;
import com.pridatec.oneletter.event.DynamicEvent;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 动态详情页面
 */
public class DynamicDetailsActivity extends BaseActivity  implements HttpRxListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_spouse)
    LinearLayout llSpouse;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.tv_confim)
    TextView tvConfim;

    /**
     * Read once from the Intent extra "id" in initView and sent with both the detail request and
     * each operation. It stays null if the extra is absent.
     */
    private String id;
    @Override
    public void initView() {
        setContentView(R.layout.activity_dynamic_details);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        getData();
    }

    /**
     * Posts a form with the single field id to getDynamicInfo. Tag 1 is the value httpResponse
     * switches on to treat the reply as a DynamicBean.
     */
    private void getData(){
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id",id);

        Observable<BaseModel<DynamicBean>> data = RtRxOkHttp.getApiService().getDynamicInfo(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data,this,1);
    }

    @OnClick({R.id.iv_title_left, R.id.tv_refuse, R.id.tv_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_refuse:
                // Refuse sends type 2 and confirm sends type 1. For example, refusing item 7 posts
                // id=7 and type=2.
                operation(2);
                break;
            case R.id.tv_confim:
                operation(1);
                break;
        }
    }

    /**
     * The type is sent as a string (1 becomes "1") to operationConfim under tag 2. The buttons
     * stay visible until a successful reply hides them.
     */
    private void operation(int type){
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id",id);
        builder.add("type",type+"");

        Observable<BaseModel> model = RtRxOkHttp.getApiService().operationConfim(builder.build());
        RtRxOkHttp.getInstance().createRtRx(model,this,2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Dismissed before any check, so a failed request also ends the loading indicator; the
        // failure itself shows nothing.
        dismissLoading();
        if (isSuccess){
            switch (tag){
                case 1:
                    // Only the BaseModel part of this cast is checked at run time. Tag 1 is what
                    // ties data to the DynamicBean request made in getData.
                    BaseModel<DynamicBean> dynamicInfo = (BaseModel<DynamicBean>) info;
                    // A reply with any other code leaves the screen unchanged.
                    if (dynamicInfo.code==Constant.HTTP_SUCCESS){
                        DynamicBean dynamic = dynamicInfo.data;
                        tvTitle.setText(dynamic.from_user.name);
                        tvContent.setText(dynamic.content);
                        tvTime.setText(dynamic.created);

                        // The operation bar is shown only when is_operate is exactly "1"; any
                        // other value hides it.
                        llOperation.setVisibility(dynamic.is_operate.equals("1")?View.VISIBLE:View.GONE);
                    }
                    break;
                case 2:
                    BaseModel operaModel = (BaseModel) info;
                    // Only a success code triggers the toast and the events. Other codes leave the
                    // buttons in place for another attempt.
                    if (operaModel.code==Constant.HTTP_SUCCESS){
                        toastMsg(operaModel.info);
                        // After a successful operation the buttons are hidden so the item is not
                        // handled twice, and ContactsEvent and DynamicEvent subscribers are notified.
                        llOperation.setVisibility(View.GONE);
                        EventBus.getDefault().post(new ContactsEvent());
                        EventBus.getDefault().post(new DynamicEvent());
                    }
                    break;
            }
        }
    }
}
