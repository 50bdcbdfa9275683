package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook Graph service's "me" request: answers on the main looper with the
 * signed-in user's id, name and picture, or with an error when no one is signed in.
 */
public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * The body is empty in this stub, so the requested fields are ignored and the reply always
     * carries id, name and picture, whereas the Graph service returns only the fields asked for.
     */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = execute();
            callback.onCompleted(response.getJSONObject(), response);
        });
    }

    private GraphResponse execute() {
        if (accessToken == null) {
            return new GraphResponse(null, new FacebookRequestError("OAuthException", "An active access token must be used"));
        }
        try {
            JSONObject picture = new JSONObject().put("data", new JSONObject().put("url", accessToken.pictureUrl));
            return new GraphResponse(new JSONObject().put("id", accessToken.getUserId())
                    .put("name", accessToken.name).put("picture", picture), null);
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError("JSONException", e.getMessage()));
        }
    }
}
