/*
 * Holds a side menu and a content pane in one horizontal scroller, and shows or hides the menu by
 * jumping the scroll offset between 0 (menu visible) and the menu width (menu pushed off the left
 * edge). The constructor reads the menu width. The first onMeasure applies it, together with a
 * width taken from DisplayUtil, to the two panes, and each changed layout hides the menu again.
 * Touch handling is switched off, so only openMenu, closeMenu and toggleMenu move it.
 */
package com.peldevio.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.peldevio.user.R;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.LogTM;

public class SlidingMenuView extends HorizontalScrollView {
	
	

	private int mMenuWidth;
	private int mHalfMenuWidth;

	private boolean isMenuOpen;
	private Context context;

	private boolean firstMeasure = true;
	
	public SlidingMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingMenu);

		// The styled-attribute value is in pixels; when it is absent, 150dp is converted by the
		// display density, so at density 2 the menu is 300 px wide.
		mMenuWidth = (int) typedArray.getDimension(14, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f, context.getResources().getDisplayMetrics()));

		typedArray.recycle();
	}
	
	public SlidingMenuView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingMenuView(Context context) {
		this(context, null);
	}

	//关闭Menu
	public void closeMenu() {
		this.scrollTo(mMenuWidth, 0);
		isMenuOpen = false;
	}
	
	
	public void openMenu() {
		this.scrollTo(0, 0);
		isMenuOpen = true;
	}

	public void toggleMenu() {
		if (isMenuOpen) {
			closeMenu();
		} else {
			openMenu();
		}
	}
	

	/**
	 * 每次参加测量时回调该方法,xml布局文件中,也就是从上而下传递下来的
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Runs once; the layout must hold a LinearLayout whose first two children are ViewGroups,
		// menu first and content second, or the casts fail.
		if (firstMeasure) {
			LinearLayout wrapper = (LinearLayout) this.getChildAt(0);
			ViewGroup menu = (ViewGroup) wrapper.getChildAt(0);
			ViewGroup content = (ViewGroup) wrapper.getChildAt(1);

			menu.getLayoutParams().width = mMenuWidth;
			content.getLayoutParams().width = DisplayUtil.getScreenMetrics(context).x;

			mHalfMenuWidth = mMenuWidth / 2;
			firstMeasure = false;
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置水平滚动区域的滚动位置,隐藏左边的menu
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			LogTM.I("onLayout");
			this.scrollTo(mMenuWidth, 0);
			isMenuOpen = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		return false;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}




}
