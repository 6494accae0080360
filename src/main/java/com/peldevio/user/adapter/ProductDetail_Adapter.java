/*
 * Binds each LightDetail_Info block of a product detail page: two spacer views sized in dp, an
 * optional picture, and an optional text paragraph with alignment, color and one of three sizes.
 * CommonAdapter supplies the holder and calls convert once per item. Tapping the picture opens
 * To_Pic_Activity with its URL.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.To_Pic_Activity;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.model.LightDetail_Info;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ProductDetail_Adapter extends CommonAdapter<LightDetail_Info> {

	public ProductDetail_Adapter(Context context,
                                 ArrayList<LightDetail_Info> datas) {
		super(context, datas, R.layout.item_product_detail);
	}

	/**
	 * 16进制颜色转换color
	 */
	public int HextoColor(String color) {
		// Any string that is not '#' followed by exactly eight hex digits yields white. For
		// example, "#FF336699" is used as is, while "#336699" becomes #ffffff.
		String col = "#ffffff";
		if (Pattern.matches("#[a-f0-9A-F]{8}", color)) {
			col = color;
		}
		return Color.parseColor(col);
	}

	@Override
	public void convert(ViewHolder viewHolder, LightDetail_Info data) {
		// Spacers are sized first; setSpace hides any spacer whose value is null or 0.
		setSpace(viewHolder.getView(R.id.item_height),
				data.getItem_spac());
		setSpace(viewHolder.getView(R.id.img_txt_height),
				data.getPicture_text_spac());
		final String image_url = data.getImage_url();
		// A null or empty URL hides the picture, but the click listener below is still attached to
		// it.
		if (image_url == null || "".equals(image_url)) {
			viewHolder.setVisibility(R.id.img_detail, false);
		} else {
			viewHolder.setVisibility(R.id.img_detail, true);

			// The Glide target is the ImageView returned by ImageTools.getAdjustBoundsImageView,
			// given 26, 1 and the item's image width and height.
			Glide.with(mContext)
					.load(image_url)
					.error(R.drawable.shape_background)
					.placeholder(R.drawable.shape_background)
					.fallback(R.drawable.shape_background)
					.into(ImageTools
							.getAdjustBoundsImageView(mContext, viewHolder
									.getImageView(R.id.img_detail), 26, 
									1, data.getImageWidth(),
									data.getImageHeight())

					);
		}

		String content = data.getContent();
		TextView txtProduce = (TextView) viewHolder.getView(R.id.txt_produce);
		if (content == null || "".equals(content)) {
			viewHolder.setVisibility(R.id.txt_produce, false);
		} else {
			viewHolder.setVisibility(R.id.txt_produce, true);

			// A center value of 1 centers the text on both axes; any other value aligns it left.
			if (data.getCenter() == 1) {
				txtProduce.setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL);

			} else {
				txtProduce.setGravity(Gravity.LEFT);
			}

			String color = data.getColor();
			// This color goes straight to Color.parseColor, not through HextoColor.
			if (!TextUtils.isEmpty(color)) {
				LogTM.I("TAG", "颜色"+color);
			}
			MyUtil.setTextColor(txtProduce, color);

			// Size codes 1, 2 and 3 map to 12, 16 and 20 sp. A null or other code leaves the size
			// unchanged, so a recycled row keeps the previous item's size.
			if (data.getSize() != null) {
				if (data.getSize().intValue()  == 1) {
					txtProduce.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				} else if (data.getSize().intValue() == 2) {

					txtProduce.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				} else if (data.getSize().intValue() == 3) {

					txtProduce.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				}
			}

			txtProduce.setText(data.getContent());
		}

		// image_url is final so the click handler opens this row's URL.
		viewHolder.setOnClickListener(R.id.img_detail, new OnClickListener() {

			@Override
			public void onClick(View v) {

				To_Pic_Activity.actionstart(mContext, image_url, true);
			}
		});

	}

	/**
	 * A null dpValue counts as 0. Width is always MATCH_PARENT, and height is dpValue converted by
	 * DisplayUtil.dip2px. A value of 0 sets GONE so the spacer takes no room; any other value,
	 * such as 10, leaves it visible at dip2px(10) pixels.
	 */
	public void setSpace(View v, Integer dpValue) {
		LayoutParams params = v.getLayoutParams();
		params.width = LayoutParams.MATCH_PARENT;
		if (dpValue == null) {
			dpValue = 0;
		}
		params.height = DisplayUtil.dip2px(mContext, dpValue);
		v.setLayoutParams(params);
		if (dpValue == 0) {
			v.setVisibility(View.GONE);
		} else {
			v.setVisibility(View.VISIBLE);
		}

	}
}
