/*
 * Moves the tab indicator under a three-page ViewPager as the user swipes, and asks the second and
 * third page fragments to load when those pages are selected.
 */
package com.calsania.quanzi.android.activity.circle;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.calsania.quanzi.android.fragment.NearByAblumFragment;
import com.calsania.quanzi.android.fragment.NearByMemberFragment;
import com.calsania.quanzi.android.util.DensityUtil;

class NearByCirclePageListener implements ViewPager.OnPageChangeListener {

    final NearByCircleActivity activity;

    NearByCirclePageListener(NearByCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        //改变指针动画
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.tabIndicator.getLayoutParams();
        // Each tab is a third of screenWidth wide. arg0 is the left page of the pair on screen and
        // arg1 the fraction scrolled toward the next page. Every branch works out to (arg0 + arg1)
        // thirds plus a 10dp inset. With screenWidth 1080, current item 0 and arg1 0.5, the margin
        // is 0.5 × 360 = 180 plus that inset. When current item 1 is dragged back with arg1 0.75,
        // the margin is −0.25 × 360 + 360 = 270, the same as 0.75 thirds. Pairs of item and arg0
        // not listed keep the previous margin.
        if (activity.viewPager.getCurrentItem() == 0 && arg0 == 0) {
            layoutParams.leftMargin = (int) (arg1 * (activity.screenWidth * 1.0 / 3) + activity.viewPager.getCurrentItem() * (activity.screenWidth / 3)) + DensityUtil.dip2px(activity.getApplicationContext(), 10);
        } else if (activity.viewPager.getCurrentItem() == 1 && arg0 == 0) {
            layoutParams.leftMargin = (int) (-(1 - arg1) * (activity.screenWidth * 1.0 / 3) + activity.viewPager.getCurrentItem() * (activity.screenWidth / 3)) + DensityUtil.dip2px(activity.getApplicationContext(), 10);
        } else if (activity.viewPager.getCurrentItem() == 1 && arg0 == 1) {
            layoutParams.leftMargin = (int) (arg1 * (activity.screenWidth * 1.0 / 3) + activity.viewPager.getCurrentItem() * (activity.screenWidth / 3)) + DensityUtil.dip2px(activity.getApplicationContext(), 10);
        } else if (activity.viewPager.getCurrentItem() == 2 && arg0 == 1) {
            layoutParams.leftMargin = (int) (-(1 - arg1) * (activity.screenWidth * 1.0 / 3) + activity.viewPager.getCurrentItem() * (activity.screenWidth / 3)) + DensityUtil.dip2px(activity.getApplicationContext(), 10);
        }
        activity.tabIndicator.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageSelected(int arg0) {
        switch (arg0) {
            case 0:
                break;
            case 1:
                ((NearByAblumFragment) activity.fragments.get(1)).loadIfEmpty();
                break;
            case 2:
                ((NearByMemberFragment) activity.fragments.get(2)).loadIfEmpty();
                break;
        }
    }
}
