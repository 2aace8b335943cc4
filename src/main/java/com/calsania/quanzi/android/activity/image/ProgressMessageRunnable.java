/*
 * UI-thread step that sets the download dialog's message to the label followed by the percent;
 * progress 45 appends "45%".
 */
package com.calsania.quanzi.android.activity.image;

class ProgressMessageRunnable implements Runnable{


	final OfflineDownloadCallback callback;
	private final String label;
	private final int progress;
	ProgressMessageRunnable(OfflineDownloadCallback callback,String label,int progress) {
		this.callback = callback;
		this.label = label;
		this.progress = progress;
	}
	@Override
	public void run() {
		callback.activity.progressDialog.setMessage(label +progress+"%");
	}
}
