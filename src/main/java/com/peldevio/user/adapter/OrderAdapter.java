/*
 * Fills each order row of a list: it picks the product name and image by order type, shows the
 * creation day, lists combo items, and sets the status text, colour and action buttons from the
 * order and refund status. Rows are recycled, so each bind first resets what an earlier order may
 * have left. Combo lines are cleared, and hideAll hides the action buttons before the status
 * branch shows the ones it needs. Whether the QR overlay is open is kept on the order itself, so
 * it survives rebinding. The row action labels all report to one shared listener, which reads the
 * row position from the clicked view's tag.
 */
package com.peldevio.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.model.MyOrder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderAdapter extends CommonAdapter<MyOrder> {
	private Context context;
	/**
	 * Parses the server creation time, which must have the form yyyy-MM-dd HH:mm:ss.
	 */
	private SimpleDateFormat sdf;

	/**
	 * Formats the year followed by the unpadded month and day. convert drops the first four
	 * characters to keep only M.d, which relies on a four-digit year.
	 */
	private SimpleDateFormat formatSdf;

	/**
	 * Shared handler for the evaluate, evaluation, star and cancel labels. It is attached only
	 * while a row is being bound, so rows bound before setOnItemLabelClick get no listener until
	 * they are rebound.
	 */
	private View.OnClickListener itemLabelClick;

	public OrderAdapter(Context context, List<MyOrder> mDatas) {
		super(context, mDatas, R.layout.item_order_new);
		this.context = context;
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formatSdf = new SimpleDateFormat("yyyyM.d");
	}
	/**
	 * Item names of the group order bound most recently. They are written and then read within the
	 * same convert call to build the combo list.
	 */
	private String[] combo;

	/*
	 * 记录日期与上一条记录相比较 决定是否显示
	 */
	private boolean compareDate(final ViewHolder holder, MyOrder mBean) {
		// The first ten characters are the yyyy-MM-dd part, so two orders match when they were
		// made on the same calendar day, whatever the time. Only called when the position is above
		// zero, because it reads the previous row.
		String createDate1 = mBean.getCreate_at().substring(0, 10);// 截取date
		String createDate2 = mDatas.get(holder.getPosition() - 1).getCreate_at()
				.substring(0, 10);// 截取date

		return createDate1.equals(createDate2);
	}

	private void hideAll(final ViewHolder holder) {
		holder.getView(R.id.rl_item_order_evaluate).setVisibility(View.GONE);
		holder.getView(R.id.rl_item_order_evaluation).setVisibility(View.GONE);
		holder.getView(R.id.rl_item_order_pay).setVisibility(View.GONE);
		holder.getView(R.id.rl_item_order_star).setVisibility(View.GONE);
		holder.getView(R.id.rl_item_order_cancel).setVisibility(View.GONE);
		holder.getView(R.id.img_done).setVisibility(View.GONE);
		holder.getView(R.id.rl_item_order_qr).setVisibility(View.GONE);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void convert(final ViewHolder holder, final MyOrder mBean) {
		final ImageView imgProduct = (ImageView) holder
				.getView(R.id.img_product);
		String imgDate = null;
		// A group order that has item names is turned into type 3 on the model itself, so later
		// binds also treat it as a combo order.
		if (mBean.getIs_group() > 0 && mBean.getItem() != null && mBean.getItem().length > 0) {
			combo = mBean.getItem();
			mBean.setType(3);
		}
		// Any type other than 1, 2 or 3 leaves imgDate null and sets no product name; Glide then
		// shows the fallback shape.
		if (mBean.getType() == 2) {
			imgDate = mBean.getShop_image();
			holder.setText(R.id.txt_product_name, "优惠买单");
		} else if (mBean.getType() == 1) {
			imgDate = mBean.getScene_image_new();
			holder.setText(R.id.txt_product_name, mBean.getProduct_name());
		}else if(mBean.getType()==3){
			imgDate = mBean.getScene_image_new();
			holder.setText(R.id.txt_product_name, "套餐商品");
		}
		Glide.with(context).load(imgDate)
				.placeholder(R.drawable.shape_background_1_1)
				.fallback(R.drawable.shape_background_1_1).into(imgProduct);
		final View layout_status = holder.getView(R.id.ll_order_status);
		layout_status.setVisibility(View.VISIBLE);
		final View rvQr = holder.getView(R.id.rl_order_qr);
		// Visibility comes from the flag on the model, so a row scrolled away and back keeps its
		// open or closed QR state.
		rvQr.setVisibility(mBean.isQR() ? View.VISIBLE : View.GONE);

		final View rvItemQr = holder.getView(R.id.rl_item_order_qr);
		rvItemQr.setSelected(mBean.isQR());

		rvItemQr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The overlay takes the content area's measured size at click time, when layout is
				// done, so that it covers the content exactly.
				int contentHeight = holder.getView(R.id.rl_content).getHeight();
				int contentWidth = holder.getView(R.id.rl_content).getWidth();
				rvQr.setLayoutParams(new RelativeLayout.LayoutParams(
						contentWidth, contentHeight));
				// Visibility is set from the old flag before the flag is flipped: the overlay
				// opens if it was closed and closes if it was open.
				rvQr.setVisibility(mBean.isQR() ? View.GONE : View.VISIBLE);
				mBean.setQR(!mBean.isQR());
				rvItemQr.setSelected(mBean.isQR());
			}
		});

		Date date;
		try {
			// If parsing fails, the stack trace is printed and txt_day keeps its previous text.
			date = sdf.parse(mBean.getCreate_at());
			// For year yyyy, month 3 and day 7, formatSdf gives yyyy3.7, and substring(4) leaves
			// 3.7.
			holder.setText(R.id.txt_day, formatSdf.format(date).substring(4));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		

		// Cleared for every row, so a recycled row keeps no combo lines of an earlier order.
		((LinearLayout) holder.getView(R.id.ll_combo)).removeAllViews();
		if(mBean.getType() == 3){
			LinearLayout ll_cobo= (LinearLayout) holder.getView(R.id.ll_combo);
			TextView tv_shop_name = new TextView(context);
			tv_shop_name.setText("套餐商品名称");
			tv_shop_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_px_28));
			tv_shop_name.setTextColor(context.getResources().getColor(R.color.bg_black_222222));
			ll_cobo.addView(tv_shop_name);
			// Each combo item name gets its own inflated detail line under the heading added
			// above.
			for (String p_name : combo) {
				View view_cada= View.inflate(context, R.layout.ui_mybill_combo_detail, null);
				TextView product_name = (TextView) view_cada.findViewById(R.id.tv_product_name);
				product_name.setText(p_name);
				ll_cobo.addView(view_cada);
			}
		}else{
			// Rows that are not combos show the address name and address detail joined with no
			// separator.
			holder.setText(R.id.txt_address,
					mBean.getAddress_name() + mBean.getAddress_detail())
					.setText(R.id.txt_shop_name, mBean.getShop_name());
		}
		final int position = holder.getPosition();
		if (itemLabelClick != null) {

			final View v_evaluate = holder.getView(R.id.rl_item_order_evaluate);
			// The adapter position is stored as the tag so the shared listener can tell which
			// order was tapped.
			v_evaluate.setTag(position);
			v_evaluate.setOnClickListener(itemLabelClick);

			final View v_evaluation = holder
					.getView(R.id.rl_item_order_evaluation);
			v_evaluation.setTag(position);
			v_evaluation.setOnClickListener(itemLabelClick);

			final View v_star = holder.getView(R.id.rl_item_order_star);
			v_star.setTag(position);
			v_star.setOnClickListener(itemLabelClick);

			final View v_cancel = holder.getView(R.id.rl_item_order_cancel);
			v_cancel.setTag(position);
			v_cancel.setOnClickListener(itemLabelClick);

		}

		// Must run before the status branch, which only turns the needed buttons back on.
		hideAll(holder);
		TextView tv_status = (TextView) holder.getView(R.id.tv_order_status);
		tv_status.setTextColor(context.getResources().getColor(
				R.color.text_white));
		// Colour resource chosen per status and applied below as the background of the status
		// label. In the refund branch it depends on refund_status being 1, 2, 3 or anything else.
		int productColor = 0;
		if (mBean.getStatus() == -1) {
			// 退款 退款分状态
			if (mBean.getRefund_status() == 1) {
				tv_status.setText("待退款");
				productColor = R.color.bg_blue_4d;
			} else if (mBean.getRefund_status() == 2) {
				// 退款中
				tv_status.setText("退款中");
				tv_status.setTextColor(context.getResources().getColor(
						R.color.text_white));
				productColor = R.color.bg_blue_34;
			} else if (mBean.getRefund_status() == 3) {
				// 已退款
				tv_status.setText("已退款");
				productColor = R.color.bg_blue_00;
			} else {
				tv_status.setText("已取消");
				productColor = R.color.bg_blue_52c;
			}
			// Refunded and cancelled orders hide the whole action bar.
			layout_status.setVisibility(View.GONE);
		} else if (mBean.getStatus() == 0) {
			productColor = R.color.text_black_2c;
			tv_status.setText("初始");
		} else if (mBean.getStatus() == 1) {
			tv_status.setText("待支付");
			productColor = R.color.text_red;
			holder.getView(R.id.rl_item_order_pay).setVisibility(View.VISIBLE);
			holder.getView(R.id.rl_item_order_cancel).setVisibility(View.VISIBLE);
		} else if (mBean.getStatus() == 2) {
			// Paid orders show the QR toggle only for type 1. hideAll has already hidden it, so
			// the else branch is for clarity only.
			if (mBean.getType() == 1) {
				rvItemQr.setVisibility(View.VISIBLE);
			} else {
				rvItemQr.setVisibility(View.GONE);
			}

			if (mBean.getIs_send() == 1) {
				tv_status.setText("已赠送");
			} else {
				tv_status.setText("已支付");
			}
			ImageView ivOrderQr = (ImageView) holder
					.getView(R.id.iv_order_qr);
			// Type 2 orders encode discount_v_code in the QR bitmap; all other types encode
			// v_code.
			if (mBean.getType() == 2) {
				Bitmap qrBitmap = ImageTools.createQRImage(context,
						mBean.getDiscount_v_code());
				ivOrderQr.setImageBitmap(qrBitmap);
			} else {
				Bitmap qrBitmap = ImageTools.createQRImage(context,
						mBean.getV_code());
				ivOrderQr.setImageBitmap(qrBitmap);
			}

			// 堂点消费 : 展示
			if (mBean.getConsume_type() == 1 && mBean.getType() == 1) {
				layout_status.setVisibility(View.VISIBLE);
			} else {
				layout_status.setVisibility(View.GONE);
			}
			productColor = R.color.bg_green;

		} else if (mBean.getStatus() == 3) {
			holder.getView(R.id.rl_item_order_evaluate).setVisibility(
					View.VISIBLE);
			holder.getView(R.id.img_done).setVisibility(View.VISIBLE);
			tv_status.setText("已完成");
			productColor = R.color.bg_green_8fc;
			// When neither the order nor the waiter can be commented on and no comment of either
			// kind exists, the whole action bar is hidden.
			if (mBean.getCan_comment() != 1 && mBean.getComment_id() == 0
					&& mBean.getComment_waiter_id() == 0
					&& mBean.getCan_comment_waiter() != 1) {
				layout_status.setVisibility(View.GONE);
			}
			// If commenting is still allowed, the evaluate button is shown. Otherwise an existing
			// comment shows the evaluation button, together with the star button if the waiter was
			// already rated or can still be rated.
			if (mBean.getCan_comment() == 1) {
				holder.getView(R.id.rl_item_order_evaluate).setVisibility(
						View.VISIBLE);
			} else {
				holder.getView(R.id.rl_item_order_evaluate).setVisibility(
						View.GONE);
				if (mBean.getComment_id() != 0) {
					holder.getView(R.id.rl_item_order_evaluation).setVisibility(
							View.VISIBLE);

					if (mBean.getComment_waiter_id() != 0
							|| mBean.getCan_comment_waiter() == 1) {
						holder.getView(R.id.rl_item_order_star).setVisibility(
								View.VISIBLE);
					} else {
						holder.getView(R.id.rl_item_order_star).setVisibility(
								View.GONE);
					}
				} else {
					holder.getView(R.id.rl_item_order_evaluation)
							.setVisibility(View.GONE);
				}
			}

		} else if (mBean.getStatus() == 4) {
			tv_status.setText("货到付款");
			productColor = R.color.text_black_2c;
		} else if (mBean.getStatus() == 5) {
			tv_status.setText("已配送");
			productColor = R.color.bg_brown;
			layout_status.setVisibility(View.GONE);
		} else if (mBean.getStatus() == 6) {
			tv_status.setText("审核中");
			productColor = R.color.bg_brown;
			layout_status.setVisibility(View.GONE);
		} else if (mBean.getStatus() == 7) {
			tv_status.setText("已退款");
			productColor = R.color.bg_brown;
			layout_status.setVisibility(View.GONE);
		}

		tv_status.setBackgroundColor(mContext.getResources().getColor(
				productColor));
		// The first row always shows its day. A later row shows a dot instead when it was made on
		// the same day as the row above, so orders are grouped under one date.
		if (holder.getPosition() > 0) {
			if (compareDate(holder, mBean)) {
				holder.getView(R.id.txt_day).setVisibility(View.GONE);
				holder.getView(R.id.day_circle).setVisibility(View.VISIBLE);
			} else {
				holder.getView(R.id.txt_day).setVisibility(View.VISIBLE);
				holder.getView(R.id.day_circle).setVisibility(View.GONE);
			}
		} else {
			holder.getView(R.id.txt_day).setVisibility(View.VISIBLE);
			holder.getView(R.id.day_circle).setVisibility(View.GONE);
		}

	}

	/**
	 * Store the handler before rows are bound, because convert attaches it only during binding.
	 */
	public void setOnItemLabelClick(View.OnClickListener clk) {
		this.itemLabelClick = clk;
	}

}
