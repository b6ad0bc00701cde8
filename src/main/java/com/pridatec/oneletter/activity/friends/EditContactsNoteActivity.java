/*
 * Edits the remark for one contact: it receives the current text in the "note" extra and the
 * contact in "bean", prefills the field, and on save posts the new name. A successful reply
 * refreshes the chat library's cached user info and returns the note as RESULT_OK, which
 * EditContactsActivity's onActivityResult shows as the remark. The clear icon is shown only while
 * the field has text.
 */
package com.pridatec.oneletter.activity.friends;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.UserInfoBean;
import com.pridatec.oneletter.event.ContactsEvent;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import okhttp3.FormBody;

public class EditContactsNoteActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    private String note;
    private UserInfoBean userInfoBean;

    @Override
    public void initView() {
        // Uses the activity_real_name layout, which must supply the title, save button, text field
        // and clear icon bound to this class.
        setContentView(R.layout.activity_real_name);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        // setOthers calls note.length(), so the caller must supply this extra;
        // EditContactsActivity passes the remark text it shows.
        note = getIntent().getStringExtra("note");
        userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void setListener() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on programmatic changes too, so tapping the clear icon, which sets empty
                // text, also hides the icon.
                if (s.toString().length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText("备注");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.gray_1fb4ac));
        etContent.setText(note);
        // Puts the cursor after the prefilled text.
        etContent.setSelection(note.length());
    }

    @OnClick({R.id.iv_title_left, R.id.tv_right, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_right:
                changeNote();
                break;
            case R.id.iv_del:
                etContent.setText("");
                break;
        }
    }

    /**
     * 修改备注
     */
    private void changeNote() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        // name carries the edited remark; tag 1 routes the reply to httpResponse.
        builder.add("user_id", "" + userInfoBean.getUser_id());
        builder.add("name", Utils.getText(etContent));
        Observable<BaseModel> data = RtRxOkHttp.getApiService().editFriendName(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // A failed request only clears the loading indicator, and the screen stays open for
        // another attempt.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel memberBaseModel = (BaseModel) info;
                    if (memberBaseModel.code == Constant.HTTP_SUCCESS) {
                        toastMsg(memberBaseModel.info);
                        EventBus.getDefault().post(new ContactsEvent());
                        //刷新用户昵称和头像
                        Uri uri = Uri.parse(userInfoBean.getAvatar());
                        String name = Utils.getText(etContent);
                        // Updates the chat library's cached user info for this id with the new
                        // name and the existing avatar, so the names it shows reflect the remark.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + userInfoBean.getUser_id(), name, uri));
                        // The result is set before finish so the calling screen receives the new
                        // note.
                        setResult(RESULT_OK, new Intent().putExtra("note", Utils.getText(etContent)));
                        finish();
                    } else {
                        toastMsg(memberBaseModel.info);
                    }
                    break;
            }
        }
    }
}
