package com.calsania.quanzi.android.activity.image;

import android.app.Activity;
import android.view.View;

import com.calsania.quanzi.android.util.BitmapLoader;

import java.util.ArrayList;

/**
 * Confirm handler for the image grid: adds the adapter's selected paths to the shared
 * BitmapLoader.pathCache, then returns RESULT_OK.
 */
class ImageGridConfirmListener implements View.OnClickListener {
	final ImageGridActivity activity;

	ImageGridConfirmListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> selectedPaths = new ArrayList<String>();
		for (String path : activity.adapter.selectedPaths.values()) {
			selectedPaths.add(path);
		}
		for (int i = 0; i < selectedPaths.size(); i++) {
			// Paths are appended only while the shared cache holds fewer than 9. For example, with
			// 7 cached and 4 selected, the first two in the values' iteration order are added and
			// the other two are not.
			if (BitmapLoader.pathCache.size() < 9) {
				BitmapLoader.pathCache.add(selectedPaths.get(i));
			}
		}
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
