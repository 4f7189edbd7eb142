package com.dalriren.promo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dalriren.util.IntentLauncher;

/**
 * Shows a rating prompt and opens an app's store page. showRateDialog wires RateClickListener to
 * the positive button, which calls openMarketPage; BannerClickListener also calls openMarketPage
 * directly. Launching goes through IntentLauncher, which reports failure instead of throwing.
 */
public class RateDialog {
	private RateDialog() {
		// intentionally blank
	}

	private static RateDialog instance;
	private final int flags = 0;

	public static RateDialog getInstance() {
		if (instance == null) {
			instance = new RateDialog();
		}

		return instance;
	}

	/**
	 * Same as the full overload with no callback.
	 */
	public void showRateDialog(final Context context, final String appId, final int positiveLabel, final int negativeLabel,
			final int iconResId, final int titleResId, final int messageResId, boolean cancelable) {
		showRateDialog(context, appId, positiveLabel, negativeLabel, iconResId, titleResId, messageResId, cancelable, null);
	}

	/**
	 * Nothing is shown for a null context or app id. Zero resource ids skip title, icon, message
	 * or the negative button; positiveLabel is always resolved. Exceptions are swallowed.
	 */
	public void showRateDialog(final Context context, final String appId, final int positiveLabel, final int negativeLabel, final int iconResId, final int titleResId,
			final int messageResId, boolean cancelable, RateCallback callback) {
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

				builder.setPositiveButton(context.getResources().getString(positiveLabel), new RateClickListener(this, callback, context, appId));

				if (negativeLabel != 0) {
					builder.setNegativeButton(context.getResources().getString(negativeLabel), new RateCancelListener(this));
				}

				builder.create().show();
			} catch (final Exception e) {
				// do nothing
			}
		}
	}

	/**
	 * Tries the market: scheme first, then the web store URL on the same intent, and shows a short
	 * toast only when both launches fail.
	 */
	public void openMarketPage(final Context context, final String appId) {
		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + appId));
			final boolean marketLaunched = IntentLauncher.getInstance().tryStartActivity(context, intent);
			if (!marketLaunched) {
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
				final boolean playStoreLaunched = IntentLauncher.getInstance().tryStartActivity(context, intent);
				if (!playStoreLaunched) {
					Toast.makeText(context, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (final Exception e) {
			// do nothing
		}
	}

	public interface RateCallback {
		public void onRateSelected();
	}
}
