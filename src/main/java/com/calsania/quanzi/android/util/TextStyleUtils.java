/*
 * Caches the typeface in a static field, so the asset is read once per process.
 */
package com.calsania.quanzi.android.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets the app's text font (assets/fonts/font.ttf), loaded once.
 */
public class TextStyleUtils {
	private static Typeface typeface;

	public static void setTextStyle(TextView view, Context context) {
		if (typeface == null) {
			// The context only matters on the first call, when the font file is loaded.
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font.ttf");
		}
		view.setTypeface(typeface);
	}
}
