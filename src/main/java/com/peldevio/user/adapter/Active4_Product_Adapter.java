/*
 * Binds one promoted product per row: a scene image sized from the product's reported dimensions,
 * name, price, shop, praise count, and a link that opens the product's video screen.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.To_Video_Activity;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.model.ActiveProduct;

import java.util.List;

public class Active4_Product_Adapter extends CommonAdapter<ActiveProduct> {

	public Active4_Product_Adapter(Context context,List<ActiveProduct> list) {
		super(context,list,R.layout.item_active4_product);
	}

	@Override
	public void convert(ViewHolder helper, final ActiveProduct item) {
		ImageView img_product = (ImageView) helper.getView(R.id.iv_product);

		// ImageTools resizes the ImageView from the item's image width and height before Glide
		// loads into it; the background shape covers loading, failure and a null URL.
		Glide.with(mContext)
		.load(item.getScene_image_new())
		.error(R.drawable.shape_background).fallback(R.drawable.shape_background)
		.placeholder(R.drawable.shape_background)
		.into(ImageTools.getAdjustBoundsImageView(mContext, img_product, 26, 1,
				item.getScene_image_width_new(),item.getScene_image_height_new()));

		// The price is prefixed with the yuan sign, and the praise count is followed by the
		// "people like" text.
		helper.setText(R.id.tv_pro_name, item.getProduct_name())
		.setText(R.id.tv_pro_price, "￥"+item.getPrice())
		.setText(R.id.tv_shop_name, item.getShop_name())
		.setText(R.id.tv_praise_num, item.getPraise()+"人喜欢");

		// Passes shop id, product id and the has-video value so the video screen can pick what to
		// show.
		helper.setOnClickListener(R.id.tv_toview, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				To_Video_Activity.actionStart(mContext, item.getShop_id(),item.getProduct_id(),item.getHas_video());
			}
		});

	}
}
