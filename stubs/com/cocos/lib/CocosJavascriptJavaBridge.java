package com.cocos.lib;

import android.util.Log;

/** Stand-in for the game engine's script bridge: logs the script it would evaluate. */
public class CocosJavascriptJavaBridge {
    private static final String TAG = "CocosJS";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
