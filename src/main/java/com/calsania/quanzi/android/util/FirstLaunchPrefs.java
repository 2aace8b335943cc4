/*
 * Stores and reads a first-launch marker in the private "PREFERENCE" shared preferences. The
 * preferences are opened from the application context once per process and shared by every
 * instance.
 */
package com.calsania.quanzi.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchPrefs {
	private Context context;
	private static SharedPreferences prefs;
	
	public FirstLaunchPrefs(Context context) {
		this.context = context.getApplicationContext();
		if( prefs == null ) {
			prefs = this.context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
		}
	}

	/**
	 * Returns "true" only while no IsFirstIn value has ever been stored. Any stored value, even
	 * "true", makes it return "false".
	 */
	public String getIsFirstIn() {
		String first = prefs.getString("IsFirstIn", null);
		if(first == null) {
			return "true";
		} else {
			return "false";
		}
	}

	public void setIsFirstIn(String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("IsFirstIn", value);
		// commit writes synchronously before returning.
		editor.commit();
	}
	
}
