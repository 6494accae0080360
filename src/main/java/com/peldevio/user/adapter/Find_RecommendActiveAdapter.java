/*
 * Renders IndexTitleImage_Info items as tappable images in item_find_recommend_active rows. Glide
 * loads each image into the view returned by ImageTools.getAdjustBoundsImageView, which is given
 * the item's new width and height. A tap hands the adapter's HttpRequestUtils to the item's own
 * onClickEvent, so the click behaviour lives in the model.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.model.IndexTitleImage_Info;

import java.util.List;

public class Find_RecommendActiveAdapter extends CommonAdapter<IndexTitleImage_Info> {

	/**
	 * A request helper supplied by the caller and only passed on to the item click handlers.
	 */
	HttpRequestUtils http;

	public Find_RecommendActiveAdapter(Context context, HttpRequestUtils http, List<IndexTitleImage_Info> list) {
		super(context, list, R.layout.item_find_recommend_active);
		this.http = http;
	}

	@Override
	public void convert(ViewHolder holder, final IndexTitleImage_Info titleImage_info) {
		ImageView img_show = holder.getView(R.id.img_show);
		Glide.with(mContext).load(titleImage_info.getUrl_new()).placeholder(R.drawable.shape_background)
				.error(R.drawable.shape_background).fallback(R.drawable.shape_background)
				.into(ImageTools.getAdjustBoundsImageView(mContext, img_show, 42, 3, titleImage_info.getWidth_new(),
						titleImage_info.getHeight_new()));
		img_show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				titleImage_info.onClickEvent(mContext, http);
			}
		});
	}

}
