package com.tencent.bugly.crashreport;

import android.util.Log;

/** Stand-in for Bugly's log: no report server here, so the line goes to Logcat under Bugly's tag. */
public class BuglyLog {
    public static void v(String tag, String msg) {
        Log.v(CrashReport.TAG, tag + ": " + msg);
    }
}
