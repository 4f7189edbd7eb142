/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server
 * here, so no ad ever loads; only what the app calls is present.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
