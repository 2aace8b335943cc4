/*
 * Background task that downloads one URL with the given headers into the activity's localPath.
 * Progress, success and errors go to the supplied CloudOperationCallback.
 */
package com.calsania.quanzi.android.activity.image;

import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

class DownloadFileRunnable implements Runnable{

	private final HttpFileManager manager;
	private final String url;
	private final Map headers;
	private final CloudOperationCallback callback;
	final ShowBigImage activity;
	DownloadFileRunnable(ShowBigImage activity, HttpFileManager manager,String url, Map headers, CloudOperationCallback callback) {
		this.activity = activity;
		this.manager = manager;
		this.url = url;
		this.headers = headers;
		this.callback = callback;
	}
	@Override
	public void run() {
		// localPath is read when run executes, not when the task is built, so whatever path the
		// activity holds at that moment is used.
		manager.downloadFile(url, activity.localPath, headers, callback);
	}
}
