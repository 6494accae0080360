/*
 * Shows up to three shop comments on a product detail page and links to the full comment screen.
 * onCreate reads shop_id from the arguments and builds a handler. initData asks HttpRequestUtils
 * for the list, and the reply arrives at that handler as message FLAG, where DataManager parses it
 * and the result is bound to the ListView. The list reloads whenever a COMMENT_PRODUCT event is
 * posted while the view exists.
 */
package com.peldevio.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevio.user.adapter.Pro_Commend_Adapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.ActiveQuestion;
import com.peldevio.user.model.MyEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class Comment_ProDetail_Fragment extends BaseFragment {
	ListView lvComment;
	long shop_id;
	View rl_more;
	private View tvComment;
	private View txt_question;
	TextView tvMore;
	private String shop_name;
	private long product_id;
	private HttpRequestUtils httpRequestUtils;
	private static final int FLAG = 699;

	@Override
	protected void initData() {
		// Requests page 1 with 3 items and tags the reply with FLAG; the handler's check for fewer
		// than 3 results relies on this same 3.
		httpRequestUtils.requestShopCommentList(handler, shop_id, 1, 3, FLAG);
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void initListener() {
		// One listener serves all three views, so each of them opens the full comment list for the
		// same shop_id.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				To_Pro_Comment_Activity.actionstart(getActivity(), shop_id);
			}
		};
		tvComment.setOnClickListener(listener);
		txt_question.setOnClickListener(listener);
		tvMore.setOnClickListener(listener);
	}

	@Override
	protected void initView() {
		lvComment = (ListView) view.findViewById(R.id.lv_pro_comment);
		View empty = view.findViewById(R.id.ll_comment_empty);
		lvComment.setEmptyView(empty);
		rl_more = view.findViewById(R.id.rl_more);
		tvComment = view.findViewById(R.id.txt_question_0);
		txt_question = view.findViewById(R.id.txt_question);
		tvMore = (TextView) view.findViewById(R.id.tv_pro_detail);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		httpRequestUtils = new HttpRequestUtils(getActivity());
		Bundle bundle = getArguments();
		// The fragment must be created with arguments holding shop_id; if getArguments() returned
		// null, this line would fail.
		shop_id = bundle.getLong("shop_id");
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case FLAG:
					if (msg.obj == null) return;
					DataManager<ActiveQuestion> dm = new DataManager<ActiveQuestion>(
							ActiveQuestion.class);
					List<ActiveQuestion> list = dm.load_Arr(msg.obj.toString());
					// A null or empty list hides the whole more area. For example, 2 results show
					// the area but hide the more link, while 3 results show both.
					if (list == null || list.size() == 0) {
						rl_more.setVisibility(View.GONE);
					} else {
						rl_more.setVisibility(View.VISIBLE);
						if (list.size() < 3)
							tvMore.setVisibility(View.GONE);
						else
							tvMore.setVisibility(View.VISIBLE);
					}
					Pro_Commend_Adapter adapter = new Pro_Commend_Adapter(
							getActivity(), list);
					lvComment.setAdapter(adapter);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}

		};
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater
				.inflate(R.layout.fragment_pro_comment, container, false);
		// Registering here and unregistering in onDestroyView means refresh events only reach the
		// fragment while its view exists.
		EventBus.getDefault().register(this);
		initBase(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	public void onEventMainThread(MyEvent event) {
		if (event.eventType == MyEvent.COMMENT_PRODUCT) {// 刷新评论
			initData();
		}
	}

}
