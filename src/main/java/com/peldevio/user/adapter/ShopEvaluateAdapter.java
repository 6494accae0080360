/*
 * Binds each Evaluate's name into the txt_shop_value text view of a row built from the layout the
 * caller passes in.
 */
package com.peldevio.user.adapter;

import android.content.Context;

import com.peldevio.user.R;
import com.peldevio.user.model.Evaluate;

import java.util.List;

/**
 * 店铺评价项
 */
public class ShopEvaluateAdapter extends RecycleCommenAdapter<Evaluate> {

	public ShopEvaluateAdapter(Context context, List<Evaluate> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(RecycleViewHolder holder, final Evaluate evaluate) {
		holder.setText(R.id.txt_shop_value, evaluate.getName());
	}
}
