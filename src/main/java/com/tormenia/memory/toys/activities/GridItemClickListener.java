/*
 * Runs each turn on GameActivity's shared state: busy, selectedView, stepCount, matchedCount and
 * the adapter's revealed flags. The first tap of a turn only stores its view. The second tap
 * compares the two views' tags, then either counts a match or blocks taps until the posted
 * flip-back.
 */
package com.tormenia.memory.toys.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Turns the tapped card; the second card of a turn either stays up with the first or, after
 * flipDelayMillis, turns back with it.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
	final GameActivity owner;

	GridItemClickListener(final GameActivity activity) {
		owner = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// Taps are dropped while a mismatch waits and on face-up cards, so neither counts as a
		// step.
		if (owner.busy || owner.cardAdapter.isRevealed(position)) {
			return;
		}

		owner.cardAdapter.setRevealed(position, true);
		owner.cardAdapter.notifyDataSetChanged();
		owner.stepCount++;

		if (owner.selectedView == null) {
			owner.selectedView = view;
			return;
		}

		final int firstPosition = owner.cardViews.indexOf(owner.selectedView);
		final boolean matched = owner.selectedView.getTag().equals(view.getTag());
		// Clearing selectedView before branching makes the next tap start a new turn, whether or
		// not these two cards matched.
		owner.selectedView = null;

		if (matched) {
			owner.matchedCount++;
			if (owner.isBoardComplete()) {
				owner.showSuccessDialog();
			}
		} else {
			// busy stays set until the runnable runs, so no third card can turn while two
			// mismatched cards show.
			owner.busy = true;
			owner.mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					owner.cardAdapter.setRevealed(firstPosition, false);
					owner.cardAdapter.setRevealed(position, false);
					owner.cardAdapter.notifyDataSetChanged();
					owner.busy = false;
				}
			}, owner.flipDelayMillis);
		}
	}
}
