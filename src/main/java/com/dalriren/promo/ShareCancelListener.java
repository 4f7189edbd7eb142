package com.dalriren.promo;

import android.content.DialogInterface;

/**
 * Cancel button of the share prompt: cancels the dialog and nothing more.
 */
class ShareCancelListener implements DialogInterface.OnClickListener {
	final PromoDialog owner;

	ShareCancelListener(final PromoDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
