/*
 * Looks up a user by the name typed into etContent and opens a BusinessCardDialog for it. While
 * the user types, the watcher copies the text into tvContent and hides the result row when the
 * field is empty. Tapping add posts the current text to getUserInfoData under tag 1. httpResponse
 * then opens the dialog with the typed text on a success code, or toasts the server message
 * otherwise.
 */
package com.pridatec.oneletter.activity.friends;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridatec.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.adapter.BusinessCardPhoneAdapter;
import com.pridatec.oneletter.adapter.ChooseGroupDataAdapter;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.UserInfoBean;
import com.pridatec.oneletter.dialog.BusinessCardDialog;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.view.MyDialog;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * 添加好友搜索
 */
public class AddFriendsSearchActivity extends BaseActivity  implements HttpRxListener {


    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    //自定义dialog
    private MyDialog groupDialog;
    private UserInfoBean userInfoBean;

    //适配器
    private ChooseGroupDataAdapter dataAdapter;
    private BusinessCardPhoneAdapter phoneAdapter;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private ArrayList<MultiItemEntity> directoryList = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_friends_search);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {
        dataAdapter = new ChooseGroupDataAdapter(null);
        phoneAdapter = new BusinessCardPhoneAdapter(R.layout.item_list_business_card_phone, null);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after every edit. For example, typing "tom" shows rlContent with tvContent
            // reading "tom", and deleting back to empty hides rlContent again.
            @Override
            public void afterTextChanged(Editable editable) {
                // Hidden whenever EmptyUtil reports the field empty, so a cleared field shows no
                // leftover result row.
                rlContent.setVisibility(EmptyUtil.isEmpty(etContent)?View.GONE:View.VISIBLE);
                tvContent.setText(Utils.getText(etContent));
            }
        });

    }

    @Override
    public void setOthers() {

    }


    @OnClick({R.id.tv_add, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // The request uses whatever etContent holds at tap time, including empty text; no
                // check is made here.
                getUserInfo();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void getUserInfo(){
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        // user_name carries the raw typed text, read fresh from etContent rather than from
        // tvContent.
        builder.add("user_name",Utils.getText(etContent));
        Observable<BaseModel<UserInfoBean>> data = RtRxOkHttp.getApiService().getUserInfoData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data,this,1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Cleared first, so a failed request also ends the loading indicator but shows nothing
        // else.
        dismissLoading();
        if (isSuccess){
            switch (tag){
                case 1:
                    // Only the BaseModel part of this cast is checked at run time. Tag 1 is what
                    // ties it to the UserInfoBean request.
                    BaseModel<UserInfoBean> userModel = (BaseModel<UserInfoBean>) info;
                    if (userModel.code==Constant.HTTP_SUCCESS){
                        // The dialog gets the typed name and true, not the returned data, so the
                        // reply only decides between showing the dialog and showing the toast.
                        BusinessCardDialog cardDialog = new BusinessCardDialog(this,Utils.getText(etContent),true);
                        cardDialog.show();
                    }else{
                        // Any non-success code shows the server's info text instead of the dialog.
                        toastMsg(userModel.info);
                    }
                    break;
            }
        }
    }
}
