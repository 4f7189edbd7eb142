/*
 * Shows a small, dimmed, centred exit prompt with a promotional banner and two image buttons, and
 * returns the user's choice to the caller. onCreate sizes the window in configureWindow before
 * setContentView, because window features can only be requested before content is set. It then
 * copies the computed dialogHeight into the content root's layout params. bindViews fills the
 * banner and wires both buttons to one shared click listener. confirmExit and cancelExit both
 * return RESULT_OK with a boolean "should_exit_game" extra and then finish.
 */
package com.tormenia.memory.toys.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tormenia.memory.toys.R;
import com.dalriren.device.DisplayHelper;
import com.dalriren.promo.BannerLoader;

import java.util.Arrays;
import java.util.List;

public class ExitActivity extends Activity {
    // ------------------------------------------------------------------------

    private ImageView adImageView, exitImageView, noImageView;

    // ------------------------------------------------------------------------

    private static List<String> recommendedPackages = Arrays.asList(
            "com.violetrose.puzzle.drag.baby",
            "com.tormenia.puzzle.drag.princess.story",
            "com.mana.puzzle.charachter.animal",
            "com.tormenia.memory.animal",
            "com.mana.puzzle.blockbuliding1010");

    // ------------------------------------------------------------------------

    private int dialogHeight;

    // ------------------------------------------------------------------------
    private View.OnClickListener clickListener = new ExitClickListener(this);

    // ------------------------------------------------------------------------

    final void confirmExit(ImageView imageView) {
        // Dims the tapped image as feedback just before the activity closes.
        imageView.setAlpha(0.7f);
        Intent data = new Intent();
        // True makes MainActivity.onActivityResult finish the home screen as well.
        data.putExtra("should_exit_game", true);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    // ------------------------------------------------------------------------

    final void cancelExit(ImageView imageView) {
        imageView.setAlpha(0.7f);
        Intent data = new Intent();
        // RESULT_OK is still sent, so the caller reads this false extra and keeps running.
        data.putExtra("should_exit_game", false);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    // ------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView, since requestWindowFeature fails once content exists;
        // it also computes dialogHeight, which is used just below.
        configureWindow();
        setContentView(R.layout.activity_exit);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_layout_exit_activity_sub_root);

        // The cast requires the sub-root's parent to be a FrameLayout. Giving it the window's own
        // height makes the content fill the sized window exactly.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.height = dialogHeight;
        // Touch outside the activity to exit

        setFinishOnTouchOutside(true);

        bindViews();
    }

    // ------------------------------------------------------------------------

    private void bindViews() {
        adImageView = (ImageView) findViewById(R.id.image_view_ad);
        exitImageView = (ImageView) findViewById(R.id.image_view_exit);
        noImageView = (ImageView) findViewById(R.id.image_view_no);


        // A FEATURE banner is picked from the listed package names. The drawable is read right
        // after this call, so the overlay below applies to whatever image is in place at that
        // moment.
        BannerLoader.getInstance().showRandomBanner(this, adImageView, recommendedPackages, BannerLoader.AdType.FEATURE, false);

        exitImageView.setOnClickListener(clickListener);
        noImageView.setOnClickListener(clickListener);

        Drawable featureAdImage = adImageView.getDrawable();

        // With no image set yet, the view is left as it is.
        if (featureAdImage != null) {
            // In a LayerDrawable, later layers draw on top, so the background_for_feature_ad
            // drawable is painted over the banner image.
            Drawable[] layers = new Drawable[2];
            layers[0] = featureAdImage;
            layers[1] = getResources().getDrawable(R.drawable.background_for_feature_ad);
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            adImageView.setImageDrawable(layerDrawable);
        }
    }

    // ------------------------------------------------------------------------

    private void configureWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // TOP|LEFT gravity makes x and y below absolute offsets from the top-left corner, which is
        // how the window is centred by hand.
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;

        // Width is a percentage of the screen width; for example, 80 percent of a 1080 px screen
        // gives 864 px.
        int windowWidth = (int) (getResources().getInteger(R.integer.exit_activity_portrait_mode_activity_width_percent) * DisplayHelper.getInstance(this).getScreenWidth() * 0.01f);

        float featureAdOriginalWidth = getResources().getInteger(R.integer.exit_activity_feature_ad_original_width);
        float featureAdOriginalHeight = getResources().getInteger(R.integer.exit_activity_feature_ad_original_height);

        float headerWeightSum = getResources().getInteger(R.integer.exit_activity_header_weight);
        float adWeightSum = getResources().getInteger(R.integer.exit_activity_ad_weight);
        float footerWeightSum = getResources().getInteger(R.integer.exit_activity_footer_weight);
        float totalWeightSum = headerWeightSum + adWeightSum + footerWeightSum;

        // The height is the ad's aspect-scaled height at this width, divided by the ad's share of
        // the header/ad/footer weights. For example, an ad of 600x300 at width 864 gives 432, and
        // weights 1+4+1 scale that by 6/4 to 648.
        dialogHeight = (int) (featureAdOriginalHeight / featureAdOriginalWidth
                * windowWidth * (totalWeightSum / adWeightSum));

        // Adds two points' worth of pixels as slack on top of the computed height.
        dialogHeight += DisplayHelper.getInstance(this).pointsToPixels(2);
        windowParams.height = dialogHeight;
        windowParams.width = windowWidth;
        // Centres the window horizontally, for example (1080 - 864) * 0.5 = 108. The y offset
        // below does the same vertically.
        windowParams.x = (int) ((DisplayHelper.getInstance(this).getScreenWidth() - windowParams.width) * 0.5f);
        windowParams.y = (int) ((DisplayHelper.getInstance(this).getScreenHeight() - windowParams.height) * 0.5f);
        windowParams.alpha = 1.0f;
        // Only takes effect because FLAG_DIM_BEHIND was set above.
        windowParams.dimAmount = 0.7f;
        getWindow().setAttributes(windowParams);
    }

    // ------------------------------------------------------------------------
}
