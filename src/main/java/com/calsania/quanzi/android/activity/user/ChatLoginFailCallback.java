/*
 * Handler callback that shows a fixed sign-in failure toast for any message.
 */
package com.calsania.quanzi.android.activity.user;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calsania.quanzi.android.util.ToastUtil;

/**
 * Toasts a chat sign-in error app-wide, for screens that close before it arrives.
 */
class ChatLoginFailCallback implements Handler.Callback {
	private final Context context;

	ChatLoginFailCallback(Context context) {
		this.context = context;
	}

	@Override
	public boolean handleMessage(Message msg) {
		ToastUtil.show(context, "登录失败!");
		// Returning true makes the Handler treat every message as handled.
		return true;
	}
}
