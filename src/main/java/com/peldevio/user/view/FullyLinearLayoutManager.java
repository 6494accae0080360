/*
 * Makes a RecyclerView as large as all of its items by measuring each item during onMeasure. It
 * turns off auto-measure so its own onMeasure runs. It fetches each item view from the recycler,
 * sums sizes along the orientation and keeps the largest size across it, then hands the view back
 * to the recycler.
 */
package com.peldevio.user.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A LinearLayoutManager that sizes its RecyclerView to hold every item, for lists placed inside
 * another scrolling view.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Returning false makes RecyclerView call the onMeasure override below.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = 0, height = 0;
        // Every item is fetched and measured, so the cost grows with the item count.
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int marginH = lp.leftMargin + lp.rightMargin;
            int marginV = lp.topMargin + lp.bottomMargin;
            view.measure(getChildMeasureSpec(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getMode(widthSpec),
                            getPaddingLeft() + getPaddingRight() + marginH, lp.width, canScrollHorizontally()),
                    getChildMeasureSpec(View.MeasureSpec.getSize(heightSpec), View.MeasureSpec.getMode(heightSpec),
                            getPaddingTop() + getPaddingBottom() + marginV, lp.height, canScrollVertically()));
            int w = view.getMeasuredWidth() + marginH;
            int h = view.getMeasuredHeight() + marginV;
            // Example, vertical: items 100 and 150 px tall give a height of 250, and the width is
            // the wider of the two.
            if (getOrientation() == HORIZONTAL) {
                width += w;
                height = Math.max(height, h);
            } else {
                width = Math.max(width, w);
                height += h;
            }
            // The measured view goes back to the recycler so layout can reuse it.
            recycler.recycleView(view);
        }
        // chooseSize honours an exact or at-most spec from the parent, so under AT_MOST the total
        // is capped.
        setMeasuredDimension(chooseSize(widthSpec, width + getPaddingLeft() + getPaddingRight(), getMinimumWidth()),
                chooseSize(heightSpec, height + getPaddingTop() + getPaddingBottom(), getMinimumHeight()));
    }
}
