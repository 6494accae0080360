/*
 * Shows the posts under one topic in a pull-to-refresh list that loads ten items per page.
 * actionStart passes the topic id and name, and initEvent reads them and creates the
 * HttpRequestUtils that requestData needs, so initEvent must run before any request. Each list
 * request replies to handleMsg through the shared handler under REQUESTCODE. There the JSON array
 * in msg.obj is parsed and merged by bindData: page 1 replaces the list and later pages append to
 * it. Follow and unfollow taps from the adapter also reply through handleMsg, and EventBus events
 * trigger a reload from page 1.
 */
package com.peldevio.user.aboutfind;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.BaseNetActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.To_AttentionFans_Activity;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.adapter.Tab_Find_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.commom.RoundProcessDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.TabFindList_Info;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class To_TopicListOfUser_Activity extends BaseNetActivity {
	/**
	 * Message code that marks a list reply in handleMsg, kept apart from the follow reply codes.
	 */
	private static final int REQUESTCODE = 120;
	private static final int PAGE_COUNT = 10;
	int page = 1;
	Context ctx;
	private PullToRefreshListView lv;
	private Tab_Find_Adapter adapter;
	List<TabFindList_Info> infoList;
	HttpRequestUtils httpRequestUtils;

	private long topic_id;
	String topic_name;

	public static void actionStart(Context ctx, String topicName, long topicId) {
		Intent intent = new Intent(ctx, To_TopicListOfUser_Activity.class);
		intent.putExtra("topic_id", topicId);
		intent.putExtra("topic_name", topicName);
		ctx.startActivity(intent);
	}

	@Override
	protected void initBase() {
		addLayout(R.layout.activity_topic_of_user);
		ctx = this;
		EventBus.getDefault().register(this);
		handler = new CommonBaseActivity.MyHandler(this);
	}

	@Override
	protected void initView() {
		lv = (PullToRefreshListView) findViewById(R.id.lv);
		lv.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	protected void initData() {
		if (!NetUtil.isNetworkConnected(ctx)) {
			showBadNet();
		} else {
			requestData();
		}
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		setCallBack_Other(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Logged-out users are sent to login; logged-in users open the release screen only
				// when topic_release_flag is 1, and otherwise the tap does nothing.
				if (KApplication.loginInfo == null) {
					User_FastLogin_Activity.actionStart(ctx, 1);
				} else {
					if (KApplication.topic_release_flag == 1) {
						To_ReleaseTopic_Activity.actionstart(context,
								topic_name);
					}
				}
			}
		});

		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling down restarts at page 1, while pulling up asks for the next page, which
				// bindData appends.
				page = 1;
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				requestData();
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// 跳转到详细页
				TabFindList_Info info = infoList.get(position - 1);
				// List positions run one ahead of infoList indices, so position 1 opens
				// infoList.get(0).
				To_FindDetail_Activity.actionStart(To_TopicListOfUser_Activity.this ,info.getUser_id(), info.getDiscover_id(), 1);
			}
		});
	}

	@Override
	protected void initEvent() {
		showLeft(1);

		httpRequestUtils = new HttpRequestUtils(ctx);
		topic_name = getIntent().getStringExtra("topic_name");
		topic_id = getIntent().getLongExtra("topic_id", 0);
		SetTitle("#" + topic_name + "#");
		showOther(R.drawable.ico_add_topic);

	}

	TabFindList_Info clickInfo;
	protected TextView attentionView;

	/**
	 * The view tag holds the item's index in infoList, and the tapped view and item are kept in
	 * fields so handleMsg can update them when the follow reply arrives; an is_attention of 1
	 * means the user is already followed, so the tap unfollows.
	 */
	private void setAdapterListener() {
		adapter.setOnAttentionListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (KApplication.loginInfo == null) {
					User_FastLogin_Activity.actionStart(ctx, 1);
				} else {
					attentionView = (TextView) view;
					int position = (Integer) view.getTag();
					clickInfo = infoList.get(position);
					if (clickInfo.getIs_attention() == 1) {
						httpRequestUtils.requestCancelAttention(handler,
								clickInfo.getUser_id());
					} else {
						httpRequestUtils.requestAttention(handler,
								clickInfo.getUser_id());
					}
				}
			}
		});
	}

	/**
	 * Example: page 1 with 10 results leaves 10 items, and page 2 with 4 more leaves 14. The
	 * adapter is built once around infoList and reattached if the list has lost it, so later
	 * changes only need notifyDataSetChanged.
	 */
	public void bindData(List<TabFindList_Info> tabFindLists) {
		if (infoList == null) {
			infoList = new ArrayList<TabFindList_Info>();
		}
		if (page == 1) {
			infoList.clear();
		}
		infoList.addAll(tabFindLists);

		if (adapter == null) {
			adapter = new Tab_Find_Adapter(ctx, infoList, null, httpRequestUtils, true);
			setAdapterListener();
			lv.setAdapter(adapter);
		} else {
			if (lv.getRefreshableView().getAdapter() == null)
				lv.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	public void requestData() {
		httpRequestUtils.requestTopicOfUserList(handler, topic_id, page, PAGE_COUNT, REQUESTCODE);
	}

	@Override
	protected void handleMsg(Message msg) {
		// Every reply, follow replies included, clears the bad-network view and ends any running
		// refresh animation.
		hideBadNet();
		lv.onRefreshComplete();

		switch (msg.what) {
			case REQUESTCODE:
				List<TabFindList_Info> tabFindLists = new DataManager<TabFindList_Info>(
						TabFindList_Info.class).load_Arr(msg.obj.toString());
				bindData(tabFindLists);
				RoundProcessDialog.dismissRoundProcessDialog();
				break;

			// Both follow replies post ATTENTION_STATUS, which this activity also receives in
			// onEventMainThread, so the list reloads from page 1 as well.
			case To_AttentionFans_Activity.ATTENTION_ADD:
				clickInfo.setIs_attention(1);
				attentionView.setVisibility(View.GONE);
				EventBus.getDefault().post(new MyEvent(MyEvent.ATTENTION_STATUS));
				break;

			case To_AttentionFans_Activity.ATTENTION_CANCEL:
				attentionView.setText("关注");
				clickInfo.setIs_attention(0);
				attentionView.setSelected(false);
				EventBus.getDefault().post(new MyEvent(MyEvent.ATTENTION_STATUS));
				break;

			default:
				break;
		}
	}

	/**
	 * EventBus calls this on the main thread for each MyEvent posted after the register call in
	 * initBase.
	 */
	public void onEventMainThread(MyEvent event) {
		if (event.eventType == MyEvent.ATTENTION_STATUS) {
			page = 1;
			requestData();
		} else if (event.eventType == MyEvent.FIND_LIST_REFRESH) {
			// Reloads from page 1, so bindData clears the list before adding the new results.
			page = 1;
			requestData();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
