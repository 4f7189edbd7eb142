/*
 * Starts whatever launcher activity the manifest declares, then prints the tree of visible views
 * that have ids, with their text and a background flag. It also prints any dialog left showing
 * after startup, such as a launch prompt. It asserts nothing, so its printed output is the result.
 */
package com.tormenia.memory.toys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does the phone's part: starts the launcher activity named in the manifest and prints what is on
 * screen. Run it alone: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start and resume, so dialogs opened during startup are already up
		// when printing begins.
		Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
		System.out.println("Started " + cls.getName());
		print(activity.getWindow().getDecorView(), "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			// An AlertDialog prints its title; any other dialog prints its class name.
			CharSequence title = dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getTitle() : dialog.getClass().getSimpleName();
			System.out.println("Dialog showing: " + title);
			print(dialog.getWindow().getDecorView(), "  ");
		}
	}

	private static void print(View view, String indent) {
		// Only views with a positive id are printed, since getResourceEntryName needs a real
		// resource id and View.NO_ID is -1; hidden views are skipped as well.
		if (view.getId() > 0 && view.getVisibility() == View.VISIBLE) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println(indent + view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId())
					+ text + (view.getBackground() != null ? " (background)" : ""));
		}
		// Children are visited even when their parent was not printed, so id-less containers still
		// show their contents, two spaces deeper per level.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
