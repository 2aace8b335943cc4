/*
 * Cancel handler that finishes ImageGridActivity without setting RESULT_OK, so ImageBucketActivity
 * stays open.
 */
package com.calsania.quanzi.android.activity.image;

import android.view.View;

/**
 * 取消按钮点击监听
 * 
 */
class ImageGridCloseListener implements View.OnClickListener {
	final ImageGridActivity activity;

	ImageGridCloseListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
