package com.tormenia.memory.toys.activities;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps the interstitial and the one banner the screens share.
 */
public class AdManager
{
	// ------------------------------------------------------------------------

	public static String interstitialUnitId = "ca-app-pub-0000000000000000/0000000001";
	static String bannerUnitId = "ca-app-pub-0000000000000000/0000000002";

	// ------------------------------------------------------------------------

	private static AdManager instance;
	private InterstitialAd interstitialAd;
	private AdView adView;

	// ------------------------------------------------------------------------

	public static AdManager getInstance(Context context)
	{
		if (instance == null) {
			instance = new AdManager();
		}

		return instance;
	}

	// ------------------------------------------------------------------------

	public void loadInterstitialAd(Activity activity, String unitId)
	{
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(unitId);
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	// ------------------------------------------------------------------------

	/**
	 * The listener hears onAdClosed when the shown ad closes, or at once when none is loaded.
	 */
	public void showInterstitialAd(AdListener listener)
	{
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.setAdListener(listener);
			interstitialAd.show();
		} else {
			listener.onAdClosed();
		}
	}

	// ------------------------------------------------------------------------

	/**
	 * The banner is made and loaded once; later calls return the same view, which callers move
	 * from one holder to the next.
	 */
	public AdView loadSmartBanner(Activity activity)
	{
		if (adView == null) {
			adView = new AdView(activity);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(bannerUnitId);
			adView.loadAd(new AdRequest.Builder().build());
		}

		return adView;
	}

	// ------------------------------------------------------------------------
}
