/*
 * Lists products in a ListView-style adapter. Each row shows the product image, sized by
 * ImageTools from the item's scene width and height, plus a recommend badge, the poster's circular
 * avatar, the product name and a like/visited line. Tapping the avatar opens
 * User_Personal_Activity for that product's user. Rows are reused through ViewHolder.get, so every
 * view that can differ between products is set again on each call.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.Product_Info;

import java.util.List;

public class ShopDetail_Adapter extends BaseAdapter {

	Context mContext;
	private List<Product_Info> list;

	public ShopDetail_Adapter(Context mContext, List<Product_Info> list) {
		this.mContext = mContext;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@SuppressWarnings("deprecation")
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 创建ViewHolder帮助类
		final ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_shop_detail_new, position);

		final Product_Info info = list.get(position);

		// The same background shape is shown while loading, on error, and when the image URL is
		// null.
		Glide.with(mContext).load(info.getProduct_img()).error(R.drawable.shape_background).placeholder(R.drawable.shape_background).fallback(R.drawable.shape_background).into(
				ImageTools.getAdjustBoundsImageView(mContext, holder.getImageView(R.id.img_product), 26, 1, info.getScene_image_width_new(),
						info.getScene_image_height_new()));

		Glide.with(mContext).load(info.getRecommend_img()).into(holder.getImageView(R.id.img_sign));
		// The avatar is cropped to a circle and falls back to ico_head in the same three cases.
		Glide.with(mContext).load(info.getPortrait()).error(R.drawable.ico_head).placeholder(R.drawable.ico_head).fallback(R.drawable.ico_head)
				.transform(new BitmapTransformation[] { new GlideCircleTransform(mContext) }).into(holder.getImageView(R.id.img_head));

		holder.setOnClickListener(R.id.img_head, new View.OnClickListener() {
			public void onClick(View v) {
				User_Personal_Activity.actionStart(mContext,info.getUser_id());
			}
		});
		// With the default labels, praise 12 and been_user 3 give "12 人喜欢 | 3 人去过". SPUtil can
		// replace the two labels with strings stored under PeopleLike and PeopleAlreadyGo.
		holder.setText(R.id.txt_product_name, info.getProduct_name())
				.setText(
						R.id.txt_info,
						info.getPraise() + " 人" + SPUtil.getInstance(mContext).getString("PeopleLike", "喜欢") + " | " + info.getBeen_user() + " 人"
								+ SPUtil.getInstance(mContext).getString("PeopleAlreadyGo", "去过"));

		TextView tv = holder.getView(R.id.txt_product_name);
		// The else branch clears the play icon, which a reused row could otherwise keep from an
		// earlier product that had video.
		if (info.getHas_video() == 1) {
			tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ico_play_video), null);
		} else {
			tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		return holder.getConvertView();
	}
}
