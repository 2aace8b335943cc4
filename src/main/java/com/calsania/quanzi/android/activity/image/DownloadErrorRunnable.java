/*
 * UI-thread step after a failed download that closes the progress dialog and shows the placeholder
 * image in the big image view.
 */
package com.calsania.quanzi.android.activity.image;

class DownloadErrorRunnable implements Runnable {

	final OfflineDownloadCallback callback;
	DownloadErrorRunnable(OfflineDownloadCallback callback) {
		this.callback = callback;
	}


	@Override
	public void run() {
		callback.activity.progressDialog.dismiss();
		callback.activity.imageView.setImageResource(callback.activity.placeholderRes);
	}
}
