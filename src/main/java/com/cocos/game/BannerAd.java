/*
 * Creates one AppLovin MAX banner pinned to the bottom of the activity's content and loads it
 * while hidden; the script side then shows or hides it. Show requests tell the script through
 * GlobalApi.bannerAdShowed, clicks go through GlobalApi.bannerAdClicked, and paid impressions are
 * logged to Firebase Analytics. createBannerAd must run before bannerAdShow or bannerAdHide, since
 * both use adView without a null check.
 */
package com.cocos.game;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BannerAd
    implements MaxAdViewAdListener, MaxAdRevenueListener
{
    /** The log tag to identify log messages from this class. */
    private static final String LOG_TAG = "BannerAd";

    /**
     * Static, so all instances share the last activity passed to createBannerAd, and the analytics
     * handle below in the same way.
     */
    private static AppActivity                _activity;
    private static FirebaseAnalytics          _mFirebaseAnalytics;

    /** The banner ad view object. */
    private MaxAdView                         adView                  = null;

    /**
     * Posted to the UI thread because it changes a view; it hides the banner and stops
     * auto-refresh so no new ads are fetched while the banner is hidden.
     */
    public void bannerAdHide(){
        JSPluginUtil.runOnUiThread(new Runnable()
        {
            public void run(){
                        adView.setVisibility(View.GONE);
                        adView.stopAutoRefresh();
            }
        });
    }

    public void bannerAdShow(){
        JSPluginUtil.runOnUiThread(new Runnable()
        {
            public void run(){
                // The script callback goes to the GL thread, where the script engine runs, while
                // the visibility change and refresh restart stay on the UI thread.
                JSPluginUtil.runOnGLThread(new Runnable()
                {
                    public void run(){
                        CocosJavascriptJavaBridge.evalString("GlobalApi.bannerAdShowed()");
                    }
                });
                adView.setVisibility(View.VISIBLE);
                adView.startAutoRefresh();
            }
        });
    }


    void createBannerAd(AppActivity activity) {
        _activity = activity;
        // Obtain the FirebaseAnalytics instance.
        _mFirebaseAnalytics = FirebaseAnalytics.getInstance(_activity);

        /*
         * The banner is added to the view hierarchy before the ad is loaded,
         * then kept hidden until it is shown.
         */

        adView = new MaxAdView( "YOUR_BANNER_AD_UNIT_ID", _activity );
        adView.setListener( this );
        adView.setRevenueListener( this );

        /**
         * Get the adaptive banner height.
         */
        MaxAdFormat adFormat = MaxAdFormat.BANNER;
        int heightPx = adFormat.getAdaptiveSize( _activity ).getHeight(); // Get the adaptive banner height.


        /**
         * Set Banner Height
         */
        heightPx = AppLovinSdkUtils.dpToPx( _activity, 50 );

        /**
         * Banner positioning
         */
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, heightPx );
        // A full-width strip 50 dp tall, anchored to the bottom edge on top of the existing
        // content.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        _activity.addContentView( adView, params );

        // Load the ad.
        adView.loadAd();
        // Hidden with refresh stopped right after the first load request, so the banner stays
        // invisible until bannerAdShow turns both back on.
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();

    }
    
    // MAX Ad Listener
    @Override
    public void onAdLoaded(final MaxAd maxAd)
    {
    }
    
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
    }
    
    @Override
    public void onAdDisplayed(final MaxAd maxAd) {}
    
    @Override
    public void onAdHidden(final MaxAd maxAd) {}
    
    @Override
    public void onAdClicked(final MaxAd maxAd) {
        // Clicks are forwarded to the script on the GL thread; the other listener callbacks do
        // nothing.
        JSPluginUtil.runOnGLThread(new Runnable()
        {
        public void run(){
                CocosJavascriptJavaBridge.evalString("GlobalApi.bannerAdClicked()");
            }
        });
    }
    
    @Override
    public void onAdExpanded(final MaxAd maxAd) {}
    
    @Override
    public void onAdCollapsed(final MaxAd maxAd) {}
    
    // paid
    @Override
    public void onAdRevenuePaid(final MaxAd ad) 
    {
        // Skips logging while the analytics handle is unset.
        if(_mFirebaseAnalytics == null)
        {
            return ;
        }
        double revenue = ad.getRevenue();

        // One bundle is logged twice, under ad_impression and ad_revenue, with revenue as value in
        // USD; for example, a revenue of 0.002 gives value=0.002 in both events.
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
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error)
    {
    }

}
