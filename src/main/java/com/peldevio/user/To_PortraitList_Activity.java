/*
 * Shows a paged, pull-to-refresh list of users for one of four sources picked by the "type" extra,
 * and lets each row follow or unfollow its user. initBase sets ctx and the handler, and initEvent
 * reads type and builds httpRequestUtils; initData uses all of these to send a request for the
 * current page. Results come back through handleMsg: a page of users goes to bindData, and follow
 * or unfollow replies update the row saved in v and info. Pulling down reloads page 1 and pulling
 * up asks for the next page, both through initData.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peldevio.user.adapter.AttentionFans_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.commom.RoundProcessDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.AttentionFans_Info;

import java.util.ArrayList;
import java.util.List;

public class To_PortraitList_Activity extends BaseNetActivity {
	
	private PullToRefreshListView lv;
	
	/**
	 * One-based page number sent with each request; bindData uses page 1 to mean "replace the
	 * list" and any higher page to mean "append to it".
	 */
	int page = 1;
	public static final int PAGE_COUNT = 20;
	
	Context ctx;
	
	public static final int TYPE_FACE = 0;
	public static final int TYPE_PROD_PRAISE = 1;
	public static final int TYPE_PROD_CONSUME = 2;
	public static final int TYPE_WISH = 3;

	List<AttentionFans_Info> list;
	
	private AttentionFans_Adapter adapter;
	
	HttpRequestUtils httpRequestUtils;
	
	private int type;
	
	View v;
	
	/**
	 * v and info hold only the row clicked most recently. They are set in the follow listener and
	 * read when the follow reply arrives.
	 */
	AttentionFans_Info info;
	
	@Override
	protected void handleMsg(Message msg) {
		// Runs before the branch, so the pull indicator stops for every reply, including follow
		// replies.
		lv.onRefreshComplete();
		if(msg.what == 1000){
			hideBadNet();
			DataManager<AttentionFans_Info> dm = new DataManager<AttentionFans_Info>(AttentionFans_Info.class);
			// Shadows the field. The parsed page is merged into the field by bindData.
			List<AttentionFans_Info> list = dm.load_Arr(msg.obj.toString());
			bindData(list);
		}else if(msg.what == To_AttentionFans_Activity.ATTENTION_ADD)//关注
		{
			v.setBackgroundResource(R.drawable.selector_cancel_attention);
			info.setIs_attention(1);
		}else  if(msg.what == To_AttentionFans_Activity.ATTENTION_CANCEL)//取消关注
		{
			v.setBackgroundResource(R.drawable.selector_attention);
			info.setIs_attention(0);
		}
	}

	@Override
	protected void initBase() {
		addLayout(R.layout.activity_portraitlist);
		ctx = this;
		handler = new MyHandler(this);
	}

	
	
	/**
	 * Keeps one list and one adapter for the life of the screen. For example, with 20 users shown,
	 * page 2 with 20 more gives 40 rows, while a page 1 reload first clears the list.
	 */
	public void bindData(List<AttentionFans_Info> _list){
		if(list == null){
			list = new ArrayList<>();
		}
		if(page == 1){
			list.clear();
		}
		list.addAll(_list);
		if (adapter == null) {
			adapter = new AttentionFans_Adapter(ctx, list);
			adapter.setOnAttentionListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (KApplication.loginInfo == null) {
						User_FastLogin_Activity.actionStart(ctx, 1);
					} else {
						To_PortraitList_Activity.this.v = v;
						// The adapter is expected to tag each button with its row index, which is
						// used directly as an index into list.
						int position = (Integer) v.getTag();
						info = list.get(position);
						if (info.getIs_attention() == 1) {
							//代表已关注  点击取消关注
							httpRequestUtils.requestCancelAttention(handler, info.getId());
						} else {
							httpRequestUtils.requestAttention(handler, info.getId());
						}
					}
					
					
				}
			});
			lv.setAdapter(adapter);
		} else {
			// Puts the existing adapter back if the list view has none, before notifying it of the
			// new data.
			if(lv.getRefreshableView().getAdapter() == null){
				lv.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();
		}
		RoundProcessDialog.dismissRoundProcessDialog();
	}
	
	@Override
	protected void initData() {
		// With no network the request is skipped and the bad-network view is shown. Its try-again
		// button calls this method again.
		if(!NetUtil.isNetworkConnected(ctx)){
			showBadNet();
		}else{
			Intent intent = getIntent();
			if(type == TYPE_FACE){
				SetTitle("Dream币来源");
				// Any missing id extra is sent as -1. The page size is PAGE_COUNT, which is 20.
				httpRequestUtils.requestSendCoinList(handler, intent.getLongExtra("face_id", -1), page, PAGE_COUNT);
			}else if(type == TYPE_PROD_PRAISE){
				SetTitle("TA们喜欢这里");
				httpRequestUtils.requestLikeProList(handler, intent.getLongExtra("product_id", -1), page, PAGE_COUNT);
			}else if(type == TYPE_PROD_CONSUME){
				SetTitle("TA们去过这里");
				httpRequestUtils.requestConsumeProList(handler, intent.getLongExtra("product_id", -1), intent.getLongExtra("shop_id", -1), page, PAGE_COUNT);
			}else if(type == TYPE_WISH){
				SetTitle("点赞的人");
				httpRequestUtils.requestWishPraiseList(handler, intent.getLongExtra("user_wish_id", -1), page, PAGE_COUNT);
			}
		}
	}
	
	
	@Override
	protected void initEvent() {
		showLeft(1);
		// A missing extra gives 0, which is TYPE_FACE.
		type = getIntent().getIntExtra("type", 0);
		httpRequestUtils=new HttpRequestUtils(ctx);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
		
		setCallBack_TryAgain(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initData();
			}
		});
		
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				page = 1;
				initData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// page is raised before the request. The next reply is then appended, not used to
				// replace the list.
				page++;
				initData();
				
			}
		});
	}

	@Override
	protected void initView() {
		lv = (PullToRefreshListView) findViewById(R.id.lv);
		// BOTH turns on pull-down and pull-up, so both refresh callbacks above can fire.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
	}
}
