/*
 * Home screen. It sets a fullscreen window, loads the background and an interstitial ad, and uses
 * a run counter stored in shared preferences to decide whether to offer a rating or a share
 * prompt. Tapping play plays a sound and opens a levels dialog with one listener per difficulty;
 * launchGame starts GameActivity with the chosen index as "extra_game_level". Both the exit image
 * and the back button open ExitActivity for a result with request code 73. onActivityResult
 * finishes this activity only for RESULT_OK with "should_exit_game" set to true.
 */
package com.tormenia.memory.toys.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tormenia.memory.toys.R;
import com.tormenia.memory.toys.ResourceIds;
import com.tormenia.memory.toys.config.AppConfig;
import com.tormenia.memory.toys.util.AssetBitmapLoader;
import com.tormenia.memory.toys.util.ScreenMetrics;
import com.google.android.gms.ads.AdView;
import com.dalriren.device.LocaleChecker;
import com.dalriren.promo.PromoDialog;
import com.dalriren.promo.RateDialog;
import com.dalriren.util.FieldValueFinder;
import com.dalriren.util.SoundPlayer;
import com.dalriren.util.WindowHelper;

import java.io.IOException;

public class MainActivity extends Activity 
{
	// ------------------------------------------------------------------------

	MediaPlayer mediaPlayer;

	// ------------------------------------------------------------------------

	public void playSound(int resourceId) 
	{
		try {
			// Frees the previous clip's player before replacing it, so only one is held at a time.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}

			mediaPlayer = MediaPlayer.create(this, resourceId);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			try {
				mediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			mediaPlayer.start();
		} catch (Exception e) {
		}

	}

	// ------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		try {
			// Must precede setContentView, because window features cannot be requested after
			// content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.activity_main);

			ScreenMetrics.getInstance().setContext(this);
			loadMainBackground();
			AdManager.getInstance(this).loadInterstitialAd(this,
					AdManager.interstitialUnitId);

			int runCount = getRunCount();

			// The count is read before it is incremented, so the first launch sees 0. Since 0 % 20
			// is 0, the rate dialog appears then and again on runs 6, 20, 40 and so on. The share
			// prompt takes runs 5, 17, 34 and 51, except where the rate test already matched, as
			// at 340.
			if (runCount == 6 || (runCount % 20 == 0)) {

				RateDialog.getInstance().showRateDialog(this, "com.tormenia.memory.toys",
						R.string.yes, R.string.no, R.drawable.star_10,
						R.string.rating_request_title,
						R.string.rating_request, false);
			} else if (runCount == 5 || (runCount % 17 == 0)) {

				PromoDialog.getInstance().showSharePrompt(this,
						"com.tormenia.memory.toys", R.string.yes, R.string.no,
						R.drawable.ic_launcher, R.string.share_dialog_title,
						R.string.share_dialog_body, false);

			}

			// Saved after the prompts so that each launch advances the count exactly once, even
			// when no dialog shows.
			runCount++;
			saveRunCount(runCount);

		} catch (Exception e) {
		}

	}

	// ------------------------------------------------------------------------

	private void loadMainBackground() 
	{
		final Drawable drawable;
		final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mainActivityMainLinearLayout);

		String language = "";

		// The "_ar" suffix is added only in asset mode. With defaultLayoutEnabled true in
		// AppConfig, it stays empty.
		if (LocaleChecker.getInstance().isArabicLocale()
				&& !AppConfig.isDefaultLayoutEnabled()) {
			language = "_ar";
		}

		if (!AppConfig.isBundledResources()) {
			final String filePath = AppConfig.resourceFolder + "/"
					+ "main_screen_background" + language + "."
					+ AppConfig.fileExtension;
			drawable = AssetBitmapLoader.loadDrawable(this, filePath);
			linearLayout.setBackgroundDrawable(drawable);

		} else {
			final Integer resid = FieldValueFinder.getInstance()
					.getStaticIntField(ResourceIds.ImageResources.class,
							"main_screen_background");
			linearLayout.setBackgroundResource(resid);
		}
	}

	// ------------------------------------------------------------------------

	public void onClickImageView(View imageView) 
	{
		// Dispatches by view id; ids other than play and exit are ignored.
		if (imageView.getId() == R.id.imageViewPlay) {

			startGame();
		} else if (imageView.getId() == R.id.imageViewExit) {

			showExitScreen();
		}
	}

	// ------------------------------------------------------------------------

	private void startGame() 
	{
		playSound(R.raw.idea);
		showLevelsDialog();
	}

	// ------------------------------------------------------------------------

	private int getRunCount() 
	{
		return getSharedPreferences("com.tormenia.memory.toys", Context.MODE_PRIVATE).getInt(
				"NumberOfRunsOfcom.tormenia.memory.toys", 0);
	}

	// ------------------------------------------------------------------------

	private void saveRunCount(int runCount) 
	{
		SharedPreferences.Editor editor = getSharedPreferences("com.tormenia.memory.toys",
				Context.MODE_PRIVATE).edit();
		editor.putInt("NumberOfRunsOfcom.tormenia.memory.toys", runCount);
		// commit writes synchronously and returns a success flag, which is not checked here.
		editor.commit();

	}

	// ------------------------------------------------------------------------

	private void attachAdToDialog(Dialog dialog) 
	{
		try {
			AdView adView = AdManager.getInstance(this).loadSmartBanner(this);

			if (adView != null) {
				// A view can have only one parent, so the first AdView child is removed from the
				// banner's current holder before it is reattached.
				RelativeLayout holder = (RelativeLayout) adView.getParent();

				if (holder != null) {

					for (int i = 0; i < holder.getChildCount(); i++) {
						if (holder.getChildAt(i) instanceof AdView) {

							holder.removeViewAt(i);
							break;
						}
					}
				}

				RelativeLayout dialogHolder = (RelativeLayout) dialog.findViewById(R.id.relativeLayoutAdsHolder);

				// Clears any AdView already in the dialog's holder, so only one banner sits there.
				for (int i = 0; i < dialogHolder.getChildCount(); i++) {

					if (dialogHolder.getChildAt(i) instanceof AdView) {
						dialogHolder.removeViewAt(i);
						break;
					}
				}

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Pins the banner to the bottom of the dialog's ad holder.
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				dialogHolder.addView(adView, params);

			}
		} catch (Exception | OutOfMemoryError e) {

		}

	}

	// ------------------------------------------------------------------------
	
	private void showLevelsDialog() 
	{
		try {
			final Dialog dialog = new ModalDialog(this, this, R.style.custom_dialog);

			WindowHelper.getInstance().hideDialogTitle(dialog);
			WindowHelper.getInstance().setDialogFullscreen(dialog);

			dialog.setCancelable(true);
			dialog.setOnDismissListener(new DialogDismissListener(this));
			dialog.setContentView(R.layout.dialog_levels);
			// Runs after setContentView, because both helpers look up views inside the dialog's
			// layout.
			attachAdToDialog(dialog);
			loadLevelsBackground(dialog);

			View easy = dialog.findViewById(R.id.imageViewEasy);

			easy.setOnClickListener(new EasyClickListener(this));

			View normal = dialog.findViewById(R.id.imageViewNormal);
			normal.setOnClickListener(new NormalClickListener(this));

			View hard = dialog.findViewById(R.id.imageViewHard);
			hard.setOnClickListener(new HardClickListener(this));

			View experienced = dialog.findViewById(R.id.imageViewExperienced);
			experienced.setOnClickListener(new ExperiencedClickListener(this));

			// Set before show() so the style's animations apply when the dialog opens.
			dialog.getWindow().getAttributes().windowAnimations = R.style.custom_dialog;

			dialog.show();
		} catch (Exception e) {
		}
	}

	// ------------------------------------------------------------------------

	private void loadLevelsBackground(Dialog dialog) 
	{
		final Drawable drawable;

		final LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.dialogLevelsMainLinearLayout);

		if (!AppConfig.isBundledResources()) {
			final String filePath = AppConfig.resourceFolder + "/"
					+ "levels_background" + "." + AppConfig.fileExtension;
			drawable = AssetBitmapLoader.loadDrawable(this, filePath);
			linearLayout.setBackgroundDrawable(drawable);

		} else {
			final Integer resid = FieldValueFinder.getInstance()
					.getStaticIntField(ResourceIds.ImageResources.class,
							"levels_background");
			linearLayout.setBackgroundResource(resid);
		}
	}

	// ------------------------------------------------------------------------

	final void launchGame(int index) 
	{
		Intent in = new Intent(this, GameActivity.class);
		// The index is read by GameActivity.readDifficultyFromIntent; values 0 through 3 select
		// the four difficulties.
		in.putExtra("extra_game_level", index);
		startActivity(in);
	}

	// ------------------------------------------------------------------------

	private void showExitScreen() 
	{
		SoundPlayer soundPlayer = new SoundPlayer(this, false,
				SoundPlayer.NO_OP_LISTENER, R.raw.idea);
		soundPlayer.start();

		Intent intent = new Intent(this, ExitActivity.class);
		// Request code 73 must match the case in onActivityResult.
		startActivityForResult(intent, 73);
	}

	// ------------------------------------------------------------------------

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		switch (requestCode) {
			case 73:
				// An outside-touch dismissal in ExitActivity yields RESULT_CANCELED with null
				// data, which this test skips.
				if (resultCode == RESULT_OK && data != null) {
					boolean shouldQuit = data.getBooleanExtra("should_exit_game", false);

					if (shouldQuit) {
						finish();
					}
				}
			break;
			default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	// ------------------------------------------------------------------------

	@Override
	public void onBackPressed() 
	{
		// Back opens the exit prompt instead of the default immediate finish.
		showExitScreen();
	}

	// ------------------------------------------------------------------------
}
