/*
 * Both helpers post the runnable and return at once, so its effect comes later: showing an ad goes
 * to the main looper, script callbacks to the engine's game thread.
 */
package com.cocos.game;

import android.os.Handler;
import android.os.Looper;

import com.cocos.lib.CocosHelper;

/** Moves work from the script's calls onto the UI thread or the engine's GL thread. */
public class JSPluginUtil
{
    static void runOnUiThread(Runnable runnable){
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** CocosJavascriptJavaBridge.evalString must run on the GL thread. */
    static void runOnGLThread(Runnable runnable){
        CocosHelper.runOnGameThread(runnable);
    }
}
