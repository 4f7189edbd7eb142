/*
 * Checks that a sound played once releases its player when playback ends and clears the field that
 * held it.
 */
package com.dalriren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.tormenia.memory.toys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {
	@Test
	public void aSoundIsReleasedOncePlayed() {
		// Each source reports a 100 ms length and no preparation delay, so playback ends within
		// the 200 ms idled below.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// As the start screen plays it when Exit is tapped.
		SoundPlayer sound = new SoundPlayer(RuntimeEnvironment.getApplication(), false, SoundPlayer.NO_OP_LISTENER, R.raw.idea);
		// The player is saved before start because the field is set to null on release.
		MediaPlayer player = sound.mediaPlayer;
		sound.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertNull(sound.mediaPlayer);
	}
}
