package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the game engine's helper: there is no GL thread here, so its queue is the main looper. */
public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
