/*
 * Binds one block of an activity's detail content per row: optional styled text followed by a
 * picture sized from its reported dimensions.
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
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.model.ActiveProduct;

import java.util.List;

public class ActiveImageDetailAdapter extends CommonAdapter<ActiveProduct> {

	public ActiveImageDetailAdapter(Context context, List<ActiveProduct> list) {
		super(context, list, R.layout.item_active_detail);
	}

	@Override
	public void convert(ViewHolder helper, ActiveProduct item) {
		
		// Size code from the item; only 1, 2 and 3 are recognised by the switch below.
		int size = item.getFont_size();
		
		String font_color=item.getFont_color();
		
		TextView tv_item_recommend=(TextView) helper.getView(R.id.tv_item_recommend);
		
		// Rows without text hide the text view, and rows with text show it again, since recycled
		// views may carry either state.
		if(TextUtils.isEmpty(item.getContent())){
			tv_item_recommend.setVisibility(View.GONE);
		}else{
			tv_item_recommend.setText(item.getContent());
			tv_item_recommend.setVisibility(View.VISIBLE);
		}
		// Maps code 1, 2 and 3 to 13, 15 and 17 sp; any other code, such as 0, falls back to 15.
		switch (size) {
		case 1:
			tv_item_recommend.setTextSize(13);
			break;
		case 2:
			tv_item_recommend.setTextSize(15);
			break;
		case 3:
			tv_item_recommend.setTextSize(17);
			break;
		default:
			tv_item_recommend.setTextSize(15);
			break;
		}

		// With no color, or one it cannot parse, the view goes back to its layout color.
		MyUtil.setTextColor(tv_item_recommend, font_color);
		
		ImageView iv_item_promotion=(ImageView) helper.getView(R.id.iv_item_promotion);
		
		// The same background shape is used while loading, on failure and for a null URL.
		Glide.with(mContext)
		.load(item.getImg_url())
		.error(R.drawable.shape_background).placeholder(R.drawable.shape_background)
		.fallback(R.drawable.shape_background)
		.into(ImageTools.getAdjustBoundsImageView(mContext, iv_item_promotion, 0, 1,
				item.getImg_width(),item.getImg_height()));
	}
}
