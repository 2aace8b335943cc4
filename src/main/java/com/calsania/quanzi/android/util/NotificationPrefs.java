/*
 * Loads and saves the three switches of a NotificationSettings in the private "msg" shared
 * preferences. The preferences are opened once per process and shared by every instance.
 */
package com.calsania.quanzi.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationPrefs {
	private final String SOUND_KEY = "sound";
	private final String VIBRATE_KEY = "vibrate";
	private final String NOTIFICATION_KEY = "notification";
	
	private static SharedPreferences prefs;
	
	public NotificationPrefs(Context context) {
		if( prefs == null ) {
			prefs = context.getSharedPreferences("msg", Context.MODE_PRIVATE);
		}
	}
	
	public NotificationSettings load() {
		NotificationSettings s = new NotificationSettings();
		// A switch that was never saved defaults to true, which matches the field defaults of
		// NotificationSettings.
		s.notification  = prefs.getBoolean(NOTIFICATION_KEY, true);
		s.sound = prefs.getBoolean(SOUND_KEY, true);
		s.vibrate = prefs.getBoolean(VIBRATE_KEY, true);
		return s;
	}
	
	public boolean save(NotificationSettings s) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(SOUND_KEY, s.sound);
		editor.putBoolean(VIBRATE_KEY, s.vibrate);
		editor.putBoolean(NOTIFICATION_KEY, s.notification);
		// commit writes synchronously and returns whether the write succeeded, and save passes
		// that result back to the caller.
		return editor.commit();
	}
}
