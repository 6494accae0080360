/*
 * Shows either the user's liked products or their browsing history as a paged pull-to-refresh
 * list, chosen by the boolean intent extra "isFavorite". It starts a location lookup with the
 * handler, and only when a LocationTude arrives as message 1000 does it request the first page.
 * HttpRequestUtils requests then come back through handleMsg, which parses each page of
 * Product_Info and feeds the shared mList to one lazily created adapter. Pull-down, pull-up and
 * EventBus events of type 1 all adjust the page counter and call requestData.
 */
package com.peldevio.user;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.adapter.Product_Adapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.event.EventRecord_Constants;
import com.peldevio.user.model.LocationTude;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.Product_Info;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class To_FavoriteOrHistory_Activity extends BaseActivity 
{
	private PullToRefreshListView lv;
	private LinearLayout ll_emptyview;
	
	/**
	 * One-based page counter. Pull-down and event type 1 reset it to 1, and pull-up increments it;
	 * handleMsg uses it to decide between replacing and appending.
	 */
	int page = 1;
	/**
	 * Backs the adapter directly and is changed in place, so notifyDataSetChanged sees every
	 * change. It is created in initData.
	 */
	List<Product_Info> mList;
	private Product_Adapter adapter;
	boolean isFavorite;//true 代表点赞  false 代表历史浏览
	HttpRequestUtils httpRequestUtils;
	private double geoLng;		// 经度
	private double geoLat;		// 纬度
	Context ctx;
	
	@Override
	protected void handleMsg(Message msg) 
	{
		switch (msg.what) 
		{
		case 0:
			lv.onRefreshComplete();
			// A page 1 response replaces the list contents; any later page appends. For example,
			// after pages 1 and 2 of 10 items each, mList holds 20 items.
			List<Product_Info> arr = new DataManager<Product_Info>(Product_Info.class).load_Arr(msg.obj.toString());
			if(page == 1)
			{
				mList.clear();
			}
			mList.addAll(arr);
			// The adapter is built on the first response only; later responses just notify it,
			// because it already wraps mList.
			if(adapter == null)
			{
				adapter = new Product_Adapter(ctx, mList);
				lv.setAdapter(adapter);
			}
			else 
			{
				adapter.notifyDataSetChanged();
			}
			
			// The empty view appears only when the combined list is empty, for example when page 1
			// returns no items.
			if(mList == null || mList.size() == 0)
			{
				showEmpty();
			}
			
			
			break;
			// 定位成功判断
		case 1000:
			LogTM.I("TAG", "点赞的经纬度" + geoLng + ":" + geoLat);
			// The location is stored in fields so that every later page request carries the same
			// coordinates.
			LocationTude lT = (LocationTude) msg.obj;
			geoLat = lT.getGeoLat();
			geoLng = lT.getGeoLng();
			LogTM.I("TAG", "点赞的经纬度" + geoLng + ":" + geoLat);
			
			requestData(true);//获取数据
			
			break;
		case 2:
			// Requests the liked list for the current page with -1 for both coordinates, not the
			// stored location.
			httpRequestUtils.requestPraiseList(handler, page, -1, -1, true);
			break;
		}
	}
	@Override
	protected void initBase() 
	{
		setContentView(R.layout.activity_myfavorite);
		ctx = this;
		handler = new MyHandler(this);
		// This registration must stay paired with the unregister in onDestroy; onEventMainThread
		// receives nothing without it.
		EventBus.getDefault().register(this);
		
	}

	@Override
	protected void initData() 
	{
		// Data is not fetched here; the list request waits for the location result that reaches
		// handleMsg as message 1000.
		UserInfo_DataManager.getInstanct().setLocation(this, handler);
		mList = new ArrayList<Product_Info>();
		httpRequestUtils = new HttpRequestUtils(ctx);
	}
	
	@Override
	protected void initEvent() 
	{
		// If the extra is missing the value is false, so the screen falls back to history mode.
		isFavorite = getIntent().getBooleanExtra("isFavorite", false);
		if(isFavorite)
		{
			SetTitle("我的点赞");
		}
		else
		{
			SetTitle("我的足迹");
		}
		showLeft(1);
		
	}

	@Override
	protected void initListener() 
	{
		setCallBack_Return(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				if (isFavorite) 
				{
					// Clicked positions are one ahead of mList, so every lookup subtracts one. The
					// event type logged depends on the mode, then the video screen opens with the
					// product's string has_video converted to an int.
					EventRecord_Constants.record(httpRequestUtils, mList.get(position-1).getProduct_id(), mList.get(position-1).getProduct_id(), EventRecord_Constants.PRAISE_PROD);
				}
				else
				{
					EventRecord_Constants.record(httpRequestUtils, mList.get(position-1).getProduct_id(), mList.get(position-1).getProduct_id(), EventRecord_Constants.HISTORY_PROD);
				}
				To_Video_Activity.actionStart(ctx, mList.get(position-1).getShop_id(), mList.get(position-1).getProduct_id(),Integer.valueOf(mList.get(position-1).getHas_video()));
			}
		});
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() 
		{

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) 
			{
				page = 1;
				requestData(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) 
			{
				page++;
				requestData(true);
			}
		});
	}

	@Override
	protected void initView() 
	{
		lv = (PullToRefreshListView) findViewById(R.id.lv);
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		ll_emptyview = (LinearLayout) findViewById(R.id.ll_favorite);
	}

	@Override
	protected void onDestroy() 
	{
		if(handler != null)
		{
			// Drops pending messages so that responses arriving after destruction are not handled
			// against released views.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	//有关收藏的型号变化 重新刷新 设置page ＝1
	public void onEventMainThread(MyEvent event)
	{
		// Only type 1 triggers a reload from page 1; other event types are ignored.
		switch (event.eventType) 
		{
		case 1:
			page = 1;
			requestData(true);
			break;

		}
	}
	
	/**根据列表类型获取数据*/
	public void requestData(boolean record)
	{
		// Uses the current page and the stored coordinates; the record flag is passed through
		// unchanged.
		if (isFavorite) 
		{
			// 请求显示点赞列表
			httpRequestUtils.requestPraiseList(handler, page, geoLng, geoLat, record);
		}
		else
		{
			// 请求显示浏览足迹列表
			httpRequestUtils.requestFootpoint(handler, page, geoLat, geoLng, record);
		}
	}
	protected void showEmpty()
	{
		ll_emptyview.setVisibility(View.VISIBLE);
		// After setEmptyView, the list shows or hides this layout itself as its content changes.
		lv.setEmptyView(ll_emptyview);
	}
}
