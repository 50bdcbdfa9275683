package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

/** Stand-in for the AppLovin MAX rewarded ad: as MaxFullscreenAd, and the user is rewarded once shown. */
public class MaxRewardedAd extends MaxFullscreenAd {
    /**
     * A new ad on each call; the SDK returns one instance per ad unit.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd();
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onDisplayed() {
        ((MaxRewardedAdListener) listener).onUserRewarded(null, null);
    }
}
