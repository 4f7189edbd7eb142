/*
 * Makes a tapped banner open the store page whose app id is the banner's id.
 */
package com.dalriren.promo;

import android.content.Context;
import android.view.View;

class BannerClickListener implements View.OnClickListener {
	final BannerLoader owner;
	final Context context;
	final String bannerId;

	BannerClickListener(final BannerLoader loader, final Context context, final String bannerId) {
		owner = loader;
		this.context = context;
		this.bannerId = bannerId;
	}

	@Override
	public void onClick(View view) {
		// Delegates to RateDialog, so market-link fallbacks match the rating prompt.
		RateDialog.getInstance().openMarketPage(context, bannerId);
	}
}
