/*
 * Ad listener that finishes the game when the interstitial closes, or at once when AdManager has
 * none loaded.
 */
package com.tormenia.memory.toys.activities;

import com.google.android.gms.ads.AdListener;

class GameCloseListener extends AdListener {
	final GameActivity owner;

	GameCloseListener(final GameActivity activity) {
		owner = activity;
	}

	@Override
	public void onAdClosed() {
		owner.finish();
	}
}
