/*
 * Image-loader callback that fades an image in the first time its URI finishes loading. It records
 * shown URIs in one process-wide list, so later loads of the same URI appear without animation.
 */
package com.calsania.quanzi.android.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 配合com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer使用
 *
 */
public class FadeInImageLoadingListener extends SimpleImageLoadingListener {
	
	
	/**
	 * Static, so every listener instance shares it; each call is synchronized, but the
	 * contains-then-add pair below is two steps, so two loads racing on one URI can both count as
	 * first.
	 */
	public static List<String> displayedImageUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap is skipped, so its URI is not recorded and can still fade in on a later
		// load.
		if (loadedImage != null) {
			// The view must be an ImageView; any other view throws ClassCastException here.
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImageUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImageUrls.add(imageUri);
			}
		}
	}

}
