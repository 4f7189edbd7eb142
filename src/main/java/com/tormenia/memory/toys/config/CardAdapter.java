/*
 * Backs the memory grid. Each position shows either one shared card-back drawable or its face
 * image, depending on a per-position revealed flag that starts false. The caller supplies the
 * card-id list and a pre-built ImageView for each position. getView always returns that position's
 * own view instead of reusing convertView, so both lists must be the same length and in the same
 * order. Face drawables are loaded on first reveal and cached by card id, so both cards of a pair
 * share one drawable.
 */
package com.tormenia.memory.toys.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tormenia.memory.toys.ResourceIds;
import com.tormenia.memory.toys.util.AssetBitmapLoader;
import com.dalriren.util.FieldValueFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CardAdapter extends BaseAdapter
{
    // ------------------------------------------------------------------------

    private Context mContext;
    private List<String> cardIds;
    private int columns;
    int spacingFactor = 1;
    /**
     * Maps each position to whether its face shows; positions never set count as hidden.
     */
    private TreeMap<Integer, Boolean> revealedStates = new TreeMap<Integer, Boolean>();
    private List<ImageView> imageViews = new ArrayList<ImageView>();

    // ------------------------------------------------------------------------

    private Drawable backDrawable = null;
    /**
     * Cache keyed by card name, so each face image is loaded once.
     */
    private Map<String, Drawable> drawableCache = new TreeMap<String, Drawable>();

    // ------------------------------------------------------------------------

    public CardAdapter(Context mContext, List<String> cardIds, int columns, String cardBackName, List<ImageView> imageViews, boolean spacing)
    {
        if (!spacing) {
            // When the grid did not fit, the tile-size divisor grows by one, which shrinks the
            // tiles.
            spacingFactor = 2;
        }

        this.mContext = mContext;
        // Runs after mContext is set, because the loader needs it.
        loadBackground(cardBackName);

        this.cardIds = new ArrayList<String>();
        // Keeps the caller's list itself, so later changes to it show through getCount and
        // getView.
        this.cardIds = cardIds;
        this.columns = columns;
        this.imageViews = imageViews;
    }

    // ------------------------------------------------------------------------

    public boolean isRevealed(int position)
    {
        boolean isRevealed = false;

        if (revealedStates.containsKey(position)) {
            isRevealed = revealedStates.get(position);
        }

        return isRevealed;
    }

    // ------------------------------------------------------------------------

    public void setRevealed(int position, boolean isRevealed)
    {
        // Only records the flag; the image changes the next time getView runs for this position.
        revealedStates.put(position, isRevealed);
    }

    // ------------------------------------------------------------------------
    private void loadBackground(String cardBackName)
    {
        Drawable backDrawable = null;

        if (!AppConfig.isBundledResources()) {
            String filePath = AppConfig.resourceFolder + "/" + cardBackName + "."
                    + AppConfig.fileExtension;
            backDrawable = AssetBitmapLoader.loadDrawable(mContext, filePath);
        } else {
            // In bundled mode the id is found by name as a static int field of
            // ResourceIds.ImageResources.
            Integer cardBackResId = FieldValueFinder.getInstance().getStaticIntField(ResourceIds.ImageResources.class, cardBackName);
            backDrawable = mContext.getResources().getDrawable(cardBackResId);
        }

        this.backDrawable = backDrawable;

    }

    private Drawable loadCardDrawable(String cardId)
    {

        Drawable cardDrawable = null;

        if (!AppConfig.isBundledResources()) {
            final String filePath = AppConfig.resourceFolder + "/" + cardId + "."
                    + AppConfig.fileExtension;
            cardDrawable = AssetBitmapLoader.loadDrawable(mContext, filePath);
        } else {
            final Integer resid = FieldValueFinder.getInstance().getStaticIntField(
                    ResourceIds.ImageResources.class, cardId);
            cardDrawable = mContext.getResources().getDrawable(resid);
        }

        return cardDrawable;
    }

    // ------------------------------------------------------------------------

    @Override
    public int getCount()
    {
        return cardIds.size();
    }

    // ------------------------------------------------------------------------

    @Override
    public Object getItem(int position)
    {
        return cardIds.get(position);
    }

    // ------------------------------------------------------------------------

    @Override
    public long getItemId(int position)
    {
        // Every position reports the same id, 0.
        return 0;
    }

    // ------------------------------------------------------------------------

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView currentImageView = imageViews.get(position);
        boolean isRevealed = isRevealed(position);
        String resName = cardIds.get(position);

        if (isRevealed) {

            Drawable drawable = null;
            // A cached face is reused, including the twin card of the same pair.
            if (drawableCache.containsKey(resName)) {
                drawable = drawableCache.get(resName);
            } else {
                drawable = loadCardDrawable(resName);
                drawableCache.put(resName, drawable);
            }

            currentImageView.setImageDrawable(drawable);
        } else {
            currentImageView.setImageDrawable(backDrawable);
        }

        // The tag carries the card name, so code holding only the view can tell which image it
        // shows.
        currentImageView.setTag(resName);
        currentImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        //  calculate screen size
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080 px screen with 3 columns gives 1080 / 4.15 = 260 px at factor 1, and
        // 1080 / 5.15 = 209 px at factor 2.
        int width = (int) (screenWidth / (columns + spacingFactor + 0.15f));

        // Tiles are square, and the FIT_XY scale type above stretches each image to fill them.
        int height = width;

        currentImageView.setLayoutParams(new AbsListView.LayoutParams(width, height));
        return currentImageView;
    }

    // ------------------------------------------------------------------------
}
