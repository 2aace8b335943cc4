/*
 * Deletes the photo on the current pager page from the photo screen's parallel lists. When only
 * one page is left, it clears BitmapLoader's shared caches and closes the screen instead.
 */
package com.calsania.quanzi.android.activity.image;

import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.util.BitmapLoader;

class DeletePhotoClickListener implements OnClickListener {

	final PhotoActivity activity;
	
	DeletePhotoClickListener(PhotoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Removing the last remaining page resets the static caches and count rather than leaving
		// a pager with no pages.
		if (activity.pageViews.size() == 1) {
			BitmapLoader.bitmapCache.clear();
			BitmapLoader.pathCache.clear();
			BitmapLoader.loadCount = 0;
			activity.finish();
		} else {
			String absolutePath = activity.selectedPaths.get(activity.position);
			// 现在是用这个作为文件名的
			String url = absolutePath.substring(absolutePath.lastIndexOf("/") + 1, absolutePath.lastIndexOf("."));
			// bitmaps, selectedPaths and pageViews are all indexed by position, so the same index
			// is removed from each to keep them aligned.
			activity.bitmaps.remove(activity.position);
			activity.selectedPaths.remove(activity.position);
			activity.urls.add(url);

			activity.currentIndex--;
			// Views are cleared and the adapter answers POSITION_NONE, so notifyDataSetChanged
			// rebuilds every page from the shortened list.
			activity.viewPager.removeAllViews();
			activity.pageViews.remove(activity.position);
			activity.pagerAdapter.setPages(activity.pageViews);
			activity.pagerAdapter.notifyDataSetChanged();
		}		
	}
}
