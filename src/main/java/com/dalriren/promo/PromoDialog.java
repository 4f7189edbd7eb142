/*
 * Offers a dialog asking the user to share the app's store link, and a plain-text share chooser.
 * showSharePrompt builds the dialog; its share button runs ShareLinkListener, which calls back
 * into shareText.
 */
package com.dalriren.promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

public class PromoDialog {
	private PromoDialog() {
		// intentionally blank
	}

	private static PromoDialog instance;
	private final int flags = 0;

	public static PromoDialog getInstance() {
		if (instance == null) {
			instance = new PromoDialog();
		}

		return instance;
	}

	/**
	 * Wraps the send intent in a chooser titled "Share"; a failed launch is swallowed.
	 */
	public void shareText(final Activity context, final String message) {
		try {
			final Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, message);
			context.startActivity(Intent.createChooser(intent, "Share"));
		} catch (final Exception e) {
			// do nothing
		}
	}

	/**
	 * Nothing is shown for a null context or app id. A resource id of 0 skips title, icon, message
	 * or the cancel button, but shareLabel is always resolved. Any exception while building or
	 * showing is swallowed.
	 */
	public void showSharePrompt(final Context context, final String appId, final int shareLabel, final int cancelLabel, final int iconResId, final int titleResId,
			final int messageResId, boolean cancelable) {
		if (context != null && appId != null) {
			try {
				final AlertDialog.Builder builder = new AlertDialog.Builder(context);
				
				if (titleResId != 0) {
					builder.setTitle(titleResId);
				}
				if (iconResId != 0) {
					builder.setIcon(iconResId);
				}
				
				if (messageResId != 0) {
					builder.setMessage(messageResId);
				}
				
				builder.setCancelable(cancelable);

				builder.setPositiveButton(context.getResources().getString(shareLabel),
						new ShareLinkListener(this, context, appId));

				if (cancelLabel != 0) {
					builder.setNegativeButton(context.getResources().getString(cancelLabel), new ShareCancelListener(this));
				}
				
				builder.create().show();
			} catch (final Exception e) {
				// do nothing
			}
		}
	}
}
