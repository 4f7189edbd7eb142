/*
 * Loads images from app assets that use a wrapped format. readAssetBytes reads the whole asset
 * into memory, and parseLength reads the payload length from the header. decodeBitmap then turns
 * the payload into a mutable ARGB_8888 bitmap, and loadDrawable wraps that bitmap. The context
 * passed to loadBitmap is also kept in a static field.
 */
package com.tormenia.memory.toys.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

public class AssetBitmapLoader
{
	private static Context appContext;
	private static final String[] imageExtensions = { ".png", ".jpg", "jpeg", ".patch.9.png", ".9.png" };

	// The asset starts with a 16 byte header holding the image data length as decimal digits,
	// followed by the image data itself.
	public static Bitmap loadBitmap(Context context, String fileName)
	{
		appContext = context;
		byte[] fBytes = readAssetBytes(fileName, appContext);
		// Null means the asset could not be opened or read.
		if(fBytes == null)
		{
			return null;
		}
		
		// A return of -1 means the header held no leading digits, and it makes loadBitmap return
		// null.
		int imageDataLength = parseLength(Arrays.copyOfRange(fBytes, 0, 16));
		
		Bitmap bitmap = null;
		if(imageDataLength != -1)
		{
			byte[] imageData = new byte[imageDataLength];
			// The payload starts right after the 16 header bytes. A header of "1234" followed by a
			// non-digit copies bytes 16 to 1249.
			System.arraycopy(fBytes, 16, imageData, 0, imageDataLength);
			bitmap = decodeBitmap(imageData);
		}
		return bitmap;
	}

	public static Drawable loadDrawable(Context context, String fileName)
	{
		Bitmap image = loadBitmap(context, fileName);
		return new BitmapDrawable(context.getResources(), image);
	}

	private static Bitmap decodeBitmap(byte imageData[])
	{
		// copy with mutable true gives a bitmap that can be drawn on. The decoded original is not
		// kept.
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length).copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
		return bitmap;
	}

	public static byte[] readAssetBytes(String fileName, Context context)
	{
		byte[] buffer;
		try
		{
			InputStream inputStream = context.getAssets().open(fileName);
			int size = inputStream.available();
			buffer = new byte[size];
			inputStream.read(buffer);
			inputStream.close();
		}
		catch (IOException ex)
		{
			buffer = null;
		}
		return buffer;
	}
	
	private static int parseLength(byte[] bytes)
	{
		int size = -1;
		int i;
		// Stops at the first byte that is not a decimal digit, leaving i as the count of leading
		// digits.
		for(i = 0; i < bytes.length; i++)
		{
			if(Character.isDigit(bytes[i]) == false)
			{
				break;
			}
		}
		if(i >= bytes.length)
		{
			// all bytes are digits: the last one is left out
			i = bytes.length - 1;
		}
		// Only the leading digits are parsed. Header bytes "512" followed by a space give 512.
		String lengthStr = new String(Arrays.copyOfRange(bytes, 0, i), Charset.forName("UTF-8"));
		try
		{
			size = Integer.parseInt(lengthStr);
		}
		catch(NumberFormatException e)
		{
			// A header that starts with a non-digit gives an empty string, so parseInt throws and
			// size stays -1.
			if(bytes == null || bytes.length == 0) return size;
		}	
		return size;
	}
}
