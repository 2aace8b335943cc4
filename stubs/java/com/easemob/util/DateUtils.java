// Stand-in for the Easemob chat SDK's DateUtils: the short time shown on a conversation row.
package com.easemob.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static String getTimestampString(Date date) {
		Calendar now = Calendar.getInstance(), d = Calendar.getInstance();
		d.setTime(date);
		boolean sameYear = now.get(Calendar.YEAR) == d.get(Calendar.YEAR);
		int days = now.get(Calendar.DAY_OF_YEAR) - d.get(Calendar.DAY_OF_YEAR);
		String pattern = !sameYear ? "yyyy年M月d日 HH:mm" : days == 0 ? "HH:mm" : days == 1 ? "昨天 HH:mm" : "M月d日 HH:mm";
		return new SimpleDateFormat(pattern).format(date);
	}
}
