package com.dalriren.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

/**
 * Wraps one MediaPlayer; if creation fails or no context or media id is given, every method
 * quietly does nothing.
 */
public class SoundPlayer {
	public static final OnCompletionListener NO_OP_LISTENER = new NoOpCompletionListener();

	MediaPlayer mediaPlayer;
	OnCompletionListener completionListener;

	public SoundPlayer() {
	}

	public SoundPlayer(final Context context, final boolean looping, final OnCompletionListener listener, final int mediaId) {
		completionListener = listener;
		if (context != null && mediaId != 0) {
			try {
				mediaPlayer = MediaPlayer.create(context, mediaId);
				// setLooping replaces the completion listener, so the caller's listener set next
				// overrides the looping wrapper.
				setLooping(looping);

				if (completionListener != null) {
					mediaPlayer.setOnCompletionListener(completionListener);
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void start() {
		try {
			if (mediaPlayer != null) {
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public void setLooping(final boolean looping) {
		if (mediaPlayer != null) {
			mediaPlayer.setLooping(looping);
			// A looping player rewinds on completion; otherwise the owner's completion listener is
			// forwarded.
			mediaPlayer.setOnCompletionListener(new LoopingCompletionListener(this, looping));
		}
	}

}
