package com.facebook;

/** Stand-in for the Facebook Graph service's error. */
public class FacebookRequestError {
    /**
     * Facebook's version also carries numeric error codes.
     */
    private final String errorType;
    private final String errorMessage;

    public FacebookRequestError(String errorType, String errorMessage) {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
