/*
 * Shows the signed-in user's settings page: name, first phone number and avatar loaded from the
 * server, plus entries that open other screens, a business-card dialog, a logout prompt and a
 * cache-clear prompt. initView inflates the layout, setListener and setOthers use the bound
 * swipeRefresh, and setOthers starts the first load. Later loads come from pull-to-refresh, from
 * onResume while the fragment is visible, and after a successful card change. Every request goes
 * through RtRxOkHttp with this fragment as listener and an int tag (1 load card, 2 change
 * visibility, 3 logout) that httpResponse switches on. userInfoData, set by a successful load, is
 * read by click handling and by the card dialog, which also edits the three visibility flags that
 * changeMyCard sends.
 */
package com.pridatec.oneletter.fragment.set;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.ClearCacheUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;
import com.pridatec.mclibrary.views.RoundImageView;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.activity.login.LoginActivity;
import com.pridatec.oneletter.activity.set.AllContactsActivity;
import com.pridatec.oneletter.activity.set.ChangePasswordActivity;
import com.pridatec.oneletter.activity.set.EssentialInformationActivity;
import com.pridatec.oneletter.activity.set.LearningExperienceActivity;
import com.pridatec.oneletter.activity.set.PhoneActivity;
import com.pridatec.oneletter.activity.set.WorkInformationActivity;
import com.pridatec.oneletter.adapter.BusinessCardPhoneAdapter;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.base.BaseFragment;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.UserInfoBean;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.view.MyDialog;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.FormBody;

public class SetFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener {

    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_header)
    RoundImageView ivHeader;

    /**
     * Null until the first successful load. Handlers that read it check for null first.
     */
    private UserInfoBean userInfoData;
    /**
     * Created once in setListener and reused by every card dialog. Each dialog attaches it to its
     * own RecyclerView and replaces its data.
     */
    private BusinessCardPhoneAdapter phoneAdapter;
    // Card visibility flags sent to the server: 1 = shown, 0 = hidden
    private int isPhone = 1;
    private int isLandline = 1;
    private int isMailbox = 1;

    @Override
    public void initView() {
        // The layout is inflated with no parent, and the result goes into the base class's
        // layoutView.
        layoutView = inflater.inflate(R.layout.fragment_set, null);

    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        // The adapter starts with null data. showMyBusinessCardDialog fills it from userInfoData
        // each time the dialog opens.
        phoneAdapter = new BusinessCardPhoneAdapter(R.layout.item_list_business_card_phone, null);
    }

    @Override
    public void setOthers() {
        // Calling onRefresh directly does not show the refresh indicator, so it is switched on
        // here. httpResponse switches it off when the reply arrives.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getMyCard();
    }

    @OnClick({R.id.tv_logout, R.id.ll_essential_information,R.id.rl_info,
            R.id.ll_work_information, R.id.ll_learning_experience, R.id.ll_business_card,
            R.id.ll_all_contacts, R.id.ll_change_phone, R.id.ll_change_password, R.id.ll_clear_cache})
    public void onViewClicked(View view) {
        // ll_essential_information and rl_info fall through to the same screen. Any id not listed
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_logout:
                showTipsDialog();
                break;
            case R.id.ll_essential_information:
            case R.id.rl_info:
                startActivity(new Intent(getActivity(), EssentialInformationActivity.class));
                break;
            case R.id.ll_learning_experience:
                startActivity(new Intent(getActivity(), LearningExperienceActivity.class));
                break;
            case R.id.ll_work_information:
                startActivity(new Intent(getActivity(), WorkInformationActivity.class));
                break;
            case R.id.ll_business_card:
                // The dialog reads many fields of userInfoData, so before a load has succeeded
                // this tap does nothing.
                if (userInfoData != null) {
                    showMyBusinessCardDialog();
                }
                break;
            case R.id.ll_all_contacts:
                startActivity(new Intent(getActivity(), AllContactsActivity.class));
                break;
            case R.id.ll_change_phone:
                if (userInfoData != null) {
                    // The account's user_name is passed under the extra key "phone".
                    startActivity(new Intent(getActivity(), PhoneActivity.class)
                            .putExtra("phone", userInfoData.getUser_name()));
                }
                break;
            case R.id.ll_change_password:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.ll_clear_cache:
                showCacheDialog();
                break;
        }
    }


    private void getMyCard() {
        Observable<BaseModel<UserInfoBean>> data = RtRxOkHttp.getApiService().getMyCard();
        // Tag 1 marks the reply as a UserInfoBean model for httpResponse.
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }


    private void changeMyCard() {
        // Sends all three flags on every change. For example, with the phone hidden and the others
        // shown, the form is tel_is_open=0, zuoji_is_open=1, email_is_open=1.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("tel_is_open", "" + isPhone);
        builder.add("zuoji_is_open", "" + isLandline);
        builder.add("email_is_open", "" + isMailbox);
        Observable<BaseModel> data = RtRxOkHttp.getApiService().changeMyCard(builder.build());
        // Tag 2: on success httpResponse reloads the card, so userInfoData carries the new flags
        // the next time the dialog opens.
        RtRxOkHttp.getInstance().createRtRx(data, this, 2);
    }

    private void logout() {
        // Tag 3. The token is read from App when this request is built.
        Observable<BaseModel> data = RtRxOkHttp.getApiService().logout(App.getInstance().getToken());
        RtRxOkHttp.getInstance().createRtRx(data, this, 3);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Unbinding sets swipeRefresh to null, so a response can arrive after the view is gone;
        // it then has no views to fill and is dropped.
        if (swipeRefresh == null) {
            return;
        }
        // Every reply, whatever its tag or outcome, stops the refresh indicator.
        swipeRefresh.setRefreshing(false);
        // A failed request shows no message; only the indicator is stopped.
        if (isSuccess) {
            switch (tag) {
                case 1:
                    // The cast holds because only getMyCard uses tag 1.
                    BaseModel<UserInfoBean> userInfoBeanBaseModel = (BaseModel<UserInfoBean>) info;
                    if (userInfoBeanBaseModel.code == Constant.HTTP_SUCCESS) {
                        userInfoData = userInfoBeanBaseModel.data;
                        tvNickName.setText(userInfoData.getName());
                        App.setImage(getActivity(),userInfoData.getAvatar(),ivHeader);
                        // Only the first entry of the mobile list is shown, and an empty mobile
                        // gives "" in the formatted text. With a null or empty list, tvPhone keeps
                        // whatever it showed before.
                        if(userInfoData.getMobile_list()!=null && !userInfoData.getMobile_list().isEmpty()){
                            tvPhone.setText(String.format(getResources().getString(R.string.shoujihao),TextUtils.isEmpty(userInfoData.getMobile_list().get(0).getMobile())?"":userInfoData.getMobile_list().get(0).getMobile()));
                        }
                    } else {
                        toastMsg(userInfoBeanBaseModel.info);
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code == Constant.HTTP_SUCCESS) {
                        toastMsg(baseModel.info);
                        // Reloading refreshes userInfoData, so the server's flags stay the source
                        // for the next dialog.
                        onRefresh();
                    } else {
                        toastMsg(baseModel.info);
                    }
                    break;
                case 3:
                    BaseModel logoutBaseModel = (BaseModel) info;
                    // Nothing is done on success, because the confirm handler has already left
                    // this screen.
                    if (logoutBaseModel.code == Constant.HTTP_SUCCESS) {

                    }
                    break;
            }
        }
    }

    /**
     * Requires a non-null userInfoData. It fills the card from that data and lets each of three
     * rows toggle between shown and hidden, sending every toggle to the server.
     */
    private void showMyBusinessCardDialog() {
        final MyDialog dialog = new MyDialog(getActivity(), R.layout.dialog_my_card, true, true, Gravity.CENTER);
        dialog.show();

        // This local tvPhone is the dialog's own view, not the fragment field. It replaces the
        // phone list while phones are hidden.
        final TextView tvPhone = (TextView) dialog.findViewById(R.id.tv_phone);
        TextView tvName = (TextView) dialog.findViewById(R.id.tv_name);
        tvName.setText(userInfoData.getName());
        TextView tvPosition = (TextView) dialog.findViewById(R.id.tv_position);
        tvPosition.setText(userInfoData.getSection_position());
        TextView tvCompany = (TextView) dialog.findViewById(R.id.tv_company);
        tvCompany.setText(userInfoData.getCompany_name());
        final TextView tvLandline = (TextView) dialog.findViewById(R.id.tv_landline);
        tvLandline.setText(userInfoData.getZuoji());
        final TextView tvMailbox = (TextView) dialog.findViewById(R.id.tv_mailbox);
        tvMailbox.setText(userInfoData.getEmail());
        TextView tvAddress = (TextView) dialog.findViewById(R.id.tv_address);
        tvAddress.setText(userInfoData.getAddress());
        final ImageView ivRqCode = (ImageView) dialog.findViewById(R.id.iv_rq_code);
        App.setImage(getActivity(), userInfoData.getQr_url(), ivRqCode);
        final RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recy_phone);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(phoneAdapter);
        phoneAdapter.setNewData(userInfoData.getMobile_list());

        ImageView close = (ImageView) dialog.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final ImageView ivPhoneDisplay = (ImageView) dialog.findViewById(R.id.iv_phone_display);
        final ImageView ivLandlineDisplay = (ImageView) dialog.findViewById(R.id.iv_landline_display);
        final ImageView ivMailboxDisplay = (ImageView) dialog.findViewById(R.id.iv_mailbox_display);
        // The server sends each flag as a string, and "0" means hidden while any other value means
        // shown. Each flag field is set here so that the toggles start from the server's state
        // rather than from the previous dialog's.
        if (userInfoData.getTel_is_open().equals("0")) {
            recyclerView.setVisibility(View.GONE);
            tvPhone.setVisibility(View.VISIBLE);
            ivPhoneDisplay.setImageDrawable(getResources().getDrawable(R.drawable.dianhua_xianshi));
            isPhone = 0;
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.GONE);
            ivPhoneDisplay.setImageDrawable(getResources().getDrawable(R.drawable.dianhua_yincang));
            isPhone = 1;
        }
        if (userInfoData.getZuoji_is_open().equals("0")) {
            // Hidden values are masked rather than cleared. Showing them again restores the text
            // from userInfoData.
            tvLandline.setText("***********");
            ivLandlineDisplay.setImageDrawable(getResources().getDrawable(R.drawable.dianhua_xianshi));
            isLandline = 0;
        } else {
            tvLandline.setText(userInfoData.getZuoji());
            ivLandlineDisplay.setImageDrawable(getResources().getDrawable(R.drawable.dianhua_yincang));
            isLandline = 1;
        }
        if (userInfoData.getEmail_is_open().equals("0")) {
            tvMailbox.setText("***********");
            ivMailboxDisplay.setImageDrawable(getResources().getDrawable(R.drawable.dianhua_xianshi));
            isMailbox = 0;
        } else {
            tvMailbox.setText(userInfoData.getEmail());
            ivMailboxDisplay.setImageDrawable(getResources().getDrawable(R.drawable.dianhua_yincang));
            isMailbox = 1;
        }
        LinearLayout llPhoneDisplay = (LinearLayout) dialog.findViewById(R.id.ll_phone_display);
        // Each tap flips one flag, updates the dialog at once, and then sends a request. Two taps
        // therefore send two requests, the second with the flag back at its start value.
        llPhoneDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPhone == 1) {
                    recyclerView.setVisibility(View.GONE);
                    tvPhone.setVisibility(View.VISIBLE);
                    ivPhoneDisplay.setImageDrawable(getResources().getDrawable(R.drawable.dianhua_xianshi));
                    isPhone = 0;
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvPhone.setVisibility(View.GONE);
                    ivPhoneDisplay.setImageDrawable(getResources().getDrawable(R.drawable.dianhua_yincang));
                    isPhone = 1;
                }
                // The request carries the current values of all three flags, not only the one just
                // changed.
                changeMyCard();
            }
        });
        LinearLayout llLandlineDisplay = (LinearLayout) dialog.findViewById(R.id.ll_landline_display);
        llLandlineDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLandline == 1) {
                    tvLandline.setText("***********");
                    ivLandlineDisplay.setImageDrawable(getResources().getDrawable(R.drawable.dianhua_xianshi));
                    isLandline = 0;
                } else {
                    // Restores the landline from the loaded data, which still holds the value even
                    // while it is masked.
                    tvLandline.setText(userInfoData.getZuoji());
                    ivLandlineDisplay.setImageDrawable(getResources().getDrawable(R.drawable.dianhua_yincang));
                    isLandline = 1;
                }
                changeMyCard();
            }
        });
        LinearLayout llMailboxDisplay = (LinearLayout) dialog.findViewById(R.id.ll_mailbox_display);
        llMailboxDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMailbox == 1) {
                    tvMailbox.setText("***********");
                    ivMailboxDisplay.setImageDrawable(getResources().getDrawable(R.drawable.dianhua_xianshi));
                    isMailbox = 0;
                } else {
                    tvMailbox.setText(userInfoData.getEmail());
                    ivMailboxDisplay.setImageDrawable(getResources().getDrawable(R.drawable.dianhua_yincang));
                    isMailbox = 1;
                }
                changeMyCard();
            }
        });
    }

    private void showTipsDialog() {
        // The confirm dialog reuses dialog_tips and hides its second text line.
        final MyDialog dialog = new MyDialog(getActivity(), R.layout.dialog_tips, true, true, Gravity.CENTER);
        dialog.show();

        TextView tvContent1 = (TextView) dialog.findViewById(R.id.tv_content1);
        tvContent1.setText("确认退出当前账号？");
        TextView tvContent2 = (TextView) dialog.findViewById(R.id.tv_content2);
        tvContent2.setVisibility(View.GONE);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_no);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView ok = (TextView) dialog.findViewById(R.id.tv_yes);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logout request is sent before the login state in App is changed and before
                // this activity is finished.
                dialog.dismiss();
               logout();
                App.getInstance().setOutLogin();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // Finishing the activity removes this fragment. A logout reply that arrives after
                // its views are unbound is dropped by the guard in httpResponse.
                getActivity().finish();
            }
        });
    }

    private void showCacheDialog() {
        // Same tips layout as the logout prompt, with different text and action.
        final MyDialog dialog = new MyDialog(getActivity(), R.layout.dialog_tips, true, true, Gravity.CENTER);
        dialog.show();

        TextView tvContent1 = (TextView) dialog.findViewById(R.id.tv_content1);
        tvContent1.setText("确定要清除所有缓存吗？");
        TextView tvContent2 = (TextView) dialog.findViewById(R.id.tv_content2);
        tvContent2.setVisibility(View.GONE);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_no);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView ok = (TextView) dialog.findViewById(R.id.tv_yes);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The deletion runs inside the click handler between showLoading and
                // dismissLoading, and the completion message follows directly after.
                showLoading();
                // The folder is named after the app's package under external storage. deleteFile
                // is given that folder, then clearAllCache is given the activity.
                String path = Environment.getExternalStorageDirectory() + "/" + getActivity().getPackageName();
                File file = new File(path);
                ClearCacheUtil.deleteFile(file);
                ClearCacheUtil.clearAllCache(getActivity());
                dismissLoading();
                toastMsg("清除完毕");

            }
        });
    }

    /**
     * Tracks show and hide calls on this fragment so that onResume can skip reloading while it is
     * hidden behind another fragment.
     */
    private boolean isHidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume while visible reloads the card, so changes made on the screens opened from
        // here appear on return.
        if (!isHidden) {
            onRefresh();
        }
    }
}
