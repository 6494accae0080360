/*
 * Binds video rows for an activity, showing each video's theme title, its description and a cover
 * image.
 */
package com.peldevio.user.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.model.Active_Video_Info;

import java.util.List;

public class Active_MoreVideo_Adapter extends
		CommonAdapter<Active_Video_Info> {

	public Active_MoreVideo_Adapter(Context context,
			List<Active_Video_Info> list) {
		super(context, list, R.layout.item_video_list);
	}

	@Override
	public void convert(ViewHolder helper, Active_Video_Info item) {
		helper.setText(R.id.txt_title, item.getTheme_name())
				.setText(R.id.txt_description, item.getTheme_description());

		// The background shape is shown while loading, on error and when the URL is null.
		Glide.with(mContext)
				.load(item.getVideo_image_url())
				.error(R.drawable.shape_background)
				.fallback(R.drawable.shape_background)
				.placeholder(R.drawable.shape_background)
				.into(helper.getImageView(R.id.img_video_first));
	}

}
