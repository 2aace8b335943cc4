/*
 * Receives download events for ShowBigImage and posts each to the UI thread. Progress becomes a
 * dialog message and success starts decoding. An error removes the file at localPath and shows the
 * placeholder.
 */
package com.calsania.quanzi.android.activity.image;

import android.util.Log;

import com.easemob.cloud.CloudOperationCallback;
import com.calsania.quanzi.android.R;

import java.io.File;

class OfflineDownloadCallback implements CloudOperationCallback {

	final ShowBigImage activity;
	OfflineDownloadCallback(ShowBigImage activity) {
		this.activity = activity;
	}
	@Override
	public void onError(String msg) {
		Log.e("###", "offline file transfer error:" + msg);
		// Only a regular file at localPath is deleted, so a partial download is not left behind
		// for later reads.
		File file = new File(activity.localPath);
		if (file.exists() && file.isFile())
			file.delete();
		activity.runOnUiThread(new DownloadErrorRunnable(this));
	}

	@Override
	public void onProgress(int progress) {
		Log.d("ease", "Progress: " + progress);
		// The label string is resolved here and passed, together with the percentage, to the
		// runnable that updates the dialog.
		final String str2 = activity.getResources().getString(R.string.Download_the_pictures_new);
		activity.runOnUiThread(new ProgressMessageRunnable(this,str2,progress));
	}

	@Override
	public void onSuccess(String data) {
		activity.runOnUiThread(new DecodeImageTask(this));
	}
}
