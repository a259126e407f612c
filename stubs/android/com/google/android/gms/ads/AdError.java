/*
 * Stand-in for Google Mobile Ads, which is not served here in a usable version: an ad service that
 * never fills. Every load reports failure to its listener and nothing is shown. Only the members
 * that the app calls.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }
}
