/*
 * Level button that launches the game at level 3, a fifteen-pair board in five columns.
 */
package com.tormenia.memory.toys.activities;

import android.view.View;

class ExperiencedClickListener implements View.OnClickListener {
	final MainActivity owner;

	ExperiencedClickListener(final MainActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View view) {
		owner.launchGame(3);
	}
}
