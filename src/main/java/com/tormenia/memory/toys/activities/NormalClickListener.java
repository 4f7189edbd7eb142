/*
 * Level button that launches the game at level 1, a six-pair board in three columns.
 */
package com.tormenia.memory.toys.activities;

import android.view.View;

class NormalClickListener implements View.OnClickListener {
	final MainActivity owner;

	NormalClickListener(final MainActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View view) {
		owner.launchGame(1);
	}
}
