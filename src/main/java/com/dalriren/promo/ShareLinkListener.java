package com.dalriren.promo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Share button of the share prompt.
 */
class ShareLinkListener implements DialogInterface.OnClickListener {
	final PromoDialog owner;
	final Context context;
	final String appId;

	ShareLinkListener(final PromoDialog dialog, final Context context, final String appId) {
		owner = dialog;
		this.context = context;
		this.appId = appId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The stored context is cast to Activity; a non-Activity context throws here, the
		// exception is swallowed and nothing is shared.
		try {
			owner.shareText((Activity) context, "https://play.google.com/store/apps/details?id=" + appId);
		} catch (final Exception e) {
			// do nothing
		}
	}
}
