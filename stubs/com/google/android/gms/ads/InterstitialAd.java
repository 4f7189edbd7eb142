/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server
 * here, so no ad ever loads and there is never one to show; only what the app calls is present.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
