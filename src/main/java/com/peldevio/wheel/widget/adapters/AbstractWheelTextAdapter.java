package com.peldevio.wheel.widget.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Gives a WheelView one view per item, inflated from an item layout whose TextView shows the item's
 * text. The item at currentIndex starts at maxTextSize (sp), the others at minTextSize. Item views
 * are kept once made, so text views got from getItemViews can be restyled while the wheel shows them.
 */
public abstract class AbstractWheelTextAdapter {
    private final Context context;
    private final int itemResource;
    private final int itemTextResource;
    private final int currentIndex;
    private final int maxTextSize;
    private final int minTextSize;
    private final SparseArray<View> items = new SparseArray<View>();
    private final ArrayList<View> itemViews = new ArrayList<View>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentIndex, int maxTextSize, int minTextSize) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /** The view of item index, made on first use. */
    public View getItem(int index, ViewGroup parent) {
        View view = items.get(index);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            TextView text = (TextView) view.findViewById(itemTextResource);
            text.setText(getItemText(index));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentIndex ? maxTextSize : minTextSize);
            items.put(index, view);
            itemViews.add(text);
        }
        return view;
    }

    /** The TextViews of the items made so far. */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }
}
