package com.safedk.android.internal;

import android.app.Application;
import android.util.Log;

/** Stand-in for SafeDK's instrumentation hook: logs the application it is called for. */
public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
        Log.d("SafeDK", "appClassOnCreateBefore " + application.getClass().getName());
    }
}
