/*
 * Shows a grid of interests fetched once when the screen opens. The request is tagged with
 * INTRESTS_LIST, and handleMsg parses the reply into Intrest objects. It then hands them to an
 * IntrestsAdapter together with the shared HttpRequestUtils and handler. The "flag" extra picks
 * between a skip button and a back button, and both close the screen.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import com.peldevio.user.adapter.IntrestsAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.Intrest;

import java.util.List;

public class To_Intrests_Activity extends BaseActivity
{

	private GridView gv_intrests;
	
	private boolean flag ;
	
	/**
	 * Message code for the interest list response; getNewData passes it into the request so
	 * handleMsg can match the reply.
	 */
	private static final int INTRESTS_LIST = 111111;
	public static final int INTRESTS_ADD = 2222222;
	
	private IntrestsAdapter adapter;
	
	private Context ctx;
	
	private HttpRequestUtils httpRequestUtils;
	
	//Intent API
	public static void actionStart(final Context ctx,boolean flag)
	{
		Intent i = new Intent(ctx, To_Intrests_Activity.class);
		i.putExtra("flag", flag);
		ctx.startActivity(i);
		
	}
	@Override
	protected void handleMsg(Message msg) 
	{
		switch (msg.what) 
		{
		case INTRESTS_LIST:
		{
			List<Intrest> ins = new DataManager<Intrest>(Intrest.class).load_Arr(msg.obj.toString());
			// The adapter is created from the parsed list on the first response; later responses
			// only notify the existing one.
			if(adapter == null)
			{
				adapter = new IntrestsAdapter(ctx, ins,httpRequestUtils,handler);
				gv_intrests.setAdapter(adapter);
			}
			else 
			{
				adapter.notifyDataSetChanged();
			}
		}
			break;
		}
	}
	
	
	
	@Override
	protected void initBase() 
	{
		setContentView(R.layout.activity_intrests);
		ctx = this;
		handler = new MyHandler(this);
		// Created alongside the handler because initData's request and the adapter both use this
		// instance.
		httpRequestUtils = new HttpRequestUtils(ctx);
	}

	@Override
	protected void initData() 
	{
		getNewData();
	}
	
	@Override
	protected void initEvent() 
	{
		flag = getIntent().getBooleanExtra("flag",false);
		if(flag)
		{
			showOther("跳过");
		}
		else
		{
			showLeft(1);
		}
		SetTitle("兴趣");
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
		
		setCallBack_Other(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	@Override
	protected void initView() 
	{
		gv_intrests = (GridView) findViewById(R.id.gv_intrests);
	}
	
	private void getNewData()
	{
		httpRequestUtils.requestIntrests(handler, INTRESTS_LIST);
	}
}
