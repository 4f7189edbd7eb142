/*
 * Drives GameActivity by firing grid item clicks and advancing the main looper's clock, then reads
 * the adapter's revealed flags and the activity's counters. The helpers start a game at a given
 * level, group card positions by face, tap a position, and win by tapping each face's two cards
 * back to back. The tests cover board layout per level, the mismatch delay, the success dialog's
 * values and buttons, sound release, and Back.
 */
package com.tormenia.memory.toys.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormenia.memory.toys.R;
import com.tormenia.memory.toys.views.RoundedImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * Each call builds a fresh activity through create, start and resume, with the level passed as
	 * the intent extra.
	 */
	private static GameActivity start(int level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("extra_game_level", level);
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	private static GridView grid(GameActivity game) {
		return game.findViewById(R.id.momory_grid_view);
	}

	/** Positions of each face's two cards, keyed by face. */
	private static List<List<Integer>> pairs(GameActivity game) {
		// A LinkedHashMap keeps faces in the order of their first position, so pairs.get(0) is the
		// face of the lowest-placed card.
		Map<Object, List<Integer>> byFace = new LinkedHashMap<>();
		for (int i = 0; i < game.cardAdapter.getCount(); i++) {
			// Positions are grouped by equality, so two cards share a list only when the adapter
			// returns equal face items for them.
			byFace.computeIfAbsent(game.cardAdapter.getItem(i), face -> new ArrayList<>()).add(i);
		}
		return new ArrayList<>(byFace.values());
	}

	private static void tap(GameActivity game, int position) {
		GridView grid = grid(game);
		// The adapter's view for the position is passed in, because the listener compares its tag
		// with the first card's tag.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
	}

	/**
	 * Each pair's two taps come back to back, so every second tap is a match and no mismatch delay
	 * starts; the last match should raise the success dialog returned here.
	 */
	private static AlertDialog win(GameActivity game) {
		for (List<Integer> pair : pairs(game)) {
			tap(game, pair.get(0));
			tap(game, pair.get(1));
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs whatever the click posted to the main thread, such as a dismissal or an
		// activity start, before the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void boardHoldsEachFaceTwiceFaceDownByLevel() {
		// Levels 0 to 3 give 3, 6, 10 and 15 pairs, that is 6, 12, 20 and 30 cards, in 2 to 5
		// columns; level 2, for instance, lays 20 cards out as 4 columns by 5 rows.
		int[] pairCounts = { 3, 6, 10, 15 };
		int[] columns = { 2, 3, 4, 5 };
		for (int level = 0; level < 4; level++) {
			GameActivity game = start(level);
			GridView grid = grid(game);
			assertEquals(columns[level], grid.getNumColumns());
			List<List<Integer>> pairs = pairs(game);
			assertEquals(pairCounts[level], pairs.size());
			assertTrue(game.findViewById(R.id.gameActivityMainFrameLayout).getBackground() instanceof BitmapDrawable);

			// The back drawable of card 0 is the reference; every card must hold this very object,
			// so all cards start face down and share one back.
			Object back = ((ImageView) grid.getAdapter().getView(0, null, grid)).getDrawable();
			assertNotNull(back);
			for (List<Integer> pair : pairs) {
				assertEquals(2, pair.size());
				// Face names are only matched against a pattern; the image each name refers to is
				// not examined.
				assertTrue(((String) game.cardAdapter.getItem(pair.get(0))).matches("image00[0-6][0-9]"));
				for (int position : pair) {
					ImageView card = (ImageView) grid.getAdapter().getView(position, null, grid);
					assertTrue(card instanceof RoundedImageView);
					assertSame(back, card.getDrawable());
				}
			}
		}
	}

	@Test
	public void mismatchTurnsBackAfterTheDelayAndMatchesStay() {
		GameActivity game = start(0);
		List<List<Integer>> pairs = pairs(game);
		int first = pairs.get(0).get(0);
		int second = pairs.get(1).get(0);

		// Two different faces turn and set busy; the third tap arrives while busy and is dropped,
		// so stepCount stays at 2.
		tap(game, first);
		tap(game, second);
		tap(game, pairs.get(2).get(0));
		assertFalse("no card turns while two are shown", game.cardAdapter.isRevealed(pairs.get(2).get(0)));
		assertEquals(2, game.stepCount);

		// One millisecond before flipDelayMillis both cards still show; the next millisecond runs
		// the turn-back, which pins the delay to exactly flipDelayMillis.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(game.flipDelayMillis - 1));
		assertTrue(game.cardAdapter.isRevealed(first) && game.cardAdapter.isRevealed(second));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertFalse(game.cardAdapter.isRevealed(first) || game.cardAdapter.isRevealed(second));

		// The first face's two cards now match. The repeated tap on a face-up card is ignored, so
		// steps go from 2 to 4 and matchedCount to 1. Idling twice the delay shows that matched
		// cards stay up.
		tap(game, pairs.get(0).get(0));
		tap(game, pairs.get(0).get(1));
		tap(game, pairs.get(0).get(1));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(game.flipDelayMillis * 2));
		assertTrue(game.cardAdapter.isRevealed(pairs.get(0).get(0)) && game.cardAdapter.isRevealed(pairs.get(0).get(1)));
		assertEquals("a face-up card ignores taps", 4, game.stepCount);
		assertEquals(1, game.matchedCount);
	}

	@Test
	public void winningShowsStepsAndStarsInADialogThatCannotBeCancelled() {
		GameActivity game = start(0);
		List<List<Integer>> pairs = pairs(game);
		// Two waited-out mismatches of 2 steps each, then 6 winning taps over three pairs, give
		// the 10 steps the dialog must show.
		tap(game, pairs.get(0).get(0));
		tap(game, pairs.get(1).get(0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(game.flipDelayMillis));
		tap(game, pairs.get(1).get(0));
		tap(game, pairs.get(2).get(0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(game.flipDelayMillis));

		AlertDialog dialog = win(game);
		assertTrue(dialog.isShowing());
		// A dialog that cannot be cancelled is not closed by Back or by an outside touch.
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("10", ((TextView) dialog.findViewById(R.id.steps_value)).getText().toString());
		// 6 of 10 steps with the 6-step bonus: 0.6 * 1.4 gives level 8.
		assertEquals(8, ((ImageView) dialog.findViewById(R.id.success_dialog_star)).getDrawable().getLevel());
	}

	@Test
	public void winDialogNextRestartsTheLevelShareSendsTheLinkAndExitCloses() {
		GameActivity game = start(2);
		// Positive restarts: the next started intent targets GameActivity again, carrying level 2,
		// and the old game is finishing.
		click(win(game), AlertDialog.BUTTON_POSITIVE);
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("extra_game_level", -1));
		assertTrue(game.isFinishing());

		game = start(0);
		// Neutral shares: a chooser wraps text holding the store page link built from the package
		// name, and the game keeps running.
		click(win(game), AlertDialog.BUTTON_NEUTRAL);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.tormenia.memory.toys",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(game.isFinishing());

		game = start(0);
		click(win(game), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.isFinishing());
	}

	/**
	 * Each new playSound must release the player before it, leaving only the newest one started.
	 */
	@Test
	public void eachSoundReleasesTheEarlierPlayer() {
		// Every source reports a 100 ms length and no preparation delay, so the shadow players can
		// prepare and start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		GameActivity game = start(0);
		game.playSound(R.raw.idea);
		// The first player is kept here because the second call replaces the field; after that
		// call it must be in END while the new player is STARTED.
		MediaPlayer first = game.mediaPlayer;
		game.playSound(R.raw.idea);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.mediaPlayer).getState());
	}

	@Test
	public void backClosesTheGameWhenNoAdIsShown() {
		// With no ad shown, Back must finish the game directly instead of waiting for an ad to
		// close.
		GameActivity game = start(0);
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}
}
