/*
 * Holds shared receiver instances plus the activity and fragment that ChatMessageReceiver updates.
 * The constructor writes static fields, so the last instance created wins. setState stores the
 * value that ChatMessageReceiver compares with 1.
 */
package com.calsania.quanzi.android.service;

import android.content.BroadcastReceiver;

import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.fragment.PersonMsgRemindFragment;

public class ReceiverHolder {
	public static BroadcastReceiver chatReceiver = new ChatMessageReceiver();
	public static BroadcastReceiver ackReceiver = new AckMessageReceiver();
	public static BroadcastReceiver noopReceiver = new NoopReceiver();
	
	static PersonDataIndexActivity activity = null;
	static PersonMsgRemindFragment fragment = null;
	static int state = 0;
	
	public ReceiverHolder(PersonDataIndexActivity activity2, PersonMsgRemindFragment fragment2) {
		activity = activity2;
		fragment = fragment2;
	}
	
	public static void setState(int s) {
		state = s;
	}
}
