/*
 * Dialog button handler that shares the store page link built from this app's own package name,
 * and leaves the game open.
 */
package com.tormenia.memory.toys.activities;

import android.content.DialogInterface;

import com.dalriren.promo.PromoDialog;

class ShareClickListener implements DialogInterface.OnClickListener {
	final GameActivity owner;

	ShareClickListener(final GameActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PromoDialog.getInstance().shareText(owner, "https://play.google.com/store/apps/details?id=" + owner.getPackageName());
	}
}
