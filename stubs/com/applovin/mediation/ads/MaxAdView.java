package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Stand-in for the AppLovin MAX banner: a plain view that answers loaded on the main looper and
 * logs its auto-refresh state.
 */
public class MaxAdView extends View {
    private static final String TAG = "MaxAdView";
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored; the SDK reports banner revenue through this listener.
     */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void loadAd() {
        // Never fails; the SDK can answer onAdLoadFailed.
        post(() -> listener.onAdLoaded(null));
    }

    public void startAutoRefresh() {
        setAutoRefresh(true);
    }

    public void stopAutoRefresh() {
        setAutoRefresh(false);
    }

    private void setAutoRefresh(boolean autoRefresh) {
        Log.d(TAG, "autoRefresh=" + autoRefresh);
    }
}
