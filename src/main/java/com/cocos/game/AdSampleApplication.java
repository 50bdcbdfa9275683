/*
 * Application subclass that turns on multidex as soon as the base context is attached. During
 * creation it starts Facebook app-event activation on a new background thread. Meanwhile the crash
 * reporter is initialized on the main thread and tagged with the device model that AppActivity
 * reports.
 */
package com.cocos.game;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.facebook.appevents.AppEventsLogger;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.tencent.bugly.crashreport.CrashReport;

public class AdSampleApplication
    extends Application
{
    @Override
    protected void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
        // Runs after the base context is attached and before onCreate, so everything that follows
        // can load classes from secondary dex files.
        MultiDex.install(this);
    }
    
    public void onCreate()
    {
        Logger.d("SafeDK|SafeDK: App> Lcom/cocos/game/AdSampleApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // SDK setup on a background thread
        (new Thread(new Runnable() {
            @Override
            public void run() {
                initFacebookEvents();
                initUM();
            }
        })).start();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        CrashReport.setDeviceModel(getApplicationContext(), AppActivity.getDeviceModel());
    }
    
    final void initFacebookEvents(){
        AppEventsLogger.activateApp(this);
    }
    
    final void initUM(){

    }
}
