/*
 * Shows the tracking log of one order. initView adds a header view to the list, and initData fills
 * that header from the OrderInfo passed as "info" and then requests the order's history. Reply 2
 * is parsed into an OrderHistory, and its express logs fill the list.
 */
package com.peldevio.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevio.user.adapter.OrderHistory_Adapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.ExpressLog;
import com.peldevio.user.model.OrderHistory;
import com.peldevio.user.model.OrderInfo;

import java.util.List;

public class To_OrderHistory_Activity extends BaseActivity {

	private ListView lv;
	private Activity ctx;
	private OrderHistory_Adapter adapter;
	private HttpRequestUtils httpRequestUtils;
	private TextView tv_ordhistory_num;
	private TextView tv_ordsend_action;
	private TextView tv_ordsend_num;
	private ListView list_address;
	
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 2:
			DataManager<OrderHistory> dm = new DataManager<OrderHistory>(OrderHistory.class);
			OrderHistory orderHistory = dm.load_Obj(msg.obj.toString());
			List<ExpressLog> expressLogs = orderHistory.getExpressLogs();
	
			// The adapter is created on the first reply, and later replies only pass new logs to
			// update.
			if (adapter == null) {
				adapter = new OrderHistory_Adapter(ctx,
						expressLogs);
				lv.setAdapter(adapter);
			} else {
				adapter.update(expressLogs);
			}
			
			break;

		default:
			break;
		}

	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_orderhistory);
		ctx = this;
		handler = new MyHandler(this);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		OrderInfo info = (OrderInfo) intent.getSerializableExtra("info");
		// Without an "info" extra the request is still sent, with order id -1, and the header
		// stays empty.
		long order_id = -1;
		if(info!=null){
			 order_id = info.getOrder_id();
			 tv_ordhistory_num.setText(info.getSo_number());
			 tv_ordsend_action.setText(info.getExpress_name());
			 tv_ordsend_num.setText(info.getExpress_number());
		}
		httpRequestUtils.requestOrderHistory(handler, order_id);
	}

	@Override
	protected void initEvent() {
		SetTitle("订单跟踪");
		showLeft(1);
		// initData calls requestOrderHistory on this instance, so it must exist before initData
		// runs.
		httpRequestUtils = new HttpRequestUtils(ctx);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void initView() {
		lv = (ListView) findViewById(R.id.lv_order_history);
		//listview添加头部视图
		View headView =LayoutInflater.from(ctx).inflate(R.layout.activity_orderhistory_head, null);
		tv_ordhistory_num = (TextView) headView.findViewById(R.id.tv_ordhistory_num);
		tv_ordsend_action = (TextView) headView.findViewById(R.id.tv_ordsend_action);
		tv_ordsend_num = (TextView) headView.findViewById(R.id.tv_ordsend_num);
		lv.addHeaderView(headView);
	}

}
