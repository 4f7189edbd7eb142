/*
 * Checks standalone helpers under the Robolectric runner: the score and its clamp, asset bitmap
 * loading, feature banner lookup, a set type, inclusive random ranges and the launcher's null
 * handling.
 */
package com.tormenia.memory.toys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalriren.device.RandomUtil;
import com.dalriren.promo.BannerLoader;
import com.dalriren.util.IntentLauncher;
import com.google.android.gms.common.util.zza;
import com.tormenia.memory.toys.util.AssetBitmapLoader;
import com.tormenia.memory.toys.util.ScoreCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void scoreBonusesApplyOnlyToFullBoardsAndStarsAreClamped() {
		// With 0 as the first argument in every case, seven of ten scores a plain 700. Twelve of
		// twelve scores 1800 against a plain 1000, and twenty of 40 or of 100 scores 2.2 times the
		// plain 500 or 200. So the extra factor follows the full-board counts 12 and 20.
		assertEquals(700, ScoreCalculator.computeScore(0, 7, 10));
		assertEquals(1800, ScoreCalculator.computeScore(0, 12, 12));
		assertEquals(1100, ScoreCalculator.computeScore(0, 20, 40));
		assertEquals(440, ScoreCalculator.computeScore(0, 20, 100));
		// A perfect 30-card score caps at 10, negatives floor at 0, and 999 maps to 9.
		assertEquals(10, ScoreCalculator.clampToTenths(ScoreCalculator.computeScore(0, 30, 30)));
		assertEquals(0, ScoreCalculator.clampToTenths(-5));
		assertEquals(9, ScoreCalculator.clampToTenths(999));
	}

	@Test
	public void assetBitmapIsReadAfterTheLengthHeader() {
		Bitmap bitmap = AssetBitmapLoader.loadBitmap(context, "UI/card_background0000.dat");
		assertEquals(64, bitmap.getWidth());
		// The bitmap comes back mutable, and a missing asset gives null rather than an exception.
		assertTrue(bitmap.isMutable());
		assertNull(AssetBitmapLoader.readAssetBytes("UI/missing.dat", context));
	}

	@Test
	public void featureBannerIdMapsToItsDrawable() {
		ImageView image = new ImageView(context);
		BannerLoader.getInstance().showBanner(context, image, BannerLoader.AdType.FEATURE, "com.mana.puzzle.blockbuliding1010", false);
		// The drawable is found by name: the app id with its dots made underscores, after an
		// ads_feature_ prefix.
		assertEquals(R.drawable.ads_feature_com_mana_puzzle_blockbuliding1010, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void zzaKeepsEachElementOnce() {
		zza<String> set = new zza<>(Arrays.asList("a", "b"));
		// add and addAll return false when nothing new goes in, and remove returns false for an
		// element no longer held.
		assertFalse(set.add("a"));
		assertTrue(set.add("c"));
		assertFalse(set.addAll(new zza<>(Arrays.asList("b", "c"))));
		assertTrue(set.addAll(new zza<>(Arrays.asList("c", "d"))));
		assertTrue(set.remove("a"));
		assertFalse(set.remove("a"));
		assertEquals(new HashSet<>(Arrays.asList("b", "c", "d")), new HashSet<>(set));
	}

	@Test
	public void randomIntIncludesBothBounds() {
		Set<Integer> seen = new HashSet<>();
		// If draws are even, 200 of them all landing on one value has a chance of 2 to the power
		// -199, so both bounds must show up.
		for (int i = 0; i < 200; i++) {
			seen.add(RandomUtil.randomInt(2, 3));
		}
		assertEquals(new HashSet<>(Arrays.asList(2, 3)), seen);
	}

	@Test
	public void intentLauncherRefusesMissingContextOrIntent() {
		assertFalse(IntentLauncher.getInstance().tryStartActivity(null, new Intent(Intent.ACTION_VIEW)));
		assertFalse(IntentLauncher.getInstance().tryStartActivity(context, null));
	}
}
