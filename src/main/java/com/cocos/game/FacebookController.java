/*
 * Wraps the Facebook SDK for the script side: login, profile fetch, link sharing, app-event
 * logging and logout. The constructor runs with the activity, stores everything in static fields,
 * and registers the login and share callbacks on one CallbackManager. The activity must forward
 * onActivityResult to that manager for those callbacks to fire. Results go back to the script as
 * GlobalInterface calls evaluated on the GL thread, and only while
 * AppActivity.globalInterfaceIsInit is true; otherwise they are dropped. A successful login chains
 * into getUserInfo, which reuses the flag stored by login.
 */
package com.cocos.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookController
{
    private static final String TAG = "FacebookController";
 
    /**
     * Set only by the constructor; login, share, trackEvent and onActivityResult return early
     * while it is null.
     */
    public static AppActivity _activity;
    private static ShareDialog _shareDialog;
    /**
     * Caller tag stored by login and echoed back in every login callback and in the profile
     * result, so the script can tell which request finished; a second login overwrites it.
     */
    private static String _flag;

    private static AppEventsLogger _facebookLogger;
	
	/**
	 * Shared by the login and share callbacks; it receives activity results through
	 * onActivityResult.
	 */
	private static CallbackManager _callbackManager;
    
    public FacebookController(AppActivity activity){
        _activity = activity;

        _facebookLogger = AppEventsLogger.newLogger(_activity);
       _callbackManager = CallbackManager.Factory.create();
		
		LoginManager.getInstance().registerCallback(_callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				Log.d(TAG, "Facebook登录成功");
				Log.d(TAG, "facebook userId: " + loginResult.getAccessToken().getUserId());
				Log.d(TAG, "facebook applicationId: " + loginResult.getAccessToken().getApplicationId());

                final String userId = loginResult.getAccessToken().getUserId();

                // Success is reported as code 1 with the user id; for example, flag 'shop' and id
                // '42' give GlobalInterface.facebookLoginCallback(1, 'shop', '42'). The profile
                // request then starts.
                JSPluginUtil.runOnGLThread(new Runnable() {
                    public void run() {
                        if (AppActivity.globalInterfaceIsInit) {
                            String js = String.format("GlobalInterface.facebookLoginCallback(%d, '%s', '%s')", 1, _flag, userId);

                            CocosJavascriptJavaBridge.evalString(js);
                        }
                    }
                });
                getUserInfo(_flag);
			}
			@Override
			public void onCancel() {
				Log.d(TAG, "Facebook登录取消");
				JSPluginUtil.runOnGLThread(new Runnable() {
                    public void run() {
                        if (AppActivity.globalInterfaceIsInit) {
                            // Cancel sends code 0 with the text null as a quoted string, not a JS
                            // null.
                            String js = String.format("GlobalInterface.facebookLoginCallback(%d, '%s', 'null')", 0, _flag);
                            CocosJavascriptJavaBridge.evalString(js);
                        }
                    }
                });
			}
			@Override
			public void onError(final FacebookException error) {
				Log.d(TAG, "Facebook登录失败：" + error );

				JSPluginUtil.runOnGLThread(new Runnable() {
                    public void run() {
                        if (AppActivity.globalInterfaceIsInit) {
                            // Errors send code -1 with the exception text escaped, because it is
                            // placed inside a single-quoted literal.
                            String js = String.format("GlobalInterface.facebookLoginCallback(%d, '%s', '%s')", -1, _flag, escapeJs(String.valueOf(error)));
                            CocosJavascriptJavaBridge.evalString(js);
                        }
                    }
                });
				}
		});

        _shareDialog = new ShareDialog(_activity);

         // Share results use the same CallbackManager; success sends 1, while cancel and error
         // both send 0.
         _shareDialog.registerCallback(_callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    JSPluginUtil.runOnGLThread(new Runnable() {
                        public void run() {
                            if (AppActivity.globalInterfaceIsInit) {
                                String js = String.format("GlobalInterface.shareCallback(%d)", 1);
                                CocosJavascriptJavaBridge.evalString(js);
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {
                    JSPluginUtil.runOnGLThread(new Runnable() {
                        public void run() {
                            if (AppActivity.globalInterfaceIsInit) {
                                String js = String.format("GlobalInterface.shareCallback(%d)", 0);
                                CocosJavascriptJavaBridge.evalString(js);
                            }
                        }
                    });
                }

                @Override
                public void onError(FacebookException e) {
                    JSPluginUtil.runOnGLThread(new Runnable() {
                        public void run() {
                            if (AppActivity.globalInterfaceIsInit) {
                                String js = String.format("GlobalInterface.shareCallback(%d)", 0);
                                CocosJavascriptJavaBridge.evalString(js);
                            }
                        }
                    });
                }
            });
    }

    /** Escapes a value for use inside a single-quoted JS string literal. */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, because the reverse order would
        // double the backslash just added to each quote; for example, a'b becomes a\'b and a\b
        // becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Asks the Graph API for the id, name and large picture of the current token's user. On
     * success it sends jsMethodName, name and avatar URL to GlobalInterface.facebookUserInfo; the
     * request runs asynchronously.
     */
    public static void getUserInfo(final String jsMethodName){
	    GraphRequest request = GraphRequest.newMeRequest(

            AccessToken.getCurrentAccessToken(),
            new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject jsonObject,
                    GraphResponse response) {

                    // Both early returns only log, so the script gets no profile callback when the
                    // request fails.
                    if (response == null) {
                        Log.d(TAG, "无法获取facebook用户基本信息");
                        return;
                    }

                    if (response.getJSONObject() == null) {
                        Log.d(TAG, "无法获取facebook用户基本信息" + response.getError().getErrorType() + "   " + response.getError().getErrorMessage());
                        return;
                    }

                    // optString gives an empty string for a missing field; the values are escaped
                    // because they land inside single quotes.
                    final String name = escapeJs(jsonObject.optString("name"));
                    // The avatar URL sits at picture.data.url in the response, matching the
                    // picture.type(large) field requested below.
                    JSONObject obj = jsonObject.optJSONObject("picture");
                    obj = obj.optJSONObject("data");
                    final String avatar = escapeJs(obj.optString("url"));

                    JSPluginUtil.runOnGLThread(new Runnable() {
                        public void run() {
                            if (AppActivity.globalInterfaceIsInit) {
                                String js = String.format("GlobalInterface.facebookUserInfo('%s', '%s', '%s')", jsMethodName, name, avatar);
                                CocosJavascriptJavaBridge.evalString(js);
                            }
                        }
                    });


                }
            });

	    Bundle para = new Bundle();
	    para.putString("fields", "id,name,picture.type(large)");
	    request.setParameters(para);
	    request.executeAsync();
    }

    /**
     * Runs on the UI thread; it stores the flag, then starts the public_profile read-permission
     * login on every call, whether or not a token already exists.
     */
    public static void login(final String flag){
        JSPluginUtil.runOnUiThread(() -> {
            if(_activity == null){
                return;
            }

            _flag = flag;

            AccessToken accessToken = AccessToken.getCurrentAccessToken();

            if (accessToken != null) {
                accessToken.isExpired();
            }

            Log.d(TAG, "Facebook未登录或者登录过期");

            LoginManager.getInstance().logInWithReadPermissions( _activity, Arrays.asList( "public_profile" ));

        });

    }

    /**
     * Runs on the caller's thread and shows the link share dialog only when the SDK reports it
     * can; otherwise nothing happens and no callback is sent.
     */
    public static void share(){
		if(_activity == null){
			return;
		}
        
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent
                .Builder()
                .setContentUrl(Uri.parse("https://game.example/share.html"))
                .build();

            _shareDialog.show(content);
        }
    }

    /**
     * A null key or value logs the bare event; otherwise a one-entry bundle is attached, so
     * ('level_up', 'level', '5') logs level_up with level=5.
     */
    public static void trackEvent(String event, String key, String value){
		if(_activity == null){
			return;
		}
		
		if(key == null || value == null){
			_facebookLogger.logEvent(event);
		} else{
            Bundle bundle = new Bundle() ;
            bundle.putString( key , value ) ;		
            _facebookLogger.logEvent(event , bundle);
		}
    }

    /**
     * Must be called from the activity's result handling so the login and share callbacks fire.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
		if(_activity == null){
			return;
		}
		
		_callbackManager.onActivityResult(requestCode, resultCode, data);

    }
	
    /**
     * Clears the login state without checking the activity.
     */
    public static void signOut()	{
        LoginManager.getInstance().logOut();
    }
}
