/*
 * Lays out children in wrapping rows, using one routine, flow, for both measuring and layout.
 * onMeasure calls flow to measure each child and total the rows' size. onLayout calls it again
 * with the final width as an exact spec, so the same wrapping decisions repeat and each child is
 * placed. Children need margin layout params, as the cast in flow requires.
 */
package com.peldevio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Places its children left to right and starts a new row where the next child does not fit.
 */
public class FlowLinearLayout extends LinearLayout {

    public FlowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = flow(this, widthMeasureSpec, heightMeasureSpec, false);
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The height spec is unused here and children are not measured again, so placement relies
        // on the sizes from onMeasure.
        flow(this, MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), 0, true);
    }

    /**
     * Measures the children of group (or, with layout, places the measured children) in rows that
     * wrap at the width of the spec. Returns the width and height the rows take, padding included.
     */
    static int[] flow(ViewGroup group, int widthMeasureSpec, int heightMeasureSpec, boolean layout) {
        int paddingH = group.getPaddingLeft() + group.getPaddingRight();
        int paddingV = group.getPaddingTop() + group.getPaddingBottom();
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingH;
        // With an UNSPECIFIED width there is no limit, and every child stays in one row.
        boolean wrap = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Gone children take no room and do not start a row.
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int marginH = lp.leftMargin + lp.rightMargin;
            int marginV = lp.topMargin + lp.bottomMargin;
            if (!layout) {
                child.measure(getChildMeasureSpec(widthMeasureSpec, paddingH + marginH, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, paddingV + marginV, lp.height));
            }
            int w = child.getMeasuredWidth() + marginH;
            // The x > 0 test keeps a child wider than the row in a row of its own, without an
            // empty row before it. Example: maxWidth 300, x 250, w 80 gives 330 > 300, so the
            // child moves down by the previous row's height.
            if (wrap && x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                int left = group.getPaddingLeft() + x + lp.leftMargin;
                int top = group.getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            // A row is as tall as its tallest child, vertical margins included.
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + marginV);
            width = Math.max(width, x);
        }
        // The height is the top of the last row plus that row's height. With no visible children,
        // both sizes are just the padding.
        return new int[]{width + paddingH, y + rowHeight + paddingV};
    }
}
