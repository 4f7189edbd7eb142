/*
 * Routes exit-screen taps by view id: the exit image confirms, the no image cancels, and taps on
 * any other view do nothing.
 */
package com.tormenia.memory.toys.activities;

import android.view.View;
import android.widget.ImageView;

import com.tormenia.memory.toys.R;

class ExitClickListener implements View.OnClickListener {
	final ExitActivity owner;

	ExitClickListener(final ExitActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.image_view_exit) {
			owner.confirmExit((ImageView) view);
		} else if (view.getId() == R.id.image_view_no) {
			owner.cancelExit((ImageView) view);
		}
	}
}
