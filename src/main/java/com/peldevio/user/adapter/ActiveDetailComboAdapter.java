/*
 * Binds combo products in an activity detail list: a scene image sized from its reported
 * dimensions, plus a "category | product" label.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.model.ActiveProduct;

import java.util.List;

public class ActiveDetailComboAdapter extends CommonAdapter<ActiveProduct> {
	
	private Context context;

	public ActiveDetailComboAdapter(Context context, List<ActiveProduct> list) {
		super(context, list, R.layout.item_twv_promotion);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder helper, ActiveProduct item) {
		
		ImageView iv_item_product=(ImageView) helper
				.getView(R.id.iv_item_local);
		// Loading and a null URL both show the square background shape while the view is resized
		// from the item's image size.
		Glide.with(context)
				.load(item.getScene_image_new())
				.placeholder(R.drawable.shape_background_1_1).fallback(R.drawable.shape_background_1_1)
				.into(ImageTools.getAdjustBoundsImageView(mContext, iv_item_product,
						46, 3, item.getScene_image_width_new(),item.getScene_image_height_new()));
		
		// For example, category "Sofa" and product "A1" show as "Sofa | A1".
		helper.setText(R.id.tv_item_pro_label, item.getCategory_name()+" | "+item.getProduct_name());
	}
}
