/*
 * Back-button handler that finishes the ImageBucketActivity passed to its constructor, closing the
 * bucket list.
 */
package com.calsania.quanzi.android.activity.image;

import android.view.View;

/**
 * 关闭Activity监听器
 * 
 */
class ImageBucketFinishListener implements View.OnClickListener {
	final ImageBucketActivity activity;

	ImageBucketFinishListener(ImageBucketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
