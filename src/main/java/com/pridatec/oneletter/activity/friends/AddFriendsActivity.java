/*
 * Offers the ways to add a friend: search by phone or name, scan a code, or open the contact-list
 * screen. Taps arrive in onViewClicked. The scan and contacts paths first check their runtime
 * permission through the manager created in initView, and start the next screen only if it is
 * already granted. A scan result comes back to onActivityResult under REQUEST_CODE_SCAN, where the
 * segment after the first '=' is shown in a BusinessCardDialog.
 */
package com.pridatec.oneletter.activity.friends;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridatec.mclibrary.utils.function.RuntimePermissionsManager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.adapter.BusinessCardPhoneAdapter;
import com.pridatec.oneletter.adapter.ChooseGroupDataAdapter;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.bean.UserInfoBean;
import com.pridatec.oneletter.dialog.BusinessCardDialog;
import com.pridatec.oneletter.view.MyDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;

/**
 * 添加好友
 */
public class AddFriendsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    //自定义dialog
    private MyDialog groupDialog;
    private UserInfoBean userInfoBean;
    /**
     * Request code that ties the scanner launch to its result in onActivityResult; results with
     * any other code are ignored there.
     */
    private int REQUEST_CODE_SCAN = 111;

    //适配器
    private ChooseGroupDataAdapter dataAdapter;
    private BusinessCardPhoneAdapter phoneAdapter;
    private ArrayList<MultiItemEntity> directoryList = new ArrayList<>();

    /**
     * Created in initView, before any tap in onViewClicked can use it.
     */
    private RuntimePermissionsManager manager;

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_friends);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

        manager = new RuntimePermissionsManager(this);
    }

    @Override
    public void setListener() {
        dataAdapter = new ChooseGroupDataAdapter(null);
        phoneAdapter = new BusinessCardPhoneAdapter(R.layout.item_list_business_card_phone, null);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("添加好友");
    }


    @OnClick({R.id.iv_title_left, R.id.ll_phone, R.id.ll_scan, R.id.ll_mail_list, R.id.ll_search})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Phone and search fall through to the same case, so both open
            // AddFriendsSearchActivity.
            case R.id.ll_phone:
            case R.id.ll_search:
                startActivity(new Intent(this, AddFriendsSearchActivity.class));
                break;
            case R.id.ll_scan:
                // Without camera permission this tap only asks for it and then breaks. The scanner
                // opens on a later tap once permission is granted, since nothing here retries.
                if (manager.checkPermission(Manifest.permission.CAMERA)) {
                    intent = new Intent(this, CaptureActivity.class);
                    ZxingConfig zxingConfig = new ZxingConfig();
                    // The scanner is set not to fill the screen, and the config reaches
                    // CaptureActivity as the zxingConfig extra.
                    zxingConfig.setFullScreenScan(false);
                    intent.putExtra("zxingConfig", zxingConfig);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                } else {
                    manager.requestPermission(Manifest.permission.CAMERA);
                }
                break;
            case R.id.ll_mail_list:

                // Same pattern for contacts: without permission the tap only requests it, and the
                // user must tap again after granting.
                if (manager.checkPermission(Manifest.permission.READ_CONTACTS)) {
                    intent = new Intent(this, MailListActivity.class);
                    startActivity(intent);
                } else {
                    manager.requestPermission(Manifest.permission.READ_CONTACTS);
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled scans and null data are ignored.
        if (requestCode == REQUEST_CODE_SCAN &&
                resultCode == RESULT_OK &&
                data != null) {
            // codedContent carries the decoded text. Empty or missing text is skipped by the next
            // check.
            String content = data.getStringExtra("codedContent");
            if (!TextUtils.isEmpty(content)) {
                // For example, "card?uid=42" splits into ["card?uid", "42"] and 42 is shown, while
                // "a=b=c" gives b. "x=" splits to just ["x"] because split drops trailing empty
                // strings, so no dialog opens.
                String[] strings = content.split("=");
                if (strings.length > 1) {
                    BusinessCardDialog cardDialog = new BusinessCardDialog(this, strings[1]);
                    cardDialog.show();
                }
            }
        }

    }
}
