/*
 * Static wrappers that pass each tag, message and optional throwable straight to the matching
 * android.util.Log method. They add no filtering or formatting of their own, so callers depend on
 * this class rather than on Log directly.
 */
package com.calsania.quanzi.android.util;

import android.util.Log;

public class LogUtils {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void error(String tag, String msg, Throwable e) {
		Log.e(tag, msg, e);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void info(String tag, String msg, Throwable e) {
		Log.i(tag, msg, e);
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}
	public static void warn(String tag, String msg, Throwable e) {
		Log.w(tag, msg, e);
	}
}
