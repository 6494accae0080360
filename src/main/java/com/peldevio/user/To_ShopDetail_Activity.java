/*
 * Shows one shop's details and a paged list of its products. initData reads shop_id and sends two
 * requests that share the handler. The shop-detail reply (what 19) is parsed into shopInfo and
 * rendered by setData. Each product-page reply (what 18) is merged into list. Pull-down sets page
 * to 1, pull-up increments it, and a MyEvent of type 1 also reloads page 1; all three go through
 * requestProd. The phone and map buttons do nothing until shopInfo has loaded, and the buy button
 * goes to login or to the discounted payment screen depending on KApplication.loginInfo.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.peldevio.user.adapter.ShopDetail_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.Label;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.Product_Info;
import com.peldevio.user.model.ShopInfo;
import com.peldevio.user.view.MyListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *商家详情
 */
public class To_ShopDetail_Activity extends BaseActivity {

	private View img_return;
	/**
	 * Backing list handed to ShopDetail_Adapter; the item click listener indexes into it by
	 * position, so it must stay in the same order as the adapter.
	 */
	List<Product_Info> list;
	private MyListView lv;
	private ShopDetail_Adapter adapter;
	/**
	 * 1-based product page number; requestProd sends the current value, so callers set it before
	 * calling.
	 */
	int page = 1;
	private ImageView img_product;
	private ImageView tv_shop_log;
	private TextView tv_shop_name;
	private TextView tv_shop_address;
	private HttpRequestUtils httpRequestUtils;
	ShopInfo shopInfo;
	private ImageView iv_shop_address;
	long shop_id;
	private TextView txt_rule;
	private TextView txt_buy;
	private View rl_cheap_container;
	private TextView tvDes;
	private TextView txt_shop_name;

	private ImageView phone;
	private PullToRefreshScrollView sc;
	private TextView tvAdress;
	private TextView tvDistance;
	private View llStar;
	Context ctx;

	/**
	 * 开启此Activity的方法
	 * @param context 上下文
	 * @param shopId  商家id
	 */
	public static void actionStart(Context context, Long shopId){
		Intent intent = new Intent(context, To_ShopDetail_Activity.class);
		// Read back in initData with getLongExtra, which defaults shop_id to 0 when the extra is
		// absent.
		intent.putExtra("shop_id", shopId);
		context.startActivity(intent);
	}

	@Override
	protected void handleMsg(Message msg) {
		// Runs for every message, including the shop-detail reply and unknown codes, so the pull
		// indicator stops as soon as any reply arrives.
		sc.onRefreshComplete();
		switch (msg.what) {
		case 19:
			// Each shop-detail reply replaces shopInfo as a whole before setData redraws the
			// header.
			shopInfo = new DataManager<ShopInfo>(ShopInfo.class).load_Obj(msg.obj.toString());
			setData();
			break;
		case 18:
			List<Product_Info> arr = new DataManager<Product_Info>(Product_Info.class).load_Arr(msg.obj.toString());
			LogTM.I("TAG", "制定商户下商品"+arr.toString());
			// Page 1 replaces the list and later pages append. For example, pull-down sets page to
			// 1 and the reply clears and refills the list; a following pull-up sets page to 2 and
			// its reply adds items after the existing ones.
			if (page == 1) {
				list.clear();
			}
			list.addAll(arr);
			// The adapter is created on the first product reply and keeps the same list object, so
			// later replies only need notifyDataSetChanged.
			if (adapter == null) {
				adapter = new ShopDetail_Adapter(ctx, list);
				lv.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_shop_detail);
		ctx = this;
		EventBus.getDefault().register(this);
		handler = new CommonBaseActivity.MyHandler(this);

	}

	@Override
	protected void initData() {
		list = new ArrayList<Product_Info>();
		shop_id = getIntent().getLongExtra("shop_id", 0);
		httpRequestUtils = new HttpRequestUtils(ctx);
		httpRequestUtils.requestShopDetail(handler, shop_id);
		// The detail and product requests are independent, so their replies may arrive in either
		// order; handleMsg tells them apart by what.
		requestProd();
	}

	@Override
	protected void initEvent() {
		// Keeping the list non-focusable stops it from taking focus inside the scroll view, which
		// would otherwise scroll to it.
		lv.setFocusable(false);

	}

	@Override
	protected void initListener() {
		img_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is used directly as an index into list, matching the adapter built on
				// that same list.
				To_Video_Activity.actionStart(ctx, shop_id, list.get(position).getProduct_id(), list.get(position).getHas_video());
			}
		});

		sc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				page = 1;
				requestProd();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				page++;
				requestProd();
			}
		});

		phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 打电话
				if (shopInfo == null) {
					return;
				}
				SimpleDialog.getInstance().showPhoneDialog(ctx, "确定拨打此电话吗？", shopInfo.getContact_phone(), true);

			}
		});

		iv_shop_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 地图
				if (shopInfo == null) {
					return;
				}
				Intent intent = new Intent(ctx, To_Map_Activity.class);
				// The whole ShopInfo object is passed under the key "To_Map_Activity" for the map
				// screen to read.
				intent.putExtra("To_Map_Activity", shopInfo);
				startActivity(intent);

			}
		});

		llStar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				To_Star_List_Activity.actionstart(context, shop_id);
			}
		});

		txt_buy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null loginInfo means a guest session, so the user is sent to log in first
				// instead of to the discounted payment screen.
				if (KApplication.loginInfo == null) {//游客登录
					User_FastLogin_Activity.actionStart(ctx, 1);
				} else {
					To_CheapBuy_Activity.actionstart(ctx, shop_id);
				}
			}
		});
	}

	@Override
	protected void initView() {
		sc = (PullToRefreshScrollView) findViewById(R.id.sc);
		// BOTH enables pull-down and pull-up, which drive the two callbacks of the refresh
		// listener.
		sc.setMode(PullToRefreshBase.Mode.BOTH);
		lv = (MyListView) findViewById(R.id.lv);
		img_return = findViewById(R.id.img_return);
		rl_cheap_container = findViewById(R.id.rl_cheap_container);
		phone = (ImageView) findViewById(R.id.iv_shop_telephone);
		httpRequestUtils = new HttpRequestUtils(ctx);
		img_product = (ImageView) findViewById(R.id.img_product);
		tv_shop_log = (ImageView) findViewById(R.id.iv_shop_log);
		tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
		// Removes any drawables set on the shop name in the layout.
		tv_shop_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);
		txt_buy = (TextView) findViewById(R.id.txt_buy);
		txt_rule = (TextView) findViewById(R.id.txt_rule);
		tvDes = (TextView) findViewById(R.id.txt_head_des);
		tvAdress = (TextView) findViewById(R.id.txt_address);
		tvDistance = (TextView) findViewById(R.id.txt_distance);
		txt_shop_name = (TextView) findViewById(R.id.txt_shop_name);

		iv_shop_address = (ImageView) findViewById(R.id.iv_shop_address);
		llStar = findViewById(R.id.ll_shop_star);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Reloads the products from page 1.
	 */
	public void onEventMainThread(MyEvent event) {
		// Only eventType 1 triggers a reload from page 1; other event types are ignored here.
		if (event.eventType == 1) {
			page = 1;
			requestProd();
		}
	}

	public void requestProd() {
		httpRequestUtils.requestShopProductlist(handler, page, shop_id);

	}

	protected void setData() {
		//设置明星图标
		if (shopInfo.getHas_waiterstar() != 0){
			llStar.setVisibility(View.VISIBLE);
		}
		tvAdress.setText(shopInfo.getAddress_name());
		tv_shop_name.setText(shopInfo.getShop_name());
		tv_shop_address.setText(shopInfo.getAddress_detail());
		Glide.with(this).load(shopInfo.getShop_img()).placeholder(R.drawable.shape_background).fallback(R.drawable.shape_background).error(R.drawable.shape_background)
				.into(ImageTools.getAdjustBoundsImageView(ctx, img_product, 0, 1, shopInfo.getShop_width().intValue(), shopInfo.getShop_height().intValue()));
		List<Label> items = shopInfo.getItems();
		// Each label name is followed by two spaces; for example, labels "A" and "B" give "A  B
		// ". An empty items list gives an empty string, which hides tvDes.
		StringBuilder builder = new StringBuilder("");
		for (Label str : items) {
			builder.append(str.getLabel_name()).append("  ");
		}
		if (TextUtils.isEmpty(builder.toString())) {
			tvDes.setVisibility(View.GONE);
		} else {
			tvDes.setText(builder.toString());
			tvDes.setVisibility(View.VISIBLE);
		}

		txt_shop_name.setText(shopInfo.getShop_name());
		Glide.with(this).load(shopInfo.getShop_logo()).placeholder(R.drawable.circle_logo).fallback(R.drawable.circle_logo).error(R.drawable.circle_logo)
				.transform(new BitmapTransformation[]{new GlideCircleTransform(this)}).into(tv_shop_log);
		txt_rule.setText(shopInfo.getDiscount_description());
		// Type 0 hides the whole discount area. Type -1 shows it with the rule hidden and the
		// plain pay text. Any other value shows the rule and the discount pay text.
		if (shopInfo.getType() == 0) {
			rl_cheap_container.setVisibility(View.GONE);
		} else {
			rl_cheap_container.setVisibility(View.VISIBLE);
			if (shopInfo.getType() == -1) {
				txt_rule.setVisibility(View.GONE);
				txt_buy.setText("买单");
			} else {
				txt_rule.setVisibility(View.VISIBLE);
				txt_buy.setText("优惠买单");
			}
		}

	}
}
