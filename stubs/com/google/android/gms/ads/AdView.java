/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server
 * here, so no ad ever loads and the banner stays empty; only what the app calls is present.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
