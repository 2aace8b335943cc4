/*
 * Serves the views in activity.gridList as pager pages, adding a page's view to the pager when it
 * is created and removing it when it is destroyed.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ViewPagerAdapter extends PagerAdapter {
	final GarreZaPublishActivity activity;

	ViewPagerAdapter(GarreZaPublishActivity activity) {
		this.activity = activity;
	}

	// 获得滑动页面的个数
	public int getCount() {
		return activity.gridList.size();
	}

	// 相当于getView方法
	public Object instantiateItem(View collection, int position) {
		((ViewPager) collection).addView(activity.gridList.get(position));
		return activity.gridList.get(position);
	}

	// 判断是否由对象生成界面
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as its key, so an identity check is the
		// whole match.
		return arg0 == arg1;
	}

	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.gridList.get(position));
	}
}
