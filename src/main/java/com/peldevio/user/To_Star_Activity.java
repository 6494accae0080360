/*
 * Shows the details of one service star, reached by two paths. When the intent carries a
 * waiter_id, initData requests that star from the server, and handleMsg turns the response into
 * starInfo. setData then fills the views and may enable the report button. When there is no id, as
 * after a submission from To_Star_Waiter_Activity, the screen shows the audit layout using the
 * name, description and picture passed in the intent, and starInfo stays null.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.StarInfo;

import java.io.File;

/**
 * 明星详情
 *
 */
public class To_Star_Activity extends BaseNetActivity {
	private ImageView ivStar;
	private TextView tvStarName, tvContent, tvUserName, tvTime;
	private View tvTitle,line;

	/**
	 * Null until a what-1000 response is parsed; on the submission path it is never set, which is
	 * why the picture click checks it.
	 */
	StarInfo starInfo;
	private HttpRequestUtils httpRequestUtils;
	/**
	 * Set only in setData, for a star with status 2 whose user id differs from the logged-in
	 * user's.
	 */
	boolean otherClickEnable;

	public static void actionstart(Context context, long starId, long shopId) {
		Intent it = new Intent(context, To_Star_Activity.class);
		it.putExtra("waiter_id", starId);
		it.putExtra("shop_id", shopId);
		context.startActivity(it);
	}

	@Override
	protected void initBase() {
		addLayout(R.layout.activity_to_star);

		handler = new MyHandler(this);
	}

	@Override
	protected void initEvent() {
		SetTitle("服务明星");
		showLeft(1);
	}

	@Override
	protected void initView() {
		ivStar = (ImageView) findViewById(R.id.iv_star);

		tvStarName = (TextView) findViewById(R.id.tv_star_name);
		tvContent = (TextView) findViewById(R.id.tv_star_content);
		tvUserName = (TextView) findViewById(R.id.tv_user_name);
		tvTime = (TextView) findViewById(R.id.tv_star_time);

		tvTitle = findViewById(R.id.tv_star_title);
		
		line=findViewById(R.id.line);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 举报
		setCallBack_Other(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The report button is shown and this flag set only after starInfo is loaded, so
				// both conditions hold only for another user's status-2 star.
				if (starInfo.getStatus() == 2 && otherClickEnable) {
					To_Complaint_Activity.actionstart(context,
							starInfo.getWaiter_id(), starInfo.getShop_id());
				}
			}
		});

		setCallBack_TryAgain(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initData();
			}
		});
		
		ivStar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 刚提交的明星没有详情数据
				if (starInfo != null) {
					// Opens the picture screen with the remote picture URL; a submitted local
					// picture has no starInfo and cannot be opened this way.
					To_Pic_Activity.actionstart(context, starInfo.getWaiter_picture());
				}
			}
		});
	}

	@Override
	protected void initData() {
		if (!NetUtil.isNetworkConnected(context)) {
			showBadNet();
		} else {
			httpRequestUtils = new HttpRequestUtils(context);

			Intent it = getIntent();

			// 当前是传的 id 不是明星对象
			long star_id = it.getLongExtra("waiter_id", -1);
			// The default of -1 marks an intent without a star id, which is the submission path
			// that passes name and des instead.
			if (star_id != -1) {

				httpRequestUtils.requestShopStar(handler, star_id);
			} else {
				// 审核中
				auditState();

				String nameStr = it.getStringExtra("name");
				tvStarName.setText(nameStr);

				String contentStr = it.getStringExtra("des");
				tvContent.setText(contentStr);
				

				hideBadNet();
			}

			// 这应该是提交的数据
			File file = (File) it.getSerializableExtra("pic");
			// The pic extra is attached only by the submission screen; on the id path it is
			// normally absent, so the picture starts hidden until setData shows it from the loaded
			// URL.
			if (file != null && file.exists()) {
				ivStar.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);
				// 创建Bitmap对象
				Bitmap emotionBitmap = BitmapFactory.decodeFile(file
						.getAbsolutePath());
				ivStar.setImageBitmap(emotionBitmap);

			} else {
				ivStar.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Used both for a just-submitted star and for a loaded star whose status is not 2: it shows
	 * the title view and hides the author and time views.
	 */
	private void auditState() {
		tvTitle.setVisibility(View.VISIBLE);
		tvUserName.setVisibility(View.GONE);
		tvTime.setVisibility(View.GONE);
	}

	@Override
	protected void handleMsg(Message msg) {
		hideBadNet();

		switch (msg.what) {
		case 1000:
			// msg.obj holds the response text, which DataManager parses into a single StarInfo.
			starInfo = new DataManager<StarInfo>(StarInfo.class).load_Obj(msg.obj.toString());
			setData();
			break;
		}
	}

	private void setData() {
		if (!TextUtils.isEmpty(starInfo.getWaiter_picture())) {
			ivStar.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			
			// Glide loads into the view that ImageTools returns after sizing it from the star's
			// reported width and height; the same background shape serves as placeholder, fallback
			// and error image.
			Glide.with(context).load(starInfo.getWaiter_picture())
			.placeholder(R.drawable.shape_background)
			.fallback(R.drawable.shape_background)
			.error(R.drawable.shape_background)
					
					.into(ImageTools.getAdjustBoundsImageView(context, ivStar, 46,
							1, starInfo.getWidth(), starInfo.getHeight()));

		} else {
			ivStar.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}

		tvStarName.setText(starInfo.getWaiter_name());
		tvContent.setText(starInfo.getStatement());

		tvUserName.setText(starInfo.getUser_name());
		// Cuts the timestamp at its last colon, dropping the seconds: a value ending in 10:20:30
		// is shown ending in 10:20.
		tvTime.setText(starInfo.getCreate_at().substring(0,
				starInfo.getCreate_at().lastIndexOf(":")));

		// Status 2 is the only value that keeps the author and time visible; any other status
		// switches to the audit layout.
		if (starInfo.getStatus() == 2) {
			// 自己的明星不可以举报
			if (starInfo.getUser_id() != KApplication.loginInfo
					.getUser_id().longValue()) {
				showOther("举报");
				otherClickEnable = true;
			}
		} else {
			auditState();
		}
	}
}
