/*
 * Shows a paged, pull-to-refresh list of wishes, with a header for the signed-in user's own wish.
 * initData asks HttpRequestUtils for the current page, and the reply comes back through the shared
 * handler to handleMsg. There, code 1000 is parsed into wishList_Info, bindData merges it into
 * mList, and the header is filled. Praise and share taps from the adapter record clickInfo (and
 * clickView for praise), which later handler codes read: DO_PRAISE updates that item, and 3–5 pass
 * its share fields and shareBitmap to ShareLoginUtils. Login and praise events from EventBus
 * reload page one.
 */
package com.peldevio.user.about.wish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peldevio.user.BaseActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.adapter.WishList_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.event.LoginEvent;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.WishDetailInfo;
import com.peldevio.user.model.WishList_Info;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class To_WishList_Activity extends BaseActivity {
	/**
	 * The praise button last tapped; the DO_PRAISE reply marks it selected.
	 */
	View clickView;
	private View img_return;
	EditText et_search;
	private View txt_publish;
	private PullToRefreshListView lv;
	private ImageView img_wish_title;
	/**
	 * Replaced on each 1000 reply; the header click handlers and setHeadData read my_wish and
	 * is_has_wish from it.
	 */
	WishList_Info wishList_Info;
	Context ctx;
	private WishList_Adapter adapter;
	HttpRequestUtils httpRequestUtils;
	/**
	 * The same list object the adapter was built with, so appending here and calling
	 * notifyDataSetChanged updates the rows.
	 */
	List<WishDetailInfo> mList;
	private View rl_pb_container;
	private ProgressBar pb_praise;
	private TextView txt_praise_num;
	private ImageView img_wish_status;
	private ImageView img_exchanged;
	private ImageView img_do_praise;
	private ImageView img_head;
	private TextView txt_name;
	private TextView txt_info;
	private TextView txt_title;
	private TextView txt_content;
	private TextView txt_product;
	private ImageView img_wish;
	private ImageView img_share;
	private TextView txt_choose_wish;
	private View rl_my_wish;
	private View ll_unchoose_container;
	/**
	 * Passed to requestPraiseWish as the message code, so handleMsg can tell a praise reply from a
	 * list reply (1000).
	 */
	public static final int DO_PRAISE = 90; // 点赞
	/**
	 * The wish most recently acted on by praise or share; share codes 3–5 read its share fields.
	 */
	WishDetailInfo clickInfo;
	/**
	 * One-based page number sent by initData; pull-up increments it, while pull-down, onNewIntent
	 * and both events reset it to 1.
	 */
	int page = 1;
	/**
	 * Filled asynchronously by getBitmapAndShowDialog and passed to every share call.
	 */
	Bitmap shareBitmap;

	public static void actionStart(Context context) {
		Intent intent = new Intent(context, To_WishList_Activity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// This reloads from the first page.
		page = 1;
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initBase so the bus stops delivering events to a
		// destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_wish_list);
		ctx = this;
		EventBus.getDefault().register(this);
		// handler is the target for both network replies and share-dialog choices; all of them
		// land in handleMsg.
		handler = new CommonBaseActivity.MyHandler(this);
	}

	@Override
	protected void initEvent() {
		httpRequestUtils = new HttpRequestUtils(ctx);
	}

	@Override
	protected void initData() {
		// httpRequestUtils is created in initEvent, so that must have run before this call.
		httpRequestUtils.requestUserWishList(handler, page);
	}

	/**
	 * On page 1 the list is cleared and replaced; otherwise new items are appended. For example,
	 * page 2 with 10 items turns 10 rows into 20.
	 */
	public void bindData() {
		List<WishDetailInfo> list = wishList_Info.getList();
		if (null == mList) {
			mList = new ArrayList<WishDetailInfo>();
		}
		if (page == 1) { // 是第一页
			mList.clear();
		}
		// The adapter is created only on the first bind; setAdapterListener must come after
		// creation because it calls setters on the adapter.
		if (adapter == null) {
			mList.addAll(list);
			adapter = new WishList_Adapter(ctx, mList);
			setAdapterListener();
			lv.setAdapter(adapter);
		} else {
			mList.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initView() {
		img_return = findViewById(R.id.img_return);
		txt_publish = findViewById(R.id.txt_publish);
		et_search = (EditText) findViewById(R.id.et_search);
		lv = (PullToRefreshListView) findViewById(R.id.lv);
		// BOTH enables pull-down (reload page 1) and pull-up (next page), handled in initListener.
		lv.setMode(PullToRefreshBase.Mode.BOTH);

		// =========================头部
		View head = getLayoutInflater().inflate(R.layout.layout_wish_user_list_head, null);
		ll_unchoose_container = head.findViewById(R.id.ll_unchoose_container);
		rl_my_wish = head.findViewById(R.id.rl_my_wish);
		rl_pb_container = head.findViewById(R.id.rl_pb_container);
		pb_praise = (ProgressBar) head.findViewById(R.id.pb_praise);
		img_wish_title = (ImageView) head.findViewById(R.id.img_wish_title);
		img_head = (ImageView) head.findViewById(R.id.img_head);
		img_wish = (ImageView) head.findViewById(R.id.img_wish);
		img_share = (ImageView) head.findViewById(R.id.img_share);
		img_wish_status = (ImageView) head.findViewById(R.id.img_wish_status);
		img_exchanged = (ImageView) head.findViewById(R.id.img_exchanged);
		img_do_praise = (ImageView) head.findViewById(R.id.img_do_praise);
		txt_name = (TextView) head.findViewById(R.id.txt_name);
		txt_info = (TextView) head.findViewById(R.id.txt_info);
		txt_title = (TextView) head.findViewById(R.id.txt_title);
		txt_content = (TextView) head.findViewById(R.id.txt_content);
		txt_product = (TextView) head.findViewById(R.id.txt_product);
		txt_praise_num = (TextView) head.findViewById(R.id.txt_praise_num);
		txt_choose_wish = (TextView) head.findViewById(R.id.txt_choose_wish);
		// Added as a non-selectable header, so it shifts item positions ahead of the data rows.
		lv.getRefreshableView().addHeaderView(head, null, false);

		LinearLayout foot = new LinearLayout(ctx);
		// An 8 dp empty footer giving bottom spacing after the last row.
		foot.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, MyUtil.dip2px(ctx, 8.0F)));
		lv.getRefreshableView().addFooterView(foot, null, false);
	}

	@Override
	protected void initListener() {
		img_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		txt_publish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String searchStr = MyUtil.getTextStr(et_search, true);
				if (TextUtils.isEmpty(searchStr)) {
					MessageShow("搜索内容不能为空!");
					return;
				}
				To_WishSearchResultList_Activity.actionStart(ctx, searchStr);
			}
		});
		txt_choose_wish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (KApplication.loginInfo == null) {
					User_FastLogin_Activity.actionStart(ctx, 1);
				} else {
					To_WishChoose_Activity.actionStart(ctx);
				}
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Subtracting 2 turns the list position into an mList index: position 2 is the
				// first wish, with header rows ahead of it.
				To_WishDetailBase_Activity.actionStart(context, mList.get(position - 2).getUser_id(), mList.get(position - 2).getWish_id());
			}
		});
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				initData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				initData();
			}
		});
		img_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Pointing clickInfo at the user's own wish makes share codes 3–5 use its share
				// fields.
				clickInfo = wishList_Info.getMy_wish();
				getBitmapAndShowDialog(clickInfo.getShare_image());
			}
		});
		rl_my_wish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only opens the detail screen when the response says the user has a wish.
				if (wishList_Info.getIs_has_wish()==1) {
					To_WishDetailBase_Activity.actionStart(context,wishList_Info.getMy_wish().getUser_id(), wishList_Info.getMy_wish().getWish_id());
				}
			}
		});

		img_do_praise.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 兑换愿望
				To_WishExchange_Activity.actionStart(ctx, wishList_Info.getMy_wish().getUser_id(), wishList_Info.getMy_wish().getWish_id());
			}
		});
	}

	@Override
	protected void handleMsg(Message msg) {
		// Called for every message, so the refresh indicator stops on praise and share messages
		// too.
		lv.onRefreshComplete();
		if (msg.what == 1000) {
			wishList_Info = new DataManager<WishList_Info>(WishList_Info.class).load_Obj(msg.obj.toString());
			bindData();
			// ======head
			Glide.with(this).load(wishList_Info.getWish_image_url())
					.fallback(R.drawable.shape_background)
					.placeholder(R.drawable.shape_background)
					.error(R.drawable.shape_background)
					.into(ImageTools.getAdjustBoundsImageView(ctx, img_wish_title, 26, 1, wishList_Info.getWish_image_width(), wishList_Info.getWish_image_height()));
			if (wishList_Info.getIs_has_wish()==1) {//如果许过愿望
				rl_my_wish.setVisibility(View.VISIBLE);
				ll_unchoose_container.setVisibility(View.GONE);
				setHeadData();
			}else{
				ll_unchoose_container.setVisibility(View.VISIBLE);
				rl_my_wish.setVisibility(View.GONE);
			}
		} else if(msg.what == DO_PRAISE){
			clickView.setSelected(true);
			clickInfo.setIs_praised(1);
			clickInfo.setPraise(clickInfo.getPraise()+1);
			adapter.notifyDataSetChanged();
		}
		// Checked after the if chain on the same what; codes 3–5 come from the share dialog, which
		// was given this handler.
		switch (msg.what) {
		case 3:
			// Code 3 passes title and content separately with false; code 4 joins them into one
			// title with null content and true.
			ShareLoginUtils.shareWeb(context, clickInfo.getShare_url(), shareBitmap, clickInfo.getShare_title(), clickInfo.getShare_content(),false);
			break;
		case 4:
			ShareLoginUtils.shareWeb(context, clickInfo.getShare_url(), shareBitmap, clickInfo.getShare_title()+clickInfo.getShare_content(), null, true);
			break;
		case 5:
			// The message text is the title, two spaces, then the content; the content is also
			// passed twice more.
			ShareLoginUtils.weiboMessage(context, clickInfo.getShare_title() + "  " + clickInfo.getShare_content(), shareBitmap, clickInfo.getShare_url(), 1,
					clickInfo.getShare_content(), clickInfo.getShare_content(), shareBitmap);
			break;
		default:
			break;
		}
	}

	/**
	 * The separator between year name and constellation name in the info line.
	 */
	private String getBetweenStr() {
		return " ";
	}
	private void setHeadData(){
		// Repeats the visibility choice from handleMsg, but also requires a logged-in user.
		if(KApplication.loginInfo!=null&&wishList_Info.getIs_has_wish() == 1){
			rl_my_wish.setVisibility(View.VISIBLE);
			ll_unchoose_container.setVisibility(View.GONE);
		}else{
			ll_unchoose_container.setVisibility(View.VISIBLE);
			rl_my_wish.setVisibility(View.GONE);
		}
		// Declared final so the portrait click listener below can capture it.
		final WishDetailInfo my_wish = wishList_Info.getMy_wish();
		Glide.with(this).load(my_wish.getImage_url()).fallback(R.drawable.sku_product).error(R.drawable.sku_product).into(img_wish);
		Glide.with(this).load(my_wish.getPortrait())
				.fallback(R.drawable.ico_head).error(R.drawable.ico_head).placeholder(R.drawable.ico_head)
				.transform(new BitmapTransformation[] { new GlideCircleTransform(ctx) }).into(img_head);
		img_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				User_Personal_Activity.actionStart(context, my_wish.getUser_id());
			}
		});
		txt_name.setText(my_wish.getUser_name());
		txt_info.setText(my_wish.getYear_name() + getBetweenStr() + my_wish.getCons_name() + " " + my_wish.getPresent_land());
		txt_title.setText(my_wish.getWish_name());
		txt_content.setText(my_wish.getUser_wish_description());
		// A received wish shows the exchanged mark and hides the praise progress and exchange
		// button.
		if (my_wish.getIs_receive()==1) {//已收到
			img_exchanged.setVisibility(View.VISIBLE);
			img_wish_status.setVisibility(View.GONE);
			img_do_praise.setVisibility(View.GONE);
			rl_pb_container.setVisibility(View.GONE);
		}else{
			img_exchanged.setVisibility(View.GONE);
			rl_pb_container.setVisibility(View.VISIBLE);
			// With min_praise 10 and praise 4, the bar shows 4 of 10 and the text shows "4/10";
			// the exchange button appears once praise reaches 10.
			pb_praise.setMax(my_wish.getMin_praise());
			pb_praise.setProgress(my_wish.getPraise());
			txt_praise_num.setText(my_wish.getPraise() + "/" + my_wish.getMin_praise());
			if (my_wish.getPraise()>=my_wish.getMin_praise()) {
				img_wish_status.setVisibility(View.VISIBLE);
				img_do_praise.setBackgroundResource(R.drawable.ico_exchange_wish);
				img_do_praise.setVisibility(View.VISIBLE);
			}else{
				img_wish_status.setVisibility(View.GONE);
				img_do_praise.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * After a login, page one is reloaded so the header and praise states reflect the new user.
	 */
	public void onEventMainThread(LoginEvent event) {
		page = 1;
		initData();
	}

	/**
	 * Only WISH_DO_PRAISE events trigger a reload; other MyEvent types are ignored.
	 */
	public void onEventMainThread(MyEvent event) {
		if (event.eventType == MyEvent.WISH_DO_PRAISE) {
			page = 1;
			initData();
		}
	}

	// ===============================================
	public void setAdapterListener() {
		// 赞
		adapter.setDoPraiseListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (KApplication.loginInfo == null) {
					toLogin();
				} else { // 已登录,进行点赞
					clickView = v;
					// The tag holds the row's index into mList, with no header offset, unlike the
					// item-click position.
					int pos = (Integer)v.getTag();
					clickInfo = mList.get(pos);
					// A request is sent only for a wish not yet praised; taps on an already
					// praised wish do nothing.
					if (clickInfo.getIs_praised() == 0) {
						httpRequestUtils.requestPraiseWish(handler, clickInfo.getUser_wish_id(), DO_PRAISE);
					}
				}
			}
		});
		// 分享
		adapter.setShareListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (KApplication.loginInfo == null) {
					toLogin();
				} else {
					int pos = (Integer)v.getTag();
					clickInfo = mList.get(pos);
					getBitmapAndShowDialog(clickInfo.getShare_image());
				}
			}
		});
		
	}

	public void toLogin() {
		User_FastLogin_Activity.actionStart(ctx, 1);
	}
	/**
	 * shareBitmap is cleared and then filled when Glide delivers the bitmap, while the dialog
	 * opens immediately. A share choice uses whatever shareBitmap holds when its message arrives.
	 */
	public void getBitmapAndShowDialog(String shareImg) {
		// 以Bitmap形式加载分享图片
		shareBitmap = null;
		Glide.with(this)
				.load(shareImg)
				.asBitmap()
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
						shareBitmap = bitmap;
					}
				});
		SimpleDialog.getInstance().showShareDialog(ctx, handler);
	}
}
