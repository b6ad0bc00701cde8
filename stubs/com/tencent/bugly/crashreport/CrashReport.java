package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for com.tencent.bugly.crashreport.CrashReport of the Bugly SDK, which sends crash
 * reports to its maker's servers. No network: it only records that it was started.
 */
public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }

    /** The app id given to initCrashReport, or null when it was not called. */
    public static String getAppId() {
        return appId;
    }
}
