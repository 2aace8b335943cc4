/*
 * Writes the user id under key "id" in the private "user_id" preferences. commit() finishes the
 * write before returning, and saveUserId makes the same call.
 */
package com.calsania.quanzi.android.util;

import android.content.Context;

/**
 * Keeps the last signed-in user id in its own prefs file, apart from the session's "user" file.
 */
public class UserIdStore {
	public static void save(Context context, String userId) {
		context.getSharedPreferences("user_id", Context.MODE_PRIVATE).edit().putString("id", userId).commit();
	}
	public static void saveUserId(Context context, String userId) { save(context, userId); }
}
