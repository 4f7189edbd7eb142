package com.dalriren.promo;

import android.content.DialogInterface;

/**
 * Cancel button of the rating dialog: cancels it and does nothing else.
 */
class RateCancelListener implements DialogInterface.OnClickListener {
	final RateDialog owner;

	RateCancelListener(final RateDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
