/*
 * Binds nearby-product cards: recommend tag, scene image, circular avatar, name, shop and area
 * texts, a likes/visits line, a distance label in KM, a play badge and a footer block on the last
 * row. Tapping the avatar opens the personal page when the user id is nonzero. Mail products
 * relabel the distance and route txt_sign taps to the mail product page.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.To_MailProduct_Activity;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.Nearby_Product_Info;
import com.peldevio.user.model.Product_Info;

import java.math.BigDecimal;
import java.util.List;

/**
 * 附近商品
 */
public class Product_Nearby_Adapter extends
		CommonAdapter<Nearby_Product_Info> {

	public Product_Nearby_Adapter(Context context,
                                  List<Nearby_Product_Info> datas) {
		super(context, datas, R.layout.item_nearby);

	}

	public Product_Nearby_Adapter(Context context,
                                  List<Nearby_Product_Info> datas, int itemLayout) {
		// Lets a caller supply another layout, which must contain the same view ids.
		super(context, datas, itemLayout);
	}

	@Override
	public void convert(ViewHolder viewHolder,
                        final Nearby_Product_Info data) {
		// 推荐标签
		Glide.with(mContext).load(data.getRecommend_img())
				.into(viewHolder.getImageView(R.id.img_type_strange));
		
		//获取图片
		ImageView imgProduct = viewHolder.getImageView(R.id.img_product);
		// 商品图片
		Glide.with(mContext).load(data.getScene_image_new())
				.fallback(R.drawable.shape_background)
				.error(R.drawable.shape_background)
				.placeholder(R.drawable.shape_background)
				.into(ImageTools.getAdjustBoundsImageView(mContext,
						imgProduct, 26, 
						1, data.getScene_image_width_new(),
						data.getScene_image_height_new()));
		// 用户头像
		Glide.with(mContext).load(data.getPortrait())

		.fallback(R.drawable.ico_head).error(R.drawable.ico_head)
				.placeholder(R.drawable.ico_head).transform(new GlideCircleTransform(mContext))
				.into(viewHolder.getImageView(R.id.img_head));

		viewHolder
				.setText(R.id.txt_product_name, data.getProduct_name())
				.setText(R.id.txt_shop_name, data.getShop_name())
				.setText(R.id.txt_area, data.getAddress_name())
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
						// A user id of 0 is treated as no user, and the tap is ignored.
						if (data.getUser_id()==0) {
							return;
						}
						User_Personal_Activity.actionStart(mContext,
								data.getUser_id());
					}
				});

		TextView txtDistance = viewHolder.getView(R.id.txt_distance);
		if (data.getDist() == null) {
			txtDistance.setVisibility(View.GONE);
		} else {
			txtDistance.setVisibility(View.VISIBLE);
			double distance = data.getDist().doubleValue();

			// Same rounding as the product list but with an upper-case unit. For example, 999 m
			// gives 0.999, which becomes "1.0 KM".
			double distanBase = distance / 1000;
			BigDecimal bd = new BigDecimal(distanBase);
			bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
			if (bd.doubleValue() < 0.1) {
				txtDistance.setText("0.1 KM");
			} else {
				txtDistance.setText(bd.doubleValue() + " KM");
			}
		}
		// For type 2 the distance text becomes "邮寄", and txt_sign gets its text and click only in
		// this branch. Other types clear txt_sign and show the distance label only when a distance is known.
		if (data.getProduct_type() == Product_Info.PRODUCT_TYPE_MAIL) {

			txtDistance.setText("邮寄");

			viewHolder.setText(R.id.txt_sign, "邮寄商品").setOnClickListener(
					R.id.txt_sign, new OnClickListener() {

						@Override
						public void onClick(View v) {
							To_MailProduct_Activity.actionStart(mContext);
						}
					});
		} else {
			// Clearing is needed because recycled rows may still carry the mail label and listener
			// from an earlier item.
			TextView txtSign = viewHolder.getView(R.id.txt_sign);
			txtSign.setText("");
			txtSign.setOnClickListener(null);
			txtDistance.setVisibility(data.getDist() == null ? View.GONE : View.VISIBLE);
		}
		// The video mark here is a separate img_play view toggled on each bind, not a drawable on
		// the name.
		ImageView playView = viewHolder.getView(R.id.img_play);
		if (data.getHas_video() == 1) {
			playView.setVisibility(View.VISIBLE);
		} else {
			playView.setVisibility(View.GONE);
		}
		// block_foot is visible only on the last row.
		viewHolder.setVisibility(R.id.block_foot,
				viewHolder.getPosition() != getCount() - 1 ? false : true);
	}

}
