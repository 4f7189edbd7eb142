package com.dalriren.promo;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Positive button of the rating dialog.
 */
class RateClickListener implements DialogInterface.OnClickListener {
	final RateDialog owner;
	final RateDialog.RateCallback callback; 
	final Context context;
	final String appId;

	RateClickListener(final RateDialog dialog, final RateDialog.RateCallback callback, final Context context, final String appId) {
		owner = dialog;
		this.callback = callback;
		this.context = context;
		this.appId = appId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The callback, if any, runs before the store page is opened, so it is notified even when
		// no store app is found.
		if (callback != null){
			callback.onRateSelected();
		}
		owner.openMarketPage(context, appId);
	}
}
