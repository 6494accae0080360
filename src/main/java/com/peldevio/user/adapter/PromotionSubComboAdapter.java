/*
 * Binds the inner rows of a combo: each product's name and its current price prefixed with ¥.
 */
package com.peldevio.user.adapter;

import android.content.Context;

import com.peldevio.user.R;
import com.peldevio.user.model.ActiveProduct;

import java.util.List;

public class PromotionSubComboAdapter extends CommonAdapter<ActiveProduct> {

	/**
	 * 推荐列表
	 */
	public PromotionSubComboAdapter(Context context, List<ActiveProduct> datas) {
		super(context, datas, R.layout.item_promotion_combo);

	}

	@Override
	public void convert(ViewHolder viewHolder, ActiveProduct data) {
		viewHolder.setText(R.id.tv_item_pro_name, data.getProduct_name());
		// Plain string concatenation, so 25.5 shows "¥25.5" and a null price shows "¥null".
		viewHolder.setText(R.id.tv_item_price, "¥"+data.getCurrent_price()+"");

	}
}
