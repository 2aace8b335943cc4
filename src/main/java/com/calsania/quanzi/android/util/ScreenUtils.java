/*
 * Reads screen and status-bar sizes in pixels. The status-bar height is found by reflecting on
 * Android's internal dimension resources, and the screen sizes come from the window's default
 * display.
 */
package com.calsania.quanzi.android.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;

import java.lang.reflect.Field;

public class ScreenUtils {
	public static int getStatusBarHeight(Context context){
        int result = 0;
        try
        {
        	// Gets the internal resource id for status_bar_height by reflection, then resolves it
        	// through the app's resources to a pixel size.
        	Class<?> c = Class.forName("com.android.internal.R$dimen");
        	Object obj = c.newInstance();
        	Field field = c.getField("status_bar_height");
        	int x = Integer.parseInt(field.get(obj).toString());  
        	result = context.getResources().getDimensionPixelSize(x);
        	Log.i("STATUS_BAR_HEIGHT", result + "");
        }
        catch(Exception e)
        {
            // Any failure in the lookup prints the stack trace and returns 0.
            e.printStackTrace();
        }
        return result;
    }
	
	private static int screenWidth = 0;
	 // 获取屏幕的宽度
	 public static int getScreenWidth(Window window) {
		DisplayMetrics dm = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕信息
		// Stores the width in a static field as well as returning it; getScreenHeight does the
		// same for the height.
		screenWidth = dm.widthPixels;
		return screenWidth;
	 }

	 //获取屏幕的高度
	 private static int screenHeight = 0;
	
	 public static int getScreenHeight(Window window) {
		DisplayMetrics dm = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕信息
		screenHeight = dm.heightPixels;
		return screenHeight;
	 }
}
