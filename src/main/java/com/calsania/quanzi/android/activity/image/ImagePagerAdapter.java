/*
 * Pager adapter for ImageViewPager that builds one zoomable ImageView per image model on first
 * request and loads its image from the server path /uploads/crisaidImages/. Views are cached by
 * position and are never removed, because destroyItem does nothing, so each page keeps its view
 * for the adapter's lifetime. isViewFromObject also accepts an OutlineContainer whose first child
 * is the page view.
 */
package com.calsania.quanzi.android.activity.image;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calsania.quanzi.android.entity.vo.ImageUrlModel;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.view.OutlineContainer;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
class ImagePagerAdapter extends PagerAdapter {
	final ImageViewPager pager;
	private Map<Integer, ImageView> viewCache = new HashMap<Integer, ImageView>();

	public ImagePagerAdapter(ImageViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public int getCount() {
		return pager.imageModels.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// A cached view is returned without being added to the container again; this relies on
		// destroyItem never removing it.
		if (viewCache.get(position) != null) {
			return viewCache.get(position);
		}
		ImageView imageView = new ImageView(pager);
		imageView.setBackgroundColor(0xff000000);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		imageView.setLayoutParams(layoutParams);
		container.addView(imageView);
		// PhotoViewAttacher adds pinch and drag zoom to the view, and it is handed to
		// PhotoLoadingListener together with this adapter.
		PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
		viewCache.put(position, (ImageView) imageView);
		ImageLoader
				.display(
						ApiTask.BASE_URL + "/uploads/crisaidImages/"
								+ ((ImageUrlModel) pager.imageModels.get(position)).imageUrl,
						imageView, new PhotoLoadingListener(this, mAttacher));
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		if (v instanceof OutlineContainer) {
			return ((OutlineContainer) v).getChildAt(0) == obj;
		} else {
			return v == obj;
		}
	}

}
