/*
 * Binds combo rows: the shop name as title, a scene image, and a nested ListView listing the
 * combo's products through PromotionSubComboAdapter.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.model.ActiveCombo;

import java.util.List;

public class PromotionComboAdapter extends CommonAdapter<ActiveCombo> {

	/**
	 * 推荐列表
	 */
	public PromotionComboAdapter(Context context, List<ActiveCombo> datas) {
		super(context, datas, R.layout.item_promotion_other);

	}

	@Override
	public void convert(ViewHolder viewHolder, ActiveCombo data) {
		viewHolder.setText(R.id.tv_item_title, data.getShop_name());
		ImageView ivItemPromotion = (ImageView) viewHolder.getView(R.id.iv_item_promotion);

		// ImageTools.getAdjustBoundsImageView gets 26, 1 and the scene image width and height,
		// with the 1:1 background drawable as every fallback.
		Glide.with(mContext)
				.load(data.getScene_image_new())
				.fallback(R.drawable.shape_background_1_1)
				.placeholder(R.drawable.shape_background_1_1)
				.error(R.drawable.shape_background_1_1)
				.into(ImageTools.getAdjustBoundsImageView(mContext,
						ivItemPromotion, 26, 1,
						data.getScene_image_width_new(),
						data.getScene_image_height_new()));
		ListView lvItemPromotion = (ListView) viewHolder.getView(R.id.lv_item_promotion);
		// The nested list is made unclickable and disabled, so it does not respond to taps itself.
		lvItemPromotion.setClickable(false);
		lvItemPromotion.setEnabled(false);
		// A new adapter on each bind keeps the nested list matched to this row's product list.
		lvItemPromotion.setAdapter(new PromotionSubComboAdapter(mContext,
				data.getProduct_list()));
	}
}
