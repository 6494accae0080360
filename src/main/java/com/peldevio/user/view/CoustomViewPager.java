/*
 * Extends ViewPager so paging can be switched off. When switched off, both intercept and touch
 * handling return false and leave the gesture to other views. With a header view set, each
 * intercept call recomputes the switch from whether the touch y lies between the header's top and
 * its bottom plus translationY. That recomputation replaces any value given to setNoScroll.
 * Horizontal minus vertical movement is computed on moves but only logged.
 */
package com.peldevio.user.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peldevio.user.commom.LogTM;

/**
 * 自定义viewPager，适用于滑动冲突
 * 
 */

public class CoustomViewPager extends ViewPager {

	private boolean mNoScroll = false;
	private float lastX = 0;
	private float lastY = 0;
	private View mHeaderView;

	public CoustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CoustomViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float curX = ev.getX();
		float curY = ev.getY();
		if(mHeaderView != null)
		{
			// Example: a header with top 0, bottom 300 and translationY -100 blocks paging for
			// touches with y between 0 and 200.
			if(mHeaderView.getTop() < ev.getY() && ev.getY() < mHeaderView.getBottom() + mHeaderView.getTranslationY())
				mNoScroll = true;
			else
				mNoScroll = false;
		}
		if(ev.getAction() != MotionEvent.ACTION_UP)
		{
			if(ev.getAction() == MotionEvent.ACTION_DOWN)
			{
				lastX = curX;
				lastY = curY;
			}
			else if(ev.getAction() == MotionEvent.ACTION_MOVE)
			{
				float offsetX = curX - lastX;
				float offsetY = curY - lastY;
				float radio = Math.abs(offsetX) - Math.abs(offsetY);
				LogTM.I("滑动方向" + radio);
			}
		}
		if (mNoScroll)
			return false;
		else
			return super.onInterceptTouchEvent(ev);

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mNoScroll)
			return false;
		else
			return super.onTouchEvent(ev);
	}

	public void setNoScroll(boolean noScroll) {
		this.mNoScroll = noScroll;
	}
	
	public void setHeaderView(View view)
	{
		this.mHeaderView = view;
	}
	
	public View getHeaderView()
	{
		return mHeaderView;
	}
}
