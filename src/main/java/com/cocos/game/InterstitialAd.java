/*
 * Keeps one AppLovin MAX interstitial loaded and shows it on request. Loading starts in
 * createInterstitialAd and repeats after each hide or display failure. After a load failure it
 * repeats with a delay that grows with the failure count. A show request with no ready ad
 * schedules another load with its own growing delay instead of waiting. A successful load resets
 * both counters, and paid impressions are logged to Firebase Analytics.
 */
package com.cocos.game;

import android.os.Bundle;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

public class InterstitialAd
    implements MaxAdListener, MaxAdRevenueListener
{
    /** The log tag to identify log messages from this class. */
    private static final String LOG_TAG = "InterstitialAd";

    private static FirebaseAnalytics          _mFirebaseAnalytics;
    
    /** The Max interstitial ad object. */
    private MaxInterstitialAd                 interstitialAd         = null;
    
    /**
     * Counts load failures for the backoff in onAdLoadFailed. showRetryAttempt counts show requests
     * made while no ad was ready. Both reset when an ad loads.
     */
    private int                               retryAttempt           = 0;
    /**
     * Static and overwritten by each createInterstitialAd call, as the analytics handle is.
     */
    private static AppActivity                _activity;

    private int                               showRetryAttempt       = 0;
    
    /**
     * Must run before interstitialAdShow, which uses interstitialAd without a null check; the
     * first load starts at once.
     */
    void createInterstitialAd(AppActivity activity)
    {
        _activity = activity;
        // Obtain the FirebaseAnalytics instance.
        _mFirebaseAnalytics = FirebaseAnalytics.getInstance(_activity);

        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", _activity );
        interstitialAd.setExtraParameter( "container_view_ads", "true" );
        interstitialAd.setListener( this );
        interstitialAd.setRevenueListener( this );

        // Load the first ad
        interstitialAd.loadAd();
    }
    public void interstitialAdShow()
    {
        JSPluginUtil.runOnUiThread(new Runnable()
        {
            public void run()
            {
                // When an ad is ready, it is shown and the script is told on the GL thread; the
                // next load comes from onAdHidden.
                if ( interstitialAd.isReady() )
                {
                    interstitialAd.showAd();
                    JSPluginUtil.runOnGLThread(new Runnable()
                    {
                        public void run()
                        {
                            CocosJavascriptJavaBridge.evalString("GlobalApi.interstitialAdShowed()");
                        }
                    });
                }
                else
                {
                    // The delay uses the count before the increment: the first miss reloads at
                    // once, the next two wait 1 s and 2 s, and every later miss waits 3 s until a
                    // load succeeds.
                    long delayMillis = TimeUnit.SECONDS.toMillis( Math.min( 3, showRetryAttempt) );

                    // The no-argument Handler is bound to the looper of the thread running this
                    // runnable.
                    new Handler().postDelayed( new Runnable()
                    {
                        public void run()
                        {
                            interstitialAd.loadAd();
                        }
                    }, delayMillis );

                    showRetryAttempt++;
                }
            }
        });
    }

    /**
     * Display failure and hiding both reload right away, so a fresh ad is prepared for the next
     * show.
     */
    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error)
    {
        // Interstitial ad failed to display. Load the next ad
        interstitialAd.loadAd();
    }
    
    @Override
    public void onAdHidden(final MaxAd maxAd)
    {
        // Interstitial ad hidden. Preload the next ad
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Interstitial ad failed to load. Retry with a delay of up to 4 seconds.
        retryAttempt++;
        // retryAttempt is incremented first, so the waits are 1, 2 and 3 s, then 4 s for each
        // later failure.
        long delayMillis = TimeUnit.SECONDS.toMillis( Math.min( 4, retryAttempt ) );

        new Handler().postDelayed( new Runnable()
        {
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd)
    {
        // A successful load resets both backoffs, so the next miss starts again from the shortest
        // delay.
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

        // The same parameters are logged under ad_impression and ad_revenue, with revenue as value
        // and currency fixed to USD.
        final Bundle params = new Bundle();
        params.putString("ad_platform", "appLovin");
        params.putString("ad_source", ad.getNetworkName());
        params.putString("ad_format", ad.getFormat().getDisplayName());
        params.putString("ad_unit_name", ad.getAdUnitId());
        params.putDouble("value", revenue);
        params.putString("currency", "USD");
        _mFirebaseAnalytics.logEvent("ad_impression", params); 
        _mFirebaseAnalytics.logEvent("ad_revenue", params);
    }


    @Override
    public void onAdDisplayed(final MaxAd maxAd) {}
    
    @Override
    public void onAdClicked(final MaxAd maxAd) {}

}
