/*
 * Starts a chat-service login that uses the phone string as both user name and password. The
 * callback is passed on to EmLoginCallback, which reports only errors.
 */
package com.calsania.quanzi.android.activity.user;

import android.os.Handler;

import com.easemob.chat.EMChatManager;

class EmLoginRunnable implements Runnable {
	private final String phone;
	private final Handler.Callback callback;

	EmLoginRunnable(String phone, Handler.Callback callback) {
		this.phone = phone;
		this.callback = callback;
	}

	@Override
	public void run() {
		EMChatManager.getInstance().login(phone,
				phone, new EmLoginCallback(this,callback));
	}
}
