package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * Stand-in for the AppLovin MAX full-screen ads: a load answers loaded on the main looper, the ad
 * is ready until shown, and a show reports displayed, then hidden. No ad details or revenue are
 * made up: listeners get no MaxAd.
 */
class MaxFullscreenAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    MaxAdListener listener;
    private boolean ready;

    /**
     * Ignored; the SDK reports each ad's revenue through this listener.
     */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void loadAd() {
        // Never fails; the SDK can answer onAdLoadFailed.
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded(null);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        handler.post(() -> {
            listener.onAdDisplayed(null);
            onDisplayed();
            listener.onAdHidden(null);
        });
    }

    void onDisplayed() {
    }
}
