/*
 * Lists a shop's service stars in a two-column staggered grid. initData sends the list request for
 * the shop_id taken from the intent, and handleMsg parses a what-1000 response into a list of
 * stars. setData refills the shared starList with that list. The adapter is created on the first
 * load, and tapping an item opens To_Star_Activity with the star's waiter id and this shop id.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.peldevio.user.adapter.StarAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.StarInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星集锦
 *
 */
public class To_Star_List_Activity extends BaseNetActivity {
	private RecyclerView rvStar;

	private StarAdapter starAdapter;
	/**
	 * The same list object is handed to the adapter and is only cleared and refilled, never
	 * reassigned.
	 */
	private List<StarInfo> starList;

	private HttpRequestUtils httpRequestUtils;
	long shop_id;

	public static void actionstart(Context context, long shopId) {
		Intent it = new Intent(context, To_Star_List_Activity.class);
		it.putExtra("shop_id", shopId);
		context.startActivity(it);
	}

	@Override
	protected void initBase() {
		addLayout(R.layout.activity_to_star_list);

		starList = new ArrayList<StarInfo>();

		handler = new MyHandler(this);
	}

	@Override
	protected void initEvent() {
		SetTitle("服务明星");
		showLeft(1);
	}

	@Override
	protected void initView() {
		rvStar = (RecyclerView) findViewById(R.id.rv_star);

		rvStar.setLayoutManager(new StaggeredGridLayoutManager(2,
				StaggeredGridLayoutManager.VERTICAL));
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setCallBack_TryAgain(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initData();
			}
		});
	}

	@Override
	protected void initData() {
		if (!NetUtil.isNetworkConnected(context)) {
			showBadNet();
		} else {
			Intent it = getIntent();

			// Defaults to -1 when the intent has no shop id; the request is still sent with that
			// value.
			shop_id = it.getLongExtra("shop_id", -1);

			httpRequestUtils = new HttpRequestUtils(context);

			httpRequestUtils.requestShopStarList(handler, shop_id);
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		hideBadNet();

		switch (msg.what) {
		case 1000:
			// This local list shadows the field; setData copies its items into the field list.
			List<StarInfo> starList = new DataManager<StarInfo>(StarInfo.class).load_Arr(msg.obj.toString());

			setData(starList);
			break;
		}
	}

	private void setData(List<StarInfo> list) {
		starList.clear();
		starList.addAll(list);

		// The adapter and its click listener are set up once; later loads only call
		// notifyDataSetChanged on the refilled list.
		if (starAdapter == null) {
			starAdapter = new StarAdapter(this, starList);
			rvStar.setAdapter(starAdapter);
			
			starAdapter.setOnclick(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Each item view carries its StarInfo as a tag; a view without a tag is
					// ignored.
					StarInfo starInfo=(StarInfo) v.getTag();
					if(starInfo!=null)
					To_Star_Activity.actionstart(context, starInfo.getWaiter_id(), shop_id);
				}
			});
		} else
			starAdapter.notifyDataSetChanged();
	}
}
