/*
 * Serves a fixed list of already-built fragments as ViewPager pages, one per entry in list order.
 */
package com.peldevio.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages are the given list fragments (e.g. follows and fans), in list order.
 */
public class Vp_AttentionFans_Adapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;

    public Vp_AttentionFans_Adapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance for a position every time; this adapter never creates
        // fragments itself.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
