/*
 * Runs a keyword search over wishes and shows the results in a pull-to-refresh list, with praise
 * and share actions on each row. actionStart passes the search term in, initData puts it in the
 * search box, and requestData sends it with this activity's handler. Every reply goes through
 * handleMsg: message 1000 carries the payload that is parsed into list, and a praise reply posts a
 * MyEvent. The activity is registered on EventBus from initBase until onDestroy, so that event
 * comes back to onEventMainThread, which runs the search again. The share flow keeps the tapped
 * item and its image in fields that the share cases of handleMsg read later.
 */
package com.peldevio.user.about.wish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.BaseActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.adapter.WishList_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.WishDetailInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 搜索结果页
 */
public class To_WishSearchResultList_Activity extends BaseActivity {

	private View ll_emptyview;
	private View img_return;
	private View txt_publish;
	EditText et_search;

	private PullToRefreshListView lv;
	private WishList_Adapter adapter;

	Context ctx;
	/**
	 * Holds the latest parsed results. Item clicks and both adapter listeners index into it, so it
	 * has to stay the same list the adapter was last given.
	 */
	List<WishDetailInfo> list;
	private int page = 1;
	private HttpRequestUtils httpRequestUtils;

	public static void actionStart(final Context context, String name) {
		Intent intent = new Intent(context, To_WishSearchResultList_Activity.class);
		intent.putExtra("name", name);
		context.startActivity(intent);

	}

	String searchContent;

	@Override
	protected void handleMsg(Message msg) {
		// This runs first for every message, whatever it is, so the pull-down indicator always
		// stops.
		lv.onRefreshComplete();
		if (msg.what == 1000) {
			DataManager manager = new DataManager<WishDetailInfo>(WishDetailInfo.class);
			if (msg.obj != null) {
				// DataManager turns msg.obj's text into WishDetailInfo items. A null payload takes
				// the else branch and shows the empty view in place of the list.
				list = manager.load_Arr(msg.obj.toString());
				lv.setVisibility(View.VISIBLE);
				ll_emptyview.setVisibility(View.GONE);
				// The adapter is built once, and its listeners are attached before it is set on
				// the list. Later replies hand it the new list.
				if (adapter == null) {
					adapter = new WishList_Adapter(this, list);
					setAdapterListener();
					lv.setAdapter(adapter);
				} else {
					adapter.update(list);
				}
			} else {
				ll_emptyview.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
			}
		} else if (msg.what == DO_PRAISE) {
			// The posted event reaches this activity's own onEventMainThread, which reloads the
			// results.
			EventBus.getDefault().post(new MyEvent(MyEvent.WISH_DO_PRAISE));
		}

		// Cases 3 to 5 read the clickInfo and shareBitmap set by the share flow. shareBitmap is
		// null when the image failed to load.
		switch (msg.what) {
		case 3:
			ShareLoginUtils.shareWeb(context, clickInfo.getShare_url(), shareBitmap, clickInfo.getShare_title(), clickInfo.getShare_content(), false);
			break;
		case 4:
			ShareLoginUtils.shareWeb(context, clickInfo.getShare_url(), shareBitmap, clickInfo.getShare_title() + clickInfo.getShare_content(), null, true);
			break;
		case 5:

			ShareLoginUtils.weiboMessage(context, clickInfo.getShare_title() + clickInfo.getShare_content(), shareBitmap, clickInfo.getShare_url(), 1, clickInfo.getShare_content(), clickInfo.getShare_content(), shareBitmap);
			break;
		}
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_wish_list);
		ctx = this;
		EventBus.getDefault().register(this);
		handler = new CommonBaseActivity.MyHandler(this);
	}

	@Override
	protected void initData() {
		searchContent = getIntent().getStringExtra("name");
		et_search.setText(searchContent);
		requestData();
	}

	@Override
	protected void initEvent() {

		httpRequestUtils = new HttpRequestUtils(ctx);

	}

	@Override
	protected void initListener() {
		img_return.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		txt_publish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(MyUtil.getTextStr(et_search, true))) {
					MessageShow("搜索内容不能为空!");
				} else {
					// Searches the trimmed box text, and later refreshes reuse this term.
					searchContent = et_search.getText().toString().trim();
					requestData();
				}

			}
		});

		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Subtracts 2 to turn the row position into an index in list, because the list
				// view counts header rows, including the spacer added in initView. Position 2 maps
				// to list.get(0).
				To_WishDetailBase_Activity.actionStart(context, list.get(position - 2).getUser_id(), list.get(position - 2).getWish_id());
			}
		});

		lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling down runs the current term again through requestData.
				page = 1;
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});
	}

	@Override
	protected void initView() {
		ll_emptyview = findViewById(R.id.ll_emptyview);
		img_return = findViewById(R.id.img_return);
		txt_publish = findViewById(R.id.txt_publish);
		et_search = (EditText) findViewById(R.id.et_search);
		lv = (PullToRefreshListView) findViewById(R.id.lv);
		// Only pulling from the top is enabled, so onPullUpToRefresh is never triggered.
		lv.setMode(Mode.PULL_FROM_START);
		// An 8dp-high spacer is used both as a header and as a footer around the rows.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, MyUtil.dip2px(ctx, 8));
		LinearLayout ll = new LinearLayout(ctx);
		ll.setLayoutParams(lp);
		LinearLayout ll_foot = new LinearLayout(ctx);
		ll_foot.setLayoutParams(lp);
		// Passing false makes the spacer unselectable. As a header row it still shifts the click
		// positions.
		lv.getRefreshableView().addHeaderView(ll, null, false);
		lv.getRefreshableView().addFooterView(ll_foot, null, false);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initBase so the bus stops delivering events to this
		// activity.
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(MyEvent event) {
		if (event.eventType == MyEvent.WISH_DO_PRAISE) {
			// Repeats the current search so the user's search term is kept.
			requestData();
		}

	}

	public void requestData() {
		httpRequestUtils.requestSearchUserWishList(handler, searchContent);
	}

	WishDetailInfo clickInfo;
	View clickView;
	/**
	 * Used as the what of the praise reply so that handleMsg can tell it apart from a search
	 * reply, which is 1000.
	 */
	public static final int DO_PRAISE = 90;
	Bitmap shareBitmap;

	public void setAdapterListener() {
		adapter.setDoPraiseListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (KApplication.loginInfo == null) {
					toLogin();
				} else {
					clickView = v;
					// The tag must hold the row's Integer index into list, because the cast fails
					// on any other value.
					int position = (Integer) v.getTag();
					clickInfo = list.get(position);
					// Tapping your own wish opens the exchange screen. On someone else's wish, the
					// praise request is sent only while getIs_praised() is 0, so tapping a wish
					// already praised sends nothing.
					if (KApplication.loginInfo == null || !clickInfo.getUser_id().equals(KApplication.loginInfo.getUser_id())) {
						if (clickInfo.getIs_praised() == 0) {
							httpRequestUtils.requestPraiseWish(handler, clickInfo.getUser_wish_id(), DO_PRAISE);
						}
					} else {
						To_WishExchange_Activity.actionStart(ctx, clickInfo.getUser_id(), clickInfo.getWish_id());
					}

				}

			}
		});

		adapter.setShareListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (KApplication.loginInfo == null) {
					toLogin();
				} else {
					int position = (Integer) v.getTag();
					// clickInfo is kept so that the share cases in handleMsg can read its URL,
					// title and content after the dialog.
					clickInfo = list.get(position);
					getBitmapAndShowDialog(clickInfo.getShare_image());
				}
			}
		});

	}

	public void getBitmapAndShowDialog(String url) {
		// The bitmap arrives asynchronously. The dialog opens once Glide has delivered it, or
		// without an image if the load fails.
		shareBitmap = null;
		Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
				shareBitmap = resource;
				SimpleDialog.getInstance().showShareDialog(ctx, handler);
			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
				SimpleDialog.getInstance().showShareDialog(ctx, handler);
			}
		});
	}


	public void toLogin() {
		// Runs on every praise or share tap made while loginInfo is null.
		User_FastLogin_Activity.actionStart(ctx, 1);
	}
}
