/*
 * Shows a paged, searchable list of topics and, on a tap, opens either the topic-release screen or
 * a topic's user list, depending on the launch type. initBase, initView and initEvent set up the
 * screen, and initData sends a topic-list request for the current page and search text. The reply
 * comes back through the shared handler into handleMsg, which parses it, switches pull-up paging
 * on or off, and hands the rows to bindData. The field page is shared by every refresh path: page
 * 1 replaces the list, and higher pages append to it.
 */
package com.peldevio.user.aboutfind;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peldevio.user.BaseActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.adapter.TopicList_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.RoundProcessDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.Topic_Info;

import java.util.ArrayList;
import java.util.List;

public class To_TopicList_Activity extends BaseActivity {

	/**
	 * 关注话题
	 */
	public static final int TYPE_WATCH=0;
	/**
	 * 发布话题
	 */
	public static final int TYPE_RELEASE=1;
	/**
	 * Tag matched in handleMsg so that only topic-list replies are parsed.
	 */
	private static final int CALLBACK_LIST = 32452;
	Context ctx;
	/**
	 * One-based page index: pull-down, search click and typing reset it to 1, and pull-up
	 * increments it before requesting.
	 */
	int page = 1;
	private static final int PAGE_COUNT = 10;

	List<Topic_Info> mList;
	private PullToRefreshListView lv;
	private TopicList_Adapter adapter;
	private View img_return;
	int type;
	private View txt_search;
	private EditText et_search;
	HttpRequestUtils httpRequestUtils;

	@Override
	protected void handleMsg(Message msg) {
		// The refresh indicator is stopped for every message, whatever its what code.
		lv.onRefreshComplete();
		switch (msg.what) {
		case CALLBACK_LIST:
			DataManager<Topic_Info> loader = new DataManager<>(Topic_Info.class);
			List<Topic_Info> list = loader.load_Arr(msg.obj.toString());
			// 当返回的条数少于请求数时则停止分页方式
			if (list.size() < PAGE_COUNT) {
				// A short page means no more data, so pull-up is disabled: with PAGE_COUNT 10, a
				// reply of 7 rows leaves only pull-down refresh, while 10 rows re-enables both
				// directions.
				lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				lv.setMode(PullToRefreshBase.Mode.BOTH);
			}
			bindData(list);
			break;
		}
	}

	public static void actionStart(Context context,int type) {
		Intent i = new Intent(context, To_TopicList_Activity.class);
		i.putExtra("type",type);
		context.startActivity(i);
	}

	@Override
	protected void initListener() {

		img_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The pull-to-refresh list counts its header row as position 0, so the tapped
				// row's index in mList is one less.
				int id2=position-1;
				// The release branch needs the release flag set to 1 and either a release-type
				// screen or a topic without an id, and it asks for login first. The watch branch
				// is taken only for type 0 with a non-null id. For example, flag 0 and a null id
				// does nothing.
				if (KApplication.topic_release_flag == 1  && (type==1||mList.get(id2).getId()==null)) {// 允许用户自己发布话题
					if (KApplication.loginInfo == null) {
						User_FastLogin_Activity.actionStart(ctx, 1);
					} else {
						To_ReleaseTopic_Activity.actionstart(ctx,
								mList.get(id2).getName());
					}
				} else if(type==0&&mList.get(id2).getId()!=null){
					To_TopicListOfUser_Activity.actionStart(context,
							mList.get(id2).getName(),mList.get(id2).getId());
				}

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
				page = page + 1;
				initData();
			}
		});

		txt_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				page = 1;
				initData();
			}
		});
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
					// The request helper is created lazily here too, because text can change
					// before initData has run.
					if (httpRequestUtils == null) {
						httpRequestUtils = new HttpRequestUtils(ctx);
					}
					// Each keystroke restarts at page 1, so bindData replaces rather than appends;
					// empty text sends a null query.
					page = 1;
					httpRequestUtils.requestTopicList(handler, TextUtils
							.isEmpty(s) ? null : s.toString(), page, PAGE_COUNT,
							CALLBACK_LIST);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	@Override
	protected void initEvent() {
		// Defaults to TYPE_WATCH when the launcher passed no type.
		type=getIntent().getIntExtra("type", 0);
	}

	@Override
	protected void initView() {

		lv = (PullToRefreshListView) findViewById(R.id.lv);
		img_return = findViewById(R.id.img_return);
		txt_search = findViewById(R.id.txt_search);
		et_search = (EditText) findViewById(R.id.et_search);

	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_topic_list);
		ctx = this;
		// Replies from HttpRequestUtils are delivered through this handler to handleMsg.
		handler = new CommonBaseActivity.MyHandler(this);
	}

	@Override
	protected void initData() {
		if (httpRequestUtils == null) {
			httpRequestUtils = new HttpRequestUtils(ctx);
		}
		// Uses the current search text, sent as null when empty, so refresh and paging keep the
		// active filter.
		httpRequestUtils.requestTopicList(handler, TextUtils
                .isEmpty(MyUtil.getTextStr(et_search)) ? null : MyUtil.getTextStr(et_search), page, PAGE_COUNT,
				CALLBACK_LIST);
	}

	/**
	 * mList is the adapter's backing list, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private void bindData(List<Topic_Info> list) {
		if (mList == null) {
			mList = new ArrayList<>();
		}
		// Page 1 means a fresh load, so earlier rows are dropped before the new ones are added.
		if (page == 1) {
			mList.clear();
		}
		// The adapter is built once over mList; later pages only append and notify.
		if (adapter == null) {
			mList.addAll(list);
			adapter = new TopicList_Adapter(ctx, mList);
			lv.setAdapter(adapter);
		} else {
			mList.addAll(list);
			adapter.notifyDataSetChanged();
		}
		// Closes any progress dialog once the rows are shown.
		RoundProcessDialog.dismissRoundProcessDialog();
	}


}
