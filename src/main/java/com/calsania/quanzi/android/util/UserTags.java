/*
 * Public, non-final static array of tag label strings in Chinese.
 */
package com.calsania.quanzi.android.util;

public class UserTags {
	
	public static String[] tags = new String[] { "无", "呵呵", "落单", "脱单", "你懂的", "女汉子", "御姐", "小清新", "屌丝", "逆袭", "正能量", "正太", 
		"土豪", "重口味", "爱吐槽", "萌萌哒", "呆呆", "思密达", "么么哒", "逼格", "不作死"};	
}
