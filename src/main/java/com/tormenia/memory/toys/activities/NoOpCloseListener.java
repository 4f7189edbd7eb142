package com.tormenia.memory.toys.activities;

import com.google.android.gms.ads.AdListener;

class NoOpCloseListener extends AdListener {
	final GameActivity owner;

	NoOpCloseListener(final GameActivity activity) {
		owner = activity;
	}

	@Override
	public void onAdClosed() {
		// The success dialog stays up after the ad.
	}
}
