/*
 * Keeps the tab underline in CircleDataIndexActivity in step with the ViewPager and loads tab data
 * on demand. onPageScrolled sets indicatorView's left margin from the scroll offset; each of the
 * three tabs takes a third of screenWidth, plus a 10 dp inset. onPageSelected lazy-loads the album
 * or member fragment and records the new page in pageWidth. The next scroll reads pageWidth as the
 * current page, so the two callbacks share that field.
 */
package com.calsania.quanzi.android.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.LinearLayout;

import com.calsania.quanzi.android.fragment.CirAblumFragment;
import com.calsania.quanzi.android.fragment.CirMemberFragment;
import com.calsania.quanzi.android.util.DensityUtil;

class CircleTabPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // The params object is changed in place and set back at the end, which asks the view to
        // lay itself out again.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) circleDataIndexActivity.indicatorView.getLayoutParams();
        Log.e("offset:", offset + "");
        /**
         * 利用currentItem和滑动的偏移量计算出下划线真实的X坐标
         */
        if (circleDataIndexActivity.pageWidth == 0 && position == 0) {// 0->1
            // Moving right from page 0, with screenWidth 900 and offset 0.5: 0.5 * 300 + 0 * 300 =
            // 150 px, plus the 10 dp inset.
            layoutParams.leftMargin = (int) (offset * (circleDataIndexActivity.screenWidth * 1.0 / 3) + circleDataIndexActivity.pageWidth * (circleDataIndexActivity.screenWidth / 3))
                    + DensityUtil.dpToPx(circleDataIndexActivity.getApplicationContext(), 10.0F);

        } else if (circleDataIndexActivity.pageWidth == 1 && position == 0)// 1-->0
        {
            // Moving left, the offset counts down from 1, so the margin shrinks back from the
            // current tab. With pageWidth 1, screenWidth 900 and offset 0.25: -(0.75) * 300 + 1 *
            // 300 = 75 px, plus 10 dp.
            layoutParams.leftMargin = (int) (-(1 - offset) * (circleDataIndexActivity.screenWidth * 1.0 / 3) + circleDataIndexActivity.pageWidth * (circleDataIndexActivity.screenWidth / 3))
                    + DensityUtil.dpToPx(circleDataIndexActivity.getApplicationContext(), 10.0F);

        } else if (circleDataIndexActivity.pageWidth == 1 && position == 1) // 1->2
        {
            layoutParams.leftMargin = (int) (offset * (circleDataIndexActivity.screenWidth * 1.0 / 3) + circleDataIndexActivity.pageWidth * (circleDataIndexActivity.screenWidth / 3))
                    + DensityUtil.dpToPx(circleDataIndexActivity.getApplicationContext(), 10.0F);

        } else if (circleDataIndexActivity.pageWidth == 2 && position == 1) // 2->1
        {
            layoutParams.leftMargin = (int) (-(1 - offset) * (circleDataIndexActivity.screenWidth * 1.0 / 3) + circleDataIndexActivity.pageWidth * (circleDataIndexActivity.screenWidth / 3))
                    + DensityUtil.dpToPx(circleDataIndexActivity.getApplicationContext(), 10.0F);

        }
        // Pairs not matched above, such as pageWidth 2 with position 2, leave the margin as it was
        // but still set the params again.
        circleDataIndexActivity.indicatorView.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 loads nothing here. Pages 1 and 2 call lazyLoad on fragments cast to the types
        // those indexes must hold.
        switch (position) {
            case 1:
                CirAblumFragment circleFragment = (CirAblumFragment) circleDataIndexActivity.fragments.get(1);
                circleFragment.lazyLoad();//点击该标签时加载数据
                break;
            case 2:
                CirMemberFragment communityFragment = (CirMemberFragment) circleDataIndexActivity.fragments.get(2);
                communityFragment.lazyLoad();//点击该标签时加载数据
                break;
            default:
                break;
        }
        // Stored only after loading, so the next onPageScrolled treats this page as the starting
        // tab.
        circleDataIndexActivity.pageWidth = position;
    }


    CircleTabPageChangeListener(CircleDataIndexActivity circleDataIndexActivity) {
        this.circleDataIndexActivity = circleDataIndexActivity;
    }

    final CircleDataIndexActivity circleDataIndexActivity;
}
