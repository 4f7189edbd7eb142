package com.dalriren.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

/**
 * Hides the title bar or makes the window fullscreen for an activity or dialog, through one shared
 * instance. Each method ignores a null argument.
 */
public class WindowHelper {
	private WindowHelper() {
		// intentionally blank
	}

	private static WindowHelper instance;

	public static WindowHelper getInstance() {
		if (instance == null) {
			instance = new WindowHelper();
		}

		return instance;
	}

	/**
	 * Requesting a window feature is only accepted before content is set, so call this before
	 * setContentView.
	 */
	public void hideActivityTitle(final Activity context) {
		if (context != null) {
			context.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	public void hideDialogTitle(final Dialog context) {
		if (context != null) {
			context.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	/**
	 * Passing FLAG_FULLSCREEN as both value and mask sets only that flag and leaves other window
	 * flags unchanged.
	 */
	public void setActivityFullscreen(final Activity context) {
		if (context != null) {
			context.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	public void setDialogFullscreen(final Dialog context) {
		if (context != null) {
			context.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
