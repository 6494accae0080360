/*
 * Lists the products of a package: a picture sized from the product's stored dimensions, a
 * numbered heading, and the shop's name, introduction and address. A divider line is shown on
 * every row except the last.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.model.ComboOfProd_Info;

import java.util.List;

public class ComboOfProd_Adapter  extends CommonAdapter<ComboOfProd_Info> {

	public ComboOfProd_Adapter(Context context, List<ComboOfProd_Info> list) {
		super(context, list, R.layout.item_product_combo);
	}

	@Override
	public void convert(ViewHolder holder, ComboOfProd_Info model) {
		ImageView img = holder.getView(R.id.img_combo_prod);
		Glide.with(mContext).load(model.getScene_image_new())
		.fallback(R.drawable.shape_background).error(R.drawable.shape_background)
		.placeholder(R.drawable.shape_background).into(ImageTools.getAdjustBoundsImageView(
				mContext, img,26,1, model.getScene_image_width_new(), 
				model.getScene_image_height_new()));
		// The heading number is the row position plus one, so row 0 reads "商品1".
		holder.setText(R.id.txt_combo_name, "套餐: 商品"+(holder.getPosition()+1))
		.setText(R.id.txt_description, model.getProduct_name())
		.setText(R.id.txt_shop_name, model.getShop_name())
		.setText(R.id.txt_shop_introduce, "简介: "+model.getShop_description())
		.setText(R.id.txt_shop_address, "地址: "+model.getAddress_name()+model.getAddress_detail())
		.setVisibility(R.id.line, holder.getPosition()!=getCount()-1);
	}

}
