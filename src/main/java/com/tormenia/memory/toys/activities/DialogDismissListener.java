package com.tormenia.memory.toys.activities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	final MainActivity owner;

	DialogDismissListener(final MainActivity activity) {
		owner = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Nothing to undo: the banner is moved out of the dialog when the next one attaches it.
	}
}
