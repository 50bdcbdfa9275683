package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

/** Stand-in for the AppLovin MAX interstitial; see MaxFullscreenAd. */
public class MaxInterstitialAd extends MaxFullscreenAd {
    /**
     * Both arguments ignored; the SDK loads ads for this unit.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setExtraParameter(String key, String value) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
}
