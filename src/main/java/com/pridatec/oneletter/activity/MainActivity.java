/*
 * Hosts the home screen, where four tab icons switch among chat, contacts, dynamic and settings
 * fragments inside one container. The title text and the right icon follow the selected tab.
 * initView reuses any fragments the fragment manager kept under their tags and reads the starting
 * tab from the "tabPosition" extra. setOthers shows that tab and connects the app's messaging
 * session, and onNewIntent repeats the selection for a later intent. setTabSelection hides every
 * fragment, then adds the chosen one lazily or shows it, and disables its icon to mark it as
 * current. Two back presses within 1.5 seconds close the activity.
 */
package com.pridatec.oneletter.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.activity.friends.AddFriendsActivity;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseFragment;
import com.pridatec.oneletter.fragment.chat.ChatFragment;
import com.pridatec.oneletter.fragment.contacts.ContactsFragment;
import com.pridatec.oneletter.fragment.dynamic.DynamicFragment;
import com.pridatec.oneletter.fragment.set.SetFragment;

/**
 * 首页
 */

public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.iv_contacts)
    ImageView ivContacts;
    @BindView(R.id.iv_dynamic)
    ImageView ivDynamic;
    @BindView(R.id.iv_set)
    ImageView ivSet;

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Indexed by tab position: 0 chat, 1 contacts, 2 dynamic, 3 set. Each slot stays null until
     * that tab's fragment is restored or first created.
     */
    private BaseFragment[] tabFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press never exits.
     */
    private long backTime;

    /**
     * The tab to show, taken from the "tabPosition" extra with a default of 0. A value outside 0–3
     * matches no case in setTabSelection, so every fragment just stays hidden.
     */
    private int tabPosition;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        tabFragment = new BaseFragment[4];
        // After a recreation the system has restored the tab fragments; they are reused by tag.
        String[] tags = {"chat", "contacts", "dynamic", "set"};
        // These tags must match the ones passed to add in setTabSelection; otherwise restored
        // fragments would not be found and a second copy would be added.
        for (int i = 0; i < tags.length; i++) {
            tabFragment[i] = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tags[i]);
        }
        tabPosition = getIntent().getIntExtra("tabPosition", 0);
    }

    @Override
    public void setListener() {

        WebView webView = new WebView(this);
    }

    @Override
    public void setOthers() {
        setTabSelection(tabPosition);
        ivTitleLeft.setVisibility(View.GONE);
        // Only index 3 gets the settings title and hides the add-friend icon; every other value,
        // including out-of-range ones, gets the app name.
        tvTitle.setText(getString(tabPosition == 3 ? R.string.set : R.string.app_name));
        ivRight.setVisibility(tabPosition == 3 ? View.GONE : View.VISIBLE);
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.top_lianxiren));
        // The messaging connection is opened only when user info is loaded, using that user's IM
        // token.
        if (App.getInstance().getUserInfoBean() != null) {
            App.getInstance().connect(App.getInstance().getUserInfoBean().getIm_token());
        }

        // Stores the family web page address on App with the current session token appended as a
        // query parameter.
        App.getInstance().setWebFamily("https://app-host.example/App/Webview/family?token=" + App.getInstance().getToken());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls see the new extras instead of the launch intent.
        setIntent(intent);
        tabPosition = intent.getIntExtra("tabPosition", 0);
        setTabSelection(tabPosition);
        tvTitle.setText(getString(tabPosition == 3 ? R.string.set : R.string.app_name));
        ivRight.setVisibility(tabPosition == 3 ? View.GONE : View.VISIBLE);
        super.onNewIntent(intent);
    }

    /**
     * Tab icons 0–3 select their tab and set the same title and right-icon visibility that
     * setOthers derives from tabPosition; iv_right opens AddFriendsActivity.
     */
    @OnClick({R.id.iv_chat, R.id.iv_contacts, R.id.iv_dynamic, R.id.iv_set, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chat://聊天
                setTabSelection(0);
                tvTitle.setText(getString(R.string.app_name));
                ivRight.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_contacts://联系人
                setTabSelection(1);
                tvTitle.setText(getString(R.string.app_name));
                ivRight.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_dynamic://动态
                setTabSelection(2);
                tvTitle.setText(getString(R.string.app_name));
                ivRight.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_set://设置
                setTabSelection(3);
                tvTitle.setText(getString(R.string.set));
                ivRight.setVisibility(View.GONE);
                break;
            case R.id.iv_right:
                startActivity(new Intent(this, AddFriendsActivity.class));
                break;
        }
    }

    /**
     * All the changes go into one transaction. commitAllowingStateLoss lets the commit proceed
     * even after the activity's state has been saved, for example when onNewIntent arrives while
     * the activity is stopped. Any exception is printed and swallowed, so a throw before the
     * commit leaves the screen unchanged.
     */
    private void setTabSelection(int index) {

        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            hideFragment(transaction);
            switch (index) {
                case 0:
                    if (ivChat != null) {
                        ivChat.setEnabled(false);
                    }
                    // Example: the first tap on contacts finds tabFragment[1] null, creates a
                    // ContactsFragment and adds it with tag "contacts". A later tap finds the same
                    // instance and only shows it, so its state is kept.
                    if (tabFragment[0] == null) {
                        tabFragment[0] = new ChatFragment();
                        transaction.add(R.id.fl_home_container, tabFragment[0], "chat").commitAllowingStateLoss();
                    } else {
                        transaction.show(tabFragment[0]).commitAllowingStateLoss();
                    }
                    break;
                case 1:
                    if (ivContacts != null) {
                        ivContacts.setEnabled(false);
                    }
                    if (tabFragment[1] == null) {
                        tabFragment[1] = new ContactsFragment();
                        transaction.add(R.id.fl_home_container, tabFragment[1], "contacts").commitAllowingStateLoss();
                    } else {
                        transaction.show(tabFragment[1]).commitAllowingStateLoss();
                    }
                    break;
                case 2:
                    if (ivDynamic != null) {
                        ivDynamic.setEnabled(false);
                    }
                    if (tabFragment[2] == null) {
                        tabFragment[2] = new DynamicFragment();
                        transaction.add(R.id.fl_home_container, tabFragment[2], "dynamic").commitAllowingStateLoss();
                    } else {
                        transaction.show(tabFragment[2]).commitAllowingStateLoss();
                    }
                    break;
                case 3:
                    if (ivSet != null) {
                        ivSet.setEnabled(false);
                    }
                    if (tabFragment[3] == null) {
                        tabFragment[3] = new SetFragment();
                        transaction.add(R.id.fl_home_container, tabFragment[3], "set").commitAllowingStateLoss();
                    } else {
                        transaction.show(tabFragment[3]).commitAllowingStateLoss();
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Queues a hide for every existing fragment and re-enables all four icons. The caller then
     * shows one fragment and disables its icon, so after a switch to tab 0–3 only that tab is
     * visible and only its icon is disabled.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (tabFragment[0] != null) {
            transaction.hide(tabFragment[0]);
        }
        if (tabFragment[1] != null) {
            transaction.hide(tabFragment[1]);
        }
        if (tabFragment[2] != null) {
            transaction.hide(tabFragment[2]);
        }
        if (tabFragment[3] != null) {
            transaction.hide(tabFragment[3]);
        }
        if (ivChat != null) {
            ivChat.setEnabled(true);
        }
        if (ivContacts != null) {
            ivContacts.setEnabled(true);
        }
        if (ivDynamic != null) {
            ivDynamic.setEnabled(true);
        }
        if (ivSet != null) {
            ivSet.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores backTime and shows the toast. A press at 11200 ms
        // gives 1200 < 1500 and finishes. A press at 12000 ms instead gives 2000, so the toast
        // shows again and backTime is reset.
        if (System.currentTimeMillis() - backTime < 1500) {
            finish();
        } else {
            backTime = System.currentTimeMillis();
            toastMsg("再按一次退出" + getString(R.string.app_name));
        }
    }
}
