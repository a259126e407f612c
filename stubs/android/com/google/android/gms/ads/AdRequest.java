/*
 * Stand-in for Google Mobile Ads, which is not served here in a usable version: an ad service that
 * never fills. Every load reports failure to its listener and nothing is shown. Only the members
 * that the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
