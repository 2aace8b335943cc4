/*
 * Listener given to Universal Image Loader for one photo page. On success it refreshes the
 * PhotoView zoom attacher. On failure it shows an error toast whose text is chosen by the failure
 * type.
 */
package com.calsania.quanzi.android.activity.image;

import android.graphics.Bitmap;
import android.view.View;

import com.calsania.quanzi.android.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Universal Image Loader callback for one photo page; hides the pager's spinner once loading
 * finishes, whether it succeeded or failed.
 */
class PhotoLoadingListener extends SimpleImageLoadingListener {

	private final PhotoViewAttacher attacher;
	final ImagePagerAdapter controller;

	PhotoLoadingListener(ImagePagerAdapter controller, PhotoViewAttacher attacher) {
		this.controller = controller;
		this.attacher = attacher;
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		controller.pager.progressBar.setVisibility(View.GONE);
		// The attacher is updated after the bitmap arrives, so zoom bounds follow the new image
		// size.
		attacher.update();
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		// Starts null; a failure type not listed below leaves it null, and that null is still
		// passed to showError.
		String errorMessage = null;
		// Five failure types each map to their own message: IO_ERROR, DECODING_ERROR,
		// NETWORK_DENIED, OUT_OF_MEMORY and UNKNOWN.
		switch (arg2.getType()) {
		case IO_ERROR:
			errorMessage="下载错误";
			break;
		case DECODING_ERROR:
			errorMessage="图片无法显示";
			break;
		case NETWORK_DENIED:
			errorMessage="网络有问题，无法下载";			
			break;
		case OUT_OF_MEMORY:
			errorMessage="图片太大无法显示";
			break;
		case UNKNOWN:
			errorMessage="未知的错误";
			break;
		default:
			break;
		}
		// The toast uses the pager as its context, and the spinner is hidden afterwards just as on
		// success.
		ToastUtil.showError(controller.pager, errorMessage);
		controller.pager.progressBar.setVisibility(View.GONE);
	}

	/**
	 * Nothing is done when loading starts; the spinner is left as it is.
	 */
	@Override
	public void onLoadingStarted(String arg0, View arg1) {
		
	}
}
