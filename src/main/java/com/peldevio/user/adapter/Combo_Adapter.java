/*
 * Lists the goods in a package with picture, product name, shop name and address. For goods whose
 * getIs_used() is 1, the three text views are struck through. For all other goods the
 * strikethrough is removed again, because recycled rows can keep the paint flags from a previous
 * item.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.model.ProductSubViewModel;

import java.util.List;

public class Combo_Adapter extends CommonAdapter<ProductSubViewModel>{

	public Combo_Adapter(Context context, List<ProductSubViewModel> mList) {
		super(context, mList, R.layout.item_combo_goods);
	}

	@Override
	public void convert(ViewHolder holder, ProductSubViewModel model) {
		ImageView iv_pro_icon = holder.getView(R.id.iv_pro_icon);
		Glide.with(mContext).load(model.getScene_image_new()).fallback(R.drawable.shape_background)
		.error(R.drawable.shape_background).placeholder(R.drawable.shape_background)
		.into(iv_pro_icon);
		holder.setText(R.id.tv_pro_name, model.getProduct_name())
		.setText(R.id.tv_shop_name, model.getShop_name())
		.setText(R.id.tv_shop_address, model.getAddress_name()+model.getAddress_detail());
		if (model.getIs_used()==1) {
			TextView pn = holder.getView(R.id.tv_pro_name);
			TextView sn = holder.getView(R.id.tv_shop_name);
			TextView sa = holder.getView(R.id.tv_shop_address);
			// setFlags replaces every paint flag with just strikethrough and anti-aliasing; the
			// else branch below clears only the strikethrough bit and keeps all other flags.
			pn.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
			sn.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
			sa.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
		} else {
			TextView pn = holder.getView(R.id.tv_pro_name);
			TextView sn = holder.getView(R.id.tv_shop_name);
			TextView sa = holder.getView(R.id.tv_shop_address);
			// Masks out only the strikethrough bit, so anti-aliasing set by the used branch is
			// kept.
			pn.getPaint().setFlags(pn.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			sn.getPaint().setFlags(sn.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			sa.getPaint().setFlags(sa.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}

}
