/*
 * Pager adapter over a list of prebuilt page views for the photo screen. Positions map into the
 * list modulo pageCount, and getItemPosition always answers POSITION_NONE, so each
 * notifyDataSetChanged drops and recreates all pages. pageCount is cached, so setPages must be
 * called whenever the list changes.
 */
package com.calsania.quanzi.android.activity.image;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PhotoPagerAdapter extends PagerAdapter {
	private ArrayList<View> pages; // page的集合
	private int pageCount; // page的数量
	final PhotoActivity activity;

	// 构造函数
	public PhotoPagerAdapter(PhotoActivity activity, ArrayList pages) {
		this.activity = activity;
		this.pages = pages;
		// A null list gives a count of 0; with 0 pages the modulo in instantiateItem and
		// destroyItem would divide by zero, but getCount of 0 keeps the pager from asking.
		this.pageCount = pages == null ? 0 : pages.size();
	}

	/**
	 * Re-reads the size along with the list; DeletePhotoClickListener calls this before
	 * notifyDataSetChanged.
	 */
	public void setPages(ArrayList<View> pages) {
		this.pages = pages;
		this.pageCount = pages == null ? 0 : pages.size();
	}

	/**
	 * With 3 pages, position 4 maps to view 1 through position % pageCount.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position % pageCount));
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	/**
	 * POSITION_NONE makes the pager treat every page as removed, which is how deleted photos
	 * disappear.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Any exception from addView is swallowed, and the view is still returned as the page key.
		try {
			((ViewPager) container).addView(pages.get(position % pageCount), 0);
		} catch (Exception e) {
		}

		return pages.get(position % pageCount);
	}

	/**
	 * The page key is the view itself, so identity comparison is enough.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
