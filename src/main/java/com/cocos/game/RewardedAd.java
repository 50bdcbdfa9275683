/*
 * Keeps one MAX rewarded ad loaded and reports to the script through the bridge. createRewardedAd
 * registers this object for ad and revenue events and starts the first load; the SDK then drives
 * it by callbacks, each of which reloads or schedules a reload. rewardAdShow works on the UI
 * thread and reports on the game thread, and two counters, both reset by onAdLoaded, space out
 * reloads.
 */
package com.cocos.game;

import android.os.Bundle;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

/**
 * Rewarded ad for one ad unit. Like InterstitialAd it reloads after every hide, display failure or
 * load failure, and it tells the script when the user earns the reward.
 */
public class RewardedAd
    implements MaxRewardedAdListener, MaxAdRevenueListener
{
    /**
     * Static and shared by every instance; null until createRewardedAd runs, which makes
     * onAdRevenuePaid do nothing.
     */
    private static FirebaseAnalytics          _mFirebaseAnalytics;

    /** The Max rewarded ad object. */
    private MaxRewardedAd                     rewardedAd             = null;

    /** The same two backoff counters as in InterstitialAd. Both reset when an ad loads. */
    private int                               retryAttempt           = 0;
    private int                               showRetryAttempt       = 0;

    /**
     * Must run before rewardAdShow or any callback, since they all use rewardedAd.
     */
    void createRewardedAd(AppActivity activity)
    {
        _mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", activity );
        // Listeners are set before the load so its answer reaches this object.
        rewardedAd.setListener( this );
        rewardedAd.setRevenueListener( this );

        // Load the first ad
        rewardedAd.loadAd();
    }

    public void rewardAdShow()
    {
        JSPluginUtil.runOnUiThread(new Runnable()
        {
            public void run()
            {
                if ( rewardedAd.isReady() )
                {
                    rewardedAd.showAd();
                    // The script hears rewardAdShowed as soon as showAd is called, not on
                    // onAdDisplayed, which does nothing here.
                    JSPluginUtil.runOnGLThread(new Runnable()
                    {
                        public void run()
                        {
                            CocosJavascriptJavaBridge.evalString("GlobalApi.rewardAdShowed()");
                        }
                    });
                }
                else
                {
                    // Reload delay grows with unready show requests: 0 s, 1 s, 2 s, then 3 s.
                    reloadAfter( Math.min( 3, showRetryAttempt ) );
                    // Each unready request schedules its own reload, so repeated requests can
                    // queue several loads.
                    showRetryAttempt++;
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the calling thread's looper, so this must be called on a
     * looper thread, such as the UI thread rewardAdShow runs on.
     */
    private void reloadAfter(long seconds)
    {
        new Handler().postDelayed( new Runnable()
        {
            public void run()
            {
                rewardedAd.loadAd();
            }
        }, TimeUnit.SECONDS.toMillis( seconds ) );
    }

    @Override
    public void onUserRewarded(final MaxAd maxAd, final MaxReward reward)
    {
        // The script's only signal that the reward was earned, separate from rewardAdShowed.
        JSPluginUtil.runOnGLThread(new Runnable()
        {
            public void run()
            {
                CocosJavascriptJavaBridge.evalString("GlobalApi.rewardAdRewarded()");
            }
        });
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error)
    {
        // Reloads at once without backoff; if that load fails, onAdLoadFailed's backoff applies.
        rewardedAd.loadAd();
    }

    @Override
    public void onAdHidden(final MaxAd maxAd)
    {
        // Preload the next ad
        rewardedAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Retries indefinitely, with delays of 1, 2, 3, then 4 s for every later failure.
        retryAttempt++;
        // e.g. the sixth failure in a row: retryAttempt 6, min(4, 6) = 4 s.
        reloadAfter( Math.min( 4, retryAttempt ) );
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd)
    {
        // After a load the next failure waits 1 s and the next unready show 0 s again.
        retryAttempt = 0;
        showRetryAttempt = 0;
    }

    // paid
    @Override
    public void onAdRevenuePaid(final MaxAd ad)
    {
        if(_mFirebaseAnalytics == null)
        {
            return ;
        }
        double revenue = ad.getRevenue();

        final Bundle params = new Bundle();
        params.putString("ad_platform", "appLovin");
        params.putString("ad_source", ad.getNetworkName());
        params.putString("ad_format", ad.getFormat().getDisplayName());
        params.putString("ad_unit_name", ad.getAdUnitId());
        // The SDK's revenue figure, labelled with a fixed USD currency.
        params.putDouble("value", revenue);
        params.putString("currency", "USD");
        // The same bundle is logged under two event names, as in BannerAd.
        _mFirebaseAnalytics.logEvent("ad_impression", params);
        _mFirebaseAnalytics.logEvent("ad_revenue", params);
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {}

    @Override
    public void onAdClicked(final MaxAd maxAd) {}
}
