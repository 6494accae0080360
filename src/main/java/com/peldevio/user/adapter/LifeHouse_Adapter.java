/*
 * Binds LifeHouse_Info entries into item_life_house rows. Each row has a round author avatar that
 * opens the author's page, a product image, a year and cons line, the title and content, the
 * nickname and an optional sign image.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.LifeHouse_Info;

import java.util.List;

public class LifeHouse_Adapter extends CommonAdapter<LifeHouse_Info> {

	Context context;
	private boolean showSign;

	public LifeHouse_Adapter(Context context, List<LifeHouse_Info> list) {
		// The two-argument form passes false for showSign.
		this(context, list, false);
	}

	public LifeHouse_Adapter(Context context, List<LifeHouse_Info> list,
			boolean isShowSign) {
		super(context, list, R.layout.item_life_house);
		this.context = context;
		this.showSign = isShowSign;
	}

	@Override
	public void convert(ViewHolder holder, final LifeHouse_Info bean) {
		Glide.with(context).load(bean.getPortrait()).placeholder(R.drawable.ico_head)
				.fallback(R.drawable.ico_head).error(R.drawable.ico_head)
				.transform(new GlideCircleTransform(context))
				.into(holder.getImageView(R.id.img_user_logo));
		holder.setOnClickListener(R.id.img_user_logo, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				User_Personal_Activity.actionStart(context, bean.getUser_id());
			}
		});
		Glide.with(context).load(bean.getImage_url())
				.placeholder(R.drawable.shape_background_1_1)
				.fallback(R.drawable.shape_background_1_1)
				.into(holder.getImageView(R.id.img_product));

		// The info line joins year_name and cons_name with a space; title and content go through
		// setTextWithHideEmpty, and img_sign follows showSign the same way for every row.
		holder.setText(R.id.txt_info, bean.getYear_name() + " "+
				bean.getCons_name())
				.setTextWithHideEmpty(R.id.txt_title, bean.getTitle())
				.setTextWithHideEmpty(R.id.txt_content, bean.getContent())
				.setText(R.id.txt_name, bean.getNickname()).setVisibility(R.id.img_sign,showSign);
	}

}
