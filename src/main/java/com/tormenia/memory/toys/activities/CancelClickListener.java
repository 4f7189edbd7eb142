/*
 * Dialog button handler that finishes the owning game activity, whatever button was pressed.
 */
package com.tormenia.memory.toys.activities;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final GameActivity owner;

	CancelClickListener(final GameActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.finish();
	}
}
