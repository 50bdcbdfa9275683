/*
 * Logs Firebase events for the game through static methods. The constructor, run from
 * AppActivity.onCreate, stores the analytics instance in a static field; a later construction
 * replaces it, and events sent before the first one are lost, not queued.
 */
package com.cocos.game;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Firebase event logging. Until the activity has created it, trackEvent does nothing.
 */
public class GoogleController
{
    private static FirebaseAnalytics _mFirebaseAnalytics;

    public GoogleController(AppActivity activity){
        _mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public static void trackEvent(String event, String key, String value){
        if(_mFirebaseAnalytics == null){
            return;
        }

        // If either key or value is null, the event is logged without parameters.
        Bundle bundle = null;
        if(key != null && value != null){
            bundle = new Bundle();
            // Carries a single string parameter; e.g. level_up with key level and value 3 logs a
            // bundle {level=3}.
            bundle.putString(key, value);
        }
        _mFirebaseAnalytics.logEvent(event, bundle);
    }
}
