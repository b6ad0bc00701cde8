/*
 * Shows the user's contacts as grouped sections with a letter side bar and a live name filter, and
 * reuses the screen in four modes chosen by the "type" extra: share a business card, add group
 * members, delete group members, or show a contact's card. initView reads the extras, setListener
 * builds the adapters and listeners, and setOthers sets the title bar and requests the list, so
 * setListener must run first. Selection lives in each ContactsBean's isChoose flag. Server replies
 * come back through httpResponse, keyed by an integer tag.
 */
package com.pridatec.oneletter.activity.set;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.DownloadUtil;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.activity.friends.AddFriendsActivity;
import com.pridatec.oneletter.activity.friends.AddFriendsSearchActivity;
import com.pridatec.oneletter.adapter.ContactsAdapter;
import com.pridatec.oneletter.adapter.SortAllContactsAdapter;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseListModel;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.AllFriendsListBean;
import com.pridatec.oneletter.bean.ContactsBean;
import com.pridatec.oneletter.dialog.BusinessCardDialog;
import com.pridatec.oneletter.event.ContactsEvent;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.view.MyDialog;
import com.pridatec.oneletter.view.SideBar;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class AllContactsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recy_mark)
    RecyclerView recyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.recy_search)
    RecyclerView recySearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Grouped list adapter. It is built over contactsDataList, and the side bar uses it to map a
     * letter to a row position.
     */
    private SortAllContactsAdapter adapter;
    private ContactsAdapter searchAdapter;
    /**
     * Section groups from the server, each holding a list of ContactsBean rows. httpResponse
     * refills it in place and never replaces it, so this is still the instance that was passed to
     * the adapter constructor.
     */
    private List<AllFriendsListBean> contactsDataList;
    private LinearLayoutManager manager;
    /**
     * The mode string. If it is null or unknown, every equals check below is false and the default
     * branches run (show card, open add-friends screen, filter_type 0).
     */
    private String type;
    /**
     * Comma-separated ids, rebuilt on each tv_right click in a group mode. friendId takes the id
     * of chosen rows whose user_id is "0"; userId takes the user_id of every other chosen row.
     */
    private StringBuilder friendId = new StringBuilder();
    private StringBuilder userId = new StringBuilder();
    /**
     * Image URL that is downloaded and sent as a chat image in share_card mode.
     */
    private String qrCodeUrl;
    private String groupType,groupId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_all_contacts);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        type = getIntent().getStringExtra("type");
        qrCodeUrl = getIntent().getStringExtra("qrCodeUrl");
        groupType=getIntent().getStringExtra("group_type");
        groupId=getIntent().getStringExtra("group_id");
    }

    @Override
    public void setListener() {
        // The list must exist before the adapter below, which receives it in its constructor.
        contactsDataList=new ArrayList<>();
        searchAdapter = new ContactsAdapter(R.layout.item_list_contacts, null);
        adapter = new SortAllContactsAdapter(this, contactsDataList);
        manager = new LinearLayoutManager(this);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. A result of -1 means no
                // section starts with it, so nothing scrolls. An offset of 0 puts the section's
                // first row at the top of the list.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        adapter.setOnItemClickListener(new SortAllContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ContactsBean bean) {
                // In the two group modes a tap only toggles selection. Nothing is sent until
                // tv_right is pressed.
                if ("add_group".equals(type)||"del_group".equals(type)) {
                    if (bean.isChoose) {
                        bean.isChoose = false;
                    } else {
                        bean.isChoose = true;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    itemClick(bean);
                }
            }
        });

        recySearch.setLayoutManager(new LinearLayoutManager(this));
        recySearch.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Search rows are the same ContactsBean objects that sit in contactsDataList, so
                // toggling isChoose here also changes what tv_right collects from the grouped
                // list.
                ContactsBean bean = searchAdapter.getData().get(position);

                if ("add_group".equals(type)||"del_group".equals(type)) {
                    if (bean.isChoose) {
                        bean.isChoose = false;
                    } else {
                        bean.isChoose = true;
                    }
                    // adapter here is the callback parameter, the search adapter, because it hides
                    // the field of the same name.
                    adapter.notifyDataSetChanged();
                }else {
                    itemClick(bean);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty query brings back the grouped list and side bar and hides the results.
                // The old results stay in searchAdapter until the next non-empty query.
                if (EmptyUtil.isEmpty(etSearch)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.VISIBLE);
                    recySearch.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    sideBar.setVisibility(View.GONE);
                    recySearch.setVisibility(View.VISIBLE);
                    // Results are rebuilt from scratch on every edit and keep the group order.
                    // String.contains is case-sensitive and matches anywhere, so the query "an"
                    // matches a name containing "an" but not one containing only "An".
                    List<ContactsBean> searchList = new ArrayList<>();
                    for (AllFriendsListBean allFriendsListBean : contactsDataList) {
                        for (ContactsBean bean : allFriendsListBean.getList()) {
                            if (bean.name.contains(Utils.getText(etSearch))) {
                                searchList.add(bean);
                            }
                        }
                    }
                    searchAdapter.setNewData(searchList);
                }
            }
        });

    }

    private void itemClick(ContactsBean bean) {
        if ("share_card".equals(type)) {  //分享名片
            // A user_id of "0" marks a contact with no account. Only a contact who has an account
            // and whose is_friend is not "0" can get the card.
            if ("0".equals(bean.user_id)) {
                toastMsg("该用户未注册");
            } else if ("0".equals(bean.is_friend)) {
                toastMsg("该用户未添加你为好友");
            } else {
                // Both calls start at once. The tag 3 reply from submitChatData has no case in
                // httpResponse, so the image send does not wait for it.
                submitChatData(bean);
                sendImg(bean, qrCodeUrl);
            }
        } else if ("add_group".equals(type)) {
            //添加群成员
            editContacts();
        } else if ("del_group".equals(type)) {
            //删除群成员
            showTipsDialog();
        } else {  //显示名片
            // Default mode: open the card dialog for the contact's account id and row id.
            BusinessCardDialog cardDialog = new BusinessCardDialog(AllContactsActivity.this, bean.user_id, bean.id);
            cardDialog.show();
        }
    }

    @Override
    public void setOthers() {
        // Delete mode hides the search entry and relabels the right button. Every other mode shows
        // search and an add button.
        if ("del_group".equals(type)) {  //删除群成员
            tvTitle.setText("删除联系人");
            tvRight.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            tvRight.setText("删除");
            tvRight.setTextColor(getResources().getColor(R.color.gray_3e424e));
        } else {
            tvTitle.setText("全部联系人");
            llSearch.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("添加");
            tvRight.setTextColor(getResources().getColor(R.color.gray_3e424e));
        }
        // Needs manager and adapter, which setListener creates.
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The list is requested each time setOthers runs. Its reply is tag 1 in httpResponse.
        getAllFriendsList();
    }

    @OnClick({R.id.iv_title_left, R.id.ll_search, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, AddFriendsSearchActivity.class));
                break;
            case R.id.tv_right:
                if ("add_group".equals(type) || "del_group".equals(type)) {
                    // Both builders are cleared so that an earlier click's ids are not repeated.
                    friendId.setLength(0);
                    userId.setLength(0);
                    for (AllFriendsListBean bean : contactsDataList) {
                        for (ContactsBean bean1 : bean.getList()) {
                            if (bean1.isChoose) {
                                // Example: chosen rows (id 7, user_id "0"), (user_id "12") and
                                // (user_id "15") give friendId "7" and userId "12,15".
                                if ("0".equals(bean1.user_id)) {
                                    if (TextUtils.isEmpty(friendId)) {
                                        friendId.append(bean1.id);
                                    } else {
                                        friendId.append(",").append(bean1.id);
                                    }
                                } else {
                                    if (TextUtils.isEmpty(userId)) {
                                        userId.append(bean1.user_id);
                                    } else {
                                        userId.append(",").append(bean1.user_id);
                                    }
                                }
                            }
                        }
                    }
                    // The request is sent only when at least one row is chosen. In delete mode it
                    // waits for the confirm dialog.
                    if (TextUtils.isEmpty(friendId) && TextUtils.isEmpty(userId)) {
                        toastMsg("请先选择");
                    } else {
                        if ("add_group".equals(type)) {
                            editContacts();
                        } else {
                            showTipsDialog();
                        }
                    }
                } else {
                    // Outside the group modes the right button opens the add-friends screen
                    // instead.
                    startActivity(new Intent(this, AddFriendsActivity.class));
                }
                break;
        }
    }

    //获取全部通讯录联系人
    private void getAllFriendsList() {
        // dismissLoading is called in httpResponse for any reply with any tag.
        showLoading();
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // group_type and group_id are sent only when the extras hold text, so the default screen
        // can omit them.
        if(!TextUtils.isEmpty(groupType)){
            bodyBuilder.add("group_type",groupType);
        }
        if(!TextUtils.isEmpty(groupId)){
            bodyBuilder.add("group_id",groupId);
        }
        // filter_type tells the server which set to return: 1 for add mode, 2 for delete mode, 0
        // otherwise.
        if ("add_group".equals(type)) {
            bodyBuilder.add("filter_type", "1");
        } else if ("del_group".equals(type)) {
            bodyBuilder.add("filter_type", "2");
        } else {
            bodyBuilder.add("filter_type", "0");
        }
        Observable<BaseListModel<AllFriendsListBean>> listObservable = RtRxOkHttp.getApiService().getAllFriendsList(bodyBuilder.build());
        RtRxOkHttp.getInstance().createRtRx(listObservable, this, 1);
    }

    //提交聊天数据
    private void submitChatData(ContactsBean bean) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // Reply arrives with tag 3.
        bodyBuilder.add("user_id", bean.user_id);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitChatData(bodyBuilder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    //添加群用户、删除群用户  这里区分type
    private void editContacts() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        // Both id lists are always sent, even when one is empty, for example id is "" when every
        // chosen row has an account.
        builder.add("id", friendId.toString());
        builder.add("user_id", userId.toString());
        builder.add("group_type", groupType);
        if(!TextUtils.isEmpty(groupId)){
            builder.add("group_id",groupId);
        }
        // Add and delete go to different endpoints but share tag 2, so httpResponse handles both
        // the same way.
        if ("add_group".equals(type)) {
            Observable<BaseModel> modelObservable = RtRxOkHttp.getApiService().addFriend(builder.build());
            RtRxOkHttp.getInstance().createRtRx(modelObservable, this, 2);
        } else {
            Observable<BaseModel> modelObservable = RtRxOkHttp.getApiService().delFriend(builder.build());
            RtRxOkHttp.getInstance().createRtRx(modelObservable, this, 2);
        }
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The loading indicator is dismissed first for every reply. A failed reply (isSuccess
        // false) gets no other handling.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseListModel<AllFriendsListBean> baseListModel1 = (BaseListModel<AllFriendsListBean>) info;
                    // A reply that arrives but has a non-success code is shown as a toast, and the
                    // current list stays as it is.
                    if (baseListModel1.code == Constant.HTTP_SUCCESS) {
                        contactsDataList.clear();
                        contactsDataList.addAll(baseListModel1.data);
                        adapter.notifyDataSetChanged();
                    }else{
                        toastMsg(baseListModel1.info);
                    }
                    break;
                case 2:
                    final BaseModel baseModel2 = (BaseModel) info;
                    toastMsg(baseModel2.info);
                    if (baseModel2.code == Constant.HTTP_SUCCESS) {
                        // On success the screen closes and a ContactsEvent is posted for
                        // subscribers. The server's info text is shown as a toast whether or not
                        // the code is a success.
                        finish();
                        EventBus.getDefault().post(new ContactsEvent());
                    }
                    break;
            }
        }
    }

    //  下载图片并发送
    private void sendImg(final ContactsBean bean, String url) {
        showLoading();
        // The folder is named after the app package, and the file is named after the recipient's
        // user_id with a .jpg suffix.
        String folder = "/" + getPackageName() + "/business/";
        DownloadUtil.get().download(url, folder, bean.user_id + ".jpg", "-1", new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(String tag,String path) {
                dismissLoading();
                Log.e("qyh", "下载成功");

                // The downloaded file is used for both Uri arguments of the image message.
                ImageMessage imageMessage = ImageMessage.obtain(Uri.fromFile(new File(path)), Uri.fromFile(new File(path)), true);
                //发送消息
                RongIM.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, bean.user_id, imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        Log.e("qyh", "保存数据库成功");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        toastMsg("分享失败");
                        Log.e("qyh", "发送失败");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Log.e("qyh", "发送成功");
                        // The cached user info is refreshed before the chat opens, so the private
                        // chat can show this contact's name and avatar. Then a ContactsEvent is
                        // posted and the screen closes.
                        Uri uri=Uri.parse(bean.avatar);
                        String name=bean.name;
                        //刷新缓存用户信息
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(bean.user_id,name,uri));
                        //启动会话界面
                        RongIM.getInstance().startPrivateChat(AllContactsActivity.this, bean.user_id, name);

                        EventBus.getDefault().post(new ContactsEvent());
                        finish();
                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }
                });

            }

            @Override
            public void onDownloading(String tag, int progress) {

            }

            @Override
            public void onDownloadFailed(String tag) {
                // A failed download only dismisses the loading indicator. Nothing is shown to the
                // user and no message is sent.
                dismissLoading();
            }

        });
    }

    //弹出删除提示框
    private void showTipsDialog() {
        // The second content line is hidden. Only the yes button goes on to the delete request; no
        // just closes the dialog.
        final MyDialog dialog = new MyDialog(AllContactsActivity.this, R.layout.dialog_tips, true, true, Gravity.CENTER);
        dialog.show();
        TextView tipsTv = (TextView) dialog.findViewById(R.id.tv_content1);
        tipsTv.setText("是否删除");
        TextView tipsTv1 = (TextView) dialog.findViewById(R.id.tv_content2);
        tipsTv1.setVisibility(View.GONE);
        TextView cancelTv = (TextView) dialog.findViewById(R.id.tv_no);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView surTv = (TextView) dialog.findViewById(R.id.tv_yes);
        surTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog closes before editContacts shows its own loading indicator and sends
                // the delete request.
                editContacts();
            }
        });
    }

}
