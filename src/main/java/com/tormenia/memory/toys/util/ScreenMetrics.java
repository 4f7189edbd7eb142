/*
 * A lazily created singleton that converts between screen pixels and points at 72 per inch, using
 * the display's DisplayMetrics. setContext must be called before any measurement. Each method
 * fetches the metrics from that context on first use and caches them, so a later setContext does
 * not refresh them.
 */
package com.tormenia.memory.toys.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenMetrics
{
	private static ScreenMetrics instance;
	private DisplayMetrics metrics;
	private Context mContext = null;

	public static ScreenMetrics getInstance()
	{
		if (instance == null)
		{
			instance = new ScreenMetrics();
		}
		return instance;
	}

	private ScreenMetrics()
	{

	}

	public void setContext(Context context)
	{
		this.mContext = context;
	}

	public float getScreenWidth()
	{
		if (metrics == null)
		{
			metrics = mContext.getResources().getDisplayMetrics();
		}
		return metrics.widthPixels;
	}

	public float getScreenHeight()
	{
		if (metrics == null)
		{
			metrics = mContext.getResources().getDisplayMetrics();
		}
		return metrics.heightPixels;
	}

	public float getScreenWidthPoints()
	{
		return xPixelsToPoints((int) getScreenWidth());
	}

	public float getScreenHeightPoints()
	{
		return yPixelsToPoints((int) getScreenHeight());
	}

	public float xPixelsToPoints(float pixels)
	{
		if (metrics == null)
		{
			metrics = mContext.getResources().getDisplayMetrics();
		}
		// 320 pixels at an xdpi of 160 gives 144 points.
		return (pixels * 72.0f) / metrics.xdpi;
	}
	
	public int yPixelsToPoints(int pixels)
	{
		if (metrics == null)
		{
			metrics = mContext.getResources().getDisplayMetrics();
		}
		// The result is truncated to int: 100 pixels at a ydpi of 160 gives 45 points.
		return (int) ((pixels * 72.0) / metrics.ydpi);
	}

	public int yPointsToPixels(int points)
	{
		if (metrics == null)
		{
			metrics = mContext.getResources().getDisplayMetrics();
		}
		// The inverse of yPixelsToPoints: 72 points at a ydpi of 160 gives 160 pixels.
		return (int) ((points / 72.0f) * metrics.ydpi);
	}
}
