/*
 * Shows each photo model as a grid cell whose image Glide loads from the photo's original path,
 * with no placeholder or error image set here.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.model.PhotoModel;

import java.util.List;

public class PhotoGridAdapter extends CommonAdapter<PhotoModel> {

	public PhotoGridAdapter(Context context, List<PhotoModel> mDatas) {
		super(context, mDatas, R.layout.item_photo);
	}

	@Override
	public void convert(ViewHolder holder, PhotoModel item) {
		ImageView imgPhoto = (ImageView) holder.getView(R.id.iv_photo);
		
		Glide.with(mContext).load(item.getOriginalPath()).into(imgPhoto);
	}

}
