/*
 * Decodes drawable resources in a smaller pixel format to save memory.
 */
package com.calsania.quanzi.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {
	/** Decodes a drawable at 16 bits a pixel, half the memory of the default. */
	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 has no alpha channel, so transparent parts of the drawable come out opaque.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}
}
