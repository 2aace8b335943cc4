/*
 * Pages the emoji grids of GarreZaCommentActivity in a ViewPager: each page is the grid view
 * itself, added to the pager when created and removed when destroyed.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GarreZaImagePagerAdapter extends PagerAdapter {
	final GarreZaCommentActivity	activity;
	GarreZaImagePagerAdapter(GarreZaCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(this.activity.emojiGrids.get(arg1));
	}
	
	@Override
	public int getCount() {
		// The page count follows emojiGrids, so the list must be filled before the pager shows
		// pages or is notified of changes.
		return this.activity.emojiGrids.size();
	}
	
	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView(this.activity.emojiGrids.get(arg1));
		// Returning the grid view as the page key is what lets isViewFromObject match pages by
		// identity.
		return this.activity.emojiGrids.get(arg1);
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
}
