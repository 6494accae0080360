/*
 * Takes an amount and a payment choice for one shop and creates a discount order for it. The shop
 * id comes from actionstart's extra and is read in initEvent. The submit button first sends users
 * who are not logged in to fast login, then checks the amount and calls requestNewCheapOrder with
 * handler. handleMsg turns the what-1000 reply into a CheapBuy_OrderInfo, opens
 * To_CheapBuySuccess_Activity with it and closes this screen.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.CheapBuy_OrderInfo;

/**
 * 优惠买单: the user enters the amount spent at the shop and picks how to pay; the new order opens
 * in To_CheapBuySuccess_Activity, which pays it.
 */
public class To_CheapBuy_Activity extends BaseActivity {
	Context ctx;
	HttpRequestUtils httpRequestUtils;
	/**
	 * The shop the order is for; it is -1 when the intent carries no shop_id.
	 */
	long shop_id;
	private EditText et_cheap_money;
	private RadioGroup rg_cheap_pay;
	private View txt_cheap_submit;

	public static void actionstart(Context context, long shop_id) {
		Intent intent = new Intent(context, To_CheapBuy_Activity.class);
		intent.putExtra("shop_id", shop_id);
		context.startActivity(intent);
	}

	@Override
	protected void handleMsg(Message msg) {
		// A 1000 reply without a body is ignored, so the screen stays open.
		if (msg.what == 1000 && msg.obj != null) {
			// DataManager turns the text of msg.obj into the order object that the next screen
			// receives.
			To_CheapBuySuccess_Activity.actionstart(ctx, new DataManager<CheapBuy_OrderInfo>(
					CheapBuy_OrderInfo.class).load_Obj(msg.obj.toString()));
			finish();
		}
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_cheap_buy);
		ctx = this;
		handler = new MyHandler(this);
	}

	@Override
	protected void initView() {
		et_cheap_money = (EditText) findViewById(R.id.et_cheap_money);
		rg_cheap_pay = (RadioGroup) findViewById(R.id.rg_cheap_pay);
		txt_cheap_submit = findViewById(R.id.txt_cheap_submit);
	}

	@Override
	protected void initEvent() {
		SetTitle("优惠买单");
		showLeft(1);
		httpRequestUtils = new HttpRequestUtils(ctx);
		shop_id = getIntent().getLongExtra("shop_id", -1);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		txt_cheap_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (KApplication.loginInfo == null) {
					// Not logged in: fast login opens with argument 1 and nothing is submitted, so
					// the user has to tap submit again after logging in.
					User_FastLogin_Activity.actionStart(ctx, 1);
					return;
				}
				// The decimal input still lets a lone "." through, which counts as no amount.
				String money = MyUtil.getTextStr(et_cheap_money, true);
				// For example "12.5" gives 12.5, while empty input or "." gives 0, which the check
				// below rejects just like an entered 0.
				double total_price = TextUtils.isEmpty(money) || ".".equals(money) ? 0 : Double.parseDouble(money);
				if (total_price <= 0) {
					MessageShow("请输入消费金额");
				} else {
					// payment: 1 WeChat, 2 Alipay, as To_CheapBuySuccess_Activity.toPay reads it.
					int payment = rg_cheap_pay.getCheckedRadioButtonId() == R.id.rb_cheap_ali ? 2 : 1;
					httpRequestUtils.requestNewCheapOrder(handler, shop_id, total_price, payment);
				}
			}
		});
	}

	@Override
	protected void initData() {
	}
}
