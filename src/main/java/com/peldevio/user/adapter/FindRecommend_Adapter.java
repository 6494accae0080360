/*
 * Fills item_find_recommend rows from RecyclePic items through CommonAdapter, with a title, a
 * content line and a product image.
 */
package com.peldevio.user.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.model.RecyclePic;

import java.util.List;

public class FindRecommend_Adapter extends CommonAdapter<RecyclePic> {
	private Context context;

	public FindRecommend_Adapter(Context context, List<RecyclePic> list) {
		super(context, list, R.layout.item_find_recommend);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, RecyclePic info_recomend) {

		holder.setText(R.id.txt_title, info_recomend.getTitle()).setText(
				R.id.txt_content, info_recomend.getContent());
		// One square background drawable covers loading, a null image URL and a failed load, so
		// the slot shows the same shape in all three cases.
		Glide.with(context)
				.load(info_recomend.getShow_image())
				.placeholder(R.drawable.shape_background_1_1)
				.fallback(R.drawable.shape_background_1_1)
				.error(R.drawable.shape_background_1_1)
				.into(holder.getImageView(R.id.img_product));
	}
}
