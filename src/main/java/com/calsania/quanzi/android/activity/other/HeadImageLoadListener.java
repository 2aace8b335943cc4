/*
 * Image loading listener for the avatar on OtherHomePageActivity.
 */
package com.calsania.quanzi.android.activity.other;

import android.graphics.Bitmap;
import android.view.View;

import com.calsania.quanzi.android.util.RoundBitmapUtils;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/** Shows the loaded avatar round and blurs it into the header background. */
class HeadImageLoadListener extends SimpleImageLoadingListener {
	private final OtherHomePageActivity activity;

	HeadImageLoadListener(OtherHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// Failed loads leave both views unchanged.
		activity.headImageView.setImageBitmap(RoundBitmapUtils.toRoundBitmap(bitmap));
		// The original square bitmap, not the round copy, goes to the blur step for the header.
		activity.saveBlurHeadImage(bitmap);
	}
}
