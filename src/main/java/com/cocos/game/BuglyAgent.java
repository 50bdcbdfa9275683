/*
 * Static bridge from the script side to the Bugly crash reporter. Each call is posted to the UI
 * thread through JSPluginUtil, so it returns at once and the report happens later.
 */
package com.cocos.game;

import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public class BuglyAgent {
    public static void log(final String dataJson) {
        JSPluginUtil.runOnUiThread(new Runnable() {
                @Override public void run() {

                    String tag = "TsLog";  

                    Log.d(tag, dataJson);
                    BuglyLog.v(tag, dataJson);
                    // Each script log line goes to logcat and to BuglyLog, and is also posted as a
                    // handled exception under category 5 with the fixed title "my TsLog".
                    CrashReport.postException(5, tag, dataJson, "my TsLog", null);
		        }
            });
    }

    public static void setUserId(final String userId){
        JSPluginUtil.runOnUiThread(new Runnable() {
                @Override public void run() {
                    Log.d("BuglyAgent", "userId=" + userId);
                    CrashReport.setUserId(userId);
                }
            });
    }

    public static void postException(final int category, final String eventName, String reason, String errorTitle){

        // Same as the five-argument form, with no extra key-value map.
        postException(category, eventName, reason, errorTitle, null);
    }

    public static void postException(
        final int category, 
        final String eventName, 
        final String reason, 
        final String errorTitle,
        final Map<String, String> categories
    ){
        JSPluginUtil.runOnUiThread(new Runnable() {
                @Override public void run() {

                    Log.d("BuglyAgent", "reason: " + reason);
                    CrashReport.postException(category, eventName, reason, errorTitle, categories);

		        }
            });
    }
}
