/*
 * Lets the user edit a list of phone numbers: it loads the saved numbers and submits the whole
 * list. On start it requests the saved numbers with tag 1, and httpResponse puts the first in
 * etPhone and inflates one extra row for each further number. tv_add checks the latest entry,
 * rejects duplicates across all rows and the number passed in the intent, then appends an empty
 * row. tv_right checks every row, joins the numbers with commas into mobiles and posts them with
 * tag 2, and success closes the screen. position counts the added rows and doubles as each row's
 * EditText id, which is how rows are found again.
 */
package com.pridatec.oneletter.activity.set;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseListModel;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.MobileBean;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.FormBody;

public class AddPhoneActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_del)
    ImageView ivDel;


    /**
     * Rebuilt on each add or save tap, only for the duplicate check.
     */
    private List<String> phoneList;
    /**
     * Number of rows added below etPhone; row i's EditText has id i, for i from 1 to position.
     */
    private int position = 0;
    private String phone;
    /**
     * Holds the text of whichever added row changed last, the last fetched number, or "" once tv_add
     * adds an empty row. Once a row exists, tv_add validates this instead of etPhone.
     */
    private String lastPhone = "";
    /**
     * Comma-separated numbers sent by addMobiles, rebuilt from scratch on each save tap.
     */
    private String mobiles = "";


    @Override
    public void initView() {
        setContentView(R.layout.activity_add_phone);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        // The number passed in by the caller joins every duplicate check but is never put into
        // mobiles.
        phone = getIntent().getStringExtra("phone");//最开始的手机号
    }

    @Override
    public void setListener() {
        phoneList = new ArrayList<>();

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the old text and onTextChanged the new, so onTextChanged
                // decides the final state: the clear button is shown only while etPhone is
                // non-empty.
                if (s.toString().length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        tvTitle.setText("添加手机号");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.gray_1fb4ac));
        getMobileList();
    }

    @OnClick({R.id.iv_title_left, R.id.iv_del, R.id.tv_right, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_del:
                etPhone.setText("");
                break;
            case R.id.tv_add:
                phoneList.clear();
                // With no added rows the entry to check is etPhone; otherwise it is lastPhone.
                if (position == 0) {
                    if (TextUtils.isEmpty(Utils.getText(etPhone))) {
                        toastMsg("请输入手机号");
                        return;
                    }
                    if (!Utils.isMobileNO(Utils.getText(etPhone))) {
                        toastMsg("请输入正确手机号");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(lastPhone)) {
                        toastMsg("请输入手机号");
                        return;
                    }
                    if (!Utils.isMobileNO(lastPhone)) {
                        toastMsg("请输入正确手机号");
                        return;
                    }
                }
                // The duplicate check covers every added row, etPhone and the intent number.
                // Example: etPhone and row 1 both holding number A, with intent number B, give the
                // list [A, A, B] and the set {A, B}, so sizes 3 and 2 differ and the tap is
                // rejected.
                for (int i = 1; i <= position; i++) {
                    String content = Utils.getText(findView(i));
                    phoneList.add(content);
                }

                phoneList.add(Utils.getText(etPhone));

                phoneList.add(phone);

                HashSet hashSet = new HashSet<String>(phoneList);
                List<String> hashSetList = new ArrayList<>();
                hashSetList.addAll(hashSet);
                if (hashSetList.size() != phoneList.size()) {
                    toastMsg("手机号不能重复");
                    return;
                }
                // Incremented before addView so the new row's EditText takes the new count as its
                // id, keeping ids 1 to position contiguous.
                position++;
                addView("");
                // The new row is empty, so the next tap checks it and not the row before.
                lastPhone = "";
                break;
            case R.id.tv_right:
                phoneList.clear();
                mobiles = "";
                // An empty etPhone is left out of mobiles. A non-empty one must pass isMobileNO
                // and becomes the first entry.
                if (TextUtils.isEmpty(mobiles) && !TextUtils.isEmpty(Utils.getText(etPhone))) {
                    if (!Utils.isMobileNO(Utils.getText(etPhone))) {
                        toastMsg("请输入正确手机号");
                        return;
                    }
                    mobiles = Utils.getText(etPhone);//最前面的手机号
                }
                // Every added row must pass isMobileNO, and non-empty rows are appended after any
                // earlier entry. Example: etPhone A with rows B and C gives "A,B,C"; with etPhone
                // empty it gives "B,C".
                for (int i = 1; i <= position; i++) {
                    String content = Utils.getText(findView(i));
                    if (!Utils.isMobileNO(content)) {
                        toastMsg("请输入正确手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(mobiles) && !TextUtils.isEmpty(content)) {
                        mobiles = content;
                    } else if (!TextUtils.isEmpty(mobiles) && !TextUtils.isEmpty(content)) {
                        mobiles += "," + content;
                    }
                    phoneList.add(content);
                }

                if (mobiles.equals("")) {
                    toastMsg("手机号不能为空");
                    return;
                }

                // etPhone's text joins the duplicate list even when it was left out of mobiles.
                phoneList.add(Utils.getText(etPhone));

                phoneList.add(phone);

                HashSet set = new HashSet<String>(phoneList);
                List<String> setList = new ArrayList<>();
                setList.addAll(set);
                if (setList.size() != phoneList.size()) {
                    toastMsg("手机号不能重复");
                    return;
                }

                // Reached only after every row is valid and all numbers differ.
                addMobiles();
                break;
        }
    }

    /**
     * 获取手机列表
     */
    private void getMobileList() {
        showLoading();
        // Tag 1 makes the reply arrive in httpResponse's first case.
        Observable<BaseListModel<MobileBean>> data = RtRxOkHttp.getApiService().getMobileList();
        RtRxOkHttp.getInstance().createRtRx(data, AddPhoneActivity.this, 1);
    }

    /**
     * 增加手机号
     */
    private void addMobiles() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        // The whole list goes in one comma-joined form field; tag 2 routes the reply.
        builder.add("mobiles", mobiles);
        Observable<BaseModel> data = RtRxOkHttp.getApiService().addMobiles(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data, AddPhoneActivity.this, 2);
    }


    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading is dismissed for both tags and on failure; a failed request does nothing more
        // here.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseListModel<MobileBean> baseListModel = (BaseListModel<MobileBean>) info;
                    if (baseListModel.code == Constant.HTTP_SUCCESS) {
                        if (baseListModel.data != null && !baseListModel.data.isEmpty()) {
                            // With one number only etPhone is filled. With more, the rest become
                            // rows in server order. Example: A, B, C put A in etPhone, B in row 1
                            // and C in row 2, leaving position at 2 and lastPhone at C.
                            if (baseListModel.data.size() == 1) {
                                etPhone.setText(baseListModel.data.get(0).getMobile());
                            } else {
                                etPhone.setText(baseListModel.data.get(0).getMobile());
                                // lastPhone must be set directly because addView fills each row
                                // before attaching its watcher, so loading text does not reach
                                // afterTextChanged.
                                lastPhone = baseListModel.data.get(baseListModel.data.size() - 1).getMobile();
                                for (int i = 1; i < baseListModel.data.size(); i++) {
                                    position++;
                                    addView(baseListModel.data.get(i).getMobile());
                                }
                            }

                        }
                    } else {
                        toastMsg(baseListModel.info);
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    // The screen closes only when the server code matches HTTP_SUCCESS; otherwise
                    // its message is shown and the rows stay for editing.
                    if (baseModel.code == Constant.HTTP_SUCCESS) {
                        toastMsg("添加成功");
                        finish();
                    } else {
                        toastMsg(baseModel.info);
                    }
                    break;
            }
        }
    }

    /**
     * 添加 手机Item
     */
    private void addView(String str) {
        // The row is inflated with no parent, so these params are the ones applied on addView.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Each call inflates its own row. The row reuses the et_phone and iv_del ids, so lookups
        // are scoped to this row's view to avoid hitting the activity's own fields.
        View view = LayoutInflater.from(this).inflate(R.layout.item_add_phone, null);
        final EditText etAddPhone = (EditText) findView(R.id.et_phone, view);
        // Replaces the layout id with the row number so findView(i) in onViewClicked can reach
        // this row.
        etAddPhone.setId(position);
        // Set before the watcher is attached, so this text neither toggles the clear button nor
        // updates lastPhone.
        etAddPhone.setText(str);
        final ImageView ivAddDel = (ImageView) findView(R.id.iv_del, view);
        ivAddDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etAddPhone.setText("");
            }
        });

        etAddPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().length() > 0) {
                    ivAddDel.setVisibility(View.VISIBLE);
                } else {
                    ivAddDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    ivAddDel.setVisibility(View.VISIBLE);
                } else {
                    ivAddDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing an older row after a newer one leaves lastPhone holding the older row's
                // text, which is what the next tv_add tap checks.
                lastPhone = s.toString();
            }
        });
        // Rows stack in llAdd in creation order, matching their ids.
        llAdd.addView(view, lp);
    }
}
