/*
 * Pager adapter that supplies the guide activity's prebuilt page views to a ViewPager. The
 * activity's pageViews list sets the page count. Creating a page decodes its background drawable
 * for positions 0 to 5, adds the view to the pager and returns that view as its own key.
 * Destroying a page removes the same view, and no adapter state is saved or restored.
 */
package com.calsania.quanzi.android.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.BitmapUtil;

/**
 * 滑动适配器
 */
class GuidePagerAdapter extends PagerAdapter {

    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity) {

        this.activity = activity;

    }

    //销毁position位置的界面
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pageViews.get(position));
    }

    @Override
    public void finishUpdate(View container) {


    }

    //获取当前窗口界面页的总个数
    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {

        return super.getItemPosition(object);
    }

    //初始化position位置的界面
    @Override
    public Object instantiateItem(View container, int position) {
        // Bitmaps are decoded only when a page is instantiated, so each time the pager recreates a
        // page its image is read again. Positions above 5 get no image.
        switch (position) {
            case 0:
                ((ImageView) activity.pageViews.get(position).findViewById(R.id.guide_1_bg)).setImageBitmap(BitmapUtil
                        .readBitmap(activity.getApplicationContext(), R.drawable.guide_1));
                break;
            case 1:
                ((ImageView) activity.pageViews.get(position).findViewById(R.id.guide_2_bg)).setImageBitmap(BitmapUtil
                        .readBitmap(activity.getApplicationContext(), R.drawable.guide_2));
                break;
            case 2:
                ((ImageView) activity.pageViews.get(position).findViewById(R.id.guide_3_bg)).setImageBitmap(BitmapUtil
                        .readBitmap(activity.getApplicationContext(), R.drawable.guide_3));
                break;
            case 3:
                ((ImageView) activity.pageViews.get(position).findViewById(R.id.guide_4_bg)).setImageBitmap(BitmapUtil
                        .readBitmap(activity.getApplicationContext(), R.drawable.guide_4));
                break;
            case 4:
                ((ImageView) activity.pageViews.get(position).findViewById(R.id.guide_5_bg)).setImageBitmap(BitmapUtil
                        .readBitmap(activity.getApplicationContext(), R.drawable.guide_5));
                break;
            case 5:
                ((ImageView) activity.pageViews.get(position).findViewById(R.id.guide_6_bg)).setImageBitmap(BitmapUtil
                        .readBitmap(activity.getApplicationContext(), R.drawable.guide_6));
                break;
        }

        ((ViewPager) container).addView(activity.pageViews.get(position));

        // The page view itself is the key object, which isViewFromObject matches with equals.
        return activity.pageViews.get(position);
    }

    //判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no adapter state, and restoreState ignores whatever it is given.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
