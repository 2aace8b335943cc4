/*
 * Posted by CustomToast.show. run() calls hide(), which does nothing if the dialog is already
 * closed.
 */
package com.calsania.quanzi.android.view;

/**
 * Hides a CustomToast when its duration is over.
 */
class HideToastRunnable implements Runnable {
	private final CustomToast toast;

	HideToastRunnable(CustomToast toast) {
		this.toast = toast;
	}

	@Override
	public void run() {
		toast.hide();
	}
}
