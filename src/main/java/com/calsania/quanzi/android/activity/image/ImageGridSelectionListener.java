/*
 * Writes the selection count into ImageGridActivity's header text. For example, count 3 shows
 * "完成(3)", while 0 or less restores "相册".
 */
package com.calsania.quanzi.android.activity.image;

import com.calsania.quanzi.android.adapter.SelectionListener;

class ImageGridSelectionListener implements SelectionListener {
	final ImageGridActivity activity;

	ImageGridSelectionListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountChanged(int count) {
		if (count > 0) {
			activity.doneText.setText("完成(" + count
					+ ")");
		} else {
			activity.doneText.setText("相册");
		}
	}
}
