/*
 * Binds each Evaluate to an item_value_result row showing its name and its percent as a whole
 * number followed by "%", e.g. 75 becomes "75%".
 */
package com.peldevio.user.adapter;

import android.content.Context;

import com.peldevio.user.R;
import com.peldevio.user.model.Evaluate;

import java.util.List;

public class RateLabelAdapter extends CommonAdapter<Evaluate> {
    public RateLabelAdapter(Context context, List<Evaluate> data) {
        super(context, data, R.layout.item_value_result);
    }

    @Override
    public void convert(ViewHolder holder, Evaluate evaluate) {
         holder.setText(R.id.tv_value_name,evaluate.getName());
         holder.setText(R.id.tv_value_perscent,new StringBuilder(String.valueOf((int)evaluate.getPercent())).append("%").toString());
    }
}
