/*
 * Shows a contact's card as a centred dialog and drives the follow-up actions from it. onCreate
 * inflates the layout, binds the ViewHolder, wires click listeners and schedules a card fetch.
 * Every HTTP call reports back through httpResponse with an int tag: 1 is the card, 2 is the group
 * list, 3 is add-to-group, and 4 is the call and chat counters. A successful card response stores
 * userInfo and calls showData, which fills the fields and enables or disables the message,
 * landline and share rows. Click handlers read userInfo, so most actions do nothing until the card
 * has loaded. The add flow fetches the groups once into directoryList, shows them in a bottom
 * dialog and posts the chosen group.
 */
package com.pridatec.oneletter.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.okHttp.DownloadUtil;
import com.pridatec.mclibrary.views.TouchView.TouchButton;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.activity.friends.EditContactsActivity;
import com.pridatec.oneletter.activity.set.AllContactsActivity;
import com.pridatec.oneletter.adapter.CallPhoneAdapter;
import com.pridatec.oneletter.adapter.ChooseGroupDataAdapter;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.base.BaseDialog;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.GroupBean;
import com.pridatec.oneletter.bean.GroupOneBean;
import com.pridatec.oneletter.bean.GroupThreeBean;
import com.pridatec.oneletter.bean.GroupTwoBean;
import com.pridatec.oneletter.bean.MobileBean;
import com.pridatec.oneletter.bean.UserInfoBean;
import com.pridatec.oneletter.event.ContactsEvent;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.view.MyDialog;
import com.pridatec.oneletter.view.XToast;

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

/**
 * 名片信息弹框
 */
public class BusinessCardDialog extends BaseDialog implements HttpRxListener,View.OnClickListener{

    View layoutView;
    ViewHolder viewHolder;
    private Context context;
    /**
     * Stays null until a tag 1 response succeeds. The onClick branches check it before use, but
     * submitAdd and the sendImg callbacks read it without a check.
     */
    UserInfoBean userInfo;
    private MyDialog groupDialog;
    /**
     * Created empty in initView and given directoryList by setData. The same adapter is reused by
     * every group dialog, so selections persist between openings.
     */
    private ChooseGroupDataAdapter dataAdapter;
    //分组数据
    private ArrayList<MultiItemEntity> directoryList = new ArrayList<>();


    // 获取个人名片
    private String id;
    /**
     * Set only by the phone constructor. When present, getUserInfo sends it as user_name.
     */
    private String phone;
    /**
     * Set only by the friend constructor. When present, getUserInfo sends it as id.
     */
    private String friendId;

    /**
     * Sets only id, so the fetch is keyed on user_id alone, unless id is empty or "0".
     */
    public BusinessCardDialog(@NonNull Context context,String id) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.id = id;
    }

    /**
     * 获取好友名片
     * @param context
     * @param userId
     * @param friendId
     */
    public BusinessCardDialog(@NonNull Context context,String userId,String friendId) {
        // Sets both the user id and the friend record id, so getUserInfo sends both user_id and
        // id.
        super(context, R.style.CommonDialog);
        this.context = context;
        this.id = userId;
        this.friendId = friendId;
    }

    /**
     * Sets only phone, leaving id and friendId null, so the lookup is by user_name alone.
     */
    public BusinessCardDialog(@NonNull Context context,String phone,boolean isPhone) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        // The view must be inflated and set before initView, which binds the ViewHolder to it.
        // Listeners need that holder, and the fetch in setOthers needs both.
        layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_business_card,null);
        setContentView(layoutView);
        initView();
        setListener();
        setOthers();
        // The back key dismisses the dialog but a touch outside does not. The close icon and back
        // are the ways out.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        // Binding here relies on setContentView having already run, because the ids are found
        // inside layoutView.
        viewHolder = new ViewHolder(layoutView);
        dataAdapter = new ChooseGroupDataAdapter(null);
    }

    /**
     * Each row routes to the single onClick below. Rows disabled later in showData stop delivering
     * clicks, but llCallPhone is never disabled.
     */
    private void setListener() {
        viewHolder.ivClose.setOnClickListener(this);
        viewHolder.btAdd.setOnClickListener(this);
        viewHolder.ivMore.setOnClickListener(this);
        viewHolder.llCallPhone.setOnClickListener(this);
        viewHolder.llMessage.setOnClickListener(this);
        viewHolder.llShareCard.setOnClickListener(this);
        viewHolder.llCallLandLine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_add:    //弹出分组列表
                // The first press fetches the groups, and setData then opens the dialog. Later
                // presses reuse the directoryList already built instead of fetching again.
                if(directoryList.size() == 0){
                    getGroupData();
                }else{
                    showGroupDialog();
                }
                break;
            case R.id.iv_more:
                // Closes this dialog before opening the edit screen, handing over the loaded
                // UserInfoBean as the "bean" extra.
                if(userInfo != null){
                    dismiss();
                    context.startActivity(new Intent(context, EditContactsActivity.class).putExtra("bean",userInfo));
                }
                break;



            case R.id.ll_call_phone: //  电话
                // With two or more numbers the user picks one from a list. With exactly one, the
                // call counter is posted and the number is dialled directly. An empty list does
                // nothing.
                if(userInfo != null && userInfo.getMobile_list() != null){
                    if(userInfo.getMobile_list().size() > 1){
                        showCallPhoneDialog(userInfo.getMobile_list());
                    }else if(userInfo.getMobile_list().size() > 0){
                        submitCallData();
                        Utils.callPhone(userInfo.getMobile_list().get(0).getMobile(),context);
                    }
                }
                break;
            case R.id.ll_call_landline:  // 座机
                // No emptiness check here. The row is disabled in showData when the landline is
                // empty, which keeps this branch from being reached in that case.
                if(userInfo != null){
                    Utils.callPhone(userInfo.getZuoji(),context);
                }
                break;
            case R.id.ll_message: // 消息
                if(userInfo != null){
                    // Posts the chat counter first. It then refreshes the chat library's cached
                    // name and avatar so the conversation header shows the name, or the nick when
                    // the name is empty, before the private chat opens.
                    submitChatData();
                    Uri uri = Uri.parse(userInfo.getAvatar());
                    String name = TextUtils.isEmpty(userInfo.getName()) ? userInfo.getNick() : userInfo.getName();
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + userInfo.getUser_id(), name, uri));
                    RongIM.getInstance().startPrivateChat(context, "" + userInfo.getUser_id(), name);
                    EventBus.getDefault().post(new ContactsEvent());
                }
                break;
            case R.id.ll_share_card:
                // The share target list opens in "share_card" mode with the card's share QR URL.
                // This dialog stays open.
                if (userInfo != null){
                    context.startActivity(new Intent(context,AllContactsActivity.class)
                            .putExtra("type","share_card")
                            .putExtra("qrCodeUrl",userInfo.getShare_qr_url()));
                }
                break;
        }
    }

    private void setOthers() {
        // The Handler is bound to the thread running onCreate, normally the main thread.
        // getUserInfo therefore runs there about 200 ms after the dialog is created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getUserInfo();
            }
        },200);
    }

    /**
     * 获取名片信息
     */
    private void getUserInfo() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        // "0" is treated like an empty id and is left out. For example, id="0" with phone="abc"
        // sends only user_name=abc, while id="42" with no phone or friendId sends only user_id=42.
        if(!TextUtils.isEmpty(id) && !"0".equals(id)){
            builder.add("user_id",id);
        }
        if(!TextUtils.isEmpty(phone))
            builder.add("user_name",phone);

        if(!TextUtils.isEmpty(friendId))
            builder.add("id",friendId);
        Observable<BaseModel<UserInfoBean>> data = RtRxOkHttp.getApiService().getUserInfoData(builder.build());
        // Tag 1 routes the response to the card branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(data, this,1);
    }

    /**
     * 获取我的分组信息
     */
    private void getGroupData() {
        showLoading();
        Observable<BaseModel<List<GroupBean>>> data = RtRxOkHttp.getApiService().getGroupData();
        // Tag 2 routes to setData, which builds directoryList and opens the group dialog.
        RtRxOkHttp.getInstance().createRtRx(data, this,2);
    }

    /**
     * 统计打电话次数
     */
    private void submitCallData() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("user_id",""+userInfo.getUser_id());
        Observable<BaseModel> data = RtRxOkHttp.getApiService().submitCallData(builder.build());
        // Tag 4 is shared with submitChatData and matches no case in httpResponse, so both counter
        // replies only trigger dismissLoading.
        RtRxOkHttp.getInstance().createRtRx(data, this,4);
    }

    /**
     * 统计发消息次数
     */
    private void submitChatData() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("user_id",""+userInfo.getUser_id());
        Observable<BaseModel> data = RtRxOkHttp.getApiService().submitChatData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data, this,4);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Runs for every tag, success or not, so the loading indicator closes even on a failed
        // request. When isSuccess is false, nothing else happens.
        dismissLoading();
        if(isSuccess){
            switch (tag){
                case 1:
                    BaseModel<UserInfoBean> userModel = (BaseModel<UserInfoBean>) info;
                    // A server-side failure code shows the server's message for 1500 ms and closes
                    // the dialog, because an empty card would have nothing usable.
                    if(userModel.code == Constant.HTTP_SUCCESS){
                        userInfo = userModel.data;
                        showData();
                    }else{
                        XToast.makeText(context,userModel.info,1500).show();
                        dismiss();
                    }
                    break;
                case 2:
                    BaseModel<List<GroupBean>> baseModel = (BaseModel<List<GroupBean>>) info;
                    // The response code is not checked for groups, so data is passed straight to
                    // setData.
                    setData(baseModel.data);
                    break;
                case  3:
                    BaseModel baseModel1 = (BaseModel) info;
                    XToast.makeText(context,baseModel1.info,1500).show();
                    // The server message is always shown. Only on success is ContactsEvent posted,
                    // so that other subscribers can refresh their contact lists.
                    if(baseModel1.code == Constant.HTTP_SUCCESS){
                        EventBus.getDefault().post(new ContactsEvent());
                    }
                    break;
            }
        }
    }

    /**
     * 显示数据
     */
    private void showData() {
        // A user_id of 0 shows the name. Any other id refreshes the chat cache with the name,
        // falling back to the nick, and then displays the nick.
        if (userInfo.getUser_id() == 0){
            viewHolder.tvName.setText(userInfo.getName());
        }else {
            /**
             * 修改缓存
             */
            Uri uri = Uri.parse(userInfo.getAvatar());
            String name = TextUtils.isEmpty(userInfo.getName())?userInfo.getNick():userInfo.getName();
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(""+userInfo.getUser_id(),name,uri));
            viewHolder.tvName.setText(userInfo.getNick());
        }

        // Builds a newline-separated list, starting from whatever text tvPhone already holds. With
        // numbers [a, b] and an empty view, the first pass sets "a" and the second sets "a\nb".
        if(userInfo.getMobile_list() != null){
            for (MobileBean mobileBean:userInfo.getMobile_list()) {
                if(TextUtils.isEmpty(viewHolder.tvPhone.getText().toString())){
                    viewHolder.tvPhone.setText(mobileBean.getMobile());
                }else
                    viewHolder.tvPhone.setText(Utils.getText(viewHolder.tvPhone)+"\n"+mobileBean.getMobile());
            }
        }
        // 如果是好友需要添加按钮、座机、地址、二维码、邮箱
        if(userInfo.getIs_friend() == 1){

            // Compares against the logged-in user's id, so the more icon is made visible only on a
            // friend's card that is not the user's own. Otherwise its visibility is left as it is.
            if (userInfo.getUser_id() != App.getInstance().getUserInfoBean().getUser_id())//如果是自己的资料，则不显示更多按钮
                viewHolder.ivMore .setVisibility(View.VISIBLE);

            viewHolder.tvPosition.setText(userInfo.getSection_position());
            viewHolder.tvCompany.setText(userInfo.getCompany_name());

            App.setImage(context,userInfo.getQr_url(),viewHolder.ivRqCode);
            viewHolder.ivRqCode.setVisibility(View.VISIBLE);

            viewHolder.tvAddress.setText(userInfo.getAddress());

            viewHolder.tvMailbox.setText(userInfo.getEmail());

            viewHolder.llAdd.setVisibility(View.GONE);

            viewHolder.tvLandline.setText(userInfo.getZuoji());
        }else{
            // Non-friends get no QR code and no veCode. The add row appears only for a real
            // account, meaning user_id is not 0.
            viewHolder.veCode.setVisibility(View.GONE);
            viewHolder.ivRqCode.setVisibility(View.GONE);
            if (userInfo.getUser_id() == 0){
                viewHolder.llAdd.setVisibility(View.GONE);
            }else {
                viewHolder.llAdd.setVisibility(View.VISIBLE);
            }
        }
        // Hides each text row whose current text is empty. In the non-friend branch these rows are
        // not filled here, so what they show depends on the layout's initial text.
        viewHolder.tvCompany.setVisibility(TextUtils.isEmpty(Utils.getText(viewHolder.tvCompany))?View.GONE:View.VISIBLE);
        viewHolder.tvPosition.setVisibility(TextUtils.isEmpty(Utils.getText(viewHolder.tvPosition))?View.GONE:View.VISIBLE);
        viewHolder.tvLandline.setVisibility(TextUtils.isEmpty(Utils.getText(viewHolder.tvLandline))?View.GONE:View.VISIBLE);
        viewHolder.tvMailbox.setVisibility(TextUtils.isEmpty(Utils.getText(viewHolder.tvMailbox))?View.GONE:View.VISIBLE);
        viewHolder.tvAddress.setVisibility(TextUtils.isEmpty(Utils.getText(viewHolder.tvAddress))?View.GONE:View.VISIBLE);
        viewHolder.llContent.setVisibility(View.VISIBLE);

        /**
         * ● 是否有“消息”、“座机”、“分享名片”三个按钮的点亮暗灰判断标准如下：
         is_friend=1 时点亮，否则暗灰；
         user_id=0 时不点亮，否则判定点亮，此时下列分别判定。
         ◎“消息”按钮：正常时点亮
         ◎“座机”按钮：座机有值时点亮
         ◎“分享”按钮：分享时点亮
         */
        Boolean messageCanUse = userInfo.getIs_friend() == 1?userInfo.getUser_id() == 0?false:true:false;//消息
        // Worked cases: is_friend=1 with user_id=5 makes message and share true. is_friend=1 with
        // user_id=0 makes both false. is_friend=0 makes everything false. The landline flag
        // additionally needs a non-empty zuoji, and the phone flag needs at least one mobile.
        Boolean callPhoneCanUse = userInfo.getIs_friend() == 1 && userInfo.getMobile_list() != null && userInfo.getMobile_list().size() > 0;//电话
        Boolean callLandLineCanUse = userInfo.getIs_friend() == 1?TextUtils.isEmpty(userInfo.getZuoji())?false:true:false;//座机
        Boolean shareCanUse = userInfo.getIs_friend() == 1?userInfo.getUser_id() == 0?false:true:false;//分享
        // Each icon takes its first drawable when its flag is true and the second otherwise.
        viewHolder.ivSend.setImageResource(messageCanUse?R.drawable.fabuxiaoxi:R.drawable.weitianjia_fabuxiaoxi_hui);
        viewHolder.ivZuoji.setImageResource(callLandLineCanUse?R.drawable.bodazuoji:R.drawable.bodazuoji_hui);
        viewHolder.ivShare.setImageResource(shareCanUse?R.drawable.fenxiangmingpian:R.drawable.weitianjia_erweima_hui);

        // The text colours follow the same flags. tvShare uses messageCanUse, which has the same
        // expression as shareCanUse.
        viewHolder.tvSend.setTextColor(context.getResources().getColor(messageCanUse?R.color.gray_333333:R.color.gray_999999));
        viewHolder.tvCall.setTextColor(context.getResources().getColor(callPhoneCanUse?R.color.gray_333333:R.color.gray_999999));
        viewHolder.tvZuoji.setTextColor(context.getResources().getColor(callLandLineCanUse?R.color.gray_333333:R.color.gray_999999));
        viewHolder.tvShare.setTextColor(context.getResources().getColor(messageCanUse?R.color.gray_333333:R.color.gray_999999));

        // Disabling these rows stops their clicks from reaching onClick. The phone row's enabled
        // state is left unchanged here.
        viewHolder.llMessage.setEnabled(messageCanUse);
        viewHolder.llCallLandLine.setEnabled(callLandLineCanUse);
        viewHolder.llShareCard.setEnabled(shareCanUse);


    }

    /**
     * Turns the three-level group response into expandable items. Each top-level GroupBean becomes
     * a GroupOneBean, each of its children becomes a GroupTwoBean, and each grandchild becomes a
     * GroupThreeBean. For example, one type with two groups of three members each yields one
     * level-0 item holding two level-1 items with three sub-items each.
     */
    private void setData(List<GroupBean> list) {
        for (int i = 0; i < list.size(); i++) {
            GroupOneBean oneBean = new GroupOneBean(list.get(i).getType(),list.get(i).getName());
            if(list.get(i).getList() != null){
                for (int j = 0; j < list.get(i).getList().size(); j++) {
                    GroupTwoBean twoBean = new GroupTwoBean(list.get(i).getList().get(j).getId(),list.get(i).getList().get(j).getName());
                    // Only the second-level list is null-checked. The third-level list is read as
                    // given.
                    for (int k = 0; k < list.get(i).getList().get(j).getList().size(); k++) {
                        twoBean.addSubItem(new GroupThreeBean(list.get(i).getList().get(j).getList().get(k).getId(),list.get(i).getList().get(j).getList().get(k).getName()));
                    }
                    oneBean.addSubItem(twoBean);
                }
            }
            directoryList.add(oneBean);
        }
        // The dialog is shown first and the adapter is filled afterwards. The adapter is already
        // attached, so it shows the data once setNewData runs.
        showGroupDialog();
        dataAdapter.setNewData(directoryList);
    }

    /**
     * 分组列表
     */
    private void showGroupDialog() {
        // A new bottom dialog is built on each call but bound to the shared dataAdapter, so
        // earlier selections remain visible.
        groupDialog = new MyDialog(context, R.layout.dialog_choose_bottom,true,true,Gravity.BOTTOM);
        groupDialog.show();
        RecyclerView recyContent = groupDialog.findViewById(R.id.recy_content);
        recyContent.setLayoutManager(new LinearLayoutManager(context));
        recyContent.setAdapter(dataAdapter);
        TextView tvTitle = groupDialog.findViewById(R.id.tv_title);
        tvTitle.setText("选择分组");
        TextView tvConfirm = groupDialog.findViewById(R.id.tv_confirm);
        // Confirm triggers submitAdd, which closes this group dialog only when something is
        // selected.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAdd();
            }
        });
    }

    /**
     * 提交添加的联系人
     */
    private void submitAdd() {
        // Scans only level-0 entries and walks their children itself. A selected top-level item
        // sets group_type, and any selected third-level item sets both group_type and group_id,
        // with the last match in order winning. A top-level-only selection therefore sends an
        // empty group_id.
        String group_type="",group_id="";
        for (MultiItemEntity entity :dataAdapter.getData()) {
            switch (entity.getItemType()){
                case ChooseGroupDataAdapter.TYPE_LEVEL_0:
                    GroupOneBean oneBean = (GroupOneBean) entity;
                    if(oneBean.isSelect())
                        group_type = oneBean.getType();
                    List<GroupTwoBean> twoBeanList = oneBean.getSubItems();
                    if(twoBeanList != null){
                        for (GroupTwoBean groupTwoBean:twoBeanList) {
                            if(groupTwoBean != null && groupTwoBean.getSubItems() != null){
                                for (GroupThreeBean threeBean:groupTwoBean.getSubItems()
                                     ) {
                                    if(threeBean != null){
                                        if(threeBean.isSelect()){
                                            group_type = oneBean.getType();
                                            group_id = threeBean.getId();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
        // Both values empty means nothing was selected, so a prompt is shown and nothing is
        // posted.
        if(TextUtils.isEmpty(group_type)&&TextUtils.isEmpty(group_id)){
            XToast.makeText(context,"请选择",1500).show();
        }else{
            groupDialog.dismiss();
            showLoading();
            FormBody.Builder builder = new FormBody.Builder();
            // userInfo must already be loaded here, since the add row is shown only after
            // showData.
            builder.add("user_id",""+userInfo.getUser_id());
            builder.add("group_type",group_type);
            builder.add("group_id",group_id);
            Observable<BaseModel> data = RtRxOkHttp.getApiService().submitAddFriendData(builder.build());
            RtRxOkHttp.getInstance().createRtRx(data, this,3);
        }
    }

    /**
     * 选择拨打电话的弹窗
     */
    private void showCallPhoneDialog(List<MobileBean> list) {
        // Lists every number. Tapping one posts the call counter and dials it, and this list
        // dialog stays open afterwards.
        MyDialog dialog = new MyDialog(context,R.layout.dialog_call_phone,false,true, Gravity.CENTER);
        dialog.show();
        RecyclerView recyclerView = dialog.findViewById(R.id.recy_content);
        CallPhoneAdapter callPhoneAdapter = new CallPhoneAdapter(R.layout.item_list_call_phone,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(callPhoneAdapter);

        callPhoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The counter uses the card's user_id, whichever number was tapped.
                submitCallData();

                Utils.callPhone(callPhoneAdapter.getData().get(position).getMobile(),context);
            }
        });
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 发送一张图片
     */
    public void sendImg(String  uid,String url){
        showLoading();
        // The image is downloaded to a "business" folder under the package name, with the file
        // named after uid plus ".jpg".
        String targetFileStr = "/" + context.getPackageName() + "/" + "business/";
        DownloadUtil.get().download(url,targetFileStr,uid+".jpg","-1",new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String tag, String file) {
                dismissLoading();
                Log.e("card","下载成功");
                // The downloaded file is passed as both URIs of the image message, which is then
                // sent as a private message to uid.
                ImageMessage img = ImageMessage.obtain(Uri.fromFile(new File(file)), Uri.fromFile(new File(file)), true);
                RongIM.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE,uid, img, null, null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        Log.e("card","保存数据库成功");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        XToast.makeText(context,"分享失败",1500).show();
                        Log.e("card","发送失败");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Log.e("card","发送成功");
                        // After sending, the chat opened is with the card's own user, not with
                        // uid, and userInfo must be non-null at this point.
                        Uri uri = Uri.parse(userInfo.getAvatar());
                        String name = TextUtils.isEmpty(userInfo.getName())?userInfo.getNick():userInfo.getName();
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(""+userInfo.getUser_id(),name,uri));
                        RongIM.getInstance().startPrivateChat(context, "" + userInfo.getUser_id(), name);
                        EventBus.getDefault().post(new ContactsEvent());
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
                // A failed download only closes the loading indicator, with no message to the
                // user.
                dismissLoading();
            }
        });
    }


    /**
     * Holds the card layout's views. The constructor's ButterKnife.bind call fills these fields
     * through the generated ViewHolder binder, so every id must exist in dialog_business_card.
     */
    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_rq_code)
        ImageView ivRqCode;
        @BindView(R.id.iv_phone_left)
        ImageView ivPhoneLeft;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_landline)
        TextView tvLandline;
        @BindView(R.id.ve_code)
        View veCode;
        @BindView(R.id.tv_mailbox)
        TextView tvMailbox;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.ll_add)
        LinearLayout llAdd;
        @BindView(R.id.bt_add)
        TouchButton btAdd;
        @BindView(R.id.ll_call_phone)
        LinearLayout llCallPhone;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.ll_message)
        LinearLayout llMessage;
        @BindView(R.id.ll_share_card)
        LinearLayout llShareCard;
        @BindView(R.id.ll_call_landline)
        LinearLayout llCallLandLine;
        @BindView(R.id.iv_send)
        ImageView ivSend;
        @BindView(R.id.tv_send)
        TextView tvSend;
        @BindView(R.id.iv_call)
        ImageView ivCall;
        @BindView(R.id.tv_call)
        TextView tvCall;
        @BindView(R.id.iv_zuoji)
        ImageView ivZuoji;
        @BindView(R.id.tv_zuoji)
        TextView tvZuoji;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_share)
        TextView tvShare;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
