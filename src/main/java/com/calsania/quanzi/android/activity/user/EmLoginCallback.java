/*
 * Receives the result of the chat-service login that EmLoginRunnable starts. Success and progress
 * are ignored. Any error is reported by posting an empty message with what 7 to the given
 * Handler.Callback through UIHandler.
 */
package com.calsania.quanzi.android.activity.user;

import android.os.Handler;

import cn.sharesdk.framework.utils.UIHandler;

import com.easemob.EMCallBack;

class EmLoginCallback implements EMCallBack {
	final EmLoginRunnable runnable;
	private final Handler.Callback callback;

	EmLoginCallback(EmLoginRunnable runnable, Handler.Callback callback) {
		this.runnable = runnable;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError(int i, String s) {
		UIHandler.sendEmptyMessage(7, callback);
	}

	@Override
	public void onProgress(int i, String s) {
	}
}
