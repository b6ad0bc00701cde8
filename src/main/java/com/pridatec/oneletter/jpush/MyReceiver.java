/*
 * Receives push-service broadcasts and branches on the intent action string. It logs the
 * registration ID, posts a DynamicEvent on the default EventBus when a custom message or a
 * notification arrives, and opens DynamicDetailsActivity when a notification is tapped. Before
 * branching it logs every extra through printBundle, which reads the known push keys by their
 * types. Any Exception along the way, such as a null extras bundle or malformed notification JSON,
 * is caught at the end of onReceive and only logged, not thrown out of it.
 */
package com.pridatec.oneletter.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pridatec.oneletter.activity.dynamic.DynamicDetailsActivity;
import com.pridatec.oneletter.event.DynamicEvent;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 自定义极光推送接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    private static final String ACTION = "action";


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs on every broadcast, so a null bundle fails here, before any branch,
            // and lands in the catch.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Custom messages and received notifications post the same event, so subscribers
                // cannot tell which of the two arrived.
                EventBus.getDefault().post(new DynamicEvent());

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt yields 0 when the key is missing, so a logged 0 can mean that no ID was
                // sent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                EventBus.getDefault().post(new DynamicEvent());
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                // Building the JSONObject fails when the extra is null or not JSON, and getString
                // throws when action or id is absent; both end in the outer catch, so no screen
                // opens.
                JSONObject extraJson = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                // Example: an extra of {"action":"message","id":"42"} passes both checks and opens
                // details with id 42; an empty value for either key skips the call.
                if (!TextUtils.isEmpty(extraJson.getString(ACTION)) && !TextUtils.isEmpty(extraJson.getString("id"))) {
                    openActivity(context, extraJson.getString(ACTION), extraJson.getString("id"));
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed", e);
        }
    }

    //打开通知对应的页面
    private void openActivity(Context context, String action, String id) {
        Intent i = new Intent(context, DynamicDetailsActivity.class);
        // Only the message action starts a screen; for any other action the intent built above is
        // dropped.
        if ("message".equals(action)) {
            i.putExtra("id", id);
            // NEW_TASK is required because a receiver's context is not an Activity; CLEAR_TOP
            // closes the activities above an existing details screen in the task instead of
            // stacking another.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra is logged and skipped with continue, so it adds no
                // line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Example: an extra of {"id":"7"} adds the line
                        // key:cn.jpush.android.EXTRA, value: [id - 7].
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A parse failure drops only the extra's lines; the loop goes on with the
                    // remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
