/*
 * Binds Coupon items into recycled item_coupon rows for a list backed by MainAdapter. createView
 * first resets every per-row flag and then fills in the row: the name, a type label with tag
 * chips, status styling, a date range, a trimmed value and the coupon number. The tag chips are
 * plain TextViews built by addSubView. subZeroAndDot strips trailing zeros from the value before
 * the currency suffix is added.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.model.Coupon;

import java.util.List;

public class CouponAdapter extends MainAdapter<Coupon> {

	/**
	 * Reused across createView calls; it only holds the holder of the row currently being bound.
	 */
	private ViewHolder holder;
	/**
	 * The same list reference passed to the superclass, indexed directly by position.
	 */
	private List<Coupon> listContext;
	private Context context;

	public CouponAdapter(List<Coupon> list, Context context) {
		super(list, context);
		this.listContext = list;
		this.context = context;
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		// A new row inflates the layout and caches its child lookups in a ViewHolder tag; a
		// recycled row reuses that tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_coupon, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Coupon c = listContext.get(position);
		holder.name.setText(c.getCoupon_name());
		// Visibility and selection are reset here because a recycled row still carries the state
		// of the coupon it showed last; the status switch below only overrides these defaults.
		holder.tvAbandon.setVisibility(View.GONE);
		holder.name.setSelected(true);
		holder.time.setSelected(true);
		holder.llCircle.setSelected(true);
		holder.ivUsed.setVisibility(View.GONE);
		// Cleared before adding chips, otherwise labels from the previous coupon would pile up in
		// the recycled row.
		holder.llLabel.removeAllViews();
		String status = null;
		// Type 0 gets a label only, type 1 gets one chip per shop name, and type 2 gets up to two
		// category chips; any other type leaves status null, which clears the status text.
		if (c.getType() == 0) {
			status = "通用券";
		} else if (c.getType() == 1) {
			for (String text : c.getShop_name()) {
				addSubView(holder.llLabel, text);
			}
			status = "店铺券";
		} else if (c.getType() == 2) {
			status = "品类券";
			addSubView(holder.llLabel,c.getCategory1_name());
			addSubView(holder.llLabel,c.getCategory2_name());
		}
		holder.status.setText(status);
		holder.range.setText(c.getDetail_description());

		// Statuses 1, 2 and 4 keep the defaults; 3 deselects the name, time and circle and shows
		// the used mark; 5 and any unlisted value show the abandon view.
		switch (listContext.get(position).getStatus()) {
		case 1:
		case 2:
		case 4:

			break;

		case 3:
			holder.name.setSelected(false);
			holder.time.setSelected(false);
			holder.ivUsed.setVisibility(View.VISIBLE);
			holder.llCircle.setSelected(false);
			break;
		case 5:
			holder.tvAbandon.setVisibility(View.VISIBLE);
			break;
		default:
			holder.tvAbandon.setVisibility(View.VISIBLE);
			break;
		}

		// 优惠券卡券状态 1待领取；2:已领取 3已使用 4已过期 5已废弃
		String time = listContext.get(position).getStart_date().substring(0, 10)
				.replace("-", "/")
				+ "至"
				+ listContext.get(position).getEnd_date().substring(0, 10)
						.replace("-", "/");
		// The text is built from the first ten characters of both dates, so each must be at least
		// that long; a yyyy-MM-dd prefix becomes yyyy/MM/dd.
		holder.time.setText(time);
		// The value is turned into its string form before trimming, so a value printed as 12.50
		// shows as 12.5 and 100.0 as 100.
		String value = subZeroAndDot(listContext.get(position).getValue() + "");
		holder.value.setText(value + "元");
		holder.num.setText(listContext.get(position).getCoupon_no());
		return convertView;
	}

	/**
	 * 添加标签子view
	 */
	private void addSubView(LinearLayout llLabel_, String text) {
		// Null or empty text adds nothing, so a missing shop or category name leaves no blank
		// chip.
		if (TextUtils.isEmpty(text))
			return;
		TextView readShop = new TextView(context);
		// The 10dp right padding spaces consecutive chips apart.
		readShop.setPadding(0, 0, MyUtil.dip2px(context, 10), 0);
		readShop.setText(text);
		readShop.setSingleLine(true);
		readShop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		readShop.setTextColor(context.getResources().getColor(R.color.text_99));
		llLabel_.addView(readShop);
	}

	private String subZeroAndDot(String s) {
		// Only strings with a dot after the first character are trimmed, so 100 keeps its zeros;
		// trailing zeros go first, then a dangling dot, turning 20.0 into 20. and then 20.
		if (s.indexOf(".") > 0) {
			s = s.replaceAll("0+?$", "");// 去掉多余的0
			s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
		}
		return s;
	}

	/**
	 * Holds the child views of one inflated row so binding avoids repeated findViewById lookups.
	 */
	static class ViewHolder {
		TextView name;
		TextView range;
		TextView time;
		TextView value;
		View llItem;
		TextView status;
		TextView num;
		LinearLayout llLabel;
		TextView tvAbandon;
		View ivUsed;
		View llCircle;
		View v_rect;

		public ViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.tv_item_coupon_name);
			range = (TextView) view.findViewById(R.id.tv_item_coupon_range);
			time = (TextView) view.findViewById(R.id.tv_item_coupon_time);
			value = (TextView) view.findViewById(R.id.tv_item_coupon_value);
			llItem = view.findViewById(R.id.ll_item_coupon);
			status = (TextView) view.findViewById(R.id.tv_item_coupon_status);
			num = (TextView) view.findViewById(R.id.tv_item_coupon_num);
			llLabel = (LinearLayout) view.findViewById(R.id.ll_coupon_label);
			tvAbandon = (TextView) view.findViewById(R.id.tv_item_coupon_abandon);
			ivUsed = view.findViewById(R.id.iv_coupon_used);
			llCircle = view.findViewById(R.id.ll_coupon_circle);
			v_rect = view.findViewById(R.id.v_rect);
		}

	}
}
