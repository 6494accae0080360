/*
 * Shows each Integer of the list as text in the tv_extra view of item_cashback_extra.
 */
package com.peldevio.user.adapter;

import android.content.Context;

import com.peldevio.user.R;

import java.util.List;

public class Cashback_Extra_Adapter extends CommonAdapter<Integer> {

    public Cashback_Extra_Adapter(Context context, List<Integer> mDatas) {
        super(context, mDatas, R.layout.item_cashback_extra);
    }

    @Override
    public void convert(com.peldevio.user.adapter.ViewHolder holder, Integer bean) {
        // A null Integer would display as the text null, because valueOf takes it as an Object.
        holder.setText(R.id.tv_extra, String.valueOf(bean));
    }
}
