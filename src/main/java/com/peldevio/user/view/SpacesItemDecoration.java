package com.peldevio.user.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldevio.user.commom.MyUtil;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
	private int space;


	public SpacesItemDecoration(Context context,int space) {
		this.space = MyUtil.dip2px(context, space);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view,RecyclerView parent, RecyclerView.State state) {
		outRect.left = space;
		outRect.right = space;
		outRect.bottom = space;


		// Add top margin only for the first item to avoid double space between items
		if(parent.getChildAdapterPosition(view) == 0)
		outRect.top = space;
	}
}
