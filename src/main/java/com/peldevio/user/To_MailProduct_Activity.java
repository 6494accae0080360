/*
 * Paged list of mail products with pull-to-refresh at both ends. Pulling down reloads page 1 and
 * pulling up asks for the next page. requestData sends the current page with the app's stored
 * latitude and longitude. The reply comes back as message 0, is parsed into Product_Info items and
 * merged into mList, which the adapter shows. An event of type 1 on the bus also reloads page 1.
 * requestData uses the helper built in initEvent, so initEvent must run before initData.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.adapter.Product_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.Product_Info;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class To_MailProduct_Activity extends BaseActivity {
	protected static final String TAG = To_MailProduct_Activity.class
			.getSimpleName();
	/**
	 * A 1-based page number, and the reply handler treats 1 as a full reload.
	 */
	int page = 1;
	Context ctx;
	ArrayList<Product_Info> mList;
	private PullToRefreshListView lv;
	private LinearLayout ll_emptyview;
	private Product_Adapter adapter;
	private HttpRequestUtils httpRequestUtils;

	public static void actionStart(Context method_ctx) {
		Intent intent = new Intent(method_ctx, To_MailProduct_Activity.class);
		method_ctx.startActivity(intent);
	}

	@Override
	protected void handleMsg(Message msg) {
		// Runs for every message, so the refresh spinner stops whatever the reply.
		lv.onRefreshComplete();
		switch (msg.what) {
		case 0:
			DataManager<Product_Info> db = new DataManager<Product_Info>(
					Product_Info.class);
			List<Product_Info> list = db.load_Arr(msg.obj.toString());

			// Page 1 replaces the list and later pages append to it. A page-2 reply of 10 items
			// after 20 leaves 30.
			if (page == 1) {
				mList.clear();
			}
			mList.addAll(list);
			// The adapter is created on the first reply and is only notified after that.
			if (adapter == null) {
				adapter = new Product_Adapter(ctx, mList);
				lv.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			if (mList == null || mList.size() == 0) {
				showEmpty();
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_myhistory);
		ctx = this;
		handler = new CommonBaseActivity.MyHandler(this);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initData() {
		requestData(true);
		// The request has already been sent, so mList only has to exist by the time its reply is
		// handled.
		mList = new ArrayList<Product_Info>();
	}

	@Override
	protected void initEvent() {
		SetTitle("邮寄商品");
		showLeft(1);
		this.httpRequestUtils = new HttpRequestUtils(ctx);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// List positions are offset by one, so position 1 opens mList item 0.
				To_Video_Activity.actionStart(ctx, mList.get(arg2 - 1)
						.getShop_id(), mList.get(arg2 - 1).getProduct_id(),
						mList.get(arg2 - 1).getHas_video());
			}
		});
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				requestData(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is raised before the request, so the request names the page being
				// fetched.
				page++;
				requestData(true);
			}
		});
	}

	@Override
	protected void initView() {
		this.ll_emptyview = (LinearLayout) this
				.findViewById(R.id.ll_emptyview);
		this.lv = (PullToRefreshListView) findViewById(R.id.lv);
		lv.setMode(PullToRefreshBase.Mode.BOTH);
	}

	public void onEventMainThread(MyEvent event) {
		if (event.eventType == 1) {
			page = 1;
			requestData(true);
		}
	}

	public void requestData(boolean isSaved) {
		this.httpRequestUtils.requestMailProductList(handler, page,
				KApplication.geoLat, KApplication.geoLng, isSaved);
	}

	protected void showEmpty() {
		ll_emptyview.setVisibility(View.VISIBLE);
		lv.setEmptyView(ll_emptyview);
	}
}
