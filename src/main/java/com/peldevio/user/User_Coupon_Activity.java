/*
 * Shows the user's coupons in a pull-to-refresh list and, in choose mode, lets the user pick one
 * to return to the caller. The launching intent's mode decides the coupon type sent with each
 * request and whether a price, shop and product limit the list. Requests go through
 * HttpRequestUtils with the shared handler. handleMsg refills the coupons list that backs the
 * adapter, filtering by status and amount when a price was given. Adding a coupon by number
 * triggers a fresh request once the add succeeds.
 */
package com.peldevio.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.adapter.CouponAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.Coupon;

import java.util.ArrayList;
import java.util.List;

public class User_Coupon_Activity extends BaseActivity{
	protected static final String TAG = "User_Coupon_Activity";

	/**
	 * Any mode other than MODE_MY, including the -1 default for a missing extra, is treated as
	 * choose mode.
	 */
	protected static final int MODE_MY = 0;//我的优惠券
	protected static final int MODE_CHOOSE = 1;//选择优惠券
	private Activity ctx;
	private PullToRefreshListView lvCoupon;
	private CouponAdapter couponAdapter;
	private TextView tvAdd;
	ArrayList<Coupon> coupons;
	int mode;
	/**
	 * -1 means no price limit; handleMsg filters only when price is zero or more.
	 */
	private double price = -1;
	private TextView tv_noplan;
	private Long product_id;
	private Long shop_id;
	public static int TYPE_PERSONAL = 1;
	public static int TYPE_NORMAL_ORDER = 2; 
	public static int TYPE_CHEAP_BUY  = 3; 
	
	private Integer coupon_type;
	EditText etCoupon;
	HttpRequestUtils httpRequestUtils;
	
	private LinearLayout ll_emptyview;
	
	@Override
	protected void initBase() {
		setContentView(R.layout.activity_coupon);
		ctx = this;
		handler = new MyHandler(this);
	}
	@Override
	protected void initData() {
		coupons = new ArrayList<Coupon>();
		couponAdapter = new CouponAdapter(coupons, ctx);
		// lvCoupon must already have been found in initView. The adapter holds this same list
		// object, so later updates change coupons in place instead of replacing it.
		lvCoupon.setAdapter(couponAdapter);
		httpRequestUtils = new HttpRequestUtils(ctx);
		request();
		
	}
	@Override
	protected void initEvent() {
		showLeft(1);
		Intent intent = getIntent();
		mode = intent.getIntExtra("mode", -1);
		if(mode == MODE_MY){
			tv_noplan.setText("暂无优惠券");
			SetTitle("我的优惠券");
			coupon_type = TYPE_PERSONAL;
		}else{
			tv_noplan.setText("暂无可用优惠券");
			SetTitle("可用优惠券");
			// A missing price extra keeps -1, which turns filtering off even in choose mode.
			price = intent.getDoubleExtra("price", -1);
			shop_id = intent.getLongExtra("shop_id", 0);
			product_id = intent.getLongExtra("product_id", 0);
			int is_discount = intent.getIntExtra("is_discount", 0);
			// is_discount 1 selects the cheap-buy coupon type; any other value selects the normal
			// order type.
			if(is_discount == 1){
				coupon_type = TYPE_CHEAP_BUY;
			}else{
				coupon_type = TYPE_NORMAL_ORDER;
			}
			
			LogTM.I("TAG", "传过去的价格"+price);
		}
		
	}
	@Override
	protected void initListener() {
		setCallBack_Return(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		lvCoupon.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				if(mode != MODE_MY){//使用优惠券
					// Positions count the pull-to-refresh header row, so one is subtracted to
					// index coupons.
					Coupon coupon = coupons.get(position -1);
					// Only status 1 coupons are returned; value and coupon_no go back with result
					// code 1.
					if(coupon.getStatus() != null && coupon.getStatus() == 1){
						Intent intent = new Intent();
						intent.putExtra("value", coupon.getValue());
						intent.putExtra("coupon_no", coupon.getCoupon_no());
						setResult(1, intent);
						finish();
					}else{
						MessageShow("该优惠券不可使用!");
					}

				}
			}

		});
		tvAdd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String coupon = etCoupon.getText().toString();
                if (!TextUtils.isEmpty(coupon)) {
                    httpRequestUtils.requestAddCompon(handler, coupon);
                } else
                    MessageShow("请输入优惠券编号");
            }
        });
		// Only pull-down reloads; the pull-up callback is empty, matching the PULL_FROM_START mode
		// set in initView.
		lvCoupon.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				request();	
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
	}
	
	@Override
	protected void initView() {
		ll_emptyview = (LinearLayout) findViewById(R.id.ll_emptyview);
		
		lvCoupon = (PullToRefreshListView) findViewById(R.id.lv_coupon);
		lvCoupon.setMode(Mode.PULL_FROM_START);
		tvAdd = (TextView) findViewById(R.id.tv_coupon_add);
		tv_noplan = (TextView) findViewById(R.id.tv_noplan);
		etCoupon = (EditText) findViewById(R.id.et_coupon);
		
	}
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 1://添加优惠券成功
			  MessageShow("绑定成功!");
			  request();
			break;

		case 2://获取优惠券列表
		    lvCoupon.onRefreshComplete();
			// Parses the reply text as a Coupon array, then rebuilds coupons in place so the
			// adapter sees the change.
			List<Coupon> couponList = new DataManager<Coupon>(Coupon.class).load_Arr(msg.obj.toString());
			coupons.clear();
			// Example: with price 50, a status-1 coupon of amount 30 is kept, while one of amount
			// 60 or with null status is dropped.
			if(price >= 0){
				for(int i = 0; i< couponList.size(); i++){
				           if(couponList.get(i).getStatus()!= null && couponList.get(i).getStatus()==1&&couponList.get(i).getAmount()<= price){
					             coupons.add(couponList.get(i));
					             couponAdapter.notifyDataSetChanged();
				           }
			           }
			}else{
				coupons.addAll(couponList);
				couponAdapter.notifyDataSetChanged();
			}
				 // The empty view is only attached here, when a load leaves no coupons to show.
				 if (coupons ==null||coupons.size() == 0) {
					showEmpty();
				}
	
			break;
		// 404 only ends the refresh animation and keeps the list already shown.
		case 404:
			lvCoupon.onRefreshComplete();
			break;
		default:
			break;
		}
		
		
	}
	public void request(){
		 // Uses the current field values each time it runs; in MODE_MY product_id and shop_id stay
		 // null. 2 is passed unchanged.
		 httpRequestUtils.requestCoupon(handler, product_id, shop_id, coupon_type, 2);

	}
	
	/**
	 * Registering the empty view lets the list display it whenever the adapter has no rows.
	 */
	protected void showEmpty() {

		ll_emptyview.setVisibility(View.VISIBLE);
	    lvCoupon.setEmptyView(ll_emptyview);
	}
}
