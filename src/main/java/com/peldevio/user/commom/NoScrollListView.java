/*
 * ListView that measures itself tall enough for every row, so it can sit in a scrolling parent and
 * show all items.
 */
package com.peldevio.user.commom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/**
		 * 测量尺寸mesureWidth
		 * 第一个参数：要测量尺寸的大小
		 * 第二个参数：在父视图中的大小模式。当测量自身大小结束时给出的信息
		 * 
		 */
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));
	}
	
}
