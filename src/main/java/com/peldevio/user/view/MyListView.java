package com.peldevio.user.view;

import android.content.Context;
import android.util.AttributeSet;

import com.peldevio.user.commom.NoScrollListView;

/**
 * The same full-height ListView as NoScrollListView, under the name the screens and layouts use.
 */
public class MyListView extends NoScrollListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
