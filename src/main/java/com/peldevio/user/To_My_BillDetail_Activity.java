/*
 * Shows one order's details and lets the user pay, cancel, confirm receipt, share the order, or
 * jump to its product, map, logistics and gift screens. initData reads the shop and order ids from
 * the launching intent and requests the order detail. Every network reply arrives on the handler
 * and is routed by handleMsg, whose case 0 parses the detail into orderInfo, orderItems,
 * parentProduct_Info and presentInfo and then calls setData. setData fills the views and hands
 * status rendering to judgeStatus, which uses judgeRebackStatus for the refund progress of
 * cancelled orders. Most click listeners read those shared fields, so they depend on the detail
 * having loaded first.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qqconnect.sample.common.BaseUiListener;
import com.peldevio.pay.AliPayUtil;
import com.peldevio.user.adapter.Combo_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.DateUtil;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.event.EventRecord_Constants;
import com.peldevio.user.event.Event_Refresh_OrderStaus;
import com.peldevio.user.icallBack.OnPositiveClickListener;
import com.peldevio.user.model.LocationModel;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.OrderDetail_Info;
import com.peldevio.user.model.OrderInfo;
import com.peldevio.user.model.OrderItem;
import com.peldevio.user.model.ParentProduct_Info;
import com.peldevio.user.model.PresentInfo;
import com.peldevio.user.model.ProductSubViewModel;
import com.peldevio.user.model.Product_Info;
import com.peldevio.user.model.RefundOrder;
import com.peldevio.user.view.MyListView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.weixin.pay.PayActivity;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class To_My_BillDetail_Activity extends BaseActivity {
	protected static final String TAG = "To_BillDetail_Activity";
	private TextView tvBacked;
	private TextView tvBacking;
	/**
	 * Set to this activity in initBase; dialogs, requests and intents built later all use it as
	 * their context.
	 */
	Context ctx;
	private Intent intent;// 接收上一个页面数据
	/**
	 * shop_id and order_id hold -1 when the launching intent lacks them; every request that needs
	 * them is skipped in that case.
	 */
	long shop_id;
	long order_id;
	private ImageView ivCode;
	private LinearLayout llContainer;// 订单内容
	private TextView tvCancel;
	private LinearLayout ll_shopname;
	private TextView tvStatus;// 主体状态
	private TextView tvOrderNumber;// 订单号
	private TextView tvOrderTime;// 订单时间
	HttpRequestUtils httpRequestUtils;
	private ImageView ll_my_map;
	List<OrderItem> orderItems;
	OrderInfo orderInfo;
	ParentProduct_Info parentProduct_Info;
	private TextView txt_send_time;
	private TextView txt_from_name;
	private TextView txt_content_send;
	private TextView txt_to_name;
	private TextView txt_thanks_time;
	private TextView txt_thanks_content;
	/**
	 * When false, finish opens the index screen on the order tab that matches the order's status
	 * (see toDayCourse); when true, the activity simply closes.
	 */
	private boolean doFinish;
	private View ll_give_other;
	private View ll_thanks;
	private TextView tvRefund;
	private TextView tvPay;
	private TextView tvTop;
	private TextView tvTopDes;
	private LinearLayout llTop;
	private View llCode;// 二维码大层
	private View inTitle;// 标题布局
	private TextView tv_code;// 验证码
	private TextView tvDate;
	private TextView tvTime;
	private TextView tvCount;
	private TextView tvUserName;
	private TextView tvPhone;
	private TextView tvPrice;// 价格
	private TextView tvFee;// 实付
	private TextView tvPayStyle;// 支付方式
	private TextView txt_pay_key;// 支付方式key
	private LinearLayout llWaiter;
	private TextView tvWaiter;
	private TextView tvRemark;
	private TextView txt_send_card;
	private TextView txt_present;
	private TextView txt_to_mobile;
	private static final int LOADING_THREADS = 4;
	private View ll_arrive_time;
	private TextView txt_arrive_time;
	private View ll_normal_order;
	private TextView txt_detach_order;
	/**
	 * Shop logo loaded asynchronously by getShareLogo; it stays null until Glide delivers it, so a
	 * share chosen before then passes null as the thumbnail.
	 */
	Bitmap shareBitmap;
	/**
	 * Product scene image kept from the Glide load in setData, passed as the picture for the Weibo
	 * share in handleMsg case 5.
	 */
	Bitmap productImg;
	private LinearLayout ll_order_fenxiang;
	private LinearLayout ll_order_index;
	private ImageView iv_index;
	private View inFooter;
	private PopupWindow popupWindow;
	private ImageView iv_top;
	private RelativeLayout rl_ordersend;
	PresentInfo presentInfo;
	/**
	 * Amount actually to pay (balance price), reused by toPay for both payment channels so the
	 * charged amount matches the displayed one.
	 */
	private double fee;
	private TextView tvCoupon;
	private  LinearLayout ll_fare;  //运费
	private  TextView tv_fare  ;
	private TextView tv_context;
	private TextView tv_time;
	private ImageView iv_phone;
	private TextView tv_address;
	private TextView tvProName;
	private TextView tvShopName;
	ImageView ivProduct;
	private TextView tv_buy_phone;
	private TextView tv_buy_address;
	private TextView tv_buy_num;
	private TextView tv_buy_action;
	private TextView tv_buy_name;
	long product_id;
	private View llAdress;
	private View llContect;
	/**
	 * Set by handleMsg case 1001; once true, tapping the product row shows the "商品已下架" message
	 * instead of opening the product.
	 */
	boolean flag_timeOut;
	private TextView tv_buy_num2;
	private TextView tvToBack;
	private View llRefund;
	private ImageView ivBacked;
	private ImageView ivBacking;
	private View vLineRight;
	private View vLineLeft;
	/**
	 * Set only by the home icon so that finish goes to the index screen instead of the order list.
	 */
	boolean isGoIndex;
	private View ll_bill_address;
	private View bill_address_cheng;
	private TextView tvTitle;
	private ImageView ivBack;

	private LinearLayout content_combo_goods;
	private TextView tv_combo_name;
	private MyListView lv_combo_goods;
	/**
	 * Sub-products of a combo order, taken from orderInfo in handleMsg case 0; the list click
	 * listener indexes into it by row position.
	 */
	List<ProductSubViewModel> productSubViewModels;
	/**
	 * Recomputed on every detail load before setData runs, because both setData and setItemProData
	 * branch on it to choose the combo layout.
	 */
	private boolean isCombo=false;

	private static ExecutorService threadPool = Executors
			.newFixedThreadPool(LOADING_THREADS);

	/**
	 * Starts this screen with the extras read back by parseInt and initData; the key strings here
	 * must match those readers exactly.
	 */
	public static void actionStart(Context ctx, long shop_id, long order_id,
			int status, boolean doFinish, int best_product_type) {
		Intent intent = new Intent(ctx, To_My_BillDetail_Activity.class);
		intent.putExtra("shop_id", shop_id);
		intent.putExtra("order_id", order_id);
		intent.putExtra("status", status);
		intent.putExtra("doFinish", doFinish);
		intent.putExtra("product_type",best_product_type);
		ctx.startActivity(intent);
	}

	@Override
	protected void initBase() {
		// Layout, context and handler are set up here because every later request passes the
		// handler, and replies are only processed through handleMsg.
		setContentView(R.layout.activity_my_new_billdetail);
		ctx = this;
		handler = new CommonBaseActivity.MyHandler(this);
		// Registers refresh_order_status as this activity's handler for Event_Refresh_OrderStaus,
		// so another screen posting that event makes this one reload the order.
		EventBus.getDefault().register(this, "refresh_order_status",
				Event_Refresh_OrderStaus.class);
	}

	@Override
	protected void initData() {
		// intent has to be stored before parseInt runs, since parseInt reads the ids from this
		// field rather than calling getIntent itself.
		intent = getIntent();
		httpRequestUtils = new HttpRequestUtils(ctx);
		parseInt();
		// getIntExtra returns the -1 default when the extra is absent, so the address and freight
		// rows start hidden unless the caller passed the mail product type; setData later resets
		// these rows from the order's consume type.
		Integer best_product_type = intent.getIntExtra("product_type", -1);
		if (best_product_type != null
				&& best_product_type == Product_Info.PRODUCT_TYPE_MAIL) {
			ll_bill_address.setVisibility(View.VISIBLE);
			ll_fare.setVisibility(View.VISIBLE);
		} else {
			ll_bill_address.setVisibility(View.GONE);
			ll_fare.setVisibility(View.GONE);
		}
		// The detail request is only sent when both ids came through; otherwise the screen stays
		// unfilled.
		if (shop_id != -1 && order_id != -1) {
			httpRequestUtils.requestOrderDetail(handler, shop_id, order_id);
		}
	}

	@Override
	protected void initEvent() {
		// The share icon shown on the title bar here is what triggers the listener set with
		// setCallBack_Other.
		SetTitle("订单详情");
		showLeft(1);
		showOther(R.drawable.icon_share);
	}

	@Override
	protected void initListener() {

		iv_index.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				isGoIndex = true;
				finish();

			}
		});
		setCallBack_Return(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The share dialog is given the handler; the share targets are then carried out in
		// handleMsg cases 3 through 7.
		setCallBack_Other(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SimpleDialog.getInstance().showShareDialog(context, handler);
			}
		});

		// One button serves two statuses: status 1 starts payment and status 5 asks the user to
		// confirm receipt (judgeStatus sets the button text for each). Any other status does
		// nothing on tap.
		tvPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (orderInfo.getStatus() == 1) {
					toPay();
				} else if (orderInfo.getStatus() == 5) {
					SimpleDialog.getInstance().showChooseDialog(ctx, handler,
							"请确认是否已收到商品？", "是");
				}
			}
		});
		ll_shopname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// product_id used below is assigned in setData from parentProduct_Info, so this
				// click only works after the detail has loaded.
				if (flag_timeOut) {
					MessageShow("商品已下架");
				} else {
					EventRecord_Constants.record(httpRequestUtils, order_id,
							product_id, EventRecord_Constants.ORDER_PROD);
					// A null has_video on the product is passed as 0.
					To_Video_Activity.actionStart(ctx, shop_id, product_id,
							parentProduct_Info.getHas_video() == null ? 0
									: parentProduct_Info.getHas_video());
				}
			}
		});

		ll_my_map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The map screen receives the order's saved address and coordinates; the shop name
				// is taken from the first order item, so orderItems must be non-empty.
				LocationModel model = new LocationModel();
				model.setAddress_detail(orderInfo.getAddress_detail());
				model.setLatitude_gd(orderInfo.getLatitude_gd());
				model.setLongitude_gd(orderInfo.getLangitude_gd());
				model.setShop_name(orderItems.get(0).getShop_name());
				model.setAddress_name(orderInfo.getAddress_name());
				Intent intent = new Intent(ctx, To_Map_Activity.class);
				intent.putExtra("To_Map_Activity", model);
				startActivity(intent);
			}
		});

		iv_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The call dialog is only offered when the order has a shop phone number.
				if (!TextUtils.isEmpty(orderInfo.getShop_phone())) {
					SimpleDialog.getInstance().showPhoneDialog(ctx, "确定拨打此电话吗", orderInfo.getShop_phone(), true);
				}
			}
		});
		// 物流信息
		rl_ordersend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				parseInt();
				Intent intent = new Intent(ctx, To_OrderHistory_Activity.class);
				intent.putExtra("info", orderInfo);
				startActivity(intent);
			}
		});
		txt_present.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				To_Present_Activity.actionstart(ctx, shop_id, order_id);
			}
		});

		txt_send_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx, To_SendProduct_Activity.class);
				intent.putExtra("PresentInfo", presentInfo);
				startActivity(intent);
			}
		});

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cancel request goes out only from the dialog's positive button, with a fixed
				// reason string; its reply comes back as handleMsg case 1.
				SimpleDialog dialog = SimpleDialog.getInstance();
				dialog.setPositiveListener(new OnPositiveClickListener() {

					@Override
					public void onPositiveClick() {
						httpRequestUtils.requestCancelBill(handler, shop_id,
								order_id, "不想要了");
					}
				});
				dialog.showChooseTitleDialog(context, "提示",
						"取消订单后，优惠券仍可使用", true);
			}
		});
		tv_combo_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				To_Video_Activity.actionStart(ctx, shop_id, product_id,
						parentProduct_Info.getHas_video() == null ? 0
								: parentProduct_Info.getHas_video());
			}
		});
		lv_combo_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position maps directly onto productSubViewModels because the Combo_Adapter set
				// in handleMsg case 0 is built from the same list.
				ProductSubViewModel productSubViewModel=productSubViewModels.get(position);
				To_ShopDetail_Activity.actionStart(To_My_BillDetail_Activity.this, productSubViewModel.getShop_id());
			}
		});
	}


	/**
	 * Reloads the detail through the four-argument request with false as its last argument, rather
	 * than the three-argument form used in initData; the reply still arrives as handleMsg case 0.
	 */
	public void refresh_order_status(Event_Refresh_OrderStaus status) {
		if (shop_id != -1 && order_id != -1) {
			httpRequestUtils.requestOrderDetail(handler, shop_id, order_id,
					false);
		}
	}

	/**
	 * Fills every order field from orderInfo, parentProduct_Info and orderItems, so it must only
	 * run after handleMsg case 0 has assigned them. refundOrder is passed on to judgeStatus for
	 * cancelled orders.
	 */
	private void setData(RefundOrder refundOrder) {

		// Consume type 2 hides the address, contact and verification-code sections and shows the
		// delivery address and freight rows; otherwise a combo order shows the sub-product list in
		// place of the single product row.
		if(orderInfo.getConsume_type()!=null && orderInfo.getConsume_type()==2){
			llAdress.setVisibility(View.GONE);
			llContect.setVisibility(View.GONE);
			llCode.setVisibility(View.GONE);
			content_combo_goods.setVisibility(View.GONE);
			ll_bill_address.setVisibility(View.VISIBLE);
			ll_fare.setVisibility(View.VISIBLE);
			tvProName.setText(parentProduct_Info.getName());
			tvShopName.setText(parentProduct_Info.getShop_name());
			tv_address.setText(orderInfo.getAddress_name()+"  "+orderInfo.getAddress_detail());
		}else {
			ll_bill_address.setVisibility(View.GONE);
			ll_fare.setVisibility(View.GONE);
			if (isCombo){
				ll_shopname.setVisibility(View.GONE);
				llAdress.setVisibility(View.GONE);
				content_combo_goods.setVisibility(View.VISIBLE);
				tv_combo_name.setText(parentProduct_Info.getName());
			}else {
				//都不是  显示基本信息
				content_combo_goods.setVisibility(View.GONE);
				tvProName.setText(parentProduct_Info.getName());
				tvShopName.setText(parentProduct_Info.getShop_name());
				tv_address.setText(orderInfo.getAddress_name()+"  "+orderInfo.getAddress_detail());
			}
		}
		// Contact details are written both to the standard section and to the delivery-address
		// section, since either may be the one visible.
		tvUserName.setText(orderInfo.getContact_name());
		tvPhone.setText(orderInfo.getContact_phone());
		tv_buy_name.setText(orderInfo.getContact_name());
		tv_buy_phone.setText(orderInfo.getContact_phone());
		tv_buy_address.setText(orderInfo.getAddress_name() +orderInfo.getAddress_detail());
		tv_buy_action.setText(orderInfo.getExpress_name());
		tv_buy_num.setText(orderInfo.getExpress_number());

		// A waiter number of 0 hides the whole waiter row instead of showing "0".
		long waiter = orderInfo.getWaiter_number();
		if (waiter != 0) {
			tvWaiter.setText(String.valueOf(waiter));
		} else {
			llWaiter.setVisibility(View.GONE);
		}

		// The logistics row appears only when the order carries an express log, and its click
		// opens the full history.
		if (orderInfo.getExpressLog() != null) {
			rl_ordersend.setVisibility(View.VISIBLE);
			tv_time.setText(orderInfo.getExpressLog().getTime());
			tv_context.setText(orderInfo.getExpressLog().getContext());
		} else {
			rl_ordersend.setVisibility(View.GONE);
		}
		// Groups the order number in blocks of four, for example 1234567890123456 becomes "1234
		// 5678 9012 3456". The third insert lands at index 14 of a string that has already grown
		// by two, so the number needs at least 12 characters or insert throws.
		StringBuilder sb = new StringBuilder(orderInfo.getSo_number());
		sb.insert(4, " ");
		sb.insert(9, " ");
		sb.insert(14, " ");
		tvOrderNumber.setText(sb.toString());

		// An empty note shows the placeholder "无" so the remark row never appears blank.
		if (TextUtils.isEmpty(orderInfo.getNote())) {
			tvRemark.setText("无");
		} else {
			tvRemark.setText(orderInfo.getNote());
		}
		tvOrderTime
				.setText(MyUtil.getTimeSubTextStr(orderInfo.getCreate_at()));
		if(orderInfo.getConsume_type()!=null && orderInfo.getConsume_type()==2){
			ll_arrive_time.setVisibility(View.GONE);
		}else {
			// For products that need an appointment, the line reads the prefix, then the visit
			// date from getComeDate (already with "周" in place of "星期"), then the opening window
			// as start~end from the first order item.
			if (parentProduct_Info.getNeed_order() == 1) {
				String time_arrive = "预约时间: "
						+ getComeDate(orderItems.get(0))
						+ orderItems.get(0).getOpen_start() + "~"
						+ orderItems.get(0).getOpen_end();
				if (time_arrive.contains("星期")) {
					time_arrive.replaceAll("星期", "周");
				}
				txt_arrive_time.setText(time_arrive);
				ll_arrive_time.setVisibility(View.VISIBLE);
			} else {
				ll_arrive_time.setVisibility(View.GONE);
			}
		}

		// Split orders show only their sub description; for other orders the item rows are rebuilt
		// by setItemProData.
		if (orderInfo.getIs_sub() == 1) {
			ll_normal_order.setVisibility(View.GONE);
			txt_detach_order.setVisibility(View.VISIBLE);

			txt_detach_order.setText(orderInfo.getSub_desc());
		} else {
			txt_detach_order.setVisibility(View.GONE);
			ll_normal_order.setVisibility(View.VISIBLE);
			setItemProData();
		}

		// Status rendering runs after the general fields because judgeStatus shows and hides
		// sections that the code above may have changed, such as the verification code and the
		// title area.
		judgeStatus(refundOrder,orderInfo.getStatus());

		// Placeholder, error and fallback all use the same background shape, so a missing or
		// failed image leaves a plain block. The bitmap is kept in productImg for sharing.
		Glide.with(this)
				.load(parentProduct_Info.getScene_image_new()).asBitmap()
				.placeholder(R.drawable.shape_background)
				.error(R.drawable.shape_background)
				.fallback(R.drawable.shape_background)
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						productImg = resource;
						ivProduct.setImageBitmap(resource);
					}
				});

		// product_id must be assigned before this request and before the product-row click, both
		// of which use it.
		product_id =   parentProduct_Info.getId();
		httpRequestUtils.requestShopProductdetail(handler, 1, shop_id,
				product_id, KApplication.loginInfo.getUser_id(), false);

		// Prices are prefixed with the currency string resource; only the amount paid is run
		// through getFormatDoubleNumber, while the total price, coupon and freight are printed as
		// stored.
		tvPrice.setText(new StringBuilder().append(
				ctx.getResources().getString(R.string.money)).append(orderInfo.getTotal_price())
				.toString());
		fee = orderInfo.getBalance_price();
		LogTM.I("实付:" + fee);
		tvFee.setText(new StringBuilder().append(
				ctx.getResources().getString(R.string.money)).append(MyUtil.getFormatDoubleNumber(fee))
				.toString());
		tvCoupon.setText(" - ¥" + orderInfo.getCoupon_amount());

		tv_fare.setText("+ ¥" + orderInfo.getFreight());

		 // Updates the payment method label only for the codes showPayment knows; other codes keep
		 // the layout's text.
		 showPayment();

	}

	// 状态: -1 已取消 1 待支付 2 已支付 3 已完成 4 货到付款 5 已配送 6 审核中 7 已退款
	private void judgeStatus(RefundOrder order,int status) {

		// The verification-code block is only allowed for status 2; every other status hides it
		// and shows the title area.
		if(status!=2){
			llCode.setVisibility(View.GONE);
			inTitle.setVisibility(View.VISIBLE);
		}

		String text = null;
		String hintText = null;
		int bgColor = 0;
		Drawable drawable = null;
		// Each case picks the header text, hint, icon and background colour. Cases 6 and 7 leave
		// the icon null, which clears it, and the colour at 0, which leaves the current background
		// unchanged.
		switch (status) {
			case -1:// 已取消
				if (inFooter.getVisibility() == View.VISIBLE) {
					inFooter.setVisibility(View.GONE);
				}
				if (tvPay.getVisibility() == View.VISIBLE) {
					tvPay.setVisibility(View.GONE);
				}
				// For a cancelled order the header text comes from the refund progress: "已取消" when
				// there is no refund record, otherwise the refund stage label.
				drawable = getResources().getDrawable(R.drawable.icon_bill_cancel);
				judgeRebackStatus(order);
				text = judgeRebackStatus(order);
				hintText = "订单已取消";
				bgColor = R.color.bg_blue_52c;
				// When a refund record exists the title area is hidden so that the refund progress
				// panel shown by judgeRebackStatus takes its place.
				if (order != null) {
					inTitle.setVisibility(View.GONE);
				}
				break;
			case 1:// 待支付
				tvPay.setVisibility(View.VISIBLE);
				hintText = "请在1小时内完成支付，逾期未支付自动取消";
				text = "待支付";
				bgColor = R.color.bg_waitpay_red;
				drawable = getResources().getDrawable(R.drawable.icon_funnel);
				tvPay.setVisibility(View.VISIBLE);
				tvPay.setText("立即支付");
				txt_pay_key.setText("需支付");
				if (inFooter.getVisibility() != View.VISIBLE) {
					inFooter.setVisibility(View.VISIBLE);
				}

				break;
			case 2:// 已付款
				hintText = "订单已支付,商家会尽快给您配货发送";
				text = "已支付";
				bgColor = R.color.bg_had_pay;

				drawable = getResources().getDrawable(R.drawable.ico_already_pay);
				if (inFooter.getVisibility() == View.VISIBLE) {
					inFooter.setVisibility(View.GONE);
				}

				txt_pay_key.setText("实付");
				// 二维码信息
				if (orderInfo.getConsume_type()!=null&&orderInfo.getConsume_type()==2){
					llCode.setVisibility(View.GONE);
					inTitle.setVisibility(View.VISIBLE);
				}else {
					if (presentInfo != null && orderInfo.getIs_send() == 1) {
						ll_give_other.setVisibility(View.VISIBLE);
						llCode.setVisibility(View.GONE);
						setPresentData();
					} else {
						String vCode = orderInfo.getV_code();
						if(!TextUtils.isEmpty(vCode)){
							StringBuilder sb = new StringBuilder(vCode);
							sb.insert(4, " ");
							sb.insert(9, " ");
							sb.insert(14, " ");
							tv_code.setText(sb.toString());

							llCode.setVisibility(View.VISIBLE);
							inTitle.setVisibility(View.GONE);
							ll_give_other.setVisibility(View.GONE);

							// The QR image is built from the raw code without the display spaces;
							// if creation returns null the image view keeps its previous content.
							Bitmap qRImage = ImageTools.createQRImage(ctx, vCode);
							if (qRImage != null) {
								ivCode.setImageBitmap(qRImage);
							}
						}
					}
				}
				break;
			case 3:// 已完成
				hintText = "订单已在商家消费验证";

				// Consume type 2 replaces the verification hint with a thank-you message, since
				// such orders never show a verification code.
				if (orderInfo.getConsume_type()!=null&&orderInfo.getConsume_type()==2){
					hintText = "感谢您在My dream购物,欢迎您再次光临";
				}
				drawable =   getResources().getDrawable(
						R.drawable.icon_bill_done);
				text = "已完成";
				bgColor = R.color.bg_green_8fc;
				txt_pay_key.setText("实付");
				if (inFooter.getVisibility() == View.VISIBLE) {
					inFooter.setVisibility(View.GONE);
				}
				break;
			case 4:// 货到付款
				hintText = "货到付款";
				drawable = getResources().getDrawable(R.drawable.ico_hdfk);
				text = "货到付款";
				bgColor = R.color.bg_blue_52c;
				break;
			case 5:	//配送
				hintText = "商品已配送，请保持您的手机通畅，以便于收货";
				drawable =   getResources().getDrawable(
						R.drawable.ico_express);
				text = "已配送";
				bgColor = R.color.orange;
				// Shipped orders reuse the pay button as a receipt confirmation, and the tvPay
				// listener checks for status 5 to open the confirmation dialog.
				bill_address_cheng.setVisibility(View.VISIBLE);
				//显示确定收货
				llCode.setVisibility(View.GONE);
				tvCancel.setVisibility(View.GONE);
				if (inFooter.getVisibility() == View.GONE) {
					inFooter.setVisibility(View.VISIBLE);
				}
				tvPay.setText("确认收货");
				break;
			case 6:	//审核中
				hintText = null;
				drawable = null;
				bgColor = 0;
				text = "审核中";
				break;
			case 7:	//已退款
				hintText = null;
				drawable = null;
				text = "已退款";
				bgColor = 0;
				break;
			default:
				hintText = "订单";
				drawable =  getResources().getDrawable(
						R.drawable.icon_bill_done);
				text = "订单状态";
				bgColor = R.color.bg_green_8fc;
				break;
		}
		// The icon is drawn to the left of the header text; a null drawable clears the previous
		// icon.
		tvTop.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
				null);
		// Pending payment shows "等待支付" in the header while the status field below shows the
		// shorter "待支付".
		if (status == 1) {
			tvTop.setText("等待支付");
		}else {
			tvTop.setText(text);
		}

		tvStatus.setText(text);
		tvTopDes.setText(hintText);
		// The description row is hidden only for an empty hint; for a null hint (cases 6 and 7)
		// setText shows nothing but the row stays visible.
		if("".equals(hintText)){
			tvTopDes.setVisibility(View.GONE);
		}else {
			tvTopDes.setVisibility(View.VISIBLE);
		}
		if (bgColor != 0) {
			llTop.setBackgroundColor(getResources().getColor(bgColor));
		}

	}

	//退款状态
	private String  judgeRebackStatus(RefundOrder order) {
		// Returns the header label for a cancelled order and, as a side effect, fills the
		// three-step refund panel. With no refund record the panel is hidden and "已取消" is
		// returned.
		String back = "已取消";
		if (order == null){
			llRefund.setVisibility(View.GONE);
			back = "已取消";
			return back;
		}
		// All three steps start with their dates; the switch then blanks the dates of steps not
		// yet reached. Refund status 1 keeps only the wait date, 2 keeps wait and refunding, 3
		// keeps all three and highlights every dot and line.
		llRefund.setVisibility(View.VISIBLE);
		tvToBack.setText("待退款\n" + getDate(order.getWait_time()));
		tvBacking.setText("退款中\n" + getDate(order.getRefund_time()));
		tvBacked.setText("已退款\n" + getDate(order.getFinish_time()));

		// A refund status outside 1 to 3 leaves all three dates visible and the label as "已取消".
		switch (order.getRefund_status()) {
			case 1:	//待退款
				tvBacking.setText("退款中\n");
				tvBacked.setText("已退款\n");
				back = "待退款";
				break;

			case 2:	//退款中
				ivBack.setImageResource(R.drawable.icon_point_black);
				vLineLeft.setBackgroundColor(getResources().getColor(R.color.text_33));
				ivBacking.setImageResource(R.drawable.icon_point_circle);
				tvBacking.setSelected(true);
				tvBacked.setText("已退款\n");
				back = "退款中";
				break;
			case 3:	//3已退款
				ivBack.setImageResource(R.drawable.icon_point_black);
				vLineLeft.setBackgroundColor(getResources().getColor(R.color.text_33));
				vLineRight.setBackgroundColor(getResources().getColor(R.color.text_33));
				ivBacking.setImageResource(R.drawable.icon_point_black);
				ivBacked.setImageResource(R.drawable.icon_point_circle);
				tvTitle.setText("退款金额原路退回您的支付账号");
				tvBacking.setSelected(true);
				tvBacked.setSelected(true);
				back = "已退款";
				break;
		}
		return back;
	}

	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into the date on one line and "HH:mm" on the next,
	 * by taking the first 10 characters and the span ending 3 characters before the end. An empty
	 * value gives an empty string, and a non-empty value shorter than 10 characters makes
	 * substring throw.
	 */
	private String getDate(String date) {
		if (TextUtils.isEmpty(date)) {
			return "";
		} else {
			String substring = date.substring(0, 10);
			String substring2 = date.substring(date.length() - 8,
					date.length() - 3);
			return substring + "\n" + substring2;
		}
	}

	/** 解析intent传递过来的值 */
	final void parseInt() {
		// -1 means the id is missing, and the requests in initData and refresh_order_status are
		// skipped for it.
		shop_id = intent.getLongExtra("shop_id", -1);
		order_id = intent.getLongExtra("order_id", -1);
		doFinish = intent.getBooleanExtra("doFinish", false);
	}

	private void initPupwindow() {
		View view = LayoutInflater.from(ctx).inflate(R.layout.pupwindow_order, null, false);
		// -2 is the layout constant for wrap content in both directions; the true argument makes
		// the popup focusable so it can be dismissed by touching outside it.
		popupWindow = new PopupWindow(view, -2, -2, true);
		popupWindow.setOutsideTouchable(true);
		ll_order_fenxiang = (LinearLayout) view.findViewById(R.id.ll_order_fenxiang);
		ll_order_index = (LinearLayout) view.findViewById(R.id.ll_order_index);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_white));
	}

	private void setPresentData() {
		// The thanks section is shown only when the recipient has left a thank-you message; the
		// sender's name comes from the logged-in user, not from the present data.
		if (!TextUtils.isEmpty(presentInfo.getThank_msg())&&!TextUtils.isEmpty(presentInfo.getThank_msg())) {
			txt_thanks_time.setVisibility(View.VISIBLE);
			ll_thanks.setVisibility(View.VISIBLE);
			txt_thanks_time.setText("答谢时间: "
					+ MyUtil.getTimeSubTextStr(presentInfo.getThank_at()));
			txt_thanks_content.setText(presentInfo.getThank_msg());
			txt_to_mobile.setText(presentInfo.getHold_user_mobile() + ":");

		} else {
			ll_thanks.setVisibility(View.GONE);
			txt_thanks_time.setVisibility(View.GONE);
		}
		txt_to_name.setText("To " + presentInfo.getHold_user_name());
		txt_content_send.setText(presentInfo.getPresent_msg());

		txt_from_name.setText("From " + KApplication.loginInfo.getNickname());
		txt_send_time.setText("赠送时间: "
				+ MyUtil.getTimeSubTextStr(presentInfo.getCreate_at()));

	}
	private void toDayCourse() {
		// Posts the order object to EventBus before opening the index screen, so any subscriber
		// for that type gets the latest state of this order.
		EventBus.getDefault().post(orderInfo);
		Intent intent = new Intent(ctx, Index_Activity.class);
		intent.putExtra("toDay", true);
		// Picks the order-list tab from the status: 1 gives tab 1, 2 gives tab 0, 7 keeps the
		// default tab 2, and any other status gives tab 3. For example, a completed order with
		// status 3 opens tab 3.
		int position = 2;
		if (orderInfo.getStatus() != 7) {
			if (orderInfo.getStatus() == 1) {
				position = 1;
			} else if (orderInfo.getStatus() == 2) {
				position = 0;
			} else {
				position = 3;
			}
		}
		LogTM.I("位置是" + position);
		intent.putExtra("position", position);
		startActivity(intent);

	}

	final void toIndex() {
		Intent intent = new Intent(ctx, Index_Activity.class);
		// The fragment index is set to 0 before the index screen starts, so it opens on its first
		// page.
		setFragmentIndex(0);
		startActivity(intent);
	}
	final void toPay() {
		// The ids are stored on the application object so that the result handler (handleMsg case
		// 10) reloads the order that was paid.
		KApplication.pay_shop_id = shop_id;
		KApplication.pay_order_id = order_id;

		// Payment code 2 goes through Alipay with the first item's name, the product description
		// with literal "\n" sequences turned into real line breaks, the fee and the order number;
		// any other code goes to WeChat Pay.
		if (orderInfo.getPayment() == 2) {
			AliPayUtil.pay(this, handler,
					orderItems.get(0).getProduct_name(),
					(parentProduct_Info.getDescription()).replace("\\n", "\n"),
					String.valueOf(fee), orderInfo.getSo_number());
		} else {
			// The WeChat result screen returns to this order, not to a cheap-buy order paid earlier.
			KApplication.WX_PAY_TYPE_CHEAP = null;
			PayActivity.pay(ctx, fee,
					orderInfo.getSo_number(),
					this.parentProduct_Info.getName());
		}
	}

	@Override
	public void finish() {
		// Overrides every way of closing this screen, including the back button, so the redirect
		// below happens before super.finish.
		if (isGoIndex) {
			toIndex();
		} else {
			if (!doFinish) {
				toDayCourse();
			}
		}
		super.finish();
	}

	private String getComeDate(OrderItem orderItem) {
		String str = "";
		if (TextUtils.isEmpty(orderItem.getCome_at())) {
			return "";
		}
		// Formats the visit time as date plus weekday, then shortens the weekday prefix "星期" to
		// "周"; an empty come_at gives an empty string so the appointment line shows only the
		// opening window.
		str = DateUtil.date2String(DateUtil.ToDate(orderItem.getCome_at()),
				"yyyy-MM-dd (E) ");
		if (str.contains("星期")) {
			str = str.replace("星期", "周");
		}
		return str;
	}

	protected void getShareLogo() {

		// Loads the shop logo as a bitmap into shareBitmap for the share thumbnails; it is called
		// after each successful detail load.
		Glide.with(this).load(orderInfo.getShop_logo()).asBitmap()
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						shareBitmap = resource;
					}
				});
	}

	@Override
	protected void handleMsg(Message msg) {
		// Dispatches replies and dialog choices. Case 0 parses the detail, 1 follows a cancel, 3
		// to 7 are share targets, 10 is the Alipay result, 100 sends the receipt confirmation, and
		// 1001 marks the product as taken down.
		switch (msg.what) {
			case 0:
				// msg.obj holds the detail JSON, parsed into OrderDetail_Info; the order, items,
				// product, present and refund objects are then kept in fields for the listeners
				// and setData.
				OrderDetail_Info detail_Info =   new DataManager<OrderDetail_Info>(
						OrderDetail_Info.class).load_Obj(msg.obj.toString()) ;
				LogTM.I("data", "status="+detail_Info.getOrder().getStatus()+"----金额="+detail_Info.getOrder().getBalance_price());
				orderItems = detail_Info.getOrderitems();
				orderInfo =   detail_Info.getOrder();
				parentProduct_Info =     detail_Info.getProduct();
				presentInfo =     detail_Info.getPresent();
				RefundOrder order = detail_Info.getRefund();

				productSubViewModels = orderInfo.getProductSubViewModels();
				if (productSubViewModels==null||productSubViewModels.size()==0)
					isCombo = false;
				else
					isCombo = true;

				// The adapter is replaced on every load so the combo list matches the newest
				// detail.
				Combo_Adapter combo_adapter = new Combo_Adapter(To_My_BillDetail_Activity.this, productSubViewModels);
				lv_combo_goods.setAdapter(combo_adapter);
				// setData runs before getShareLogo because it fills the page from the fields
				// assigned above; the logo load only needs orderInfo.
				setData(order);
				getShareLogo();
				break;
			case 1:
				MessageShow("订单已取消");
				if (shop_id != -1 && order_id != -1) {
					// Redraws the header as cancelled with no refund record instead of reloading
					// the detail, then posts the refresh event with id 998 to
					// Event_Refresh_OrderStaus subscribers, a type this activity registered for in
					// initBase.
					judgeStatus(null,-1);
					Event_Refresh_OrderStaus status1 = new Event_Refresh_OrderStaus();
					status1.id = 998;
					EventBus.getDefault().post(status1);
				}
				break;

			case 3:
				if (orderInfo != null) {
					// Cases 3 and 4 share the same page URL, logo, "product(shop)" title and
					// description, and differ only in the final flag passed to shareWeb.
					ShareLoginUtils.shareWeb(ctx,orderInfo.getShare_orderurl_new(), shareBitmap,
							parentProduct_Info.getName()+ "(" + parentProduct_Info.getShop_name() + ")",
							getFormatDescription(), false);
				}
				break;
			case 4:// 微信
				if (orderInfo != null) {
					ShareLoginUtils.shareWeb(ctx,orderInfo.getShare_orderurl_new(), shareBitmap,
							parentProduct_Info.getName()+ "(" + parentProduct_Info.getShop_name() + ")",
							getFormatDescription(), true);
				}
				break;
			case 5:// 新浪微博
				// The Weibo share also passes productImg, which stays null if the product image
				// has not finished loading.
				if (orderInfo != null) {
					ShareLoginUtils.weiboMessage(
							this,
							parentProduct_Info.getName() + "("
									+ parentProduct_Info.getShop_name() + ")",
							productImg, orderInfo.getShare_orderurl_new(),
							1, " "
									+ getFormatDescription(),
							getFormatDescription(), shareBitmap);
				}
				break;
			case 6:// QQ空间
				if (orderInfo != null) {
					// The QQ zone share uses the bare product name as its title, while the QQ
					// friend share adds the shop name in brackets.
					ShareLoginUtils.shareToQQ(this,
							parentProduct_Info.getName(),
							getFormatDescription(), orderInfo.getShare_orderurl_new(),
							orderInfo.getShop_logo(), new BaseUiListener() {
								@Override
								public void success(Object data) {
								}
							}, true);
				}
				break;
			case 7:// QQ好友
				if (orderInfo != null) {
					shareToQQFriend();
				}
				break;
			case 10:
				// The result text is compared as a string code; success updates the button and
				// then reloads the detail using the ids stored by toPay.
				String resultStatus = msg.obj.toString();
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(ctx, "支付成功", Toast.LENGTH_SHORT).show();
					MyEvent event = new MyEvent(998);
					EventBus.getDefault().post(event);
					// The pay button is disabled after success so it cannot start a second payment
					// while the reload is in flight.
					if (tvPay != null) {
						tvPay.setText("支付成功");
						tvPay.setClickable(false);
					}
					// 请求订单详情接口直接刷新页面
					httpRequestUtils.requestOrderDetail(handler,
							KApplication.pay_shop_id, KApplication.pay_order_id);
				} else {
					// {判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(ctx, "支付结果确认中", Toast.LENGTH_SHORT)
								.show();
					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						Toast.makeText(ctx, "支付失败", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			case 100:
				// 确认收货
				httpRequestUtils.requestReceived(handler, order_id);
				break;
			case 1001:
				// Only this flag is set; the product-row listener reads it on the next tap.
				flag_timeOut = true;
				break;
			default:
				break;
		}
	}

	/**
	 * Returns the product description as the share text for every share target.
	 */
	private String getFormatDescription() {
		String address_detail = orderInfo.getAddress_detail();
		String shop_phone = orderInfo.getShop_phone();
		return parentProduct_Info.getDescription();
	}

    /**
     * 分享
     */
    protected void shareToQQFriend() {
        // The final false argument distinguishes this friend share from the QQ zone share in
        // handleMsg case 6, which passes true; the listener only logs the outcome.
        ShareLoginUtils.shareToQQ(this,parentProduct_Info.getName() + "("
								+ parentProduct_Info.getShop_name() + ")",
						getFormatDescription(), orderInfo.getShare_orderurl_new(),
				orderInfo.getShop_logo(), new IUiListener() {

					@Override
					public void onCancel() {
						LogTM.I("取消了");
					}

					@Override
					public void onComplete(Object arg0) {
						LogTM.I("分享错成功");
					}

					@Override
					public void onError(UiError uiError) {
						LogTM.I("分享错误码" + uiError.errorCode + "--" + uiError.errorDetail + "--" + uiError.errorMessage);
					}
				}, false);
    }

	@Override
	protected void initView() {
		// Binds every view used by the other methods; it must run before initData and initListener
		// touch these fields.
		bill_address_cheng = findViewById(R.id.bill_address_cheng);
		ll_fare = (LinearLayout) findViewById(R.id.ll_fare);
		tv_fare = (TextView) findViewById(R.id.tv_fare);
		tv_context = (TextView) findViewById(R.id.tv_context);
		tv_time = (TextView) findViewById(R.id.tv_time);
		iv_index = (ImageView) findViewById(R.id.iv_index);
		ll_bill_address = findViewById(R.id.in_bill);
		tv_buy_num = (TextView) findViewById(R.id.tv_buy_num);
		tv_buy_address = (TextView) findViewById(R.id.tv_buy_address);
		tv_buy_action = (TextView) findViewById(R.id.tv_buy_action);
		tv_buy_phone = (TextView) findViewById(R.id.tv_buy_phone);
		tv_buy_name = (TextView) findViewById(R.id.tv_buy_name);
		rl_ordersend = (RelativeLayout) findViewById(R.id.rl_ordersend);
		iv_top = (ImageView) findViewById(R.id.iv_top);
		iv_phone = (ImageView) findViewById(R.id.iv_phone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		ll_my_map = (ImageView) findViewById(R.id.ll_map);

		ll_shopname = (LinearLayout) findViewById(R.id.ll_shopname);
		ivProduct = (ImageView) findViewById(R.id.iv_bill_proimg);
		tvProName = (TextView) findViewById(R.id.tv_bill_proname);
		tvShopName = (TextView) findViewById(R.id.tv_bill_shopname);
		tvUserName = (TextView) findViewById(R.id.tv_bill_username);
		tvPhone = (TextView) findViewById(R.id.tv_bill_phone);
		tvDate = (TextView) findViewById(R.id.tv_bill_date);
		tvPrice = (TextView) findViewById(R.id.tv_bill_price);
		tvCoupon = (TextView) findViewById(R.id.tv_bill_coupon);
		tvFee = (TextView) findViewById(R.id.tv_bill_fee);
		tvPayStyle = (TextView) findViewById(R.id.tv_bill_paystyle);
		tvRemark = (TextView) findViewById(R.id.tv_bill_remark);
		txt_arrive_time = (TextView) findViewById(R.id.txt_arrive_time);
		tvPay = (TextView) findViewById(R.id.tv_bill_pay);
		llTop = (LinearLayout) findViewById(R.id.ll_bill_top);
		tvTop = (TextView) findViewById(R.id.tv_bill_top);
		tvTopDes = (TextView) findViewById(R.id.tv_bill_top_description);
		tvRefund = (TextView) findViewById(R.id.tv_bill_refund);
		tvOrderTime = (TextView) findViewById(R.id.txt_so_time);
		tvOrderNumber = (TextView) findViewById(R.id.txt_so_number);
		tvCancel = (TextView) findViewById(R.id.tv_bill_cancel);
		tvStatus = (TextView) findViewById(R.id.tv_bill_status);
		txt_pay_key = (TextView) findViewById(R.id.txt_pay_key);
		llContainer = (LinearLayout) findViewById(R.id.ll_bill_order);
		ivCode = (ImageView) findViewById(R.id.iv_course_code);
		inTitle = findViewById(R.id.in_title);
		llCode = findViewById(R.id.ll_bill_vcode);
		inFooter = findViewById(R.id.in_footer);
		tv_code = (TextView) findViewById(R.id.tv_code);

		ll_normal_order = findViewById(R.id.ll_normal_order);
		txt_detach_order = (TextView) findViewById(R.id.txt_detach_order);

		// 赠送其他
		ll_give_other = findViewById(R.id.ll_give_other);
		ll_thanks = findViewById(R.id.ll_thanks);
		txt_thanks_content = (TextView) findViewById(R.id.txt_thanks_content);
		txt_thanks_time = (TextView) findViewById(R.id.txt_thanks_time);
		txt_to_name = (TextView) findViewById(R.id.txt_to_name);
		txt_content_send = (TextView) findViewById(R.id.txt_content_send);
		txt_from_name = (TextView) findViewById(R.id.txt_from_name);
		txt_send_time = (TextView) findViewById(R.id.txt_send_time);
		txt_present = (TextView) findViewById(R.id.txt_present);
		txt_send_card = (TextView) findViewById(R.id.txt_send_card);
		txt_to_mobile = (TextView) findViewById(R.id.txt_to_mobile);
		ll_arrive_time = findViewById(R.id.ll_arrive_time);
		llAdress = findViewById(R.id.ll_order_address);
		llContect = findViewById(R.id.ll_order_contect);
		tvWaiter = (TextView) findViewById(R.id.txt_waiter);
		llWaiter = (LinearLayout) findViewById(R.id.ll_waiter);

		// 退款
		llRefund = findViewById(R.id.ll_refund_status);
		tvToBack = (TextView) findViewById(R.id.tv_bill_reback);
		tvBacking = (TextView) findViewById(R.id.tv_bill_backing);
		tvBacked = (TextView) findViewById(R.id.tv_bill_backed);
		ivBack = (ImageView) findViewById(R.id.iv_refund_back);
		ivBacking = (ImageView) findViewById(R.id.iv_refund_backing);
		ivBacked = (ImageView) findViewById(R.id.iv_refund_backed);
		vLineLeft = findViewById(R.id.v_line_left);
		vLineRight = findViewById(R.id.v_line_right);
		tvTitle = (TextView) findViewById(R.id.tv_reback_title);

		//组合商品添加
		content_combo_goods = (LinearLayout) findViewById(R.id.content_combo_goods);
		tv_combo_name = (TextView) findViewById(R.id.tv_combo_name);      //整体名称
		lv_combo_goods = (MyListView) findViewById(R.id.lv_combo_goods);

	}

	public void setItemProData() {
		// Old rows are cleared first, so reloading the detail after payment or a status refresh
		// does not duplicate them.
		llContainer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		View rootView;
		TextView tvDescription;
		TextView tvCount;
		TextView tvPrice;
		// Three layouts: a combo order gets one "套餐价格" row; a product with a sub count of 0 gets
		// one row from the parent product; otherwise, including a null sub count, each order item
		// gets its own row with its name, quantity and shop price.
		if (isCombo){//组合商品的情况
			rootView = inflater.inflate(R.layout.item_pro_detail, llContainer,
					false);
			tvDescription = (TextView) rootView
					.findViewById(R.id.tv_bill_description);
			tvCount = (TextView) rootView.findViewById(R.id.tv_order_count);
			tvPrice = (TextView) rootView.findViewById(R.id.tv_order_price);
			tvDescription.setText("套餐价格");
			tvCount.setText("X"+ parentProduct_Info.getBuy_quantity());
			tvPrice.setText("¥" + parentProduct_Info.getPrice());
			llContainer.addView(rootView);
		}else if(parentProduct_Info.getSub_count()!=null&&parentProduct_Info.getSub_count()==0){
			rootView = inflater.inflate(R.layout.item_pro_detail, llContainer,
					false);
			tvDescription = (TextView) rootView
					.findViewById(R.id.tv_bill_description);
			tvCount = (TextView) rootView.findViewById(R.id.tv_order_count);
			tvPrice = (TextView) rootView.findViewById(R.id.tv_order_price);
			tvDescription.setText(parentProduct_Info.getPrice_description());
			tvCount.setText("X"+ parentProduct_Info.getBuy_quantity());
			tvPrice.setText("¥" + parentProduct_Info.getPrice());
			llContainer.addView(rootView);
		}else {
			for (OrderItem orderItem : orderItems) {
				rootView = inflater.inflate(R.layout.item_pro_detail,
						llContainer, false);
				tvDescription = (TextView) rootView
						.findViewById(R.id.tv_bill_description);
				tvCount = (TextView) rootView.findViewById(R.id.tv_order_count);
				tvPrice = (TextView) rootView.findViewById(R.id.tv_order_price);
				tvDescription.setText(orderItem.getProduct_name());
				tvCount.setText("X" + orderItem.getBuy_quantity());
				tvPrice.setText("¥" + orderItem.getShop_price());
				llContainer.addView(rootView);
			}
		}
	}

	public void showPayment() {
		// Maps payment codes 1, 2 and 4 to WeChat, Alipay and cash-on-delivery labels; toPay uses
		// the same code 2 to choose Alipay.
		switch (orderInfo.getPayment()) {
			case 1:
				tvPayStyle.setText("微信");
				break;
			case 2:
				tvPayStyle.setText("支付宝");
				break;
			case 4:
				tvPayStyle.setText("货到付款");
				break;
			default:
				break;
		}
	}
}
