/*
 * Opens the system wireless settings screen.
 */
package com.calsania.quanzi.android.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class WirelessSettingsLauncher {
	public static void openWirelessSettings(Context context) {
		// The intent gets no FLAG_ACTIVITY_NEW_TASK, so the context passed in is expected to be an
		// Activity.
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
