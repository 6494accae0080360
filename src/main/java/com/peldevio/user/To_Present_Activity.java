/*
 * Shows an order's shop, product image and item lines, then sends the order as a gift to a named
 * person with a message. initData reads shop_id and order_id, which actionstart puts in the
 * intent, and asks for the order detail. handleMsg gets the detail as message 0 and draws it with
 * setData. Message 1 is the gift reply: a non-null body posts Event_Refresh_OrderStaus, opens
 * To_SendProduct_Activity with the parsed PresentInfo, and closes this screen. The submit button
 * uses order_id and httpRequestUtils, both set in initData.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.event.Event_Refresh_OrderStaus;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.OrderDetail_Info;
import com.peldevio.user.model.OrderInfo;
import com.peldevio.user.model.OrderItem;
import com.peldevio.user.model.PresentInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**

 * 美丽有约--跳转到赠送页
 *
 */
public class To_Present_Activity extends BaseNetActivity{
	EditText etWho;

	View llBless;

	EditText etContent;

	TextView tvNum;
	private View tvSubmit;

	private TextView tvShopName; 

	private LinearLayout llContainer;

	private TextView tvAddress;

	private ImageView ivShopLogo;

	HttpRequestUtils httpRequestUtils;

	/**
	 * Saved in initData so the submit button can send it with the gift request. It is -1 when the
	 * extra is missing.
	 */
	long order_id;

	private ImageView ivPro;
	@Override
	protected void handleMsg(Message msg) {
		// Runs for every message, whatever its what code, before any parsing.
		hideBadNet();
		switch (msg.what) {
		case 0:
			DataManager<OrderDetail_Info> dm = new DataManager<OrderDetail_Info>(OrderDetail_Info.class);
			OrderDetail_Info info = dm.load_Obj(msg.obj.toString());
			setData(info);
			break;
		case 1:
			// A null body skips the event, the next screen and finish, so the user stays on this
			// form.
			if(msg.obj != null){
				EventBus.getDefault().post(new Event_Refresh_OrderStaus());
				DataManager<PresentInfo> dm1 = new DataManager<PresentInfo>(PresentInfo.class);
				PresentInfo objInfo = dm1.load_Obj(msg.obj.toString());
				Intent intent = new Intent(context,
						To_SendProduct_Activity.class);
				// The next screen receives canSend set to true and the parsed PresentInfo under
				// the key "PresentInfo".
				intent.putExtra("canSend", true);
				intent.putExtra("PresentInfo", objInfo);
				startActivity(intent);
				finish();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Fills the header from the order and the product, then builds one row per order item.
	 */
	private void setData(OrderDetail_Info info) {
		OrderInfo oinfo = info.getOrder();
		// The address name and detail are joined with three spaces.
		tvAddress.setText(oinfo.getAddress_name() + "   " + oinfo.getAddress_detail());
		tvShopName.setText(info.getProduct().getShop_name());
		Glide.with(this).load(info.getOrder().getShop_logo()).placeholder(R.drawable.big_img).transform(new GlideCircleTransform(this)).into(ivShopLogo);
		// The same shape drawable is used while loading, on error and for a null URL, so the image
		// slot never stays empty.
		Glide.with(this).load(info.getProduct().getScene_image_new()).error(R.drawable.shape_background_1_1)
		.fallback(R.drawable.shape_background_1_1).placeholder(R.drawable.shape_background_1_1).into(ivPro);
		List<OrderItem> items = info.getOrderitems();
		LayoutInflater inflater = LayoutInflater.from(this);
		// Clears old rows first, so a second detail reply replaces the item rows instead of adding
		// them twice.
		llContainer.removeAllViews();
		for(OrderItem item : items){
			// Inflated with attachToRoot false so the row takes the container's layout params;
			// addView below attaches it.
			View view = inflater.inflate(R.layout.item_order_president,
					llContainer, false);
			TextView tvName =(TextView) view.findViewById(R.id.tv_bill_name);
			TextView tvCount = (TextView) view.findViewById(R.id.tv_order_count);
			tvName.setText(item.getProduct_name());
			// The quantity gets a unit suffix, for example 2 becomes "2份".
			tvCount.setText(item.getBuy_quantity() + "份");
			llContainer.addView(view);
		}

	}

	@Override
	protected void initBase() {
		addLayout(R.layout.activity_to_president);
		handler = new MyHandler(this);
	}

	@Override
	protected void initData() {
		// httpRequestUtils is created here, and the submit button depends on it.
		httpRequestUtils = new HttpRequestUtils(this);
		Intent intent =  getIntent();
		long shop_id = intent.getLongExtra("shop_id", -1);
		order_id = intent.getLongExtra("order_id", -1);
		// The detail is requested only when both ids came in the intent. Otherwise nothing loads
		// and the header stays empty.
		if(shop_id != -1 && order_id != -1){
			httpRequestUtils.requestOrderDetail(handler, shop_id, order_id);
		}
	}

	@Override
	protected void initEvent() {
		showLeft(1).setImageResource(R.drawable.ico_return_black);
		SetTitle("赠送TA人").setTextColor(getResources().getColor(R.color.text_33));
		setBackground(R.color.bg_white);

	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		etContent.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String str = MyUtil.getTextStr(etContent);

				// The counter shows the current length over a fixed 150, for example 12 characters
				// gives "12/150". It is not updated when getTextStr returns null.
				if (str != null)
					tvNum.setText(str.length() + "/150");
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		tvSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String who = MyUtil.getTextStr(etWho);
				String content = MyUtil.getTextStr(etContent);
				// The recipient is checked before the message, so an empty recipient is reported
				// even when the message is also empty.
				if(TextUtils.isEmpty(who)){
					MessageShow("您要送给谁？");
				} else if(TextUtils.isEmpty(content)){
					MessageShow("说点啥吧");
				}else {
					httpRequestUtils.requestPresent(handler, who, content, order_id);
				}
			}
		});

		etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The bless view is hidden while the message box has focus. It comes back on blur
				// only if no text was typed, so typed text keeps it hidden.
				if (hasFocus)
					llBless.setVisibility(View.GONE);
				else {
					if (TextUtils.isEmpty(MyUtil.getTextStr(etContent))) {
						llBless.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	@Override
	protected void initView() {
		tvShopName = (TextView) findViewById(R.id.tv_shop_name);
		ivPro = (ImageView) findViewById(R.id.iv_pro);
		tvAddress = (TextView) findViewById(R.id.tv_shop_address);
		ivShopLogo = (ImageView) findViewById(R.id.iv_shop_logo);
		etWho = (EditText) findViewById(R.id.et_president_who);
		llContainer = (LinearLayout) findViewById(R.id.ll_order_container);
		llBless = findViewById(R.id.ll_president_bless);
		tvSubmit = findViewById(R.id.tv_president_submit);
		etContent = (EditText) findViewById(R.id.et_president_content);
		tvNum = (TextView) findViewById(R.id.txt_num);
	}
	/**
	 * Puts in the two extras that initData reads. The shop id is stored under "shop_id".
	 */
	public static void actionstart(Context context , long shopid , long order_id){
		
		Intent intent = new Intent(context, To_Present_Activity.class);
		intent.putExtra("shop_id", shopid);
		intent.putExtra("order_id", order_id);
		context.startActivity(intent);
	}

}
