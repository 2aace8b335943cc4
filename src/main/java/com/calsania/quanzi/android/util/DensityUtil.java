/*
 * Converts between dp and pixels using the display density; all the other names are aliases.
 */
package com.calsania.quanzi.android.util;

import android.content.Context;

/**
 * dp/px conversions, rounded, under the names the screens call.
 */
public class DensityUtil {
	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to nearest: at density 1.5, 10 dp gives 15.5 and
		// truncates to 15, while 7 dp gives 10.5 + 0.5 = 11.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
	public static int px2dip(Context context, float px) {
		// The same rounding applies: at density 2, 15 px gives 7.5 + 0.5, which truncates to 8 dp.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}
	/**
	 * This and the methods below only forward to dip2px or px2dip.
	 */
	public static int dpToPx(Context context, float dp) { return dip2px(context, dp); }
	public static int dipToPx(Context context, float dp) { return dip2px(context, dp); }
	public static int dp2px(Context context, float dp) { return dip2px(context, dp); }
	public static int toPx(Context context, float dp) { return dip2px(context, dp); }
	public static int pxToDip(Context context, float px) { return px2dip(context, px); }
	public static int pxToDp(Context context, float px) { return px2dip(context, px); }
	public static int toDp(Context context, float px) { return px2dip(context, px); }
}
