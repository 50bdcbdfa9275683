/*
 * Starts the game's SDK wiring in onCreate, ad controller first, then Facebook and Firebase, and
 * routes every activity result to the Facebook controller. The static flag is set only by
 * globalInterfaceInit and is never cleared by this class, so once set it stays set.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * The game's launcher activity. It starts the ad, Facebook and Firebase parts and hands activity
 * results to the FacebookController.
 */
public class AppActivity extends Activity
{
    /** Set once the script's GlobalInterface object is ready; until then its answers are dropped. */
    public static boolean globalInterfaceIsInit = false;

    private FacebookController _facebookController;

    /** Called by the script once its GlobalInterface object is ready. */
    public static void globalInterfaceInit(){
        globalInterfaceIsInit = true;
    }

    public static String getDeviceModel(){
        return Build.MODEL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MaxController.getInstance().init(this);
        _facebookController = new FacebookController(this);
        // The object is not kept: its constructor only fills GoogleController's static analytics
        // field, which the static trackEvent reads.
        new GoogleController(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook screens are started from this activity, so their results arrive here and
        // must be passed on for login and share to finish.
        _facebookController.onActivityResult(requestCode, resultCode, data);
    }
}
