package com.peldevio.wheel.widget.adapters;

import android.content.Context;

/**
 * Wheel adapter over an array; an item's text is its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    /**
     * @param itemResource     item layout
     * @param itemTextResource id of the TextView in it
     * @param currentIndex     item shown at maxTextSize (sp); the others get minTextSize
     */
    public ArrayWheelAdapter(Context context, T[] items, int itemResource, int itemTextResource,
                             int currentIndex, int maxTextSize, int minTextSize) {
        super(context, itemResource, itemTextResource, currentIndex, maxTextSize, minTextSize);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        return items[index].toString();
    }
}
