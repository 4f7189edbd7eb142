package com.tormenia.memory.toys.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Themed dialog owned by the activity that shows it.
 */
class ModalDialog extends Dialog {
	ModalDialog(final Context context, final Activity owner, final int theme) {
		super(context, theme);
		setOwnerActivity(owner);
	}
}
