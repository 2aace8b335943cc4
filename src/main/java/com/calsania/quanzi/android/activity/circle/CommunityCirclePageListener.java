/*
 * Keeps the tab indicator of CommunityCircleActivity under the page being swiped to, and loads the
 * album and member pages lazily. During a swipe, onPageScrolled recomputes the indicator's left
 * margin from the current item and the scroll offset. onPageSelected asks the fragment at index 1
 * or 2 to load if it has nothing yet. The casts rely on the activity's fragments list holding
 * CommunityAblumFragment at index 1 and CommunityMemberFragment at index 2.
 */
package com.calsania.quanzi.android.activity.circle;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.calsania.quanzi.android.fragment.CommunityAblumFragment;
import com.calsania.quanzi.android.fragment.CommunityMemberFragment;
import com.calsania.quanzi.android.util.DensityUtil;

class CommunityCirclePageListener implements ViewPager.OnPageChangeListener {
    final CommunityCircleActivity activity;

    CommunityCirclePageListener(CommunityCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.tabIndicator
                .getLayoutParams();
        // The margin is the scroll offset times a third of screenWidth, plus the start of the
        // current item's slot, plus a fixed dip2px(10) inset. Example: with screenWidth 1080,
        // current item 0, position 0 and offset 0.5, this gives 0.5*360 + 0 = 180 before the
        // inset.
        if (activity.viewPager.getCurrentItem() == 0 && position == 0) {
            lp.leftMargin = (int) (positionOffset
                    * (activity.screenWidth * 1.0 / 3) + activity.viewPager
                    .getCurrentItem() * (activity.screenWidth / 3))
                    + DensityUtil.dip2px(activity.getApplicationContext(), 10);
        } else if (activity.viewPager.getCurrentItem() == 1 && position == 0) {
            // Swiping back from item 1 reports position 0, so the margin counts down from slot 1.
            // Example: offset 0.25 gives -(0.75)*360 + 360 = 90 before the inset.
            lp.leftMargin = (int) (-(1 - positionOffset)
                    * (activity.screenWidth * 1.0 / 3) + activity.viewPager
                    .getCurrentItem() * (activity.screenWidth / 3))
                    + DensityUtil.dip2px(activity.getApplicationContext(), 10);
        } else if (activity.viewPager.getCurrentItem() == 1 && position == 1) {
            lp.leftMargin = (int) (positionOffset
                    * (activity.screenWidth * 1.0 / 3) + activity.viewPager
                    .getCurrentItem() * (activity.screenWidth / 3))
                    + DensityUtil.dip2px(activity.getApplicationContext(), 10);
        } else if (activity.viewPager.getCurrentItem() == 2 && position == 1) {
            lp.leftMargin = (int) (-(1 - positionOffset)
                    * (activity.screenWidth * 1.0 / 3) + activity.viewPager
                    .getCurrentItem() * (activity.screenWidth / 3))
                    + DensityUtil.dip2px(activity.getApplicationContext(), 10);
        }
        // Any combination outside the four branches leaves lp unchanged, so this line reassigns
        // the previous margin.
        activity.tabIndicator.setLayoutParams(lp);

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
        case 0:
            // do nothing

            break;
        case 1:
            ((CommunityAblumFragment) activity.fragments.get(1)).loadIfEmpty();
            break;
        case 2:
            ((CommunityMemberFragment) activity.fragments.get(2))
                    .loadIfEmpty();
            break;

        default:
            break;
        }
    }
}
