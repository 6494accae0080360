/*
 * Shows each photo directory as a row with its name and a cover image that Glide loads from the
 * directory's cover path.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.photopick.PhotoDirectory;

import java.util.List;

public class PhotoDirAdapter extends CommonAdapter<PhotoDirectory> {

	public PhotoDirAdapter(Context context, List<PhotoDirectory> mDatas) {
		super(context, mDatas, R.layout.item_photo_dir);
	}

	@Override
	public void convert(ViewHolder holder, PhotoDirectory item) {
		holder.setText(R.id.tv_photo_dir, item.getName());
		Glide.with(mContext).load(item.getCoverPath())
				.into((ImageView) holder.getView(R.id.iv_photo_dir));
	}

}
