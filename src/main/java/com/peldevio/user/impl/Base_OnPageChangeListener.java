package com.peldevio.user.impl;

import android.support.v4.view.ViewPager;

/**
 * A ViewPager.OnPageChangeListener that does nothing, for callers that override one method.
 */
public class Base_OnPageChangeListener implements ViewPager.OnPageChangeListener {
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
