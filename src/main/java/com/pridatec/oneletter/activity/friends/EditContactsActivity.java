/*
 * Lets the user change a contact's group, edit its remark or delete it, working from the
 * UserInfoBean passed in the "bean" extra. Group choices are fetched once, turned by setData into
 * a three-level tree cached in directoryList and the shared dataAdapter, and then picked in a
 * bottom dialog. submitChange reads the selection flags back and editContacts posts them. Requests
 * carry tags 1 (group list), 2 (delete) and 3 (group change) so httpResponse can route each reply.
 * Remark editing is delegated to EditContactsNoteActivity, whose result comes back through
 * onActivityResult.
 */
package com.pridatec.oneletter.activity.friends;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.adapter.ChooseGroupDataAdapter;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.GroupBean;
import com.pridatec.oneletter.bean.GroupOneBean;
import com.pridatec.oneletter.bean.GroupThreeBean;
import com.pridatec.oneletter.bean.GroupTwoBean;
import com.pridatec.oneletter.bean.UserInfoBean;
import com.pridatec.oneletter.event.ContactsEvent;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.view.MyDialog;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class EditContactsActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_group)
    TextView tvGroup;


    /**
     * Deserialized from the "bean" extra; setOthers, editContacts and the response handler
     * dereference it, so the starting intent must carry it.
     */
    private UserInfoBean userInfoBean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_edit_contacts);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("bean");

    }

    @Override
    public void setListener() {
        // The adapter starts without data and is filled by setData; showGroupDialog attaches this
        // same instance to every dialog it builds, so it must exist before the grouping row is
        // tapped.
        dataAdapter = new ChooseGroupDataAdapter(null);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("更多");
        etNickName.setText(userInfoBean.getNick());
        tvRemark.setText(userInfoBean.getName());
        tvGroup.setText(userInfoBean.getGroup_name());
    }

    @OnClick({R.id.iv_title_left, R.id.rl_grouping, R.id.rl_remark, R.id.bt_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_grouping:
                // directoryList is empty until the first successful group fetch, so the first tap
                // loads the groups (the dialog then opens from setData) and later taps reuse the
                // cache; if the server returns an empty list, each tap fetches again.
                if (directoryList.size() == 0) {
                    getGroupData();
                } else {
                    showGroupDialog();
                }
                break;
            case R.id.rl_remark:
                // The current remark text is handed over so the editor starts from it; request
                // code 1 is not checked when the result arrives.
                startActivityForResult(new Intent(this, EditContactsNoteActivity.class).putExtra("note", Utils.getText(tvRemark))
               .putExtra("bean",userInfoBean),1);
                break;
            case R.id.bt_del:
                showDelDialog();
                break;
        }
    }

    private void getGroupData() {
        showLoading();
        Observable<BaseModel<List<GroupBean>>> data = RtRxOkHttp.getApiService().getGroupData();
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }

    private void showDelDialog() {
        final MyDialog dialog = new MyDialog(this, R.layout.dialog_del_friends, true, true, Gravity.BOTTOM);
        dialog.show();
        TextView tvDel = (TextView) dialog.findViewById(R.id.tv_del);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends the request with is_del set; the dialog closes right away
                // without waiting for the reply.
                editContacts(true);
                dialog.dismiss();
            }
        });
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Hold the last selection confirmed in submitChange so the change request and the response
     * handler can read it; they stay null until a selection is confirmed.
     */
    private String group_id;
    private String group_type;
    private String group_name;

    /**
     * 删除好友或修改分组
     */
    private void editContacts(boolean isDelete) {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        // Both branches send the contact's id and the remark currently shown, so a remark changed
        // through the note screen travels with either request.
        builder.add("user_id", "" + userInfoBean.getUser_id());
        builder.add("name", Utils.getText(tvRemark));
        if (isDelete) {
            builder.add("is_del", "1");
            Observable<BaseModel> data = RtRxOkHttp.getApiService().editFriendData(builder.build());
            RtRxOkHttp.getInstance().createRtRx(data, this, 2);
        } else {
            builder.add("group_type", group_type);
            // group_id is left out for a top-level pick, which has only a type; a third-level pick
            // sends both.
            if (!TextUtils.isEmpty(group_id)) {
                builder.add("group_id", group_id);
            }
            Observable<BaseModel> data = RtRxOkHttp.getApiService().editFriendData(builder.build());
            RtRxOkHttp.getInstance().createRtRx(data, this, 3);
        }
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The loading indicator is cleared for every reply; failed replies get no further handling
        // here.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<List<GroupBean>> baseModel = (BaseModel<List<GroupBean>>) info;
                    setData(baseModel.data);
                    break;
                case 2:
                    BaseModel deleteModel= (BaseModel) info;
                    // The server message is shown whatever the result code; the screen closes only
                    // on Constant.HTTP_SUCCESS.
                    toastMsg(deleteModel.info);
                    if (deleteModel.code==Constant.HTTP_SUCCESS){
                        // finish() only schedules the close, so the bean and label updates, the
                        // ContactsEvent post and the chat cleanup below still run.
                        finish();
                        userInfoBean.setGroup_id(group_id);
                        userInfoBean.setGroup_type(group_type);
                        userInfoBean.setGroup_name(group_name);
                        tvGroup.setText(group_name);
                        EventBus.getDefault().post(new ContactsEvent());
                        // Removes the private conversation with this user and then clears its
                        // stored messages; both callbacks ignore the outcome.
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, "" + userInfoBean.getUser_id(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                        RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, "" + userInfoBean.getUser_id(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }

                    break;
                case 3:
                    BaseModel changeModel= (BaseModel) info;
                    toastMsg(changeModel.info);
                    if (changeModel.code==Constant.HTTP_SUCCESS){
                        finish();
                        EventBus.getDefault().post(new ContactsEvent());
                    }
                    break;
            }
        }
    }

    /**
     * Holds only level-0 entries, with their children attached as sub-items; it is filled once and
     * never cleared.
     */
    private  ArrayList<MultiItemEntity> directoryList = new ArrayList<>();

    private void setData(List<GroupBean> list) {


        // Each GroupBean becomes a GroupOneBean, each of its children a GroupTwoBean, and each
        // grandchild a GroupThreeBean added under it. Example: two groups, the first with one
        // subgroup of three entries and the second with a null list, give two level-0 items; the
        // first holds one level-1 item with three level-2 items and the second holds none.
        for (int i = 0; i < list.size(); i++) {
            GroupOneBean lv0 = new GroupOneBean(list.get(i).getType(), list.get(i).getName());
            // A null child list yields a level-0 item with no sub-items; the lists one level down
            // are read without such a check.
            if (list.get(i).getList() != null) {
                for (int j = 0; j < list.get(i).getList().size(); j++) {
                    GroupTwoBean lv1 = new GroupTwoBean(list.get(i).getList().get(j).getId(), list.get(i).getList().get(j).getName());
                    for (int k = 0; k < list.get(i).getList().get(j).getList().size(); k++) {
                        lv1.addSubItem(new GroupThreeBean(list.get(i).getList().get(j).getList().get(k).getId(), list.get(i).getList().get(j).getList().get(k).getName()));
                    }
                    lv0.addSubItem(lv1);
                }
            }
            directoryList.add(lv0);
        }
        // The dialog is shown before setNewData, but because it uses this same adapter it displays
        // the tree once the data is set.
        showGroupDialog();
        dataAdapter.setNewData(directoryList);

    }

    private ChooseGroupDataAdapter dataAdapter;

    /**
     * A new dialog is built on each call but the adapter is shared, so the selection flags stored
     * in the beans persist between openings.
     */
    private void showGroupDialog() {
        final MyDialog dialog = new MyDialog(this, R.layout.dialog_choose_bottom, true, true, Gravity.BOTTOM);
        dialog.show();
        RecyclerView recyContent = (RecyclerView) dialog.findViewById(R.id.recy_content);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(dataAdapter);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText("选择分组");
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before submitting, so the dialog closes even when submitChange only
                // shows the prompt.
                dialog.dismiss();
                submitChange();
            }
        });
    }

    /**
     * 提交获得的分组信息
     */
    private void submitChange() {
        String group_type = "";
        String group_id = "";
        String group_name= "";
        // Only level-0 entries are handled and their third-level descendants are reached through
        // the sub-item lists; other item types in the adapter data fall through the switch.
        for (MultiItemEntity entity : dataAdapter.getData()) {
            switch (entity.getItemType()) {
                case ChooseGroupDataAdapter.TYPE_LEVEL_0:
                    GroupOneBean oneBean = (GroupOneBean) entity;
                    // A selected level-0 item gives a type and name but no id.
                    if (oneBean.isSelect()) {
                        group_type = oneBean.getType();
                        group_name=oneBean.getName();
                    }
                    List<GroupTwoBean> twoBeanList = oneBean.getSubItems();
                    if (twoBeanList != null) {
                        for (GroupTwoBean groupTwoBean : twoBeanList) {
                            if (groupTwoBean != null && groupTwoBean.getSubItems() != null) {
                                for (GroupThreeBean groupThreeBean : groupTwoBean.getSubItems()) {
                                    // A selected third-level item sets its own id with its
                                    // top-level parent's type and name; later matches overwrite
                                    // earlier ones, so the last selected item in scan order wins.
                                    if (groupThreeBean != null && groupThreeBean.isSelect()) {
                                        group_type = oneBean.getType();
                                        group_name=oneBean.getName();
                                        group_id = groupThreeBean.getId();
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
        // When nothing is selected both values stay empty and only a prompt is shown; otherwise
        // the choice is stored in the fields before editContacts(false) reads them.
        if (TextUtils.isEmpty(group_type)&&TextUtils.isEmpty(group_id)) {
           toastMsg("请选择");
        } else {
            this.group_type = group_type;
            this.group_id = group_id;
            this.group_name=group_name;
            editContacts(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK carries the "note" extra; cancelling leaves the shown remark unchanged.
        if (resultCode==RESULT_OK){
            String note=data.getStringExtra("note");
            tvRemark.setText(note);
        }
    }

}
