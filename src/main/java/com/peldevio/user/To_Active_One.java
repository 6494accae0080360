/*
 * Shows one promotion activity as a list. The list header carries the activity image, its texts
 * and a horizontal product strip, the rows are user questions, and the footer links to the full
 * comment screen. getData fires three requests, and handleMsg treats what 0 as the activity
 * details (drawn by setData), what 1 as products and what 2 as the comment count and list. The
 * question adapter is built on the first list reply. Praise taps store the chosen question and
 * request a toggle that is applied on what 1000, and share choices arrive as what 3 to 7. EventBus
 * events and a newly posted comment update the same shared list and count.
 */
package com.peldevio.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qqconnect.sample.common.BaseUiListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.adapter.Active_Question_Adapter;
import com.peldevio.user.adapter.PromotionGVComboAdapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.icallBack.ICallBack_ItemPraiseClick;
import com.peldevio.user.model.Active;
import com.peldevio.user.model.ActiveProduct;
import com.peldevio.user.model.ActiveQuestion;
import com.peldevio.user.model.MyEvent;
import com.peldevio.wheel.widget.views.TwoWayView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class To_Active_One extends BaseActivity {

	/**
	 * Read from the "active_id" extra in initData, -1 when the extra is absent, and passed
	 * unchanged to every request and to the comment screen.
	 */
	long active_id;
	// 界面
	private PullToRefreshListView lvLocal;
	private TwoWayView gvLocal;
	private TextView tvTitle;
	private TextView tvPromotion;
	private TextView tvThemeDes;
	private TextView tvDescription;
	private TextView tvCount;
	private View ivFinish;
	private RelativeLayout rl_more;
	private Active_Question_Adapter active_Question_Adapter;
	private PromotionGVComboAdapter promotionGVComboAdapter;

	TextView tvTitleRoot;
	ImageView ivHeader;
	View vColor;
	// 其他
	protected static final String TAG = To_Active_One.class.getSimpleName();
	Context ctx;
	HttpRequestUtils httpRequestUtils;
	ArrayList<ActiveProduct> comboProducts;
	/**
	 * Backs the question adapter; handleMsg case 2 fills it and onActivityResult inserts new
	 * comments at index 0.
	 */
	private ArrayList<ActiveQuestion> questionList;
	private Active active;
	/**
	 * The question whose praise button was tapped last; the what 1000 reply flips this object,
	 * which is the same instance the adapter shows.
	 */
	ActiveQuestion activeQuestion;
	private String shareUrl;
	/**
	 * Filled asynchronously by getShareLogo; a share chosen before Glide delivers the image passes
	 * whatever this holds at that moment, null at first.
	 */
	Bitmap shareBitmap;
	// 变量
	private int page = 1;
	/**
	 * Total from the server's list reply, then raised locally by one for each comment returned
	 * through onActivityResult.
	 */
	private int count;

	/**
	 * Stores the id under the same key that initData reads back.
	 */
	public static void actionStart(Context ctx, long active_id) {
		Intent intent = new Intent(ctx, To_Active_One.class);
		intent.putExtra("active_id", active_id);
		ctx.startActivity(intent);
	}

	private void getData() {
		httpRequestUtils.requestActiveInfo(handler, active_id);
		httpRequestUtils.requestProList1(handler, active_id);
		httpRequestUtils.requestActiveCommentList(handler, 1, 3, active_id);
	}

	@SuppressLint("InflateParams")
	private View initFooter() {
		// initListener attaches a click handler to rl_more, so this must have run before it.
		View footView = LayoutInflater.from(context).inflate(R.layout.footer_comments_active, null);
		rl_more = (RelativeLayout) footView.findViewById(R.id.rl_more);
		return footView;
	}

	/**
	 * Builds the list header and creates comboProducts and its adapter. handleMsg's product case
	 * relies on this having run first.
	 */
	@SuppressLint("InflateParams")
	private View initHeader() {
		View headerView = LayoutInflater.from(context).inflate(R.layout.header_promotion_local, null);
		tvTitle = (TextView) headerView.findViewById(R.id.tv_header_promotion);
		tvPromotion = (TextView) headerView.findViewById(R.id.tv_header_theme);
		tvThemeDes = (TextView) headerView.findViewById(R.id.tv_header_theme_des);
		ivHeader = (ImageView) headerView.findViewById(R.id.iv_header_promoiton);
		tvDescription = (TextView) headerView.findViewById(R.id.tv_header_description);
		gvLocal = (TwoWayView) headerView.findViewById(R.id.gv_local);
		gvLocal.setFocusable(false);
		comboProducts = new ArrayList<ActiveProduct>();
		promotionGVComboAdapter = new PromotionGVComboAdapter(ctx, comboProducts);
		gvLocal.setAdapter(promotionGVComboAdapter);
		return headerView;
	}

	/**
	 * Loads the small share image as a bitmap off the UI flow and keeps it in shareBitmap for the
	 * share cases in handleMsg.
	 */
	private void getShareLogo() {
		Glide.with(To_Active_One.this).load(active.getShare_small_image()).asBitmap().into(new SimpleTarget<Bitmap>() {

			@Override
			public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
				shareBitmap = resource;
			}
		});

	}

	private void setAdapterListener() {
		active_Question_Adapter.setCallBack_ItemPraiseClick(new ICallBack_ItemPraiseClick() {

			@Override
			public void itemPraiseClick(Object obj, View v) {
				// Only a logged-in user with a non-negative id may praise; anyone else is sent to
				// the fast-login screen instead.
				if (KApplication.loginInfo != null && KApplication.loginInfo.getId() >= 0) {
					// Kept in the field so the later what 1000 reply knows which question to
					// toggle.
					activeQuestion = (ActiveQuestion) obj;
					switch (v.getId()) {
					// Only a tap on this view id sends a praise request; other views in the row do
					// nothing here.
					case R.id.tv_comment_count:
						httpRequestUtils.requestActivePraise(handler, activeQuestion.getId());
						break;
					}
				} else {
					User_FastLogin_Activity.actionStart(ctx, 1);
				}
			}
		});

	}

	public void setCommentCount() {
		// For count 12 the label reads 评论(12).
		tvCount.setText("评论(" + String.valueOf(count).trim() + ")");
	}

	protected void setData() {
		// ImageTools sizes the header view from the activity's image width and height before Glide
		// loads into it; the same background shape covers missing, failed and pending images.
		Glide.with(this).load(active.getImage_url()).fallback(R.drawable.shape_background)
				.error(R.drawable.shape_background).placeholder(R.drawable.shape_background).into(ImageTools
						.getAdjustBoundsImageView(this, ivHeader, ImageView.VISIBLE, 1, active.getImg_width(), active.getImg_height()));
		tvTitle.setText(active.getTitle());
		tvDescription.setText(active.getContent());
		tvThemeDes.setText(active.getTheme_description());
		tvPromotion.setText(active.getTheme_name());
		shareUrl = active.getShare_url();
		getShareLogo();
		// The bar title starts hidden; the scroll listener shows it once the header image has
		// scrolled fully off screen.
		tvTitleRoot = SetTitle(active.getTitle());
		tvTitleRoot.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogTM.I("触发");
		// Only a result code of 200 carrying a non-empty "result" JSON string adds a comment.
		if (resultCode == 200 && data != null) {
			String jsonData = data.getStringExtra("result");
			if (!TextUtils.isEmpty(jsonData)) {
				ActiveQuestion activeQuestion = new DataManager<ActiveQuestion>(ActiveQuestion.class).load_Obj(jsonData);
				// Name and portrait come from the current login, so KApplication.loginInfo must be
				// set when this runs.
				activeQuestion.setUser_name(KApplication.loginInfo.getNickname());
				activeQuestion.setPortrait(KApplication.loginInfo.getPortrait());
				// Inserted at the top and counted without refetching; this relies on the adapter
				// already existing, which happens only after the first list reply.
				questionList.add(0, activeQuestion);
				count++;
				setCommentCount();
				active_Question_Adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		// Codes 3 to 7 are share actions that read active, so they are dropped until the what 0
		// reply has set it.
		if (msg.what >= 3 && msg.what <= 7 && active == null) {
			return;
		}
		switch (msg.what) {
		case 0:
			if (msg.obj != null) {
				active = new DataManager<Active>(Active.class).load_Obj(msg.obj.toString());
				setData();
			}
			break;
		case 1:
			// Clears and refills the same list instance that the adapter from initHeader holds, so
			// a notify is enough to redraw the strip.
			List<ActiveProduct> productList = new DataManager<ActiveProduct>(ActiveProduct.class).load_Arr(msg.obj.toString());
			comboProducts.clear();
			comboProducts.addAll(productList);
			promotionGVComboAdapter.notifyDataSetChanged();
			break;
		case 2:
			try {
				DataManager<ActiveQuestion> manager = new DataManager<ActiveQuestion>(ActiveQuestion.class);
				JSONObject data = (JSONObject) msg.obj;
				// The reply is a JSONObject with an integer "count" and a "list" string; a missing
				// key throws JSONException, which the catch only logs.
				count = data.getInt("count");
				setCommentCount();
				List<ActiveQuestion> list = manager.load_Arr(data.getString("list"));
				if (page == 1) {
					questionList.clear();
				}
				questionList.addAll(list);
				// The adapter and its praise callback are created on the first list reply; later
				// replies only refresh it.
				if (active_Question_Adapter == null) {
					active_Question_Adapter = new Active_Question_Adapter(ctx, questionList);
					lvLocal.setAdapter(active_Question_Adapter);
					setAdapterListener();
				} else {
					active_Question_Adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 100:
			MessageShow("评论成功");
			break;
		case 1000:// 点击点赞
			if (activeQuestion != null) {
				// Toggles locally after the server reply: is_praised 0 with praise 5 becomes 1 and
				// 6, and a second toggle gives 0 and 5.
				activeQuestion.setIs_praised(activeQuestion.getIs_praised() == 0 ? 1 : 0);
				long praiseCount = activeQuestion.getPraise();
				LogTM.I("点赞数量" + praiseCount);
				praiseCount = praiseCount + (activeQuestion.getIs_praised() == 1 ? 1 : -1);
				activeQuestion.setPraise(praiseCount);
				active_Question_Adapter.notifyDataSetChanged();
			}
			break;
		// These codes come from the share dialog, which is handed this activity's handler by the
		// share button.
		case 3:
			ShareLoginUtils.shareWeb(ctx, shareUrl, shareBitmap, active.getTitle(), active.getContent(), false);
			break;
		case 4:
			// Unlike case 3, this passes no description and true for the last argument.
			ShareLoginUtils.shareWeb(ctx, shareUrl, shareBitmap, active.getTitle(), null, true);
			break;
		case 5:
			ShareLoginUtils.weiboMessage(this, active.getContent(), shareBitmap, shareUrl, 1, "MY DREAM", active.getTitle(),
					shareBitmap);
			break;
		case 6:
			ShareLoginUtils.shareToQQ(this, active.getTitle(), active.getContent(), shareUrl, active.getShare_small_image(), new BaseUiListener() {

				@Override
				public void success(Object result) {

				}
			}, true);
			break;
		case 7:
			// Same call as case 6, but it passes false and a listener that logs cancel, completion
			// and the error code and details.
			ShareLoginUtils.shareToQQ(this, active.getTitle(), active.getContent(), shareUrl, active.getShare_small_image(), new IUiListener() {

				@Override
				public void onCancel() {
					LogTM.I("取消了");
				}

				@Override
				public void onComplete(Object response) {
					LogTM.I("分享错成功");
				}

				@Override
				public void onError(UiError error) {
					LogTM.I("分享错误码" + error.errorCode + "--" + error.errorDetail + "--" + error.errorMessage);
				}
			}, false);
			break;
		}
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_local_tourist_new);
		ctx = this;
		// Created before any request, since getData and the share dialog are both given this
		// handler.
		handler = new MyHandler(this);
		// Registers this activity so that onEventMainThread receives posted MyEvent objects.
		EventBus.getDefault().register(this);
		httpRequestUtils = new HttpRequestUtils(ctx);
	}

	@Override
	protected void initData() {
		// Falls back to -1 when the activity was started without the extra.
		active_id = getIntent().getLongExtra("active_id", -1);
		LogTM.I("active_id" + "----------" + active_id);
		getData();
	}

	@Override
	protected void initEvent() {
		showLeft(1).setImageResource(R.drawable.icon_back_active);
		showOther(R.drawable.icon_share_active);

	}

	@Override
	protected void initListener() {
		rl_more.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("InflateParams")
			@Override
			public void onClick(View v) {
				To_Active_Comment_Activity.actionstart(To_Active_One.this, active_id);
			}
		});
		setCallBack_Return(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setCallBack_Other(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SimpleDialog.getInstance().showShareDialog(ctx, handler);
			}
		});

		lvLocal.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				int[] location = new int[2];
				ivHeader.getLocationOnScreen(location);
				// The header image's screen y turns negative as it scrolls above the top; once it
				// has moved up more than its own height, the colour bar is opaque and the title is
				// shown.
				if (-location[1] > ivHeader.getHeight()) {
					vColor.setAlpha(1);
					if (tvTitleRoot != null) {
						tvTitleRoot.setVisibility(View.VISIBLE);
					}
				} else {
					// For a header 400 px tall whose top sits 100 px above the screen, alpha is
					// 100 / 400 = 0.25.
					vColor.setAlpha((float) -location[1] / ivHeader.getHeight());
					if (tvTitleRoot != null) {
						tvTitleRoot.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
		ivFinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				To_Active_One.this.finish();
			}
		});
		// A tap on a product opens the video screen with that product's shop id, product id and
		// video flag.
		gvLocal.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			/**
			 * Callback method to be invoked when an item in this AdapterView has been clicked.
			 * <p/>
			 * Implementers can call getItemAtPosition(position) if they need to access the data associated
			 * with the selected item.
			 *
			 * @param parent   The AdapterView where the click happened.
			 * @param view     The view within the AdapterView that was clicked (this will be a view provided by the adapter)
			 * @param position The position of the view in the adapter.
			 * @param id       The row id of the item that was clicked.
			 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes comboProducts directly, so it must match the adapter's order.
				To_Video_Activity.actionStart(ctx, comboProducts.get(position).getShop_id(), comboProducts.get(position).getProduct_id(),
						comboProducts.get(position).getHas_video());
			}
		});
	}

	@Override
	protected void initView() {
		lvLocal = (PullToRefreshListView) findViewById(R.id.lv);
		lvLocal.setFocusable(false);
		// Header and footer are added here, before any adapter is set; the adapter is attached
		// later in handleMsg case 2.
		lvLocal.getRefreshableView().addHeaderView(initHeader());
		lvLocal.getRefreshableView().addFooterView(initFooter());
		questionList = new ArrayList<ActiveQuestion>();

		tvCount = (TextView) findViewById(R.id.tv_comment_count);
		ivFinish = findViewById(R.id.iv_finish);
		vColor = findViewById(R.id.v_color);
		// Starts transparent; the scroll listener fades it in as the header image moves away.
		vColor.setAlpha(0);
	}

	/**
	 * greenrobot EventBus calls this method on the main thread for each posted MyEvent because of
	 * its name.
	 */
	public void onEventMainThread(MyEvent event) {
		// ACTIVE_PRODUCT reruns all three requests, while ACTIVE_PRAISE swaps in the activity
		// carried by the event and redraws the header.
		if (event.eventType == MyEvent.ACTIVE_PRODUCT) {
			getData();
		} else if (event.eventType == MyEvent.ACTIVE_PRAISE) {
			active = (Active) event.data;
			setData();
		}
	}
}
