package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK's utilities. */
public class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A size in dp. */
    public static class Size {
        private final int height;

        /**
         * Height only; the SDK's Size also carries a width.
         */
        public Size(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }
}
