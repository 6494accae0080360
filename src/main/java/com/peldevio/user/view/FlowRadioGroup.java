/*
 * Makes a RadioGroup wrap its buttons into rows by passing measuring and layout to
 * FlowLinearLayout.flow, so RadioGroup's checking behaviour stays while flow decides the
 * positions.
 */
package com.peldevio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose buttons wrap into rows like FlowLinearLayout.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = FlowLinearLayout.flow(this, widthMeasureSpec, heightMeasureSpec, false);
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the buttons with the sizes from onMeasure, repeating the same wrapping at the
        // final width.
        FlowLinearLayout.flow(this, MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), 0, true);
    }
}
