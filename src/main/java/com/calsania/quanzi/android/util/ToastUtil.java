/*
 * Shows Android toasts through one short-duration path: every alias that takes text ends in
 * show(Context, String), and every alias that takes a resource id resolves the string first and
 * then does the same. Only showLongToast uses the long duration. The class keeps no state, so its
 * methods can be called in any order.
 */
package com.calsania.quanzi.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts (showLongToast excepted) under the names the screens call.
 */
public class ToastUtil {
	/**
	 * Each call builds a new Toast and shows it at once. The context must reach the app's
	 * resources, and, as with any Toast, the call belongs on a thread with a looper.
	 */
	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	public static void show(Context context, int resId) { show(context, context.getString(resId)); }
	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
	public static void showToast(Context context, String text) { show(context, text); }
	public static void showMessage(Context context, String text) { show(context, text); }
	public static void showText(Context context, String text) { show(context, text); }
	public static void showNotice(Context context, String text) { show(context, text); }
	public static void showWarning(Context context, String text) { show(context, text); }
	public static void showError(Context context, String text) { show(context, text); }
	public static void showTip(Context context, String text) { show(context, text); }
	public static void toastMessage(Context context, String text) { show(context, text); }
	public static void showSuccess(Context context, String text) { show(context, text); }
	public static void showErrorMessage(Context context, String text) { show(context, text); }
	public static void toastText(Context context, String text) { show(context, text); }
	public static void showToastRes(Context context, int resId) { show(context, resId); }
	public static void showToastResource(Context context, int resId) { show(context, resId); }
	public static void toastResource(Context context, int resId) { show(context, resId); }
	public static void showRes(Context context, int resId) { show(context, resId); }
	public static void showTextRes(Context context, int resId) { show(context, resId); }
}
