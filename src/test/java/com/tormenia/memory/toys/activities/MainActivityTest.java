/*
 * Starts the manifest's launcher activity after seeding the stored launch count. It then checks
 * the start screen, the rate or share prompt that the count selects, the levels dialog with its
 * shared banner, and the round trip through the exit screen. launch writes the count before
 * building the activity, openExit captures the for-result request, and answer plays the exit
 * screen's part and returns its result intent. Button clicks are followed by idling the main
 * looper, so posted work finishes before the asserts.
 */
package com.tormenia.memory.toys.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.tormenia.memory.toys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The store page address for this package, which the share prompt must send as its text.
	 */
	private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.tormenia.memory.toys";

	/** Starts the launcher activity as a phone does, after runCount earlier launches. */
	private static Activity launch(int runCount) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// commit writes synchronously before the activity is built, so the launch reads this
		// count; the key is the prefix followed by the package name.
		context.getSharedPreferences("com.tormenia.memory.toys", Context.MODE_PRIVATE).edit()
				.putInt("NumberOfRunsOfcom.tormenia.memory.toys", runCount).commit();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the manifest's launcher entry, so the test follows whichever
		// activity is declared there.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String title(AlertDialog dialog) {
		// Null means no prompt, either because no dialog was ever shown or because the latest one
		// is already closed.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void startScreenIsFullScreenWithBackgroundButtonsAndCountsLaunches() throws Exception {
		// A stored count of 3 must read 4 after the launch, so each launch adds one.
		Activity activity = launch(3);

		assertTrue(activity instanceof MainActivity);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		BitmapDrawable background = (BitmapDrawable) activity.findViewById(R.id.mainActivityMainLinearLayout).getBackground();
		assertEquals(45, background.getBitmap().getWidth());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imageViewPlay).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imageViewExit).getVisibility());
		assertEquals(4, activity.getSharedPreferences("com.tormenia.memory.toys", Context.MODE_PRIVATE)
				.getInt("NumberOfRunsOfcom.tormenia.memory.toys", 0));
	}

	@Test
	public void rateDialogYesOpensStorePage() throws Exception {
		// A count of 0 selects the rate prompt; its Yes must open this package's store page
		// through a market scheme view intent.
		Activity activity = launch(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate the game", title(dialog));
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.tormenia.memory.toys", market.getDataString());
	}

	@Test
	public void sharePromptYesSendsStoreLink() throws Exception {
		// A count of 5 selects the share prompt; Yes opens a chooser whose wrapped send intent
		// carries the store link as text.
		Activity activity = launch(5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Share the game", title(dialog));
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void promptNoCancelsWithoutOpeningAnything() throws Exception {
		// Count 6 brings the rate prompt and 17 the share prompt; on either one, No must close the
		// dialog and start nothing.
		for (int runCount : new int[] { 6, 17 }) {
			Activity activity = launch(runCount);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			click(dialog, AlertDialog.BUTTON_NEGATIVE);
			assertFalse(dialog.isShowing());
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void launchCountChoosesThePrompt() throws Exception {
		// The rate dialog is checked first, so it wins where both rules match (340).
		for (int runCount : new int[] { 0, 6, 20, 40, 340, 5, 17, 34, 1, 7, 18, 21 }) {
			launch(runCount);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Rate counts here are 0, 6, 20, 40 and 340, share counts are 5, 17 and 34, and the
			// nearby counts 1, 7, 18 and 21 must show no prompt.
			String expected = Arrays.asList(0, 6, 20, 40, 340).contains(runCount) ? "Rate the game"
					: Arrays.asList(5, 17, 34).contains(runCount) ? "Share the game" : null;
			assertEquals("launch " + runCount, expected, title(dialog));
			// If the next launch shows no dialog, getLatestAlertDialog still returns this one, and
			// dismissing it is what makes title() read it as null.
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

	@Test
	public void playOpensLevelsDialogAndEachLevelStartsTheGame() throws Exception {
		Activity activity = launch(1);
		// Play opens the levels dialog as a ModalDialog, not an AlertDialog, so it is fetched
		// through ShadowDialog.
		activity.findViewById(R.id.imageViewPlay).performClick();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ModalDialog);
		assertTrue(dialog.isShowing());
		assertTrue(dialog.findViewById(R.id.dialogLevelsMainLinearLayout).getBackground() instanceof BitmapDrawable);
		RelativeLayout holder = dialog.findViewById(R.id.relativeLayoutAdsHolder);
		// AdManager keeps a single AdView, so this checks that it ended up as the holder's last
		// child, pinned to the bottom of this dialog.
		View banner = holder.getChildAt(holder.getChildCount() - 1);
		assertTrue(banner instanceof AdView);
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

		// The buttons are listed in level order, so each index must equal the level extra its
		// button sends, from 0 for Easy to 3 for Experienced.
		int[] levels = { R.id.imageViewEasy, R.id.imageViewNormal, R.id.imageViewHard, R.id.imageViewExperienced };
		for (int level = 0; level < levels.length; level++) {
			dialog.findViewById(levels[level]).performClick();
			Intent game = shadowOf(activity).getNextStartedActivity();
			assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
			assertEquals(level, game.getIntExtra("extra_game_level", -1));
		}
	}

	/** Opens the exit screen from the start screen, through the Exit button or Back. */
	private static ShadowActivity.IntentForResult openExit(Activity activity, boolean back) {
		// Both ways in must produce the same for-result request, code 73, aimed at ExitActivity.
		if (back) {
			activity.onBackPressed();
		} else {
			activity.findViewById(R.id.imageViewExit).performClick();
		}
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(73, request.requestCode);
		assertEquals(ExitActivity.class.getName(), request.intent.getComponent().getClassName());
		return request;
	}

	private static Intent answer(ShadowActivity.IntentForResult request, int button) {
		// The exit screen is built from the captured intent, as the system would start it. Either
		// answer must finish it with RESULT_OK, and a boolean extra carries the choice.
		ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, request.intent).setup().get();
		exit.findViewById(button).performClick();
		assertTrue(exit.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
		return shadowOf(exit).getResultIntent();
	}

	@Test
	public void exitYesClosesTheStartScreenAndNoKeepsIt() throws Exception {
		Activity activity = launch(1);
		// No through the Exit button must give should_exit_game false, and Yes through Back must
		// give true; each getBooleanExtra default is the opposite of what is expected, so a
		// missing extra fails the test.
		ShadowActivity.IntentForResult request = openExit(activity, false);
		Intent no = answer(request, R.id.image_view_no);
		assertFalse(no.getBooleanExtra("should_exit_game", true));
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, no);
		assertFalse(activity.isFinishing());

		request = openExit(activity, true);
		Intent yes = answer(request, R.id.image_view_exit);
		assertTrue(yes.getBooleanExtra("should_exit_game", false));
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, yes);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitClosedWithoutAnAnswerKeepsTheStartScreen() throws Exception {
		Activity activity = launch(1);
		ShadowActivity.IntentForResult request = openExit(activity, false);
		// A cancelled result with no data, as when the exit screen closes without an answer, must
		// leave the start screen running.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exitScreenSizesItsWindowAndShowsAFramedFeatureBannerThatOpensItsStorePage() throws Exception {
		ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
		assertNull("no bar takes height from the sized window", exit.getActionBar());
		int screenWidth = exit.getResources().getDisplayMetrics().widthPixels;
		WindowManager.LayoutParams window = exit.getWindow().getAttributes();
		// The window width is 80% of the screen width, cut to an int, so a 1080-pixel screen gives
		// 864; the inner layout must match the window's height.
		assertEquals((int) (screenWidth * 0.8f), window.width);
		assertEquals(window.height, exit.findViewById(R.id.linear_layout_exit_activity_sub_root).getLayoutParams().height);

		ImageView banner = exit.findViewById(R.id.image_view_ad);
		LayerDrawable layers = (LayerDrawable) banner.getDrawable();
		// Only the layer count of the framed banner is checked, not the layers' content.
		assertEquals(2, layers.getNumberOfLayers());
		banner.performClick();
		String store = shadowOf(exit).getNextStartedActivity().getDataString();
		// The prefix is stripped to get the app id; the banner may pick any of five ids, so
		// membership is asserted, with the id as the failure message.
		String appId = store.substring("market://details?id=".length());
		assertTrue(appId, Arrays.asList("com.violetrose.puzzle.drag.baby", "com.tormenia.puzzle.drag.princess.story",
				"com.mana.puzzle.charachter.animal", "com.tormenia.memory.animal", "com.mana.puzzle.blockbuliding1010").contains(appId));
	}
}
