package com.dalriren.util;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

/**
 * Completion listener that rewinds a looping player, or passes completion on to the owner's
 * listener and releases the player.
 */
class LoopingCompletionListener implements OnCompletionListener {
	final SoundPlayer owner;
	final boolean looping;

	LoopingCompletionListener(final SoundPlayer soundPlayer, final boolean looping) {
		owner = soundPlayer;
		this.looping = looping;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		if (looping){
			// Rewinds only; playback continues through MediaPlayer's own looping flag.
			owner.mediaPlayer.seekTo(0);
		} else if (owner.completionListener != null) {
			owner.completionListener.onCompletion(owner.mediaPlayer);
		}
		if (!looping) {
			owner.release();
		}
	}
}
