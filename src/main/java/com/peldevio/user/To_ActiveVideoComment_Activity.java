/*
 * Shows the paged comment list for one item and posts either a new comment or a reply to a listed
 * comment. The base class hooks share setup: initBase sets the layout, ctx and handler, initView
 * binds views (initView uses ctx and initEvent uses et_input, so both depend on earlier hooks),
 * initListener wires input and list events, and initData starts the first page load. Every network
 * reply comes back through handler into handleMsg, keyed by msg.what. The comment_id and name
 * fields carry the current reply target between list taps and the send action.
 */
package com.peldevio.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peldevio.user.adapter.ActiveVideo_Question_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.ActiveQuestion;
import com.peldevio.user.view.InputWithEmoji_View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class To_ActiveVideoComment_Activity extends BaseNetActivity {
	private ListView refreshableView;
	String name;

	private InputWithEmoji_View layout_input;
	private PullToRefreshListView lv;
	private ActiveVideo_Question_Adapter adapter;
	/**
	 * Rows asked for per page; a page shorter than this is treated as the last one.
	 */
	private static final int PAGE_COUNT = 20;
	/**
	 * One-based page number, reset to 1 on pull-down and after each successful post.
	 */
	int page = 1;
	private Context ctx;
	private LinearLayout ll_emptyview;
	HttpRequestUtils httpRequestUtils;
	private int type;
	private int question_count;
	EditText et_input;

	ArrayList<ActiveQuestion> question_answers;

	/**
	 * A value above zero makes the next send a reply to that comment; zero sends a top-level
	 * comment on active_id.
	 */
	long comment_id;
	long active_id;

	@Override
	protected void initEvent() {
		SetTitle("评论");
		showLeft(1);
		question_answers = new ArrayList<ActiveQuestion>();
		Intent intent = getIntent();
		comment_id = intent.getLongExtra("comment_id", 0);
		active_id = intent.getLongExtra("active_id", 0);
		name = intent.getStringExtra("name");
		// The hint names the reply target only when the screen was opened to reply to a specific
		// comment.
		if (comment_id > 0) {
			et_input.setHint("回复 " + name);
		}
	}

	@Override
	protected void initView() {
		ll_emptyview = (LinearLayout) findViewById(R.id.ll_emptyview);
		httpRequestUtils = new HttpRequestUtils(ctx);

		lv = (PullToRefreshListView) findViewById(R.id.lv);
		layout_input = (InputWithEmoji_View) findViewById(R.id.layout_input);
		et_input = layout_input.getEditTextView();
		refreshableView = lv.getRefreshableView();
		refreshableView.setSelection(0);
	}

	@Override
	protected void initListener() {
		setCallBack_TryAgain(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initData();
			}
		});
		setCallBack_Return(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		layout_input.setOnReleaseListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Users who are not logged in go to the login screen and the typed text stays in
				// the box.
				if (KApplication.loginInfo == null) {
					User_FastLogin_Activity.actionStart(context, 1);
					return;
				}
				final String msg = MyUtil.getTextStr(et_input);
				if (!TextUtils.isEmpty(msg)) {
					if (comment_id > 0) {
						httpRequestUtils.requestCommentFeedback(handler, comment_id, null, msg, active_id);
					} else {
						httpRequestUtils.requestActiveComment(handler, null, active_id, msg);
					}
				} else {
					MessageShow("请添加评论内容");
				}
				// The reply target is cleared after every release, even an empty one, so the next
				// send is a top-level comment unless a row is tapped again.
				et_input.setHint("评论...");
				name = "";
				comment_id = 0;
				closeInput();

			}
		});

		// 输入框点击
		et_input.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (KApplication.loginInfo == null) {
					User_FastLogin_Activity.actionStart(context, 1);
					return;
				}

			}
		});
		// 问题下拉 上拉
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				request();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page number is advanced before the request, so the response handler sees the
				// new page and appends instead of replacing.
				page++;
				request();
			}
		});
		// 问题点击
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position includes the pull-to-refresh header row, so the first comment
				// arrives as position 1 and maps to index 0.
				comment_id = question_answers.get(position - 1).getId();
				name = question_answers.get(position - 1).getUser_name();
				et_input.setHint("回复 " + name);
			}
		});
	}

	@Override
	protected void initData() {
		if (!NetUtil.isNetworkConnected(ctx)) {
			showBadNet();
			return;
		} else {
			request();
		}
	}

	@Override
	protected void initBase() {
		addLayout(R.layout.activity_active_video_comment);
		ctx = this;
		handler = new CommonBaseActivity.MyHandler(this);
	}
	
	@Override
	protected void handleMsg(Message msg) {
		// Any response, success or not, hides the bad-network view and stops the refresh spinner.
		hideBadNet();
		lv.onRefreshComplete();
		switch (msg.what) {

		case 100:
			MessageShow("评论成功");
			refreshCommentList(msg);
			break;
		case 2:
			try {
				JSONObject json_question = (JSONObject) msg.obj;
				DataManager<ActiveQuestion> manager = new DataManager<ActiveQuestion>(ActiveQuestion.class);
				List<ActiveQuestion> list = manager.load_Arr(json_question.getString("list"));
				// Page 1 replaces the whole list; later pages append to it.
				if (page == 1) {
					question_answers.clear();
				}
				question_answers.addAll(list);

				if (adapter == null) {
					adapter = new ActiveVideo_Question_Adapter(ctx, question_answers);
					lv.setAdapter(adapter);

				} else {
					adapter.setData(question_answers);
				}
				if (question_answers == null || question_answers.size() == 0) {
					showEmpty();
				}
				// For example, 13 rows against a page size of 20 means no more pages, so only
				// pull-down stays enabled; a full 20 re-enables pull-up.
				if (list.size() < PAGE_COUNT) {
					lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					lv.setMode(PullToRefreshBase.Mode.BOTH);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			break;
		
		
		case 1000:
			MessageShow("回复成功");
			refreshCommentList(msg);

			break;

		}
	}

	/**
	 * Parses a single comment, puts it at the top of the list, clears the input and scrolls to the
	 * top; it relies on adapter having been created by an earlier list response.
	 */
	protected void setData(String info) {

		page = 1;

		DataManager<ActiveQuestion> manager = new DataManager<ActiveQuestion>(ActiveQuestion.class);
		ActiveQuestion answer = manager.load_Obj(info);
		question_answers.add(0, answer);
		adapter.notifyDataSetChanged();
		et_input.setText("");
		refreshableView.setSelection(0);
	}

	// 显示空视图
	protected void showEmpty() {
		ll_emptyview.setVisibility(View.VISIBLE);
		lv.setEmptyView(ll_emptyview);
	}

	public void request() {

		httpRequestUtils.requestActiveCommentList(handler, page, PAGE_COUNT, active_id);

	}

	/**
	 * Text of the last successful post response, handed back to the caller when the screen closes.
	 */
	private String result;

	public static final int RESULT_CODE = 200;

	@Override
	public void finish() {
		Intent intent = getIntent();
		intent.putExtra("result", result);
		setResult(RESULT_CODE, intent);
		closeInput();
		super.finish();

	}

	/**
	 * Opens this screen for a result with request code 1000; a comment_id above zero opens it in
	 * reply mode.
	 */
	public static void actionstart(Activity activity, Long comment_id, String name, long active_id) {
		Intent intent = new Intent(activity, To_ActiveVideoComment_Activity.class);
		intent.putExtra("comment_id", comment_id);
		intent.putExtra("active_id", active_id);
		intent.putExtra("name", name);
		activity.startActivityForResult(intent, 1000);
	}

	/**
	 * Keeps the response text for finish, clears the input and reloads page 1 so the new entry
	 * appears from the server.
	 */
	public void refreshCommentList(Message msg) {
		if (msg.obj != null) {
			result = msg.obj.toString();
		}
		et_input.setText("");
		page = 1;
		request();
	}
}
