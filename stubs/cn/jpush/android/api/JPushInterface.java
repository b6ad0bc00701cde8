package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK, which talks to its maker's
 * servers by itself. No network: it records whether it was initialised and the current alias.
 */
public class JPushInterface {
    private static boolean initialized;
    private static String alias;

    /** The SDK's own logging; the stand-in logs nothing. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** sequence numbers the request; the stand-in answers no result for it. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The alias set last, or null when none is set. */
    public static String getAlias() {
        return alias;
    }
}
