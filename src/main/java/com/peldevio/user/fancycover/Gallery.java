package com.peldevio.user.fancycover;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Cover-flow pager: the page in the middle is full size and its neighbours shrink to
 * Constant.GALLEY_SCALE_RATE as they move away.
 */
public class Gallery extends ViewPager {

    public Gallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float scale = Constant.GALLEY_SCALE_RATE
                        + (1 - Constant.GALLEY_SCALE_RATE) * (1 - Math.min(1, Math.abs(position)));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }
}
