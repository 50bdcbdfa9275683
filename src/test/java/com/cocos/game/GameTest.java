/*
 * Base for the app's Robolectric tests: it wipes the game's static state before each test,
 * launches the manifest's launcher activity, drives the main looper and reads Logcat by tag. The
 * stubs post their SDK answers, and even game-thread work, to the main looper, so idle() runs all
 * pending work. Script calls show up as log lines under the CocosJS tag.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the game as Android does and reads what the script and the stand-ins received from Logcat. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /** The sandbox keeps classes between tests, so the game's static state starts over here. */
    @Before
    public void resetStatics() throws Exception {
        // A game class with new static state must be listed here, or its values carry over from
        // one test to the next.
        for (Class<?> c : new Class<?>[] {AppActivity.class, MaxController.class, BannerAd.class, InterstitialAd.class,
                RewardedAd.class, FacebookController.class, GoogleController.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    // Booleans become false and object references null.
                    f.set(null, f.getType() == boolean.class ? false : null);
                }
            }
        }
        // The Facebook token is held in its own class, outside this list, so it is cleared
        // separately.
        AccessToken.setCurrentAccessToken(null);
    }

    /** Launches the manifest's launcher activity and lets the main looper run. */
    static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry, so the activity the manifest
        // declares is what gets tested.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume; idle() then runs whatever those posted.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The last view added to the activity's content. */
    static View banner(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    static ShadowLooper main() {
        return shadowOf(Looper.getMainLooper());
    }

    static void idle() {
        main().idle();
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** What the script received. */
    static List<String> script() {
        return logs("CocosJS");
    }
}
