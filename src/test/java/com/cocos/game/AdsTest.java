/*
 * Drives the ad code as the script and the SDK would: commands go through
 * MaxController.adListenerByTs, SDK callbacks are called directly on the controller's ad objects,
 * and results are read from what the script bridge and Firebase logged. Shows and script calls are
 * posted to the main looper, so tests idle it before checking, and interstitialBackoff steps it
 * task by task to read each reload's delay.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 4 to 8 and 17: the script's ad commands, the SDK's callbacks and Firebase events. */
public class AdsTest extends GameTest {
    @Test
    public void bannerShowHideAndClick() throws Exception {
        View adView = banner(launch());
        MaxController.adListenerByTs("BANNER_AD_SHOW");
        // Commands take effect only when the main looper runs, hence idle() before each check.
        idle();
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals("autoRefresh=true", last(logs("MaxAdView")));
        assertTrue(script().contains("GlobalApi.bannerAdShowed()"));

        MaxController.adListenerByTs("BANNER_AD_HIDE");
        idle();
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals("autoRefresh=false", last(logs("MaxAdView")));

        // Calls the listener as the SDK would on a click; the banner stub never reports one.
        MaxController.getInstance()._bannerAd.onAdClicked(null);
        idle();
        assertEquals("GlobalApi.bannerAdClicked()", last(script()));
    }

    @Test
    public void interstitialShownWhenReady() throws Exception {
        launch();
        MaxController.adListenerByTs("INTERSTITIAL_AD_SHOW");
        idle();
        assertEquals(List.of("GlobalApi.interstitialAdShowed()"), script());
    }

    @Test
    public void rewardedShownAndRewarded() throws Exception {
        launch();
        MaxController.adListenerByTs("REWARD_AD_SHOW");
        // rewardAdShowed is queued before the stub's show task runs and queues rewardAdRewarded,
        // hence that order.
        idle();
        assertEquals(List.of("GlobalApi.rewardAdShowed()", "GlobalApi.rewardAdRewarded()"), script());
    }

    @Test
    public void revenueLoggedOnlyOnceTheAdExists() throws Exception {
        MaxAd ad = new MaxAd() {
            public double getRevenue() { return 0.25; }
            public String getNetworkName() { return "Net"; }
            public MaxAdFormat getFormat() { return MaxAdFormat.BANNER; }
            public String getAdUnitId() { return "unit"; }
        };
        // A BannerAd made before launch has no analytics instance, so nothing is logged.
        new BannerAd().onAdRevenuePaid(ad);
        assertTrue(logs("FirebaseAnalytics").isEmpty());

        launch();
        MaxController.getInstance()._bannerAd.onAdRevenuePaid(ad);
        List<String> events = logs("FirebaseAnalytics");
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("ad_impression "));
        assertTrue(events.get(1).startsWith("ad_revenue "));
        for (String part : new String[] {"ad_platform=appLovin", "ad_source=Net", "ad_format=BANNER",
                "ad_unit_name=unit", "value=0.25", "currency=USD"}) {
            assertTrue(events.get(1), events.get(1).contains(part));
        }
    }

    @Test
    public void googleEventsWithAndWithoutParameter() throws Exception {
        // Sent before launch, with no analytics instance yet, so it leaves no entry.
        GoogleController.trackEvent("early", "k", "v");
        launch();
        GoogleController.trackEvent("level_up", "level", "3");
        // A null value drops the bundle, logged as start null.
        GoogleController.trackEvent("start", "level", null);
        assertEquals(List.of("level_up Bundle[{level=3}]", "start null"), logs("FirebaseAnalytics"));
    }

    @Test
    public void commandsDroppedBeforeInitAndUnknownIgnored() throws Exception {
        MaxController.adListenerByTs("REWARD_AD_SHOW");
        idle();
        // Nothing has launched yet, so the flag is still false.
        assertFalse(MaxController.globalApiIsInit);
        launch();
        // An unknown command is ignored; the empty script below covers it and the earlier dropped
        // one.
        MaxController.adListenerByTs("SOMETHING_ELSE");
        idle();
        assertTrue(script().isEmpty());
    }

    @Test
    public void rewardBeforeSdkReadyIsReported() throws Exception {
        Robolectric.buildActivity(AppActivity.class).create(); // the SDK has not answered yet
        MaxController.adListenerByTs("REWARD_AD_SHOW");
        idle();
        assertEquals(List.of(), script());
        // Before globalInterfaceInit the missing ad is reported only to Firebase, as a debug
        // event.
        assertEquals(List.of("debug_rewardAdShow_rewardAd_isNull null"), logs("FirebaseAnalytics"));

        // Clears statics by hand so the second activity starts without the first one's controller.
        resetStatics();
        AppActivity.globalInterfaceInit();
        Robolectric.buildActivity(AppActivity.class).create(); // the SDK has not answered yet
        MaxController.adListenerByTs("REWARD_AD_SHOW");
        idle();
        assertTrue(script().get(0).startsWith("GlobalInterface.shipinReport('MaxController._rewardAd 为 null"));
    }

    @Test
    public void interstitialBackoff() throws Exception {
        launch();
        InterstitialAd ad = MaxController.getInstance()._interstitialAd;
        for (int i = 0; i < 6; i++) {
            ad.interstitialAdShow();
        }
        main().runOneTask(); // the first show finds the ad ready, the others find none
        // The five unready requests get min(3, n) s for n = 0 to 4; the last scheduled task's time
        // after each step gives that delay.
        for (long seconds : new long[] {0, 1, 2, 3, 3}) {
            main().runOneTask();
            assertEquals(seconds, lastReloadSeconds());
        }
        main().idleFor(Duration.ofSeconds(3));
        // Load failures use their own counter: 1, 2, 3, then capped at 4.
        for (long seconds : new long[] {1, 2, 3, 4, 4}) {
            ad.onAdLoadFailed("unit", null);
            assertEquals(seconds, lastReloadSeconds());
        }
        // The reloads load an ad, which resets both counters.
        main().idleFor(Duration.ofSeconds(5));
        // The first finds the reloaded ad ready; the second finds none and, its counter reset,
        // schedules a 0 s reload.
        ad.interstitialAdShow();
        ad.interstitialAdShow();
        main().runOneTask();
        main().runOneTask();
        assertEquals(0, lastReloadSeconds());
        // Gives 1 again, so the loads also reset retryAttempt.
        ad.onAdLoadFailed("unit", null);
        assertEquals(1, lastReloadSeconds());
    }

    /**
     * Seconds from now to the most recently posted main-looper task; integer division drops
     * fractions.
     */
    private static long lastReloadSeconds() {
        return (main().getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis()) / 1000;
    }

    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }
}
