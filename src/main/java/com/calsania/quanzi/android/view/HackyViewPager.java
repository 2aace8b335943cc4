/*
 * Wraps ViewPager's intercept check so that an IllegalArgumentException thrown inside it counts as
 * not intercepting, which leaves the gesture to the page's own child view.
 */
package com.calsania.quanzi.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager that ignores the IllegalArgumentException a multi-touch zoom raises while intercepting. */
public class HackyViewPager extends ViewPager {
	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
