package com.dalriren.device;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayHelper {
	private DisplayHelper() {
		// intentionally blank
	}

	private static DisplayHelper instance;
	private static Context appContext = null;
	private DisplayMetrics displayMetrics;

	/**
	 * Each call replaces the stored context, but metrics cached earlier are kept.
	 */
	public static DisplayHelper getInstance(final Context context) {
		if (instance == null) {
			instance = new DisplayHelper();
		}
		appContext = context;

		return instance;
	}

	public float getScreenWidth() {
		if (displayMetrics == null) {
			// Metrics are read once and cached; later orientation changes are not picked up.
			displayMetrics = appContext.getResources().getDisplayMetrics();
		}

		return displayMetrics.widthPixels;
	}

	public float getScreenHeight() {
		if (displayMetrics == null) {
			displayMetrics = appContext.getResources().getDisplayMetrics();
		}

		return displayMetrics.heightPixels;
	}

	// converts from points to pixels
	public int pointsToPixels(final int points) {
		// Get the screen's display metrics
		if (displayMetrics == null) {
			displayMetrics = appContext.getResources().getDisplayMetrics();
		}
		// Convert the points to pixels, based on the vertical dpi
		final float pixelPerInch = displayMetrics.ydpi; // pixel / inch, in y
														// direction
		final float pointPerInch = 72f; // point / inch
		// At 72 points per inch, 36 points on a 320 ydpi screen gives 160 pixels, truncated.
		final float value = (pixelPerInch * (points / pointPerInch));
		return (int) value;
	}
}
