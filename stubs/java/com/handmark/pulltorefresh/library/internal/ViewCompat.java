// Stand-in for Android-PullToRefresh's internal ViewCompat.
package com.handmark.pulltorefresh.library.internal;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewCompat {
	public static void setBackground(View view, Drawable background) {
		// Always calls setBackground. The library falls back to setBackgroundDrawable below API
		// 16.
		view.setBackground(background);
	}
}
