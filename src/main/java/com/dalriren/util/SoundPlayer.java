package com.dalriren.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

/**
 * Wraps one MediaPlayer, released once a non-looping sound completes; if creation fails or no
 * context or media id is given, or after the release, every method quietly does nothing.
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
				// The looping wrapper passes completion on to the caller's listener.
				setLooping(looping);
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

	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

}
