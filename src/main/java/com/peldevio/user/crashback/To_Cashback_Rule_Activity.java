/*
 * Loads the cashback rules for the special_activity_id saved in "myPreference" and shows each rule
 * as an image in a vertical container. initBase reads the id and creates the handler. initData
 * sends the rule request. A REQUEST_RULES reply is parsed into CashbackRules entries and passed to
 * initRules, which inflates one row per entry and loads its picture with Glide.
 */
package com.peldevio.user.crashback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.peldevio.user.BaseActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.CashbackRules;

import java.util.List;

public class To_Cashback_Rule_Activity extends BaseActivity {

	private Context context;
	private ImageView iv_return;
	private HttpRequestUtils httpRequestUtils;
	private LinearLayout ll_container;
	/**
	 * Reply code shared by the rule request and the matching case in handleMsg.
	 */
	private static final int REQUEST_RULES = 888;
	private List<CashbackRules> arr;
	private long special_activity_id;//活动组成部分ID
	
	public static void actionstart(Context context) {
		context.startActivity(new Intent(context, To_Cashback_Rule_Activity.class));
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case REQUEST_RULES:
			if (msg.obj != null) {
				// A null reply skips parsing, so the container stays empty.
				arr = new DataManager<CashbackRules>(CashbackRules.class).load_Arr(msg.obj.toString());
				initRules();
			}
			break;
		}

	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_cashback_rule);
		SharedPreferences mySharedPreferences = this.getSharedPreferences(
				"myPreference", Context.MODE_PRIVATE);
		handler = new CommonBaseActivity.MyHandler(this);
		 // Falls back to 0 when no id has been saved.
		 special_activity_id = mySharedPreferences.getLong(
				"special_activity_id", 0);
		context = this;

	}

	@Override
	protected void initData() {
		httpRequestUtils = new HttpRequestUtils(context);
		httpRequestUtils.requestCashbackRuls(handler, special_activity_id, REQUEST_RULES);
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initListener() {
		iv_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	@Override
	protected void initView() {
		iv_return = (ImageView) findViewById(R.id.iv_return);
		ll_container = (LinearLayout) findViewById(R.id.ll_container);
	}

	// 逐条加载返现规则图片
	private void initRules() {
		// Rows are appended and the container is never cleared, so each reply adds its rows after
		// any already shown.
		for (CashbackRules cashbackRules : arr) {
			View view=View.inflate(context, R.layout.item_cashback_rule, null);
			ImageView iv_rule=(ImageView) view.findViewById(R.id.iv_rule);
			// Glide shows shape_background while loading, when the URL is null (fallback) and when
			// loading fails. The target is the view returned by
			// ImageTools.getAdjustBoundsImageView for iv_rule, given 0, 1 and the rule's image
			// width and height.
			Glide.with(context).load(cashbackRules.getImage_url()).fallback(R.drawable.shape_background).error(R.drawable.shape_background).placeholder(R.drawable.shape_background).into(ImageTools.getAdjustBoundsImageView(context,iv_rule,0,1, cashbackRules.getImage_width(),cashbackRules.getImage_height()));
			ll_container.addView(view);
		}

	}

}
