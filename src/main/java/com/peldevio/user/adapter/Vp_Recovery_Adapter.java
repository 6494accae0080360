/*
 * Hands out the given fragments as ViewPager pages, one per list entry.
 */
package com.peldevio.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages are the given fragments, in list order.
 */
public class Vp_Recovery_Adapter extends FragmentPagerAdapter {
    /**
     * getCount reads this list's size on each call, and getItem indexes it by page position, so
     * page n shows entry n.
     */
    private List<Fragment> fragments;

    public Vp_Recovery_Adapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
