/*
 * Shows the user's messages in a pull-to-refresh list, loading page 1 on start and on pull-down.
 * Replies come back through handler: code 0 holds the message JSON, which is parsed and bound to a
 * fresh adapter, and code 1 confirms a message was marked read. Tapping an unread message saves it
 * and its row in fields, asks the server to mark it read, and runs the message's push action when
 * it has one.
 */
package com.peldevio.user;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.adapter.MessageAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.MessageInfo;
import com.peldevio.user.model.PushInfo;

import java.util.ArrayList;
import java.util.List;

public class User_Message_Activity extends BaseActivity {

	Context ctx;
	/**
	 * Always 1 here; pull-up loading is empty, so only the first page is ever requested.
	 */
	int page = 1;
	HttpRequestUtils httpRequestUtils;
	private PullToRefreshListView lv;
	List<MessageInfo> list;
	private MessageAdapter adapter;
	/**
	 * The last message tapped and its row; the code-1 reply updates these, so with two fast taps
	 * the later one is updated.
	 */
	MessageInfo messageInfo;
	View itemView;

    private TextView txt_empty;

	/**
	 * A null list becomes empty so the adapter always has data; the empty text shows only when
	 * there are zero messages.
	 */
	private void setData() {
		if (list == null) list = new ArrayList<MessageInfo>();
        if (list.size() == 0) {
            txt_empty.setVisibility(View.VISIBLE);
        } else {
            txt_empty.setVisibility(View.GONE);
        }
		adapter = new MessageAdapter(list, ctx);
		lv.setAdapter(adapter);

	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_message);
		ctx = this;
		handler = new MyHandler(this);
	}

	@Override
	protected void initData() {
		if (httpRequestUtils ==null)
			httpRequestUtils = new HttpRequestUtils(ctx);
		httpRequestUtils.requestMessage(handler, page);
	}

	@Override
	protected void initEvent() {
		SetTitle("我的消息");
		showLeft(1);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				httpRequestUtils.requestMessage(handler, page);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position is one higher than the list index because the pull-to-refresh list puts
				// its header row at position 0.
				messageInfo = list.get(position - 1);
				if (messageInfo.getStatus() == 0) {// 未读消息才标记为已读
					itemView = view;
					httpRequestUtils.requestReadMessage(handler, messageInfo.getMsg_type(),
							messageInfo.getId());
				}
				PushInfo activeThemeViewModel = messageInfo.getActiveThemeViewModel();
				if (activeThemeViewModel!=null)
					activeThemeViewModel.pushOnClickEvent(ctx, httpRequestUtils, messageInfo.getPushType());
			}
		});
	}

	@Override
	protected void initView() {
		lv = (PullToRefreshListView) findViewById(R.id.lv);
        txt_empty = (TextView)findViewById(R.id.txt_empty);
		lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	@Override
	protected void handleMsg(Message msg) {
		// Stops the refresh indicator for every reply, including unknown codes, so a pull-down
		// never stays spinning.
		lv.onRefreshComplete();
		switch (msg.what) {
			case 0:
				list = new DataManager<MessageInfo>(MessageInfo.class).load_Arr(msg.obj.toString());
				setData();
				break;
			case 1:
				if (itemView != null)
					itemView.setSelected(true);
				if (messageInfo != null) {
					// Status 1 marks the message read locally, so another tap on it sends no new
					// read request.
					messageInfo.setStatus(1);
					if (adapter != null)
						adapter.notifyDataSetChanged();
				}
				break;
			default:

				break;
		}
	}
}
