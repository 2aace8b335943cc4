/*
 * Thin static wrappers over the View, ImageView and TextView drawable setters, some under
 * alternate names.
 */
package com.calsania.quanzi.android.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class DrawableUtil {
	/**
	 * View.setBackground requires API level 16 or later.
	 */
	public static void setBackground(View view, Drawable drawable) { view.setBackground(drawable); }
	public static void setImageDrawable(ImageView view, Drawable drawable) { view.setImageDrawable(drawable); }
	/**
	 * Does the same as setImageDrawable.
	 */
	public static void setDrawable(ImageView view, Drawable drawable) { view.setImageDrawable(drawable); }
	/** Puts the icon, at its own size, left of the label. */
	public static void setCompoundDrawable(TextView view, Drawable drawable) {
		// Passing null for the other three slots clears any top, right or bottom drawable already
		// on the view.
		view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	}
}
