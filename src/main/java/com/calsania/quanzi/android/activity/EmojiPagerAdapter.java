/*
 * Pages the emoji grids held in ChatActivity.emojiViews. The page count is the size of that list.
 * Each page's view is added to the ViewPager when the page is created and removed when it is
 * destroyed, and that same view serves as the page's key.
 */
package com.calsania.quanzi.android.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class EmojiPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return chatActivity.emojiViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(chatActivity.emojiViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(chatActivity.emojiViews.get(position));
        return chatActivity.emojiViews.get(position);
    }

    final ChatActivity chatActivity;
    EmojiPagerAdapter(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
