package com.dalriren.util;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

/**
 * Completion listener for callers that need none.
 */
class NoOpCompletionListener implements OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer player) {
		// nothing to do
	}
}
