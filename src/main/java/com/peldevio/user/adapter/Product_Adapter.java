/*
 * Binds product list cards: recommend tag, scene image, circular avatar, name, shop and area
 * texts, a likes/visits line, a distance label, a video icon and a footer block on the last row.
 * Tapping the avatar opens the owner's personal page. Tapping txt_sign opens the district listing,
 * or the mail product page for mail products. The words in the counter line come from SPUtil, with
 * Chinese defaults.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.To_Classfiy_Activity;
import com.peldevio.user.To_MailProduct_Activity;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.Product_Info;

import java.math.BigDecimal;
import java.util.List;

public class Product_Adapter extends CommonAdapter<Product_Info> {

	public Product_Adapter(Context context, List<Product_Info> datas) {
		super(context, datas, R.layout.item_product_list);

	}

	/**
	 * Lets a caller supply another layout, which must contain the same view ids.
	 */
	public Product_Adapter(Context context, List<Product_Info> datas,
			int itemLayout) {
		super(context, datas, itemLayout);
	}

	@Override
	public void convert(ViewHolder viewHolder, final Product_Info data) {
		// 推荐标签
		Glide.with(mContext)
				.load(data.getRecommend_img())
				.into(viewHolder.getImageView(R.id.img_type_strange));
		
		//获取图片
		ImageView imgProduct = viewHolder.getImageView(R.id.img_product);
		// 商品图片
		Glide.with(mContext)
				.load(data.getProduct_img())
				.fallback(R.drawable.shape_background)
				.error(R.drawable.shape_background)
				.placeholder(R.drawable.shape_background)
				.into(ImageTools.getAdjustBoundsImageView(mContext,
						imgProduct, 26, 1, data.getScene_image_width_new(),
						data.getScene_image_height_new()));

		// 用户头像
		Glide.with(mContext).load(data.getPortrait())

		.fallback(R.drawable.ico_head).error(R.drawable.ico_head)
				.placeholder(R.drawable.ico_head).transform(new GlideCircleTransform(mContext))
				.into(viewHolder.getImageView(R.id.img_head));
		// txt_sign first gets the address name and the district click handler; the mail branch
		// below overwrites both for type-2 products, so this chain must run before it. With praise
		// 12, been_user 3 and the default words, txt_info reads "12 人喜欢 | 3 人去过".
		viewHolder
				.setText(R.id.txt_product_name, data.getProduct_name())
				.setText(R.id.txt_shop_name, data.getShop_name())
				.setText(R.id.txt_area, data.getAddress_name())
				.setText(R.id.txt_sign, data.getAddress_name())
				.setText(
						R.id.txt_info,
						data.getPraise()
								+ " 人"
								+ SPUtil.getInstance(mContext).getString(
										"PeopleLike", "喜欢")
								+ " | "
								+ data.getBeen_user()
								+ " 人"
								+ SPUtil.getInstance(mContext).getString(
										"PeopleAlreadyGo", "去过"))
				.setOnClickListener(R.id.img_head, new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A null user id makes the avatar tap do nothing.
						if (data.getUser_id() == null) {
							return;
						}
						User_Personal_Activity.actionStart(mContext,
								data.getUser_id());
					}
				}).setOnClickListener(R.id.txt_sign, new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								To_Classfiy_Activity.class);
						intent.putExtra("category_name", data
								.getAddress_name());
						intent.putExtra("district_id", data.getDistrict_id());
						// TYPE 1 is sent together with the category name and district id.
						intent.putExtra("TYPE", 1);
						mContext.startActivity(intent);
					}
				});
		TextView txtDistance = viewHolder.getView(R.id.txt_distance);
		if (data.getDist() == null) {
			txtDistance.setVisibility(View.GONE);
		} else {
			txtDistance.setVisibility(View.VISIBLE);
			double distance = data.getDist().doubleValue();

			// Meters to kilometers rounded half-up to one decimal. For example, 1250 gives 1.25,
			// which becomes "1.3 km".
			double distanBase = distance / 1000;
			BigDecimal bd = new BigDecimal(distanBase);
			bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
			// Distances that round below 0.1 km, such as 40 m becoming 0.0, are shown as "0.1 km".
			if (bd.doubleValue() < 0.1) {
				txtDistance.setText("0.1 km");
			} else {
				txtDistance.setText(bd.doubleValue() + " km");
			}
		}
		// Mail products (type 2) replace the distance text with "邮寄". The label's visibility stays
		// as the dist check set it, so a null dist keeps it hidden. For other types the label is
		// made visible only when dist is set.
		if (data.getProduct_type() == Product_Info.PRODUCT_TYPE_MAIL) {

			txtDistance.setText("邮寄");

			viewHolder.setText(R.id.txt_sign, "邮寄商品").setOnClickListener(
					R.id.txt_sign, new OnClickListener() {

						@Override
						public void onClick(View v) {
							To_MailProduct_Activity.actionStart(mContext);
						}
					});
		} else if (data.getDist() != null) {
			txtDistance.setVisibility(View.VISIBLE);
		}
		TextView txtName = (TextView) viewHolder.getView(R.id.txt_product_name);
		// has_video 1 puts the play icon on the right of the name; otherwise the drawable is
		// cleared so a recycled row does not keep it.
		if (data.getHas_video() == 1) {
			txtName.setCompoundDrawablesWithIntrinsicBounds(null, null,
					mContext.getResources().getDrawable(
							R.drawable.ico_play_video), null);
		} else {
			txtName.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
		}
		// block_foot is visible only on the last row.
		viewHolder.setVisibility(R.id.block_foot,
				viewHolder.getPosition() != getCount() - 1 ? false : true);
	}

}
