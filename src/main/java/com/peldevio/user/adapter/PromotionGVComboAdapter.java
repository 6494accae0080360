/*
 * Binds grid cells of promotion products: a scene image, the product name, and the shop name
 * placed in tv_header_description.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.model.ActiveProduct;

import java.util.List;

public class PromotionGVComboAdapter extends CommonAdapter<ActiveProduct> {

	/**
	 * 推荐列表
	 */
	public PromotionGVComboAdapter(Context context, List<ActiveProduct> datas) {
		super(context, datas, R.layout.item_gv_promotion);

	}

	@Override
	public void convert(ViewHolder viewHolder, ActiveProduct data) {
		ImageView ivItemLocal = (ImageView) viewHolder
				.getView(R.id.iv_item_local);
		// Only a placeholder and a fallback are set, with no error drawable. The bounds call gets
		// 15 and 3, where the list adapters pass 26 and 1.
		Glide.with(mContext)
				.load(data.getScene_image_new())
				.placeholder(R.drawable.shape_background_1_1)
				.fallback(R.drawable.shape_background_1_1)
				.into(ImageTools.getAdjustBoundsImageView(mContext,
						ivItemLocal, 15, 3, data.getScene_image_width_new(),
						data.getScene_image_height_new()));
		viewHolder.setText(R.id.tv_item_pro_name, data.getProduct_name());
		viewHolder.setText(R.id.tv_header_description, data.getShop_name());

	}
}
