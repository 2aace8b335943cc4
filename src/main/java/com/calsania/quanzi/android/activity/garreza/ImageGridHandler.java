/*
 * Handles what=1 from BitmapLoaderTask on the looper of the thread that created it, and tells
 * activity.emojiAdapter to redraw. Other codes are ignored.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.os.Handler;
import android.os.Message;

class ImageGridHandler extends Handler {
	final ImageGridAdapter adapter;

	ImageGridHandler(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	public void handleMessage(Message msg) {
		// 更新UI
		switch (msg.what) {
		case 1:
			adapter.activity.emojiAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
