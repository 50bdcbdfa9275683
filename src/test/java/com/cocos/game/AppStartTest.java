/*
 * Checks start-up as Robolectric performs it: the manifest's application class sets up its SDKs
 * before any test runs, and launching the launcher activity builds the three ad objects and adds a
 * hidden banner. The second test also prints every captured log line, which is what the start
 * command shows.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Jobs 1 and 2; the README's start command runs this class and prints the start's Logcat. */
public class AppStartTest extends GameTest {
    @Test
    public void applicationSetsUpSdks() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AdSampleApplication);
        assertEquals("install com.cocos.game", logs("MultiDex").get(0));
        assertTrue(logs("SafeDK").contains("appClassOnCreateBefore com.cocos.game.AdSampleApplication"));
        assertTrue(logs("Bugly").contains("initCrashReport appId=YOUR_BUGLY_APP_ID debug=true"));
        assertTrue(logs("Bugly").contains("deviceModel=" + AppActivity.getDeviceModel()));
        // Facebook app events are activated on a background thread.
        for (int i = 0; i < 100 && logs("FacebookEvents").isEmpty(); i++) {
            // Polls up to 100 times every 50 ms, about 5 s, before the assertion below fails.
            Thread.sleep(50);
        }
        assertEquals("activateApp com.cocos.game", logs("FacebookEvents").get(0));
    }

    @Test
    public void launcherActivityStartsAds() throws Exception {
        Activity activity = launch();
        ShadowLog.getLogs().forEach(item -> System.out.println(item.tag + ": " + item.msg));

        assertTrue(activity instanceof AppActivity);
        MaxController max = MaxController.getInstance();
        assertNotNull(max._bannerAd);
        assertNotNull(max._interstitialAd);
        assertNotNull(max._rewardAd);
        View banner = banner(activity);
        assertTrue(banner instanceof MaxAdView);
        // The banner stays hidden until the script asks to show it.
        assertEquals(View.GONE, banner.getVisibility());
    }
}
