/*
 * Handler for ImageGridActivity: a message with what 0 shows a toast saying at most nine images
 * may be chosen, and every other message is ignored.
 */
package com.calsania.quanzi.android.activity.image;

import android.os.Handler;
import android.os.Message;

import com.calsania.quanzi.android.util.ToastUtil;

class ImageGridHandler extends Handler {
	final ImageGridActivity activity;

	ImageGridHandler(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			ToastUtil.show(activity, "最多选择9张图片");
			break;

		default:
			break;
		}
	}
}
