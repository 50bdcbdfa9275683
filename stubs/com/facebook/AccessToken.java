package com.facebook;

/** Stand-in for the Facebook sign-in service's token: made from what a finished login carried. */
public class AccessToken {
    private static AccessToken current;
    private final String applicationId;
    private final String userId;
    /**
     * The SDK's AccessToken has no name or picture; those live in its Profile class.
     */
    final String name;
    final String pictureUrl;

    public AccessToken(String applicationId, String userId, String name, String pictureUrl) {
        this.applicationId = applicationId;
        this.userId = userId;
        this.name = name;
        this.pictureUrl = pictureUrl;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    /** No expiry is carried here, so a token lasts until logout. */
    public boolean isExpired() {
        return false;
    }
}
