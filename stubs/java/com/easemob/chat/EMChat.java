// Stand-in for the Easemob chat SDK's EMChat: start-up of the in-process chat service (see EMChatManager).
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat INSTANCE = new EMChat();
	static Context context;

	public static EMChat getInstance() {
		return INSTANCE;
	}

	public void init(Context c) {
		context = c.getApplicationContext();
	}

	/** The app's receivers are in place: broadcasts held back until now go out. */
	public void setAppInited() {
		EMChatManager.getInstance().appInited();
	}

	/**
	 * Ignored here; Easemob uses it to switch debug logging.
	 */
	public void setDebugMode(boolean debug) {
	}
}
