/*
 * Runs one round of a card-matching memory game. onCreate reads a difficulty index from the
 * launching intent; the difficulty then sets both the column count and the number of pairs.
 * setupBoard picks that many random image names, adds each twice and shuffles them. It passes the
 * list, plus one pre-built image view per card, to a CardAdapter shown in a GridView. fitsOnScreen
 * derives the row spacing from the screen height in points. Several fields are package-visible and
 * so reachable from the listener classes that receive this activity. isBoardComplete turns true
 * when matchedCount reaches pairCount, and showSuccessDialog reports steps and a star level
 * computed by ScoreCalculator.
 */
package com.tormenia.memory.toys.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormenia.memory.toys.R;
import com.tormenia.memory.toys.ResourceIds;
import com.tormenia.memory.toys.config.AppConfig;
import com.tormenia.memory.toys.config.CardAdapter;
import com.tormenia.memory.toys.util.AssetBitmapLoader;
import com.tormenia.memory.toys.util.Difficulty;
import com.tormenia.memory.toys.util.ScoreCalculator;
import com.tormenia.memory.toys.util.ScreenMetrics;
import com.tormenia.memory.toys.views.RoundedImageView;
import com.dalriren.util.FieldValueFinder;
import com.dalriren.util.WindowHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GameActivity extends Activity implements View.OnClickListener
{
    // ------------------------------------------------------------------------

    private static final String TAG = GameActivity.class.getSimpleName();
    private Drawable starDrawable;
    /**
     * Filled from the "extra_game_id" intent extra, or -1 when absent.
     */
    private long gameId;
    private long starRating;
    private int levelIndex;

    private Difficulty difficulty;
    private AlertDialog successDialog;

    private AbsoluteLayout gamePanel;
    private FrameLayout rootLayout;
    GridView gridView;

    // ------------------------------------------------------------------------

    CardAdapter cardAdapter;

    // ------------------------------------------------------------------------

    boolean busy = false;
    View selectedView = null;
    /**
     * Number of distinct images on the board, which is half the card count.
     */
    private int pairCount = 0;
    int matchedCount = 0;
    /**
     * Shown in the success dialog and fed into the star score.
     */
    int stepCount = 0;
    private String cardBackName;
    /**
     * Written by fitsOnScreen in points and converted to pixels in setupBoard.
     */
    private int verticalSpacingPt = 0;
    private int screenHeight = 0;
    /**
     * Holds each chosen image name twice, shuffled; index i here matches index i in cardViews.
     */
    private List<String> cardIds = new ArrayList<String>();

    /**
     * Delay in milliseconds, stored for the flip-handling code.
     */
    long flipDelayMillis = 1000;

    // ------------------------------------------------------------------------

    int flipCount = 0;
    /**
     * One view per card, created in setupBoard and handed to CardAdapter, which returns them by
     * position.
     */
    List<ImageView> cardViews = new ArrayList<ImageView>();
    MediaPlayer mediaPlayer;
    boolean boardLocked = false;
    /**
     * Created while the activity is constructed on the main thread, so it binds to the main looper
     * and posts to it run on the UI thread.
     */
    Handler mHandler = new Handler();

    // ------------------------------------------------------------------------
    boolean finished = false;

    // ------------------------------------------------------------------------

    public void playSound(int resourceId)
    {
        // Releases any earlier player and creates a new one per call. A failing prepare is only
        // logged and start is still tried. Any other exception is swallowed, so sound problems
        // never stop the game.
        try {
            if (mediaPlayer != null) {
                // Frees the previous clip's player before the field is overwritten, so only one
                // player is held at a time.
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

    private void loadBackground()
    {
        final Drawable drawable;

        // With the current AppConfig values this takes the asset branch and loads
        // "UI/game_background.dat".
        if (!AppConfig.isBundledResources()) {
            final String filePath = AppConfig.resourceFolder + "/" + "game_background" + "."
                    + AppConfig.fileExtension;
            drawable = AssetBitmapLoader.loadDrawable(this, filePath);
            rootLayout.setBackgroundDrawable(drawable);

        } else {
            // In bundled mode the resource id is looked up by name as a static int field of
            // ResourceIds.ImageResources.
            final Integer resid = FieldValueFinder.getInstance().getStaticIntField(
                    ResourceIds.ImageResources.class, "game_background");
            rootLayout.setBackgroundResource(resid);
        }
    }

    // ------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.game_activity, null);

        WindowHelper.getInstance().setActivityFullscreen(this);
        WindowHelper.getInstance().hideActivityTitle(this);
        setContentView(view);

        gamePanel = (AbsoluteLayout) view.findViewById(R.id.absoluteLayoutGamePanel);

        rootLayout = (FrameLayout) view.findViewById(R.id.gameActivityMainFrameLayout);
        loadBackground();

        // Set before setupBoard, which queries ScreenMetrics for screen size and point/pixel
        // conversions.
        ScreenMetrics.getInstance().setContext(this);
        Log.d("height", "heightPt = " + ScreenMetrics.getInstance().getScreenHeightPoints());
        // Must run before setupBoard, because getColumnCount and getPairsForLevel switch on the
        // difficulty it sets.
        readDifficultyFromIntent();
        setupBoard(view);

        Typeface.createFromAsset(getAssets(), "fonts/Bayday.ttf");

        gameId = getIntent().getLongExtra("extra_game_id", -1);

        if (gameId == -1L) {

        }
    }

    // ------------------------------------------------------------------------

    private boolean fitsOnScreen(int pairCount, int columns)
    {
        boolean result = false;

        screenHeight = (int) ScreenMetrics.getInstance().getScreenHeightPoints();

        // Keeps a 15-point margin off the screen height.
        float availableHeight = screenHeight - 15.0f;

        // Pair and column counts always divide evenly here: 6/2, 12/3, 20/4 and 30/5 cards give 3,
        // 4, 5 and 6 rows.
        int rows = (pairCount * 2) / columns;

        // Dividing by columns + 1 leaves one tile's width as margin; for example, 360 points over
        // 3 columns gives 90-point tiles.
        float tileWidth = ScreenMetrics.getInstance().getScreenWidthPoints() / (columns + 1);

        float usedHeight = rows * tileWidth;

        int defaultVerticalSpacingPx = (int) getResources().getDimension(R.dimen.vertical_spacing);

        int defaultVerticalSpacingPt = ScreenMetrics.getInstance().yPixelsToPoints(defaultVerticalSpacingPx);

        float totalVerticalSpace = (rows - 1) * defaultVerticalSpacingPt;

        float totalRequiredHeight = usedHeight + totalVerticalSpace;

        if (totalRequiredHeight < availableHeight) {

            result = true;

            // widen the spacing until the grid no longer fits, then step back by 5
            for (; defaultVerticalSpacingPt < 100; defaultVerticalSpacingPt++) {
                // Example: 4 rows of 90-point tiles use 360 of 625 points, so 360 + 3s reaches 625
                // at s = 89, and the loop stores 84. If no s below 100 reaches the limit, the
                // field keeps its previous value and the clamp below applies.
                float tempTotalRequiredHeight = usedHeight + (rows - 1) * defaultVerticalSpacingPt;

                if (!(tempTotalRequiredHeight < availableHeight)) {
                    defaultVerticalSpacingPt -= 5;
                    // Kept in points; setupBoard converts it to pixels.
                    verticalSpacingPt = defaultVerticalSpacingPt;
                    break;
                }
            }

            // The dimension resource serves as a lower bound, so the widened spacing never drops
            // below the default.
            int minimumSpacingPx = (int) getResources().getDimension(R.dimen.vertical_spacing);
            int minimumSpacingPt = ScreenMetrics.getInstance().yPixelsToPoints(minimumSpacingPx);

            if (verticalSpacingPt < minimumSpacingPt) {
                verticalSpacingPt = minimumSpacingPt;
            }
        } else {
            // reset to default
            verticalSpacingPt = defaultVerticalSpacingPt;
        }

        return result;
    }

    // ------------------------------------------------------------------------

    private void setupBoard(View view)
    {
        gridView = (GridView) view.findViewById(R.id.momory_grid_view);
        int columns = getColumnCount();
        // Takes the pair count for the current difficulty, for example 6 on NORNAL, and draws that
        // many distinct image names.
        final List<String> randomCardIds = pickCards(getPairsForLevel());

        pairCount = randomCardIds.size();
        cardBackName = newCardBackName();
        cardIds.addAll(randomCardIds);
        // Adding the list twice gives each image exactly two cards, so the board always has 2 *
        // pairCount positions.
        cardIds.addAll(randomCardIds);

        // shuffle the array list by using Random with a seed
        long seed = System.nanoTime();
        // A nanoTime seed gives a different layout on each new board.
        Collections.shuffle(cardIds, new Random(seed));

        for (int i = 0; i < cardIds.size(); i++) {

            // The views are built up front because CardAdapter returns these exact instances by
            // position instead of reusing convertView.
            RoundedImageView imageView = new RoundedImageView(GameActivity.this);
            cardViews.add(imageView);
        }

        // Must run before the spacing conversion below, since it writes verticalSpacingPt.
        boolean onScreen = fitsOnScreen(pairCount, columns);
        cardAdapter = new CardAdapter(this, cardIds, columns, cardBackName, cardViews, onScreen);
        gridView.setAdapter(cardAdapter);
        gridView.setNumColumns(columns);

        int verticalSpacingPx = ScreenMetrics.getInstance().yPointsToPixels(verticalSpacingPt);
        gridView.setVerticalSpacing(verticalSpacingPx);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    // ------------------------------------------------------------------------

    @Override
    public void onBackPressed()
    {
        GameCloseListener listener = new GameCloseListener(GameActivity.this);
        // Back is routed through an interstitial ad, with GameCloseListener passed as its close
        // callback.
        AdManager.getInstance(this).showInterstitialAd(listener);
    }

    // ------------------------------------------------------------------------

    public void updateStars()
    {
        try {
            // The maximum step count equals the number of cards; for example, 6 pairs give 12.
            int maxSteps = pairCount * 2;
            starRating = ScoreCalculator.computeScore(levelIndex, maxSteps, stepCount);
            starDrawable.setLevel(2);

        } catch (Exception e) {
        }
    }

    // ------------------------------------------------------------------------

    @Override
    public void onClick(View view)
    {

    }

    // ------------------------------------------------------------------------

    final boolean isBoardComplete()
    {
        // Compares with pairCount, so matchedCount must count pairs, not cards, for a win to
        // register.
        return matchedCount == pairCount;
    }

    // ------------------------------------------------------------------------

    private int getColumnCount()
    {
        // Any value not listed keeps the default of 2 columns.
        int result = 2;

        switch (difficulty) {
            case EASY:
                result = 2;
                break;
            case NORNAL:
                result = 3;
                break;
            case HARD:
                result = 4;
                break;
            case EXPERIENACED:
                result = 5;
                break;
            default:
                break;
        }

        return result;
    }

    // ------------------------------------------------------------------------

    private int getPairsForLevel()
    {
        // Pairs are chosen together with getColumnCount so the cards fill whole rows; a value not
        // listed keeps 3 pairs.
        int pairs = 3;

        switch (difficulty) {
            case EASY:
                pairs = 3;
                break;
            case NORNAL:
                pairs = 6;
                break;
            case HARD:
                pairs = 10;
                break;
            case EXPERIENACED:
                pairs = 15;
                break;
            default:
                break;
        }

        return pairs;
    }

    // ------------------------------------------------------------------------

    private String randomCardBackName()
    {
        // Math.random() * 5 truncates to 0 through 4, and the result is padded to four digits; for
        // example, 3 gives "card_background0003".
        int number = (int) (Math.random() * AppConfig.getRandomCardRange());
        return AppConfig.getCardBackgroundName()
                + String.format(Locale.ENGLISH, "%04d", number);
    }

    // ------------------------------------------------------------------------

    private List<String> buildAllCardNames()
    {
        List<String> allCardNames = new ArrayList<String>();
        String prefix = AppConfig.getImagePrefix();

        // Produces the 66 names image0000 through image0065.
        for (int i = 0; i < AppConfig.getImageCount(); i++) {

            String cardName = prefix + String.format(Locale.ENGLISH, "%04d", i);

            if (!allCardNames.contains(cardName)) {
                allCardNames.add(cardName);
            }
        }

        return allCardNames;
    }

    // ------------------------------------------------------------------------

    private List<String> pickCards(int pairCount)
    {
        return randomSubset(buildAllCardNames(), pairCount);
    }

    // ------------------------------------------------------------------------

    private String newCardBackName()
    {
        return randomCardBackName();
    }

    // ------------------------------------------------------------------------

    private List<String> randomSubset(List<String> list, int subsetSize)
    {
        List<String> newList = new ArrayList<String>();
        List<String> copy = new ArrayList<String>();
        // The copy keeps the caller's list intact while picked names are removed.
        copy.addAll(list);

        for (int i = 0; i < subsetSize; i++) {

            // Removing each pick from the copy means no name is chosen twice. subsetSize must not
            // exceed the list size, which holds here since 15 is at most 66.
            int index = (int) (Math.random() * copy.size());
            newList.add(copy.remove(index));
        }

        return newList;
    }

    // ------------------------------------------------------------------------

    private void setDifficulty(int difficultyIndex)
    {
        // Maps intent index 0 through 3 to EASY, NORNAL, HARD and EXPERIENACED; other values leave
        // difficulty as it was.
        switch (difficultyIndex) {
            case 0:
                difficulty = Difficulty.EASY;
                break;
            case 1:
                difficulty = Difficulty.NORNAL;
                break;
            case 2:
                difficulty = Difficulty.HARD;
                break;
            case 3:
                difficulty = Difficulty.EXPERIENACED;
                break;
            default:
                break;
        }
    }

    // ------------------------------------------------------------------------

    private void readDifficultyFromIntent()
    {
        // A missing extra reads as 0, which selects EASY.
        int index = getIntent().getIntExtra("extra_game_level", 0);
        setDifficulty(index);
    }

    // ------------------------------------------------------------------------

    @Override
    protected void onResume()
    {
        super.onResume();

    }

    // ------------------------------------------------------------------------

    final void showSuccessDialog()
    {
        try {
            // An interstitial is loaded and then shown before the dialog is built.
            AdManager.getInstance(this).loadInterstitialAd(this,
                    AdManager.interstitialUnitId);
            NoOpCloseListener listener = new NoOpCloseListener(GameActivity.this);
            AdManager.getInstance(this).showInterstitialAd(listener);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.success_dialog_title);

            View successView = getLayoutInflater().inflate(R.layout.success_dialog, null, false);
            TextView steps = (TextView) successView.findViewById(R.id.steps_value);
            steps.setText(String.valueOf(stepCount));

            ImageView stars = (ImageView) successView.findViewById(R.id.success_dialog_star);

            int maxSteps = pairCount * 2;
            // The rating is recomputed from the final step count, then truncated to an int and
            // passed through clampToTenths to pick the star image level.
            starRating = ScoreCalculator.computeScore(levelIndex, maxSteps, stepCount);
            stars.setImageLevel(ScoreCalculator.clampToTenths((int) starRating));

            builder.setView(successView);
            builder.setPositiveButton(R.string.next, new RestartClickListener(this));
            builder.setNeutralButton(R.string.share_image, new ShareClickListener(this));
            builder.setNegativeButton(R.string.exit, new CancelClickListener(this));
            successDialog = builder.create();
            // With cancelable off, back cannot close the dialog, so one of the three buttons must
            // be chosen.
            successDialog.setCancelable(false);
            successDialog.show();
        } catch (Exception e) {
        }
    }

    // ------------------------------------------------------------------------

    List<String> history = new ArrayList<String>();

}
