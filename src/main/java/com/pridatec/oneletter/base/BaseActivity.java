/*
 * Base activity that registers each screen with the app's activity manager, sets a translucent
 * status bar and keeps the screen on. It then runs the subclass setup hooks and requests runtime
 * permissions, and any exception during that setup closes the activity. It also offers a reused
 * toast, a crash-report screen and a dp-to-pixel conversion.
 */
package com.pridatec.oneletter.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pridatec.mclibrary.activity.BugAboutActivity;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.port.BaseUI;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.RuntimePermissionsManager;
import com.pridatec.mclibrary.views.MyToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 类描述 Activity的基础类
 */
public abstract class BaseActivity extends com.pridatec.mclibrary.basic.BaseActivity implements BaseUI {
    protected static final String TAG = "BaseActivity";
    private MyToast mToast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            addActivity();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            //保持屏幕常亮
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // ButterKnife binds after initView and before setListener and setOthers, so the bound
            // fields can be used in the last two but not in initView.
            initView();
            ButterKnife.bind(this);
            setListener();
            setOthers();
            RuntimePermissionsManager permissionsManager = new RuntimePermissionsManager(this);
            permissionsManager.requestPermissions();
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
        }
    }

    protected void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }


    /**
     * Shows a fixed coming-soon toast for any view wired to this handler.
     */
    public void defaultClick(View v) {
        toastMsg("敬请期待");
    }

    /* 信息提示 */
    @Override
    public void toastMsg(String msg) {
        // Null or empty messages are ignored; one MyToast is created per activity, and later calls
        // only replace its text.
        if (!TextUtils.isEmpty(msg)) {
            if (mToast == null) {
                mToast = MyToast.makeText(this, msg, Toast.LENGTH_SHORT);
            } else {
                mToast.setMsg(msg);
            }
            mToast.show();

        }
    }

    public void getErrorInfo(Exception e) {
        // Renders the full stack trace into a string, hands it to App.setBug and opens
        // BugAboutActivity.
        ByteArrayOutputStream ByteStream = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(ByteStream);
        e.printStackTrace(printStream);
        String error = ByteStream.toString();
        App.setBug(error);
        startActivity(new Intent(this, BugAboutActivity.class));
    }

    public int dp(int n) {
        return Utils.dp2Px(this, n);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Drops this activity from the manager that addActivity registered it with.
        AppManager.getAppManager().finishActivity(this);
    }

    public void openActivity(Context pack, Class<?> cls) {
        startActivity(new Intent(pack, cls));
    }

}
