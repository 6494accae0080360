/*
 * Lists either the users one person follows or the users following them, chosen by type, and lets
 * the viewer follow or unfollow each entry. onCreateView restores user_id and type from the
 * arguments, creates a handler and builds the view. refreshList requests the matching list, and
 * its reply, message 1000, is parsed and passed to bindData. A follow-button click stores the
 * clicked view and row in the fields v and info, and the handler's ATTENTION_ADD or
 * ATTENTION_CANCEL reply later flips that button and flag. An ATTENTION_STATUS event reloads the
 * list while the view exists.
 */
package com.peldevio.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peldevio.user.adapter.AttentionFans_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.AttentionFans_Info;
import com.peldevio.user.model.MyEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的关注,我的粉丝列表
 */
public class Fragment_AttentionFans_List extends BaseFragment {

	private ListView lv;
	private AttentionFans_Adapter adapter;
	private View txt_empty_fans;
	private View txt_empty_attention;
	private long user_id;
	public static final int TYPE_ATTENTION = 0;
	public static final int TYPE_FANS = 1;
	private int type;
	Context ctx;
	private View view;

	public Fragment_AttentionFans_List(long user_id, int type) {
		this.user_id = user_id;
		this.type = type;
		// Copying the values into the arguments lets the same list be rebuilt when the system
		// recreates the fragment through the no-argument constructor.
		Bundle args = new Bundle();
		args.putLong("user_id", user_id);
		args.putInt("type", type);
		setArguments(args);
	}

	/**
	 * Used when the system recreates the fragment; onCreateView then reads user_id and type back
	 * from the arguments.
	 */
	public  Fragment_AttentionFans_List() {
	}

	public void bindData(final List<AttentionFans_Info> list) {
		// The adapter and its click listener are built once; later calls reuse them and only swap
		// the data, reattaching the adapter if the ListView no longer has it.
		if (adapter == null) {
			adapter = new AttentionFans_Adapter(ctx, list);
			adapter.setOnAttentionListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Without a login, the click opens the login screen and sends no request.
					if (KApplication.loginInfo == null) {
						User_FastLogin_Activity.actionStart(ctx, 0);
					} else {
						Fragment_AttentionFans_List.this.v = v;
						// The button's tag must hold its Integer row position. An is_attention of
						// 1 means the user is already followed, so the click unfollows; any other
						// value follows.
						int position = (Integer) v.getTag();
						info = adapter.getItem(position);
						if (info.getIs_attention() == 1) {
							httpRequestUtils.requestCancelAttention(handler,
									info.getId());
						} else {
							httpRequestUtils.requestAttention(handler,
									info.getId());
						}
					}
				}
			});
			lv.setAdapter(adapter);
		} else {
			if (lv.getAdapter() == null)
				lv.setAdapter(adapter);
			adapter.update(list);
		}

		// An empty result shows the empty text for the current type in place of the list.
		if (list.size() == 0) {
			showEmpty(true);
		} else {
			showEmpty(false);
		}
	}

	@Override
	protected void initData() {
		refreshList();
	}

	@Override
	protected void initEvent() {
		httpRequestUtils = new HttpRequestUtils(ctx);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initView() {
		lv = (ListView) view.findViewById(R.id.lv);
		txt_empty_fans = view.findViewById(R.id.txt_empty_fans);
		txt_empty_attention = view.findViewById(R.id.txt_empty_attention);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ctx is set before initBase because initEvent and bindData use it.
		ctx = getActivity();
		if (getArguments() != null) {
			user_id = getArguments().getLong("user_id");
			type = getArguments().getInt("type");
		}
		EventBus.getDefault().register(this);
		view = inflater.inflate(R.layout.fragment_attentionfans_list, null);
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 1000) {
					DataManager<AttentionFans_Info> dm = new DataManager<AttentionFans_Info>(
							AttentionFans_Info.class);
					List<AttentionFans_Info> list = dm.load_Arr(msg.obj
							.toString());
					bindData(list);
				} else if (msg.what == To_AttentionFans_Activity.ATTENTION_ADD) {
					v.setBackgroundResource(R.drawable.selector_cancel_attention);
					info.setIs_attention(1);
				} else if (msg.what == To_AttentionFans_Activity.ATTENTION_CANCEL) {
					v.setBackgroundResource(R.drawable.selector_attention);
					info.setIs_attention(0);
				}
				// Returning false lets the Handler's own handleMessage run after this callback.
				return false;
			}
		});
		initBase(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	public void onEventMainThread(MyEvent event) {
		if (event.eventType == MyEvent.ATTENTION_STATUS) {// 刷新关注 粉丝 列表
			initData();
		}
	}

	AttentionFans_Info info;
	View v;
	HttpRequestUtils httpRequestUtils;

	public void refreshList() {
		// A type other than TYPE_ATTENTION or TYPE_FANS sends no request.
		if (type == TYPE_ATTENTION) {
			httpRequestUtils.requestAttentionList(handler, user_id);
		} else if (type == TYPE_FANS) {
			httpRequestUtils.requestFansList(handler, user_id);
		}
	}

	public void showEmpty(boolean empty) {
		if (empty) {
			if (type == TYPE_ATTENTION) {
				txt_empty_attention.setVisibility(View.VISIBLE);
			} else {
				txt_empty_fans.setVisibility(View.VISIBLE);
			}
			lv.setVisibility(View.GONE);
		} else {
			if (type == TYPE_ATTENTION) {
				txt_empty_attention.setVisibility(View.GONE);
			} else {
				txt_empty_fans.setVisibility(View.GONE);
			}
			lv.setVisibility(View.VISIBLE);
		}
	}
}
