/*
 * Shows a gift message card filled from a PresentInfo extra: the message, the sender's nickname
 * from the login info, the recipient's name, and a QR code built from the item's wap URL. When the
 * launching intent sets canSend, a top-bar action appears. Clicking it captures the root layout as
 * a bitmap and passes it to ShareLoginUtils.shareImage. The activity registers with EventBus in
 * initBase and unregisters in onDestroy. While it is registered, a successful Event_Share opens a
 * dialog through SimpleDialog.
 */
package com.peldevio.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.event.Event_Share;
import com.peldevio.user.model.PresentInfo;

import de.greenrobot.event.EventBus;

public class To_SendProduct_Activity extends BaseActivity {
	private Context ctx;
	private TextView txt_content_send;
	private TextView txt_from_name;
	private TextView txt_to_name;
	private ImageView img_scan;
	RelativeLayout rl_root;
	/**
	 * Read from the intent in initEvent and defaults to false, so unless the caller sets it the
	 * send action stays hidden and its click does nothing.
	 */
	boolean canSend;
	private View ll_container;

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_send_product);
		ctx = this;
		// Paired with unregister in onDestroy; without this, onEventMainThread would never receive
		// Event_Share.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initData() {
		// With no PresentInfo extra nothing is bound, and ll_container keeps its layout
		// visibility, because bindData is the only place that shows it.
		PresentInfo info = (PresentInfo) getIntent().getSerializableExtra("PresentInfo");
		if (info != null) {
			bindData(info);
		}
	}

	private void bindData(PresentInfo info) {
		ll_container.setVisibility(View.VISIBLE);
		txt_content_send.setText(info.getPresent_msg());
		// KApplication.loginInfo is used without a null check, so this screen expects a logged-in
		// user.
		txt_from_name.setText(KApplication.loginInfo.getNickname());
		txt_to_name.setText(info.getHold_user_name());
		//生产二维码
		if (!TextUtils.isEmpty(info.getWap_url())){
			Bitmap bmp = ImageTools.createQRImage(ctx, info.getWap_url(), 0);
			img_scan.setImageBitmap(bmp);
		}
	}

	@Override
	protected void initEvent() {
		showLeft(1);
		canSend = getIntent().getBooleanExtra("canSend", false);
		if (canSend) {
			showOther("现在就送");
		}
	}

	@Override
	protected void initListener() {

		setCallBack_Other(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//点击现在就送，截图分享
				if (canSend) {
					// getDrawingCache yields the rendered bitmap of rl_root only while the drawing
					// cache is enabled, so the cache is switched on just around the capture and
					// switched off after the share call.
					rl_root.setDrawingCacheEnabled(true);
					Bitmap bmp = rl_root.getDrawingCache();
					ShareLoginUtils.shareImage(bmp, false);
					rl_root.setDrawingCacheEnabled(false);
				
				}
			}
		});
		setCallBack_Return(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();

			}
		});

	}

	@Override
	protected void initView() {
		img_scan = (ImageView) findViewById(R.id.img_scan);
		rl_root = (RelativeLayout) findViewById(R.id.rl_root);
		txt_to_name = (TextView) findViewById(R.id.txt_to_name);
		txt_from_name = (TextView) findViewById(R.id.txt_from_name);
		txt_content_send = (TextView) findViewById(R.id.txt_content_send);
		ll_container = findViewById(R.id.ll_container);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(Event_Share event_Share) {
		if (event_Share.isSuccess) {
			// Only successful shares show the dialog; failed shares are silently ignored.
			SimpleDialog.getInstance().showSimpleDialogBold(ctx, null, false);
		}
	}
}
