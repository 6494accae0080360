package com.peldevio.user.adapter;

import android.content.Context;

import com.bumptech.glide.g_2;
import com.peldevio.user.R;
import com.peldevio.user.model.RecyclePic;

import java.util.List;

public class FindRecommend_Adapter extends CommonAdapter<RecyclePic> {
	private Context context;

	public FindRecommend_Adapter(Context context, List<RecyclePic> list) {
		super(context, list, R.layout.item_find_recommend);
		this.context = context;
	}

	/**
	 * Binds title, content and show image. shape_background_1_1 is passed to all three drawable
	 * calls.
	 */
	@Override
	public void convert(ViewHolder holder, RecyclePic info_recomend) {

		holder.setText(R.id.txt_title, info_recomend.getTitle()).setText(
				R.id.txt_content, info_recomend.getContent());
		g_2.b(context)
				.a(info_recomend.getShow_image())
				.a(R.drawable.shape_background_1_1)
				.b(R.drawable.shape_background_1_1)
				.c(R.drawable.shape_background_1_1)
				.a(holder.getImageView(R.id.img_product));
	}
}
