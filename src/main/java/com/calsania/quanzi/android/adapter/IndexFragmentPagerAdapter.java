/*
 * Serves pages from a fixed list of fragments, one page per list entry in list order.
 * FragmentPagerAdapter calls getItem only when it has no fragment already attached for that
 * position.
 */
package com.calsania.quanzi.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class IndexFragmentPagerAdapter extends
        FragmentPagerAdapter {
    private List<Fragment> fragments; // 每个Fragment对应一个Page

    public IndexFragmentPagerAdapter(FragmentManager fm,
            List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
    
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
