/*
 * Binds activity banner images in a RecyclerView, sizing each ImageView from the picture's
 * reported dimensions. Taps are handed to the picture model together with the shared request
 * helper.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.model.RecyclePic;

import java.util.List;

public class ActiveAdapter extends RecycleCommenAdapter<RecyclePic> {
	/**
	 * Request helper supplied by the caller and passed to each item's click handling.
	 */
	HttpRequestUtils http;
	
	public ActiveAdapter(Context context, HttpRequestUtils http, List<RecyclePic> mData) {
		super(context, mData, R.layout.item_activity);
		this.http = http;
	}

	@Override
	public void convert(RecycleViewHolder helper, final RecyclePic item) {
		
		ImageView img_active = (ImageView) helper.getView(R.id.iv_active);
		
		Glide.with(context)
		.load(item.getShow_image())
		.placeholder(R.drawable.shape_background)
		.error(R.drawable.shape_background).fallback(R.drawable.shape_background)
		.into(ImageTools.getAdjustBoundsImageView(context, img_active, 26, 1,
				item.getShow_image_width(),item.getShow_image_height()));
		
		// The click action is decided by RecyclePic.onClickEvent, not by the adapter.
		img_active.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				item.onClickEvent(context,http);
			}
		});
	}
}
