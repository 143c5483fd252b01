package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Tencent Bugly's crash reporter (the real SDK posts to its own server at start-up,
 * which a test host must not reach). It keeps what the app hands it and reports nothing.
 */
public class CrashReport {
    public static String appId;
    public static String appVersion;
    public static String appChannel;
    public static String userId;

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }

    public static void setAppVersion(Context context, String version) {
        appVersion = version;
    }

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
