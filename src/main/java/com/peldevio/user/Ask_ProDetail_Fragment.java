/*
 * Fragment that lists a product's questions and answers and opens the ask-a-question screen.
 * onCreate reads the shop and product ids from the arguments, registers refreshUI on the event bus
 * and creates the handler. initData sends the list request, and its response comes back through
 * MyHandler into handleMsg. handleMsg parses the JSON, shows or hides the footer and its more
 * link, and refills the list. An event of type 3 triggers the same request again.
 */
package com.peldevio.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peldevio.user.adapter.MyQuestion_Adapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.RoundProcessDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.AppointProductAnswer;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.QuesterList;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Ask_ProDetail_Fragment extends BaseFragment {

	/**
	 * Holds the fragment weakly so a pending response does not keep a destroyed fragment in
	 * memory; messages arriving after it is collected are dropped.
	 */
	static class MyHandler extends Handler {
		WeakReference<Ask_ProDetail_Fragment> mFragment;

		MyHandler(Ask_ProDetail_Fragment fragment) {
			mFragment = new WeakReference<Ask_ProDetail_Fragment>(fragment);
		}
		@Override
		public void handleMessage(Message msg) {
			Ask_ProDetail_Fragment f = mFragment.get();
			if (f != null) {
				f.handleMsg(msg);
			}
			super.handleMessage(msg);
		}
	}

	private HttpRequestUtils httpRequestUtils;
	private long shop_id, product_id;
	private ListView lvComment;
	private MyQuestion_Adapter myQuestion_Adapter;
	/**
	 * Shared with the adapter, so it is cleared and refilled in place rather than replaced; a new
	 * list would not be seen by the adapter.
	 */
	private ArrayList<AppointProductAnswer> question_answers;
	private View tvMore, rl_more, tvAskEmpty, tvAsk;
	private String shop_name;
	
	/**
	 * Shared target of all three clickable views wired in initListener; it passes the ids and shop
	 * name through unchanged.
	 */
	final void askQuestion(){
		To_MyQuestion_Activity.actionStart(getActivity(),shop_id,product_id,2,shop_name);
	}
	
	public void handleMsg(Message msg) {
		DataManager dataManager1 = new DataManager<QuesterList>(QuesterList.class);
		if (msg.obj != null) {
			String json = msg.obj.toString();
			// The raw DataManager returns an untyped object, hence the cast to QuesterList.
			QuesterList questerList = (QuesterList) dataManager1.load_Obj(json);
			ArrayList<AppointProductAnswer> questions = questerList.getQuestion_answer();
			if (questions != null && questions.size() != 0) {
				rl_more.setVisibility(View.VISIBLE);
				// The more link appears only when at least 3 entries come back. For example, 2
				// entries show the footer with the more link hidden, and 3 show both.
				if (questions.size() < 3) {
					tvMore.setVisibility(View.GONE);
				} else {
					tvMore.setVisibility(View.VISIBLE);
				}
			} else {
				// On a null or empty result the footer is hidden and the list shows its empty view
				// set in initView.
				rl_more.setVisibility(View.GONE);
			}
			question_answers.clear();
			if (questions != null) {
				question_answers.addAll(questions);
			}
			// The adapter is created on the first response only. Later responses notify it and
			// attach it to the list view if that view was recreated.
			if (myQuestion_Adapter == null) {
				myQuestion_Adapter = new MyQuestion_Adapter(getActivity(), question_answers);
				lvComment.setAdapter(myQuestion_Adapter);
				
			} else {
				if (lvComment.getAdapter() != myQuestion_Adapter) {
					lvComment.setAdapter(myQuestion_Adapter);
				}
				myQuestion_Adapter.notifyDataSetChanged();
			}
			
			// The progress dialog is dismissed only when a response carries a non-null obj.
			RoundProcessDialog.dismissRoundProcessDialog();
		}
	}
	
	@Override
	protected void initData() {
		// Each response replaces the list contents rather than appending, so repeated calls do not
		// duplicate entries.
		httpRequestUtils.requestDoQuestionList(handler, shop_id, product_id, 1, 3);
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initListener() {
		View.OnClickListener clickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				askQuestion();
			}
		};
		tvMore.setOnClickListener(clickListener);
		tvAskEmpty.setOnClickListener(clickListener);
		tvAsk.setOnClickListener(clickListener);
	}

	@Override
	protected void initView() {
		lvComment = (ListView) view.findViewById(R.id.lv_pro_comment);
		View empty_view = view.findViewById(R.id.ll_comment_empty);
		lvComment.setEmptyView(empty_view);
		rl_more = view.findViewById(R.id.rl_more);
		tvMore = view.findViewById(R.id.tv_pro_detail);
		tvAskEmpty = view.findViewById(R.id.txt_question_0);
		tvAsk = view.findViewById(R.id.txt_question);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 注册事件
		EventBus.getDefault().register(this, "refreshUI", MyEvent.class);
		Bundle bundle = getArguments();
		// Arguments must be present; a missing long key yields 0 and a missing shop_name yields
		// null.
		shop_id = bundle.getLong("shop_id");
		product_id = bundle.getLong("product_id");
		shop_name = bundle.getString("shop_name");

		question_answers = new ArrayList<AppointProductAnswer>();
		httpRequestUtils = new HttpRequestUtils(getActivity());
		// Created here so the handler exists before initData sends its first request.
		handler = new MyHandler(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_pro_ask, container, false);
		super.initBase(view);
		return view;
	}

	@Override
	public void onDestroy() {
		// 取消事件注册
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	public void refreshUI(MyEvent event) {
		// Only event type 3 reloads; other event types are ignored.
		if (event.eventType == 3) {
			initData();
		}
	}
}
