/*
 * Fills each search-history row with its keyword, using CommonAdapter's shared row layout.
 */
package com.peldevio.user.adapter;

import android.content.Context;

import com.peldevio.user.R;
import com.peldevio.user.model.SearchHistory_Info;

import java.util.List;

/**
 * Search history rows, one keyword each.
 */
public class History_Adapter extends CommonAdapter<SearchHistory_Info> {

    public History_Adapter(List<SearchHistory_Info> list, Context context) {
        super(context, list, R.layout.item_history);
    }

    @Override
    public void convert(ViewHolder holder, SearchHistory_Info info) {
        // Only the keyword is bound; no click listener is set here.
        holder.setText(R.id.txt_name, info.getSearch_name());
    }
}
