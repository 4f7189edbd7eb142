/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server
 * here, so no ad ever loads; only what the app calls is present.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
