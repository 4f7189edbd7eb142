/*
 * Clips an ImageView's drawing to a rounded rectangle matching the view's current size, and
 * rebuilds the path on every draw.
 */
package com.tormenia.memory.toys.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * ImageView whose content is clipped to a rectangle with rounded corners.
 */
public class RoundedImageView extends ImageView
{
    // ------------------------------------------------------------------------

    private final Path clipPath = new Path();
    /**
     * The path and rectangle are reused from one draw to the next, so onDraw allocates nothing.
     */
    private final RectF bounds = new RectF();

    // ------------------------------------------------------------------------

    public RoundedImageView(Context context)
    {
        // Only a code constructor exists, so the view is built in code rather than inflated from a
        // layout.
        super(context);
    }

    // ------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The corner radius is a tenth of the shorter side.
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        bounds.set(0, 0, getWidth(), getHeight());
        // Resetting drops the last draw's shape; a 200 by 120 view then gets a path with 12-pixel
        // corners.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Clipping must come before super.onDraw, which paints the image; a clip set afterwards
        // would not trim it.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    // ------------------------------------------------------------------------
}
