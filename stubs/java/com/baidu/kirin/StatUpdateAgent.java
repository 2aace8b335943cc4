// Stand-in for Baidu Kirin's StatUpdateAgent: the newest version is the system property kirin.newest.version
// (none newer when unset), with kirin.update.notes and kirin.update.url; answers on the main thread.
package com.baidu.kirin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.kirin.objects.KirinCheckState;

import org.json.JSONObject;

import java.util.HashMap;

public class StatUpdateAgent {
	public static void checkUpdate(Context context, boolean silent, CheckUpdateListener listener) {
		HashMap<String, String> info = new HashMap<String, String>();
		KirinCheckState state;
		try {
			String current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			String newest = System.getProperty("kirin.newest.version");
			state = newest != null && compare(newest, current) > 0 ? KirinCheckState.NEWER_VERSION_FOUND : KirinCheckState.ALREADY_UP_TO_DATE;
			info.put("version", newest);
			info.put("note", System.getProperty("kirin.update.notes", ""));
			info.put("appurl", System.getProperty("kirin.update.url", ""));
		} catch (Exception e) {
			state = KirinCheckState.ERROR_CHECK_VERSION;
		}
		KirinCheckState result = state;
		new Handler(Looper.getMainLooper()).post(() -> listener.checkUpdateResponse(result, info));
	}

	/** Compares dotted versions number by number; a missing or non-numeric part counts as 0. */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(part(x, i), part(y, i));
			if (c != 0)
				return c;
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		try {
			return Integer.parseInt(parts[i].trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * The choice is ignored and the reply is always an empty JSON object, unlike Kirin, which
	 * reports the choice to its server.
	 */
	public static void postUserChoice(Context context, int choice, PostChoiceListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.PostUpdateChoiceResponse(new JSONObject()));
	}
}
