/*
 * Builds the wheel texts with a static helper inside the super call, then hands them, with the
 * shared wheel item layout and text id, to WheelTextAdapter.
 */
package com.peldevio.wheel.widget.adapters;

import android.content.Context;

import com.peldevio.user.R;
import com.peldevio.user.model.ProductPrice;

import java.util.List;

/**
 * Wheel of a product's prices, one item (its price_description) per ProductPrice in list order.
 */
public class ProductPriceAdapter extends WheelTextAdapter {

    public ProductPriceAdapter(Context context, List<ProductPrice> prices, int currentIndex, int maxTextSize, int minTextSize) {
        super(context, texts(prices), R.layout.textview_wheelview, R.id.txt_wheelview, currentIndex, maxTextSize, minTextSize);
    }

    /**
     * One slot per price, so an empty list gives a wheel with no items.
     */
    private static String[] texts(List<ProductPrice> prices) {
        String[] texts = new String[prices.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = prices.get(i).getPrice_description();
        }
        return texts;
    }
}
