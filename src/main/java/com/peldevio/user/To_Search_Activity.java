/*
 * Runs a search screen for one of three kinds of content (products, face-value entries or
 * life-house entries), chosen by the integer type passed through actionStart. Before a search it
 * shows a panel of saved search history and, in product mode, hot words fetched from the server;
 * the panel gives way to the result list once requestSearchResult runs. A search first asks
 * UserInfo_DataManager for the location through the shared handler. The location reply, message
 * 1000, stores the coordinates and calls requestSearchResult from page 1. Server replies arrive in
 * handleMsg keyed by msg.what, where each result type is parsed into its own list and adapter,
 * pages replace or extend the list according to page, and pull modes follow the result size. State
 * shared across these callbacks, such as type, page, searchContent and the face item last tapped,
 * lives in fields.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.aboutfind.To_LifeHouseDetail_Activity;
import com.peldevio.user.adapter.History_Adapter;
import com.peldevio.user.adapter.LifeHouse_Adapter;
import com.peldevio.user.adapter.LookValue_Adapter;
import com.peldevio.user.adapter.Product_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.model.HotSearchWord;
import com.peldevio.user.model.LifeHouse_Info;
import com.peldevio.user.model.LocationTude;
import com.peldevio.user.model.LookValue_Info;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.Product_Info;
import com.peldevio.user.model.SearchHistory_Info;
import com.peldevio.user.model.SearchProduct_Info;
import com.peldevio.user.view.FlowLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class To_Search_Activity extends BaseActivity {
	private ImageView img_search1;
	private PullToRefreshListView lv_product;
	private ListView lv_history;
	private TextView tv_noplan;
	private TextView txt_clear_history;
	private TextView txt_search;
	private LinearLayout ll_hot_history;
	LinearLayout ll_history;
	private RelativeLayout rl_title_search;
	private LayoutInflater from;
	private View search;
	EditText et_search;
	private ImageView img_clear;
	private LinearLayout ll_emptyview;
	private LinearLayout ll_hotword_container;// 热词容器，包括热词名称及标签
	public static final int TYPE_FACE = 1;
	public static final int TYPE_PRODUCT = 0;
	public static final int TYPE_LIFE_HOUSE = 2;

	private List<SearchHistory_Info> list;
	private RelativeLayout rl_title;
	private FlowLinearLayout fllHot;

	Context ctx;
	int type;// 类型，结合下面的常量，知道用户是搜索商品、或就颜值、或搜索生活馆
	SearchHistory_Info item;
	DataManager<SearchHistory_Info> dataManager;
	List<LookValue_Info> faceList;
	List<Product_Info> productLists;
	List<LifeHouse_Info> lifeHouseLists;
	private LookValue_Adapter adapter;
	private Product_Adapter nearAdapter;
	private LifeHouse_Adapter lifeHouseAdapter;
	/**
	 * Current page sent with each request; it is reset to 1 for new searches and pull-down, and
	 * incremented on pull-up. handleMsg checks it to decide whether results replace or extend the
	 * list.
	 */
	int page = 1;
	/**
	 * Page size sent with product and life-house requests; setRefreshMode uses the same number,
	 * 10, as its full-page threshold.
	 */
	public static final int PAGE_COUNT = 10;
	History_Adapter history_Adapter;
	/**
	 * Both coordinates stay 0.0 until a location message arrives, and only product searches send
	 * them.
	 */
	private double geoLat = 0.0;// 纬度
	private double geoLng = 0.0;// 经度
	HttpRequestUtils httpRequestUtils;
	public static final int CALL_BACK_HOTSEARCH = 4563;// 热搜接口请求成功
	private List<HotSearchWord> hotWordList;// 热搜列表
	/**
	 * Face item whose attention or send-coin button was last tapped; the attention replies in
	 * handleMsg update this object, so it is set before those requests go out.
	 */
	LookValue_Info info;
	TextView attentionView;// 正在点击的关注控件
	View sendCoin;// 正在点击的赠送能量控件
	String searchContent;// 搜索关键字

	/**
	 * The type extra should be TYPE_PRODUCT, TYPE_FACE or TYPE_LIFE_HOUSE; initEvent falls back to
	 * TYPE_PRODUCT when it is absent, and any other value builds no adapter and sends no search.
	 */
	public static void actionStart(Context ctx, int type) {
		Intent intent = new Intent(ctx, To_Search_Activity.class);
		intent.putExtra("type", type);
		ctx.startActivity(intent);
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_search);
		ctx = this;
		// Registering lets onEventMainThread receive MyEvent posts, including the ones this
		// activity posts itself after following or sending coins.
		EventBus.getDefault().register(this);
		// HTTP and location replies are delivered through this handler, so it must exist before
		// any request is made.
		handler = new MyHandler(this);
		httpRequestUtils = new HttpRequestUtils(ctx);
	}

	@Override
	protected void initData() {
		
		// Builds the list and adapter for the current type; the matching result case in handleMsg
		// notifies the adapter made here, so type must already hold its final value.
		if (type == TYPE_FACE) {
			faceList = new ArrayList<LookValue_Info>();
			adapter = new LookValue_Adapter(ctx, httpRequestUtils, faceList);
			// Without a login the fast-login screen opens; otherwise the button's tag gives the
			// row index, and is_focus equal to 1 sends a cancel request, any other value a follow
			// request.
			adapter.setOnAttentionListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (KApplication.loginInfo == null) {
						User_FastLogin_Activity.actionStart(ctx, 1);
					} else {
						attentionView = (TextView) v;
						int position = (Integer) v.getTag();
						info = faceList.get(position);

						if (info.getIs_focus() == 1) {// 已经关注
							httpRequestUtils.requestCancelAttention(handler, info.getUser_id());
						} else {
							httpRequestUtils.requestAttention(handler, info.getUser_id());
						}
					}

				}
			});

			// Keeps the tapped view so handleMsg case 1 can disable it after success; the request
			// passes the fixed value 1.
			adapter.setOnSendCoinListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (KApplication.loginInfo == null) {
						User_FastLogin_Activity.actionStart(ctx, 1);
					} else {
						sendCoin = v;
						int position = (Integer) v.getTag();
						info = faceList.get(position);
						httpRequestUtils.requestSendFaceCoin(handler, info.getId(), 1);
					}

				}
			});

			lv_product.setAdapter(adapter);

		} else if (type == TYPE_PRODUCT) {
			// Product rows get 13dp of left and right padding, converted to pixels.
			lv_product.setPadding(MyUtil.dip2px(ctx, 13), 0, MyUtil.dip2px(ctx, 13), 0);
			productLists = new ArrayList<Product_Info>();
			nearAdapter = new Product_Adapter(ctx, productLists);
			// After the adapter is set, only product mode requests hot words, so the hot-word
			// container stays hidden for the other types.
			lv_product.setAdapter(nearAdapter);
			// 已经确定当前用户是搜索商品,请求热搜记录。
			this.httpRequestUtils.requestHotSearch(this.handler);
		} else if (type == TYPE_LIFE_HOUSE) {
			lifeHouseLists = new ArrayList<LifeHouse_Info>();
			lifeHouseAdapter = new LifeHouse_Adapter(ctx, lifeHouseLists);
			lv_product.setAdapter(lifeHouseAdapter);
		}

	}

	@Override
	protected void initEvent() {
		// 读取浏览记录
		readHistory();
		// A missing extra means product search; readHistory above does not depend on type.
		type = getIntent().getIntExtra("type", TYPE_PRODUCT);// 默认是搜索商品

		if (type == TYPE_FACE) {
			this.et_search.setHint("请输入昵称、姓名");
			tv_noplan.setText("暂无颜值信息");
			lv_product.setPadding(MyUtil.dip2px(ctx, 13), 0, MyUtil.dip2px(ctx, 13), 0);

			// 设置分割线的间隔
			this.lv_product.getRefreshableView().setDivider(new ColorDrawable(this.getResources().getColor(R.color.bg_white)));
			// Face rows are spaced by an 8dp divider drawn in bg_white.
			this.lv_product.getRefreshableView().setDividerHeight(MyUtil.dip2px(context, 8));
		} else if (type == TYPE_LIFE_HOUSE) {
			this.et_search.setHint("请输入关键字");
			tv_noplan.setText("暂无生活家信息");
		}
	}

	@Override
	protected void initListener() {
		img_search1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 列表点击事件
		this.lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a history row fills in the keyword and asks for the location; the search
				// itself runs when the location message arrives, and the row is not saved again.
				UserInfo_DataManager.getInstanct().setLocation(To_Search_Activity.this, handler);
				item = history_Adapter.getItem(position);
				searchContent = item.getSearch_name();
				et_search.setText(item.getSearch_name());

			}
		});

		// 发现的列表的点击事件
		this.lv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3) {
				// The refreshable list counts a header row before the data, so click position 1
				// maps to list index 0.
				int position = arg2 - 1;
				if (type == 0) {// 商品列表点击事件
					// Products with has_video 1 open the video screen with mode 1; all others use
					// mode 2.
					if (productLists.get(position).getHas_video() == 1) {
						To_Video_Activity.actionStart(ctx, productLists.get(position).getShop_id(), productLists.get(position).getProduct_id(), 1);
					} else {
						To_Video_Activity.actionStart(ctx, productLists.get(position).getShop_id(), productLists.get(position).getProduct_id(), 2);
					}
				} else if (type == 1) {// 颜值列表点击事件
					To_LookValueDetail_Activity.actionStart(context, faceList.get(position).getId());
				} else if (type == 2) {// 生活家列表点击事件
					To_LifeHouseDetail_Activity.actionStart(ctx, lifeHouseLists.get(position).getLife_id(), lifeHouseLists.get(position).getNickname());
				}
			}
		});

		// 搜索后的点击事件
		this.txt_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				preSearch();
			}
		});

		// 清楚记录按钮的点击事件
		this.txt_clear_history.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Deletes every stored SearchHistory_Info row and hides the history block.
				dataManager.cleanToAppDB(SearchHistory_Info.class);
				ll_history.setVisibility(View.GONE);
			}
		});

		// 清楚输入框按钮的点击事件
		this.img_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et_search.setText("");
				readHistory();
			}
		});

		// 搜索输入框事件
		this.et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
				// A hardware Enter press delivers both a down and an up event; returning early on
				// up gives one search per press, while IME actions with a null event search at
				// once.
				if (arg2 != null && arg2.getAction() == KeyEvent.ACTION_UP) {
					return true;
				}
				hideSoftInput(et_search);
				preSearch();
				return true;
			}
		});

		this.et_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 这里是将光标的位置重新设置到当前文本的末尾
				CharSequence text = et_search.getText();
				// Selection needs a Spannable, and the check guards the cast before the cursor
				// moves to the end.
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
				// Tapping the field also brings back the history panel.
				readHistory();
			}
		});

		lv_product.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts from page 1 with the stored keyword, and handleMsg then
				// clears the list before adding rows.
				page = 1;
				requestSearchResult(searchContent);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up asks for the next page; its results are appended because page is no
				// longer 1.
				page++;
				requestSearchResult(searchContent);
			}
		});
	}

	@Override
	protected void initView() {
		img_search1 = (ImageView) findViewById(R.id.img_search1);
		lv_product = (PullToRefreshListView) findViewById(R.id.lv_product);
		// Starts with both pull directions; setRefreshMode narrows this after each result.
		lv_product.setMode(PullToRefreshBase.Mode.BOTH);
		ll_emptyview = (LinearLayout) findViewById(R.id.ll_emptyview);
		lv_history = (ListView) findViewById(R.id.lv_history);
		ll_hot_history = (LinearLayout) findViewById(R.id.ll_hot_history);
		ll_history = (LinearLayout) findViewById(R.id.ll_history);
		ll_hotword_container = (LinearLayout) findViewById(R.id.ll_hotword_container);
		rl_title_search = (RelativeLayout) findViewById(R.id.rl_title_search);
		img_clear = (ImageView) findViewById(R.id.img_clear);
		et_search = (EditText) findViewById(R.id.et_search);
		txt_search = (TextView) findViewById(R.id.txt_cancel);
		tv_noplan = (TextView) findViewById(R.id.tv_noplan);
		from = LayoutInflater.from(ctx);
		// The footer is inflated without a parent, holds the clear-history button, and is then
		// attached below the history rows.
		search = from.inflate(R.layout.search_footer, null);
		txt_clear_history = (TextView) search.findViewById(R.id.txt_clear_history);

		lv_history.addFooterView(search);
		// 热词控件
		fllHot = (FlowLinearLayout) this.findViewById(R.id.fll_hot_search);
	}

	/**
	 * Events 1 and 3242 both re-run the last search from the first page with the current keyword.
	 */
	public void onEventMainThread(MyEvent event) {
		// A matching event reloads page 1, and that includes the FACE_LIST posts that handleMsg
		// sends after follow and send-coin replies, so counts stay current.
		if (event.eventType == 1 || event.eventType == MyEvent.FACE_LIST) {
			page = 1;
			requestSearchResult(searchContent);
		}
	}

	protected void hideEmptyView() {
		ll_emptyview.setVisibility(View.GONE);
	}

	protected void showEmptyView() {
		ll_emptyview.setVisibility(View.VISIBLE);
	}

	/**
	 * Switches back to the history and hot-word panel and rebuilds the history adapter from the
	 * app database. It also creates dataManager, which setSearchNameToDb and the clear button use,
	 * so it must run before either.
	 */
	final void readHistory() {// 读取浏览记录
		ll_hot_history.setVisibility(View.VISIBLE);
		lv_product.setVisibility(View.GONE);
		ll_emptyview.setVisibility(View.GONE);
		dataManager = new DataManager<SearchHistory_Info>(SearchHistory_Info.class);

		list = dataManager.getListFromAppDB();
		if (list == null || list.size() == 0) {
			ll_history.setVisibility(View.GONE);
		} else {
			ll_history.setVisibility(View.VISIBLE);
			history_Adapter = new History_Adapter(list, ctx);
			lv_history.setAdapter(history_Adapter);
		}

		// Hot words show only if an earlier CALL_BACK_HOTSEARCH reply filled hotWordList.
		if (this.hotWordList != null && this.hotWordList.size() > 0) {
			this.ll_hotword_container.setVisibility(View.VISIBLE);
		} else {
			this.ll_hotword_container.setVisibility(View.GONE);
		}

	}

	/**
	 * 判断是否显示加载更多,如果当前集合中不足10条记录，可以认为没有最多数据了
	 * 
	 * @param count
	 *            集合数量
	 */
	private void setRefreshMode(int count) {
		// Example: a page of 7 results leaves only pull-down, while a full page of 10 keeps
		// pull-up available for the next page.
		if (count < 10) {
			this.lv_product.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			this.lv_product.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		// Runs first for every message, so the refresh indicator stops whatever the reply is.
		lv_product.onRefreshComplete();
		switch (msg.what) {
		case CALL_BACK_HOTSEARCH:
			// The reply's string form is parsed by load_Arr, and a non-empty list rebuilds the
			// labels.
			hotWordList = new DataManager<>(HotSearchWord.class).load_Arr(msg.obj.toString());
			if (hotWordList.size() != 0) {
				this.ll_hotword_container.setVisibility(View.VISIBLE);
				this.addLabel();
			} else {
				this.ll_hotword_container.setVisibility(View.GONE);
			}

			break;
		case 2: {
			List<LifeHouse_Info> list = new DataManager<>(LifeHouse_Info.class).load_Arr(msg.obj.toString());
			// Mode is chosen from this page's size, not the running total; page 1 replaces the
			// rows and later pages append, and the empty view shows only when the combined list is
			// empty.
			this.setRefreshMode(list.size());

			if (lifeHouseLists == null) {
				lifeHouseLists = new ArrayList<LifeHouse_Info>();
			}

			if (page == 1) {
				lifeHouseLists.clear();
			}
			lifeHouseLists.addAll(list);

			lifeHouseAdapter.notifyDataSetChanged();
			if (lifeHouseLists == null || lifeHouseLists.size() == 0) {
				showEmptyView();
			} else {
				hideEmptyView();
			}

		}
			break;
		case 15: {
			// Product replies are parsed as one object, and its hotproduct list holds the rows.
			List<Product_Info> list = new DataManager<>(SearchProduct_Info.class).load_Obj(msg.obj.toString()).getHotproduct();
			setRefreshMode(list.size());
			if (page == 1) {// 当前是第一页，则应该先清除现有数据
				productLists.clear();
			}
			productLists.addAll(list);

			nearAdapter.notifyDataSetChanged();
			if (productLists == null || productLists.size() == 0) {
				showEmptyView();
			} else {
				hideEmptyView();
			}

		}
			break;
		case 100: {
			List<LookValue_Info> list = new DataManager<>(LookValue_Info.class).load_Arr(msg.obj.toString());
			setRefreshMode(list.size());
			if (faceList == null) {
				faceList = new ArrayList<LookValue_Info>();
			}
			if (page == 1) {
				faceList.clear();
			}
			faceList.addAll(list);
			adapter.notifyDataSetChanged();

			if (faceList == null || faceList.size() == 0) {
				showEmptyView();
			} else {
				hideEmptyView();
			}

		}
			break;
		// 取消关注
		case To_AttentionFans_Activity.ATTENTION_CANCEL:
			// Cancel reply: resets the button text, unselects it and sets is_focus to 0 on the
			// stored item.
			this.attentionView.setText("关注");
			info.setIs_focus(0);
			this.attentionView.setSelected(false);
			// 通知其他页面，更新关注数量
			EventBus.getDefault().post(new MyEvent(MyEvent.FACE_LIST));
			break;
		// 关注
		case To_AttentionFans_Activity.ATTENTION_ADD:
			// Follow reply hides the button and marks the stored item as followed.
			this.attentionView.setVisibility(View.GONE);
			info.setIs_focus(1);
			this.attentionView.setText("已关注");

			// 通知其他页面，更新关注数量
			EventBus.getDefault().post(new MyEvent(MyEvent.FACE_LIST));
			break;
		case 1: {
			// On send-coin success the tapped control is disabled and face lists are told to
			// refresh.
			MessageShow("赠送成功!");
			this.sendCoin.setEnabled(false);
			EventBus.getDefault().post(new MyEvent(MyEvent.FACE_LIST));
		}
			break;
		case 1000: {
			// Location reply: saves the coordinates and starts a fresh search from page 1 with
			// searchContent. preSearch, history taps and hot-word taps all reach the search
			// through this case.
			LocationTude data = (LocationTude) msg.obj;
			To_Search_Activity.this.geoLat = data.getGeoLat();
			To_Search_Activity.this.geoLng = data.getGeoLng();
			page = 1;
			To_Search_Activity.this.requestSearchResult(searchContent);
			LogTM.I("TAG", "分类页的经纬度" + this.geoLat + ":" + this.geoLng);
		}
			break;
		default:
			break;
		}
	}

	protected void addLabel() {
		// Clears old labels first, so a second hot-word reply does not duplicate them.
		this.fllHot.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (HotSearchWord info : this.hotWordList) {
			final String name = info.getComment_name();
			// Inflated with the container as parent for its layout params but not attached, then
			// added by addView below.
			final TextView label = (TextView) inflater.inflate(R.layout.label_value_bad, fllHot, false);
			label.setSelected(false);
			label.setText(name);
			label.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A hot-word tap saves the word to history and starts the location-then-search
					// sequence.
					To_Search_Activity.this.searchContent = name;
					To_Search_Activity.this.et_search.setText(name);
					To_Search_Activity.this.setSearchNameToDb();
					UserInfo_DataManager.getInstanct().setLocation(To_Search_Activity.this, handler);

				}
			});
			fllHot.addView(label);
		}

	}

	public void preSearch() {
		// An empty keyword only shows a message; otherwise the keyword is saved and the location
		// request leads to the search.
		searchContent = MyUtil.getTextStr(et_search);
		if (TextUtils.isEmpty(searchContent)) {
			MessageShow("搜索内容不能为空!");
		} else {
			UserInfo_DataManager.getInstanct().setLocation(this, handler);
			this.setSearchNameToDb();
		}
	}

	public void requestSearchResult(String content) {
		// Showing results hides the history panel. Each type calls its own request, and face
		// search passes 0 plus the page, with no page size.
		lv_product.setVisibility(View.VISIBLE);
		ll_hot_history.setVisibility(View.GONE);
		if (type == TYPE_FACE) {
			httpRequestUtils.requestFaceList(handler, 0, page, content);
		} else if (type == TYPE_PRODUCT) {
			httpRequestUtils.requestSearch(handler, content, this.geoLat, this.geoLng, page, PAGE_COUNT);
		} else if (type == TYPE_LIFE_HOUSE) {
			httpRequestUtils.requestLifeUser(handler, content, page, PAGE_COUNT);
		}

	}

	public void setSearchNameToDb() {
		// Builds an entry with the current keyword, a fixed id of 1 and the current time, and
		// hands it to dataManager, which readHistory creates.
		SearchHistory_Info item = new SearchHistory_Info();
		item.setSearch_name(searchContent);
		item.setId(1L);
		item.setUpdate_at(new Date(System.currentTimeMillis()));
		dataManager.setSearchHistoryToAppDB(item);
	}

}
