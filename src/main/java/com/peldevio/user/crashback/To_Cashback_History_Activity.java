/*
 * Shows the cashback record list for the special_activity_id saved in "myPreference" and opens the
 * withdrawal screen from the title bar's right button. initBase reads the id and creates the
 * handler that every request reports back to. handleMsg treats two reply codes differently. FLAG
 * replies are parsed into CashBackPojo lists for the adapter. Replies with code 222 are not parsed
 * and are stored as raw text under "withdraw".
 */
package com.peldevio.user.crashback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peldevio.user.BaseActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.adapter.CashBackListAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.CashBackPojo;

import java.util.List;

/**
 * Shows cashback records for the special_activity_id saved in "myPreference". The list is loaded
 * in initData and again on each pull to refresh. Replies arrive through handleMsg.
 */
public class To_Cashback_History_Activity extends BaseActivity {

	private PullToRefreshListView lv_cashBackList;
	/**
	 * Request code passed to crashbackRecords and matched in handleMsg, so record replies are told
	 * apart from other messages such as code 222.
	 */
	private static final int FLAG = 888;
	private List<CashBackPojo> list;
	private CashBackListAdapter adapter;
	private HttpRequestUtils httpRequestUtils;
	private long special_activity_id;// 活动组成部分ID
	SharedPreferences mySharedPreferences;
	private Context ctx;

	public static void actionstart(Context context) {
		context.startActivity(new Intent(context,
				To_Cashback_History_Activity.class));
	}

	@Override
	protected void handleMsg(Message msg) {
		// Runs before the switch so the pull indicator stops on every message, including the first
		// load and null replies.
		lv_cashBackList.onRefreshComplete();
		switch (msg.what) {
		case FLAG:
			if (msg.obj == null) {
				// A null reply leaves the previous list and adapter as they were and only shows
				// the no-records message.
				MessageShow("您没有任何返现记录");
			} else {
				// Each non-null reply replaces the list field. The first reply creates and
				// attaches the adapter; later replies hand the new list to it.
				list = new DataManager<CashBackPojo>(CashBackPojo.class).load_Arr(msg.obj.toString());
				
				if (adapter == null) {
					adapter = new CashBackListAdapter(ctx, list);
					lv_cashBackList.setAdapter(adapter);
				} else {
					adapter.update(list);
				}
			}
			break;

		// The raw reply text is saved under "withdraw" without parsing; commit writes it before
		// returning.
		case 222:
			if (msg.obj != null) {
				// 利用SharedPreferences保存获取到的可提现数据用来展示
				String result = msg.obj.toString();
				SharedPreferences mySP = mySharedPreferences;
				SharedPreferences.Editor editor = mySP.edit();
				editor.putString("withdraw", result);
				editor.commit();
			}
			break;
		}
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_cashback_history);
		ctx = this;
		handler = new CommonBaseActivity.MyHandler(this);

		// 获取各种值
		mySharedPreferences = this.getSharedPreferences("myPreference",
				Context.MODE_PRIVATE);
		// Falls back to 0 when no id has been saved; the value is read once here and reused by
		// every request.
		special_activity_id = mySharedPreferences.getLong("special_activity_id", 0);

	}

	@Override
	protected void initData() {
		httpRequestUtils = new HttpRequestUtils(ctx);
		// httpRequestUtils is created here and reused by the refresh listener in initView, so a
		// pull needs this method to have run first.
		httpRequestUtils.crashbackRecords(handler, special_activity_id, FLAG);

	}

	@Override
	protected void initEvent() {
		showLeft(1);
		SetTitle("返现记录");
		// Right-hand title button; its click opens To_Withdraw_Cash_Activity, as set in
		// initListener.
		showOther("提现");

	}

	@Override
	protected void initListener() {

		setCallBack_Return(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		setCallBack_Other(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(To_Cashback_History_Activity.this,
						To_Withdraw_Cash_Activity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void initView() {
		lv_cashBackList = (PullToRefreshListView) findViewById(R.id.lv_cashBackList);
		// BOTH lets pulls from the top and from the bottom fire onRefresh, and each pull reloads
		// the whole record list with no paging.
		lv_cashBackList.setMode(PullToRefreshBase.Mode.BOTH);
		lv_cashBackList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				httpRequestUtils.crashbackRecords(handler, special_activity_id, FLAG);
			}
		});

	}

}
