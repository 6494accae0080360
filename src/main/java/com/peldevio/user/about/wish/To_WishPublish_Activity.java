/*
 * Shows one wish handed over by the caller and lets the user publish it with their own text.
 * actionStart packs a WishDetailInfo into the intent. initData reads it back to fill in the image,
 * the title and the praise count, and keeps its id. The publish button stores the typed text and
 * opens a dialog that is given this activity's handler. handleMsg turns message 1000 into the
 * add-wish request using the stored id and text, and turns message 0 into a success message,
 * result code 1 and finish.
 */
package com.peldevio.user.about.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.BaseActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.model.WishDetailInfo;

public class To_WishPublish_Activity extends BaseActivity {

	private ImageView img_wish;
	private TextView txt_title;
	private TextView txt_need_num;
	private TextView txt_publish;
	EditText et_content;
	String content;

	Context ctx;
	private HttpRequestUtils httpRequestUtils;
	/**
	 * Set in initData from the intent and read only when handleMsg sends the add-wish request.
	 */
	private Long wish_id;

	public static void actionStart(final Context context, WishDetailInfo wishDetailInfo) {
		Intent intent = new Intent(context, To_WishPublish_Activity.class);
		// The key must match the one read in initData, or the activity gets no WishDetailInfo.
		intent.putExtra("WishDetailInfo", wishDetailInfo);
		context.startActivity(intent);

	}

	@Override
	protected void handleMsg(Message msg) {
		if (msg.what == 1000) {
			// Sends the content stored by the last publish click together with the id from
			// initData.
			httpRequestUtils.requestUserAddWish(handler, wish_id, content);
		} else if (msg.what == 0) {
			MessageShow("发布成功!");
			setResult(1);
			finish();

		}
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_wish_publish);
		ctx = this;
		handler = new CommonBaseActivity.MyHandler(this);
	}

	@Override
	protected void initData() {

		// The activity must be started through actionStart so that this extra exists, and the
		// views must already be bound by initView.
		WishDetailInfo wishDetailInfo = (WishDetailInfo) getIntent().getSerializableExtra("WishDetailInfo");
		Glide.with(this).load(wishDetailInfo.getImage_url()).error(R.drawable.sku_product).placeholder(R.drawable.sku_product).into(img_wish);
		txt_title.setText(wishDetailInfo.getName());
		String min_praise = wishDetailInfo.getMin_praise() + "";
		SpannableString ss = new SpannableString("所需点赞数\n" + min_praise);
		// The span runs from 0 to 5, the five-character label before the newline, so it is drawn
		// in opaque grey. The number after the break keeps the default colour; for example, a
		// min_praise of 20 shows the grey label over an uncoloured "20".
		ss.setSpan(new ForegroundColorSpan(0xff666666), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		txt_need_num.setText(ss);
		wish_id = wishDetailInfo.getId();

	}

	@Override
	protected void initEvent() {
		SetTitle("发布心愿");
		showLeft(1);

		httpRequestUtils = new HttpRequestUtils(ctx);
	}

	@Override
	protected void initListener() {

		txt_publish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				content = MyUtil.getTextStr(et_content);
				// Empty input only shows a message, so no dialog opens and no request is sent.
				if (TextUtils.isEmpty(content)) {
					MessageShow("请输入心愿内容!");
				} else {
					SimpleDialog.getInstance().showPublishWishDialog(ctx, handler);
				}

			}
		});
		setCallBack_Return(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	@Override
	protected void initView() {
		img_wish = (ImageView) findViewById(R.id.img_wish);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_publish = (TextView) findViewById(R.id.txt_publish);
		txt_need_num = (TextView) findViewById(R.id.txt_need_num);
		et_content = (EditText) findViewById(R.id.et_content);
	}


}
