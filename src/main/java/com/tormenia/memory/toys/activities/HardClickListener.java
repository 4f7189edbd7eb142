/*
 * Level button that launches the game at level 2, a ten-pair board in four columns.
 */
package com.tormenia.memory.toys.activities;

import android.view.View;

class HardClickListener implements View.OnClickListener {
	final MainActivity owner;

	HardClickListener(final MainActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View view) {
		owner.launchGame(2);
	}
}
