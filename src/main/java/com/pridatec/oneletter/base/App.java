/*
 * Application object that holds the logged-in session and sets up the messaging, push and
 * crash-reporting services at startup. The user record is kept as JSON in shared preferences under
 * "userinfo"; the token and user id are read from it. Setting the record also stores the user's
 * push alias and registers that alias with JPush. onCreate initializes RongIM with a kick-off
 * listener and a user info provider, registers any stored alias with JPush, and starts crash
 * reporting. connect opens the RongIM connection once, and setOutLogin clears the user, the alias
 * and the connection flag so that the next login can connect again.
 */
package com.pridatec.oneletter.base;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.oneletter.activity.login.LoginActivity;
import com.pridatec.oneletter.bean.UserInfoBean;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.jpush.TagAliasOperatorHelper;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import okhttp3.FormBody;

public class App extends com.pridatec.mclibrary.app.App {
    private String token;
    private String userId;
    private String imei;
    private String webFamily;
    private String pushAlias;

    //default 单例模式
    private static App instance = null;

    private UserInfoBean userInfoBean;

    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }

        return instance;
    }

    public UserInfoBean getUserInfoBean() {
        // Loaded lazily from preferences on first use; when nothing is stored it stays null and is
        // looked up again on the next call.
        if (userInfoBean == null) {
            String countJson = SPUtils.getString(this, "userinfo", null);
            if (!TextUtils.isEmpty(countJson)) {
                userInfoBean = JsonPraise.jsonToObj(countJson, UserInfoBean.class);
            }
        }
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        // Passing null clears both the stored JSON and the push alias, which is how setOutLogin
        // logs the user out.
        SPUtils.saveString(this, "userinfo", userInfoBean == null ? null : JsonPraise.objToJson(userInfoBean));
        setPushAlias(userInfoBean != null ? userInfoBean.getPush_alias() : null);
    }

    public String getToken() {
        // Reads the token fresh from the user record on each call and returns an empty string when
        // no user is stored.
        if (getUserInfoBean() != null) {
            token = userInfoBean.getAccess_token();
        } else {
            token = "";
        }
        return token;
    }

    public String getCurrentUserId() {
        // Without a stored user this returns whatever userId last held: null if it was never set,
        // empty after setOutLogin.
        if (getUserInfoBean() != null) {
            userId = "" + userInfoBean.getUser_id();
        }
        return userId;
    }

    public String getImei() {
        String s = "123456";
        // The device id is cached once it has been read; if reading throws, a fixed fallback is
        // returned without caching, so the next call tries again.
        if (TextUtils.isEmpty(imei)) {
            try {
                imei = Utils.getIMEI(this);
            } catch (Exception e) {
                return s;
            }
        }
        return imei;
    }

    public String getWebFamily() {
        return webFamily;
    }

    public void setWebFamily(String webFamily) {
        this.webFamily = webFamily;
    }

    public String getPushAlias() {
        // The in-memory alias falls back to the stored one, which defaults to an empty string.
        if (TextUtils.isEmpty(pushAlias))
            pushAlias = SPUtils.getString(this, "push_alias", "");
        return pushAlias;
    }

    public void setPushAlias(String pushAlias) {
        // The alias is stored before setJpushAlias runs because that method reads it back through
        // getPushAlias.
        SPUtils.saveString(this, "push_alias", pushAlias);
        this.pushAlias = pushAlias;
        setJpushAlias();
    }

    /* 设置极光推送别名 */
    public void setJpushAlias() {
        // Nothing is registered when the alias is empty; the shared sequence is bumped before each
        // request so that every JPush call carries a new number.
        if (!TextUtils.isEmpty(getPushAlias())) {
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 2; // 设置
            TagAliasOperatorHelper.sequence++;
            tagAliasBean.alias = getPushAlias();
            tagAliasBean.isAliasAction = true;
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
        }
    }

    /* 删除极光推送别名 */
    public void deleteJpushAlias() {
        // Removes whatever alias is registered, so no alias value is set on the request.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 3; // 删除
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the services below are initialized, so their callbacks and getInstance
        // callers see this object.
        instance = this;
        RongIM.init(this);
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Registers the alias kept from a previous session, if one is stored, on each start.
        setJpushAlias();//初始化别名
        setProviderInfo();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    }

    public void setOutLogin() {

        setUserInfoBean(null);
        token = "";
        userId = "";
        deleteJpushAlias();//删除别名，取消推送
        // Clearing the flag lets connect open a new RongIM session at the next login.
        isConnect = false;
        RongIM.getInstance().logout();
    }

    private Boolean isConnect = false;

    public void connect(String token) {
        // The flag is set before the call and none of the callbacks reset it, so a failed or
        // rejected connect is not retried until setOutLogin clears the flag.
        if (!isConnect) {
            isConnect = true;
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /*
                 * Token 错误。
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.e("qyh", "token错误");
                }

                /*
                 * 连接融云成功
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.e("qyh", "链接成功");
                }

                /*
                 * 连接融云失败
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("qyh", "连接融云失败");
                }
            });
        }
    }

    public void setProviderInfo() {
        // The provider returns null straight away and asks the server for the user; on a
        // successful reply the name and avatar are pushed into RongIM through
        // refreshUserInfoCache, and the true flag asks RongIM to cache the info it receives.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {

                FormBody.Builder builder = new FormBody.Builder();
                builder.add("user_id", userId);
                Observable<BaseModel<UserInfoBean>> data = RtRxOkHttp.getApiService().getUserInfo(builder.build());
                RtRxOkHttp.getInstance().createRtRx(data, new HttpRxListener() {
                    @Override
                    public void httpResponse(Object info, boolean isSuccess, int tag) {
                        if (isSuccess) {
                            BaseModel<UserInfoBean> userModel = (BaseModel<UserInfoBean>) info;
                            if (userModel.code == Constant.HTTP_SUCCESS) {
                                UserInfoBean userInfo = userModel.data;
                                Uri uri = Uri.parse(userInfo.getAvatar());
                                String name = userInfo.getName();

                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfo.getUser_id() + "", name, uri));
                            }
                        }
                    }
                }, 1);
                return null;
            }
        }, true);
    }

    private class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {
        @Override
        public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {

            // Only a login from another device is handled: the session is cleared, every tracked
            // activity is closed, and the login screen starts in a new task because the
            // application context has no task of its own.
            switch (connectionStatus) {
                case KICKED_OFFLINE_BY_OTHER_CLIENT:  // 当前用户在其他设备上登陆，此设备被踢下线
                    setOutLogin();
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(new Intent(instance, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    Toast.makeText(instance, "您账号在其他设备登录，您已被踢下线", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;

            }
        }
    }
}
