/*
 * Formats epoch-millisecond times as Chinese-locale date strings, building a new SimpleDateFormat
 * on each call.
 */
package com.calsania.quanzi.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	/**
	 * 格式化日期
	 * 显示格式：2013-09-09
	 */
	public static String formatDate(Long time) {
		// A null time throws NullPointerException when it is unboxed.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
		
	}
	/**
	 * 格式化日期
	 * 显示格式：2013年09月09日 13:00
	 */
	public static String formatDateTime(Long time) {
		return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date(time));
		
	}
	/**
	 * 格式化日期
	 * 显示格式：2013-09-09
	 */
	public static String formatDateDefault(Long time) {
		Date now = new Date();
		Date date = new Date(time);
		// Both branches call formatDate, so the year comparison does not change the result.
		if (now.getYear() == date.getYear()) {
			return formatDate(time);
		} else {
			return formatDate(time);
		}
	}
}
