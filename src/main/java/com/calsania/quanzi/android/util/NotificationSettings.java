/*
 * Plain holder for the notification, sound and vibrate switches, each of which defaults to on.
 */
package com.calsania.quanzi.android.util;

public class NotificationSettings {
	public boolean sound = true;
	public boolean vibrate = true;
	public boolean notification = true;
}
