/*
 * Level button that launches the game at level 0, a three-pair board in two columns.
 */
package com.tormenia.memory.toys.activities;

import android.view.View;

class EasyClickListener implements View.OnClickListener {
	final MainActivity owner;

	EasyClickListener(final MainActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View view) {
		owner.launchGame(0);
	}
}
