/*
 * Keeps the guide screen's indicator dots in step with the selected page. Scroll events are
 * ignored.
 */
package com.calsania.quanzi.android.activity;

import android.support.v4.view.ViewPager;

import com.calsania.quanzi.android.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Each pass marks the selected dot large and every other dot small. For example, with four
        // dots and position 2, dot 2 ends up large and dots 0, 1 and 3 end up small.
        for (int i = 0; i < activity.dotViews.length; i++) {
            activity.dotViews[position].setBackgroundResource(R.drawable.dot_big);
            if (position != i) {
                activity.dotViews[i].setBackgroundResource(R.drawable.dot_small);
            }
        }
    }
}
