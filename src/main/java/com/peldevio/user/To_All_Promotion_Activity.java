/*
 * Screen whose buttons each jump to another part of the app. onclick switches on the clicked
 * view's id and opens the matching activity or action, and the lifecycle hooks only set the
 * layout, context and handler. handleMsg turns a message 0 payload into Active records appended to
 * activeList.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.Active;

import java.util.ArrayList;
import java.util.List;

public class To_All_Promotion_Activity extends BaseActivity {
	protected static final String TAG = To_All_Promotion_Activity.class
			.getSimpleName();
	private Context ctx;
	private ArrayList<Active> activeList;

	/**
	 * Started without a result, so nothing is reported back to the caller.
	 */
	public static void actionStart(Context ctx) {
		Intent i = new Intent(ctx, To_All_Promotion_Activity.class);
		ctx.startActivity(i);
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_mytest);
		ctx = this;

		handler = new MyHandler(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initView() {

	}

	/**
	 * Public and taking a single View, which is the shape of a click handler that a layout can
	 * bind by name. Ids without a case are ignored.
	 */
	public void onclick(View v) {
		switch (v.getId()) {
			case R.id.btn_2:
				Intent intent1 = new Intent();
				intent1.setClass(ctx, To_SendProduct_Activity.class);
				startActivity(intent1);
				break;
			case R.id.btn_3:
				Intent intent = new Intent();
				intent.setClass(ctx, To_My_BillDetail_Activity.class);
				startActivity(intent);
				break;
			case R.id.btn_4:
				To_Category_Activity.actionstart(To_All_Promotion_Activity.this,0);
				break;
			case R.id.btn_5:
				// Shares an image from a fixed remote address, and the boolean is passed to
				// ShareLoginUtils unchanged.
				ShareLoginUtils.shareImage(
						"http://images.example/upload/adv/2015/9/10/bc4f1a97-1382-46a7-a608-e2bf485807b0.jpg",
						false);
				break;
			case R.id.btn_6:
				// The test page's host is the server that json_root names (this machine's stand-in).
				To_WapCommon_Activity.actionStart(ctx,
						getString(R.string.json_root) + "bao_ec_wap/lbhb/index.html?id=37", null);
				break;
			case R.id.btn_7:
				User_Personal_Activity.actionStart(To_All_Promotion_Activity.this,-1L);
				break;

			case R.id.btn_8:
				To_LookValueList_Activity.actionStart(To_All_Promotion_Activity.this);
				break;
		}

	}

	protected void setData() {

	}

	@Override
	protected void handleMsg(Message msg) {

		// The obj of message 0 is array text that DataManager parses into Active objects.
		switch (msg.what) {
			case 0:
				DataManager<Active> dm = new DataManager<Active>(Active.class);
				List<Active> activelistinfo = dm.load_Arr(msg.obj.toString());

				activeList.addAll(activelistinfo);

				break;

		}

	}

}
