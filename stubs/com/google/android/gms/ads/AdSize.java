/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server
 * here, so no ad ever loads; only what the app calls is present.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
