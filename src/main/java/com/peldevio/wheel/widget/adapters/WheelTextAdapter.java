package com.peldevio.wheel.widget.adapters;

import android.content.Context;

/**
 * Wheel adapter over texts; the arguments are those of ArrayWheelAdapter.
 */
public class WheelTextAdapter extends ArrayWheelAdapter<String> {

    public WheelTextAdapter(Context context, String[] items, int itemResource, int itemTextResource,
                            int currentIndex, int maxTextSize, int minTextSize) {
        super(context, items, itemResource, itemTextResource, currentIndex, maxTextSize, minTextSize);
    }
}
