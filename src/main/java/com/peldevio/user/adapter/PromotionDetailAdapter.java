/*
 * Binds promotion product rows: title, shop, a praise count shown as selected when the user has
 * praised, the address, an optional recommendation reason, a scene image and a distance label. A
 * spacer block appears only under the last row.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.model.ActiveProduct;

import java.math.BigDecimal;
import java.util.List;

public class PromotionDetailAdapter extends CommonAdapter<ActiveProduct> {

	/**
	 * 推荐列表
	 */
	public PromotionDetailAdapter(Context context, List<ActiveProduct> datas) {
		super(context, datas, R.layout.item_promotion);

	}

	@Override
	public void convert(ViewHolder viewHolder, ActiveProduct data) {
		// getPromotion must not be null, because it is trimmed before the emptiness check. The
		// reason is hidden when it is blank after trimming, and "block" is shown only at position
		// getCount() - 1.
		viewHolder
		.setText(R.id.tv_item_title, data.getProduct_name())
		.setText(R.id.tv_item_shop_name, data.getShop_name())
		.setText(R.id.tv_promotion_count,
				String.valueOf(data.getPraise()))
		.setSelected(R.id.tv_promotion_count,
				data.getIs_praised() == 1 ? true : false)
		.setText(R.id.txt_address, data.getAddress_name())
				.setText(R.id.tv_item_recommend, "推荐理由："+data.getPromotion())
				.setVisibility(
						R.id.tv_item_recommend,
						!TextUtils.isEmpty(data.getPromotion().trim())? true
						: false)
				.setVisibility(
						R.id.block,
						viewHolder.getPosition() == getCount() - 1 ? true
								: false);
		
		//获取图片
		ImageView ivItemPromotion = (ImageView) viewHolder
				.getView(R.id.iv_item_promotion);
		//加载图片
		Glide.with(mContext)
				.load(data.getScene_image_new())
				.placeholder(R.drawable.shape_background)
				.error(R.drawable.shape_background)
				.fallback(R.drawable.shape_background)
				.into(ImageTools.getAdjustBoundsImageView(mContext,
						ivItemPromotion, 26, 1,
						data.getScene_image_width_new(),
						data.getScene_image_height_new()));
		// 距离
		TextView txtDistance = viewHolder.getView(R.id.txt_distance);
		if (data.getDist() == null) {
			txtDistance.setVisibility(View.GONE);
		} else {
			txtDistance.setVisibility(View.VISIBLE);
			// The distance is a long, so it is divided by 1000.0 to keep the fraction. For
			// example, 2340 gives 2.34, which becomes "2.3 km".
			long distance = data.getDist();
			double distanBase = distance / 1000.0;
			BigDecimal bd = new BigDecimal(distanBase);
			bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
			// Anything that rounds below 0.1 km is shown as "0.1 km".
			if (bd.doubleValue() < 0.1) {
				txtDistance.setText("0.1 km");
			} else {
				txtDistance.setText(bd.doubleValue() + " km");
			}
		}
	}
}
