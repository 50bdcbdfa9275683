/*
 * Runs FacebookController's login, user info, share, events and sign-out end to end: the
 * controller starts a Facebook screen from the activity, the test answers it through Robolectric's
 * ShadowActivity, and the result comes back through AppActivity.onActivityResult. Script calls are
 * read from the bridge's log and appear only after AppActivity.globalInterfaceInit, which each
 * test sets or leaves unset on purpose.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 9 to 13; the test plays the user on the login and share screens. */
public class FacebookTest extends GameTest {
    /**
     * The apostrophe in the name tests escaping inside the script string.
     */
    private static final Intent USER = new Intent().putExtra("user_id", "42").putExtra("application_id", "app")
            .putExtra("name", "Ann O'Neil").putExtra("picture", "https://pic.example/42.png");

    /** Returns the result of the screen the game last started to the activity. */
    private static void answer(Activity activity, int resultCode, Intent data) {
        ShadowActivity shadow = shadowOf(activity);
        // Throws if no screen was started for a result since the last answer.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, data);
        idle();
    }

    /** Starts a login and answers it as the user would. */
    private static void login(Activity activity, String flag, int resultCode, Intent data) {
        FacebookController.login(flag);
        idle();
        answer(activity, resultCode, data);
    }

    @Test
    public void loginReachesScriptWithUserInfo() throws Exception {
        Activity activity = launch();
        AppActivity.globalInterfaceInit();
        login(activity, "f1", Activity.RESULT_OK, USER);
        // The user id, then the name with its quote escaped, arrive as two script calls.
        assertEquals(List.of("GlobalInterface.facebookLoginCallback(1, 'f1', '42')",
                "GlobalInterface.facebookUserInfo('f1', 'Ann O\\'Neil', 'https://pic.example/42.png')"), script());
    }

    @Test
    public void loginCancelAndEscapedError() throws Exception {
        Activity activity = launch();
        AppActivity.globalInterfaceInit();
        login(activity, "f2", Activity.RESULT_CANCELED, null);
        // An error extra makes the login a failure, -1, with quote and backslash escaped; a plain
        // cancel gives 0 and the text null.
        login(activity, "f3", Activity.RESULT_CANCELED, new Intent().putExtra("error", "it's a\\b"));
        assertEquals(List.of("GlobalInterface.facebookLoginCallback(0, 'f2', 'null')",
                "GlobalInterface.facebookLoginCallback(-1, 'f3', 'com.facebook.FacebookException: it\\'s a\\\\b')"), script());
    }

    @Test
    public void nothingReachesScriptBeforeItIsReady() throws Exception {
        Activity activity = launch();
        login(activity, "f4", Activity.RESULT_OK, USER);
        FacebookController.share();
        answer(activity, Activity.RESULT_OK, null);
        assertEquals(List.of(), script());
    }

    @Test
    public void userInfoWithoutJsonOnlyLogs() throws Exception {
        launch();
        AppActivity.globalInterfaceInit();
        // With no login first the user-info call fails, and the error is only logged under the
        // controller's tag.
        FacebookController.getUserInfo("f5");
        idle();
        assertEquals(List.of(), script());
        assertEquals(List.of("无法获取facebook用户基本信息OAuthException   An active access token must be used"),
                logs("FacebookController"));
    }

    @Test
    public void shareSuccessCancelAndError() throws Exception {
        Activity activity = launch();
        AppActivity.globalInterfaceInit();
        FacebookController.share();
        answer(activity, Activity.RESULT_OK, null);
        FacebookController.share();
        answer(activity, Activity.RESULT_CANCELED, null);
        FacebookController.share();
        // An error extra counts as failure even with RESULT_OK, reported like a cancel as 0.
        answer(activity, Activity.RESULT_OK, new Intent().putExtra("error", "offline"));
        assertEquals(List.of("GlobalInterface.shareCallback(1)", "GlobalInterface.shareCallback(0)",
                "GlobalInterface.shareCallback(0)"), script());
    }

    @Test
    public void eventsWithAndWithoutParameter() throws Exception {
        // Sent before launch and dropped, like GoogleController's early events.
        FacebookController.trackEvent("early", "k", "v");
        launch();
        FacebookController.trackEvent("level_up", "level", "3");
        // A null key drops the parameter bundle, leaving just the event name.
        FacebookController.trackEvent("start", null, "3");
        List<String> events = logs("FacebookEvents");
        // Drops the start-up activation line, which a background thread may write late.
        events.removeIf(event -> event.startsWith("activateApp"));
        assertEquals(List.of("level_up Bundle[{level=3}]", "start"), events);
    }

    @Test
    public void signOutClearsToken() throws Exception {
        Activity activity = launch();
        login(activity, "f6", Activity.RESULT_OK, USER);
        FacebookController.signOut();
        // The login set a current token; signOut clears it.
        assertNull(AccessToken.getCurrentAccessToken());
    }
}
