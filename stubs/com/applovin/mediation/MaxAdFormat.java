package com.applovin.mediation;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdkUtils;

/** Stand-in for the AppLovin MAX ad formats. */
public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");

    private final String displayName;

    private MaxAdFormat(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** No ad sizes are served here, so a banner keeps the standard 50 dp. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        // Fixed at 50 with the activity ignored; the SDK computes it from screen width.
        return new AppLovinSdkUtils.Size(50);
    }
}
