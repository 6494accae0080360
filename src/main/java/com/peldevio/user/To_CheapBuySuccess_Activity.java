/*
 * Shows the detail screen for a discounted pay-at-shop order, and for a pending order lets the
 * user pay it. The order comes either as a serialized object in the intent, or, when only an id is
 * given, from a server request whose reply reaches handleMsg. setData then picks the completed
 * panel, with a refund tracker for refunded orders, or the pending panel. The shared info field
 * feeds every click listener. Payment goes either through Alipay, whose result also returns to
 * handleMsg, or through WeChat's PayActivity.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevio.pay.AliPayUtil;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.CheapBuy_OrderInfo;
import com.peldevio.user.model.RefundOrder;
import com.weixin.pay.PayActivity;

/**
 * 
 * 便宜货详情-支付完成
 * 
 */
public class To_CheapBuySuccess_Activity extends BaseNetActivity {

	private HttpRequestUtils httpRequestUtils;
	CheapBuy_OrderInfo info;
	private TextView txt_pay_info;
	private TextView txt_shop_name;
	private TextView txt_total_money;
	private TextView txt_user_pay_money;
	private TextView txt_so_number;
	private TextView txt_so_time;
	private TextView txt_phone;
	private TextView txt_contact_waiter;
	private TextView txt_contact_shop;
	//进行中
	private View ll_fail;
	private View txt_pay;
	private View txt_report;
	private TextView txt_shop_name_fail;
	private TextView txt_money_fail;
	private TextView txt_deal_time;
	//已完成
	private View ll_success;
	// 退款状态
	private View llRefund;
	private TextView tvTitle;
	private TextView tvToBack;
	private TextView tvBacking;
	private TextView tvBacked;
	private ImageView ivBack;
	private ImageView ivBacking;
	private ImageView ivBacked;
	private View vLineLeft;
	private View vLineRight;
	private View llTitle;
	private View llBottom;
	private boolean paySuccess; // 是否支付成功

	Context ctx;

	/**
	 * Starts the screen with a full order; initData then renders it without a network request.
	 */
	public static void actionstart(Context context, CheapBuy_OrderInfo info) {
		Intent intent = new Intent(context, To_CheapBuySuccess_Activity.class);
		intent.putExtra("CheapBuy_OrderInfo", info);
		context.startActivity(intent);
	}

	/**
	 * Starts the screen with only an order id; initData finds no order extra and calls request()
	 * to fetch the detail.
	 */
	public static void actionstart(Context context, Long orderId) {
		Intent intent = new Intent(context, To_CheapBuySuccess_Activity.class);
		intent.putExtra("order_id", orderId);
		context.startActivity(intent);
	}

	@Override
	protected void initBase() {
		addLayout(R.layout.activity_cheapbuy_detail);
		ctx = To_CheapBuySuccess_Activity.this;
		// The same handler receives both the order-detail reply and the Alipay result, so both end
		// up in handleMsg.
		handler = new MyHandler(To_CheapBuySuccess_Activity.this);
	}

	@Override
	protected void initView() {
		ll_success = findViewById(R.id.ll_success);
		txt_pay_info = (TextView) findViewById(R.id.txt_pay_info);
		txt_shop_name = (TextView) findViewById(R.id.txt_shop_name);
		txt_total_money = (TextView) findViewById(R.id.txt_total_money);
		txt_user_pay_money = (TextView) findViewById(R.id.txt_user_pay_money);
		txt_so_number = (TextView) findViewById(R.id.txt_so_number);
		txt_so_time = (TextView) findViewById(R.id.txt_so_time);
		txt_phone = (TextView) findViewById(R.id.txt_phone);
		txt_contact_waiter = (TextView) findViewById(R.id.txt_contact_waiter);
		txt_contact_shop = (TextView) findViewById(R.id.txt_contact_shop);
		ll_fail = findViewById(R.id.ll_fail);
		txt_pay = findViewById(R.id.txt_pay);
		txt_report = findViewById(R.id.txt_report);
		txt_shop_name_fail = (TextView) findViewById(R.id.txt_shop_name_fail);
		txt_money_fail = (TextView) findViewById(R.id.txt_money_fail);
		txt_deal_time = (TextView) findViewById(R.id.txt_deal_time);
		// 退款状态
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
		llTitle = findViewById(R.id.ll_cheap_title);
		llBottom = findViewById(R.id.ll_bottom);
		
	}

	@Override
	protected void initEvent() {
		this.SetTitle("买单详情");
		showLeft(1);
		// request() sends through this instance, so it has to exist before initData can fetch by
		// id.
		httpRequestUtils = new HttpRequestUtils(context);

	}

	@Override
	protected void initListener() {
		// Back returns to Index_Activity with CLEAR_TOP, dropping the screens stacked above it,
		// and passes the "toDay" extra.
		setCallBack_Return(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(ctx, Index_Activity.class);
				in.putExtra("toDay", true);
				in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);
				finish();
			}
		});
		this.setCallBack_TryAgain(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retry reruns initData, so the network check and the choice between the intent
				// order and a request happen again.
				initData();
			}
		});

		// One listener serves both the contact-waiter and report buttons, and both dial the
		// service number.
		OnClickListener callListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				SimpleDialog.getInstance().showPhoneDialog(ctx, "拨打电话",
						info.getService_mobile(), false);
			}
		};

		txt_contact_waiter.setOnClickListener(callListener);
		txt_report.setOnClickListener(callListener);
		txt_contact_shop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SimpleDialog.getInstance().showPhoneDialog(ctx, "拨打电话",
						info.getShop_mobile(), false);
			}
		});
		txt_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toPay();
			}
		});
		txt_shop_name.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				To_ShopDetail_Activity.actionStart(ctx, info.getShop_id());
			}
		});

	}

	@Override
	protected void initData() {
		// Without a connection only the bad-network view is shown, even when the intent already
		// carries an order.
		if (!NetUtil.isNetworkConnected(context)) {
			showBadNet();
		} else {
			info = (CheapBuy_OrderInfo) getIntent().getSerializableExtra(
					"CheapBuy_OrderInfo");
			if(info == null){
				request();
			}else{
				hideBadNet();
				setData();
			}
			
		}
	}

	/**
	 * Sends -1 as the id when the intent has no "order_id" extra.
	 */
	public void request() {
		httpRequestUtils.requestCheapOrderDetail(handler,
				getIntent().getLongExtra("order_id", -1));
	}

	@Override
	protected void handleMsg(Message msg) {
		// The bad-network view is hidden on every message, whatever its code.
		hideBadNet();
		// Code 1000 carries the order detail as text, parsed by DataManager. If msg.obj is null or
		// the parse gives null, the screen stays as it was.
		if (msg.what == 1000) {
			if (msg.obj != null) {
				info = new DataManager<CheapBuy_OrderInfo>(
						CheapBuy_OrderInfo.class).load_Obj(msg.obj.toString());
				if (info != null) {
					setData();
				}
			}
		}else if(msg.what == 10){//支付宝支付回调
			// Alipay result status: 9000 reloads the order so the screen shows the paid state,
			// 8000 means still confirming, and anything else is reported as failure.
			String res = msg.obj.toString();
			if (TextUtils.equals(res, "9000")) {
				MessageShow("支付成功");
				request();
			} else if (TextUtils.equals(res, "8000")) {
				MessageShow("支付结果确认中");
			} else {
				MessageShow("支付失败");
			}
		}
	}

	/**
	 * 设置数据
	 */
	private void setData() {
		// Statuses 2, -1 and 3 use the completed panel; -1 also swaps the title for the refund
		// tracker and hides the bottom bar. Any other status shows the pending panel with its pay
		// button.
		if(info.getStatus() == 2 || info.getStatus() == -1 || info.getStatus() == 3){
			ll_success.setVisibility(View.VISIBLE);
			// 退款状态
			if (info.getStatus() == -1) {
				llTitle.setVisibility(View.GONE);
				llRefund.setVisibility(View.VISIBLE);
				// 退款设置
				judgeRebackStatus(info.getRefund());
				llBottom.setVisibility(View.GONE);
			}
			ll_fail.setVisibility(View.GONE);
			SpannableString ss = new SpannableString("已为您节省"
					+ info.getDiscount_price() + "元");
			// The span runs from index 5, just after the five-character prefix, to length-1, so
			// only the amount is red. For example, with a discount of 12.5 the text "已为您节省12.5元"
			// has length 10, and 5..9 covers "12.5".
			ss.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.text_red)), 5, ss.length() - 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			txt_pay_info.setText(ss);
			txt_shop_name.setText(info.getShop_name());
			txt_total_money.setText("消费金额: " + info.getTotal_price() + "元");
			txt_user_pay_money.setText("用户支付: " + info.getBalance_price()
					+ "元");
			txt_so_time.setText("消费时间: "
					+ MyUtil.getTimeSubTextStr(info.getCreate_at()));
			// The second insert index counts the space already added, so 13812345678 becomes "138
			// 1234 5678". A number shorter than 7 characters makes insert(8) throw.
			StringBuilder strphone = new StringBuilder(info.getContact_phone());
			strphone.insert(3, " ");
			strphone.insert(8, " ");
			txt_phone.setText("手机号码: " + strphone.toString());
			// Each insert shifts later positions by one, so the groups are 5, 4, 4 and the rest.
			// For example, 20 characters ABCDEFGHIJKLMNOPQRST become "ABCDE FGHI JKLM NOPQRST".
			// Fewer than 13 characters makes insert(15) throw.
			StringBuilder strso = new StringBuilder(info.getNumber());
			strso.insert(5, " ");
			strso.insert(10, " ");
			strso.insert(15, " ");
			txt_so_number.setText("订单编号: " + strso.toString());
		}else {
			ll_fail.setVisibility(View.VISIBLE);
			ll_success.setVisibility(View.GONE);
			txt_shop_name_fail.setText(info.getShop_name());
			txt_money_fail.setText(info.getTotal_price() + "元");
			txt_deal_time.setText(MyUtil.getTimeSubTextStr(info.getCreate_at()));
		}
		
	}
	/**
	 * 处理支付方式
	 */
	final void toPay(){
		// Payment type 2 goes to Alipay, with the shop name as both subject and body and the
		// balance price as the amount. Its result comes back as message 10.
		if(info.getPayment() == 2){
			AliPayUtil.pay(this, handler, info.getShop_name(), info.getShop_name(),
					String.valueOf(info.getBalance_price()), info.getNumber());
		}else{
			// The WeChat path gets no handler, so the order kind and id are stored in static
			// KApplication fields before PayActivity starts.
			KApplication.WX_PAY_TYPE_CHEAP = 1;
			KApplication.pay_order_id = info.getOrder_id();
			PayActivity.startPay(ctx, info.getBalance_price(),info.getNumber(),info.getShop_name());
		}
	}
	
	/**
	 * Every step label first gets its timestamp. The status switch then strips the times of steps
	 * not yet reached, recolors the icons and lines up to the current step, and highlights it.
	 * Status 3 also changes the title. Any other status keeps all three timestamped labels with
	 * the layout's default icons.
	 */
	private void judgeRebackStatus(RefundOrder order) {
		if(order==null) {
			llRefund.setVisibility(View.GONE);
		} else {
			llTitle.setVisibility(View.GONE);
			llRefund.setVisibility(View.VISIBLE);
			tvToBack.setText("待退款\n" + getDate(order.getWait_time()));
			tvBacking.setText("退款中\n" + getDate(order.getRefund_time()));
			tvBacked.setText("已退款\n" + getDate(order.getFinish_time()));
			switch (order.getRefund_status()) {
			case 1:
				tvBacking.setText("退款中\n");
				tvBacked.setText("已退款\n");
				break;
			case 2:
				ivBack.setImageResource(R.drawable.icon_point_black);
				vLineLeft.setBackgroundColor(getResources().getColor(R.color.text_33));
				ivBacking.setImageResource(R.drawable.icon_point_circle);
				tvBacking.setSelected(true);
				tvBacked.setText("已退款\n");
				break;
			case 3:
				ivBack.setImageResource(R.drawable.icon_point_black);
				vLineLeft.setBackgroundColor(getResources().getColor(R.color.text_33));
				vLineRight.setBackgroundColor(getResources().getColor(R.color.text_33));
				ivBacking.setImageResource(R.drawable.icon_point_black);
				ivBacked.setImageResource(R.drawable.icon_point_circle);
				tvTitle.setText("退款金额原路退回您的支付账号");
				tvBacking.setSelected(true);
				tvBacked.setSelected(true);
				break;

			default:
				break;
			}
		}		
	}
	/**
	 * For a string shaped like "yyyy-MM-dd HH:mm:ss", returns the first 10 characters and, on a
	 * new line, the five characters ending three before the end, i.e. hours and minutes without
	 * seconds. Null or empty gives "", and strings shorter than 10 characters throw.
	 */
	private String getDate(String s) {
		String date="";
		if(TextUtils.isEmpty(s))
		return date;
		else {
			date = s.substring(0, 10);
			String time = s.substring(s.length()-8, s.length()-3);
			return date+"\n"+time;
		}
	}
}
