/*
 * Edits one profile value. The launching Intent supplies a title, a form key and the current
 * content. The field is prefilled, and a clear button shows only while it holds text. Tapping save
 * checks the text against rules chosen by the title, then posts it as a single form field named by
 * key. When the server reports success, it shows the server's message and closes. setListener and
 * setOthers read the extras loaded in initView, so they must run after it.
 */
package com.pridatec.oneletter.activity.set;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class InformationChangeActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_del)
    LinearLayout llDel;

    /**
     * These fields are filled from Intent extras in initView. title fills the header and also
     * selects the input type and the validation rules. key is the name of the form field sent to
     * the server.
     */
    private String title;
    private String content;
    private String key;

    @Override
    public void initView() {
        setContentView(R.layout.activity_real_name);
        StatusbarUtil.setStatusBarColor(InformationChangeActivity.this, R.color.white);

        title = getIntent().getStringExtra("title");
        key = getIntent().getStringExtra("key");
        content = getIntent().getStringExtra("content");
    }

    @Override
    public void setListener() {

        // For this one title the keyboard is limited to numbers, matching the minimum-length rule
        // applied to the same title on save.
        if (title.equals("QQ号")){
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The clear button's visibility tracks whether there is text. onTextChanged runs
                // after this with the new text and sets the final state. For example, deleting the
                // last character gives a length of 0 there and hides the button.
                if (s.toString().length() > 0) {
                    llDel.setVisibility(View.VISIBLE);
                } else {
                    llDel.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    llDel.setVisibility(View.VISIBLE);
                } else {
                    llDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText(title);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.gray_1fb4ac));
        // If the watcher from setListener is already attached, this prefill triggers it, so
        // non-empty content shows the clear button straight away.
        etContent.setText(content);
    }

    @OnClick({R.id.iv_title_left, R.id.tv_right,R.id.ll_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_del:
                etContent.setText("");
                break;
            case R.id.tv_right:
                // Checks run in order and stop at the first failure. The first rejects empty text.
                // The others depend on the title: email format, a maximum of 12 characters, and a
                // minimum of 6 characters. For example, a 13-character entry under the name title
                // fails the third check and is never sent.
                if (TextUtils.isEmpty(Utils.getText(etContent))) {
                    toastMsg("请输入要修改的内容");
                } else if (title.equals("邮箱") && !Utils.isEmail(Utils.getText(etContent))) {
                    toastMsg("邮箱格式不正确");
                } else if (title.equals("真实姓名") && Utils.getText(etContent).length() > 12) {
                    toastMsg("真实姓名不能大于12位");
                } else if (title.equals("QQ号") && Utils.getText(etContent).length() < 6) {
                    toastMsg("QQ号不能少于6位");
                } else {
                    changeMyData();
                }
                break;
        }
    }


    private void changeMyData() {
        showLoading();
        // Sends only the edited value, under the field name passed in as key. Request id 1 routes
        // the reply to case 1 of httpResponse.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add(key, Utils.getText(etContent));
        Observable<BaseModel> data = RtRxOkHttp.getApiService().memberSubmit(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean status, int id) {
        // The loading indicator is dismissed for every reply, including failed ones. When status
        // is false nothing else happens, so the screen stays open with the user's text.
        dismissLoading();
        if (status) {

            switch (id) {
                case 1:

                    BaseModel memberBaseModel = (BaseModel) info;

                    // The server's info message is shown in both branches, but only a success code
                    // closes the screen.
                    if (memberBaseModel.code == Constant.HTTP_SUCCESS) {
                        toastMsg(memberBaseModel.info);
                        finish();
                    } else {
                        toastMsg(memberBaseModel.info);
                    }

                    break;
            }

        }
    }

}
