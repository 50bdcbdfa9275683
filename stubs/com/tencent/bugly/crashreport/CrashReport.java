package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for Bugly's crash reporter: no report server here, so it logs what it is given. */
public class CrashReport {
    static final String TAG = "Bugly";

    /**
     * Nothing installs a crash handler in this stub, so uncaught exceptions are never reported,
     * unlike Bugly, whose init sets one up.
     */
    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.d(TAG, "initCrashReport appId=" + appId + " debug=" + debug);
    }

    public static void setDeviceModel(Context context, String deviceModel) {
        Log.d(TAG, "deviceModel=" + deviceModel);
    }

    public static void setUserId(String userId) {
        Log.d(TAG, "userId=" + userId);
    }

    public static void postException(int category, String errorType, String errorMsg, String stack, Map<String, String> extraInfo) {
        Log.d(TAG, "exception category=" + category + " type=" + errorType + " msg=" + errorMsg + " stack=" + stack + " extra=" + extraInfo);
    }
}
