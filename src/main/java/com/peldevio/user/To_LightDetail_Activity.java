/*
 * Shows a detail page built from one Light_Main_Info. It is either an activity's detail, when the
 * "fromActive" extra is true, or a product's highlight detail. Without a network it shows the
 * bad-network view, and try-again reruns initData. A 1000 response is parsed and passed to
 * setData, which adds an optional title header and an image footer and binds the details list.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.adapter.LightDetail_Adapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.Light_Main_Info;

public class To_LightDetail_Activity extends BaseNetActivity {

	private ListView lv;
	private HttpRequestUtils httpRequestUtils;
	private Context ctx;

	public View createFooterView(Light_Main_Info main) {
		View footView = getLayoutInflater()
				.inflate(R.layout.light_foot_view, null);
		ImageView imgFoot = (ImageView) footView.findViewById(R.id.img_foot);
		// Without an image, the footer is still returned with its image view left empty. With one,
		// Glide loads into a view sized from the image's width and height.
		if (main != null && main.getImage() != null) {
			Glide.with(this)
					.load(main.getImage().getImg_url())
					.into(ImageTools.getAdjustBoundsImageView(ctx, imgFoot, 0, 1,
							main.getImage().getWidth(), main.getImage().getHeight()));
		}
		return footView;
	}

	public View createHeadView(Light_Main_Info main) {
		View headView = getLayoutInflater().inflate(R.layout.light_head_view,
				null);
		TextView txtTitle = (TextView) headView.findViewById(R.id.txt_title);
		txtTitle.setText(main.getMain_title());
		return headView;
	}

	@Override
	protected void handleMsg(Message msg) {
		// Every message hides the bad-network view first; a 404 shows it again.
		hideBadNet();
		switch (msg.what) {
		case 1000:
			DataManager<Light_Main_Info> dM = new DataManager<Light_Main_Info>(
					Light_Main_Info.class);
			Light_Main_Info main = dM.load_Obj(msg.obj.toString());
			setData(main);
			break;
		case 2:
			break;
		case 404:
			showBadNet();
			break;
		}
	}

	@Override
	protected void initBase() {
		addLayout(R.layout.activity_light_detail);
		ctx = this;
		handler = new MyHandler(this);
	}

	@Override
	protected void initData() {
		if (!NetUtil.isNetworkConnected(ctx)) {
			showBadNet();
		} else {
			// Kept across try-again calls, so retries reuse one instance.
			if (httpRequestUtils == null) {
				httpRequestUtils = new HttpRequestUtils(ctx);
			}
			Intent i = getIntent();
			boolean isFromActive = i.getBooleanExtra("fromActive", false);
			if (isFromActive) {
				SetTitle("详情");
				// A missing id arrives as -1 and is sent unchanged.
				long active_id = i.getLongExtra("active_id", -1);
				httpRequestUtils.requestActiveVideoImageDetail(handler, active_id);
			} else {
				SetTitle("亮点");
				long product_id = i.getLongExtra("product_id", -1);
				httpRequestUtils.requestLightDetail(handler, product_id);
			}
		}

	}

	@Override
	protected void initEvent() {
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

		setCallBack_TryAgain(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Retrying reruns the whole of initData, including the network check and the title
				// choice.
				initData();
			}
		});
	}

	@Override
	protected void initView() {
		lv = (ListView) findViewById(R.id.lv);

	}

	public void setData(Light_Main_Info main) {
		// A null result leaves the list untouched. Each call adds its header and footer before
		// setAdapter, and the header is added only when the title is non-empty.
		if (main != null) {
			if (!TextUtils.isEmpty(main.getMain_title())) {
				View headView = createHeadView(main);
				lv.addHeaderView(headView, null, false);
			}
			View footView = createFooterView(main);
			lv.addFooterView(footView, null, false);
			LightDetail_Adapter adapter = new LightDetail_Adapter(ctx,
					main.getDetails());
			lv.setAdapter(adapter);
		}

	}
}
