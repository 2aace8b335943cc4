/*
 * Formats millisecond times as compact timestamps or relative Chinese labels. formatRelativeTime
 * compares the deprecated Date year, month and day fields in the local time zone.
 */
package com.calsania.quanzi.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
	
	public static String formatFileTimestamp(long time) {
		// Seventeen digits with no separators: year, month, day, hour, minute, second and
		// milliseconds.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(time);
	}
	
    public static String formatTimestamp(Date date) {
    	return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(date);
    }
    
    public static String formatRelativeTime(long time) {
    	Date now = new Date();
    	Date date = new Date(time);
    	if (now.getYear() == date.getYear()) {
    		if (now.getMonth() == date.getMonth()) {
    			if (now.getDate() == date.getDate()) {
    				//今天
    				long dif = now.getTime() - time;
    				
    				// On the same day, under a minute gives 刚刚, under an hour gives whole minutes
    				// (150 s gives 2分钟前), under six hours gives whole hours (90 min gives 1小时前),
    				// and anything older gives clock time. A future time gives a negative
    				// difference and so 刚刚.
    				if (dif < 6 * 3600 * 1000) {
    					if (dif < 3600 * 1000) {
    						if (dif < 60 * 1000) {
    							return "刚刚";
    						} else {
    							return dif / 1000 / 60 + "分钟前";
    						}
    					} else {
    						return dif / 1000 / 60 / 60 + "小时前";
    					}
    				} else {
    					return new SimpleDateFormat("HH:mm", Locale.CHINA).format(time);
    				}
    			} else if (now.getDate() - 1 == date.getDate()) {
    				//昨天
    				return "昨天";
    			} else if (now.getDate() - 2 == date.getDate()) {
    					//前天
    				return "前天";
    			} else {
    				//更早
    				return now.getDate() - date.getDate() + "天前"; 
    			}
    		} else {
    			//同年的任何一天
    			return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(time);
    		}
    	} else {
    		//其他年
    		return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(time);
    	}
    	
    	
    }
    
}
