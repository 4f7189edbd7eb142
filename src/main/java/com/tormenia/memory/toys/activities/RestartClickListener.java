package com.tormenia.memory.toys.activities;

import android.content.DialogInterface;

class RestartClickListener implements DialogInterface.OnClickListener {
	final GameActivity owner;

	RestartClickListener(final GameActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The same intent carries the same level into a new board.
		owner.startActivity(owner.getIntent());
		owner.finish();
	}
}
