/*
 * Posts text, with an optional picture, to the Discover feed. Tapping the picture opens
 * BaseActivity's picker, whose callback shows the chosen bitmap and writes it to a cache file. The
 * title-bar button then sends the text and that file with requestReleaseDynamic, or null when
 * nothing was picked. A what-1000 reply shows a toast, posts FIND_LIST_REFRESH on EventBus and
 * closes the screen.
 */
package com.peldevio.user.aboutfind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.peldevio.user.BaseNormalActivity;
import com.peldevio.user.R;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.icallBack.ICallBack_PicturePicker;
import com.peldevio.user.model.MyEvent;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * Publishes a post to the Discover feed: text, and a picture when one was picked.
 */
public class To_ReleaseDynamic_Activity extends BaseNormalActivity {
	Context ctx;
	HttpRequestUtils httpRequestUtils;
	EditText et_dynamic_content;
	ImageView iv_dynamic_pic;
	/**
	 * Cached copy of the picked picture. It stays null until a pick delivers a bitmap, and null is
	 * what gets sent for a text-only post.
	 */
	File file;

	public static void actionstart(Context ctx) {
		Intent i = new Intent(ctx, To_ReleaseDynamic_Activity.class);
		ctx.startActivity(i);
	}

	@Override
	protected void handleMsg(Message msg) {
		if (msg.what == 1000) {
			MessageShow("发布成功");
			// The Discover feed reloads from page 1 on this event.
			EventBus.getDefault().post(new MyEvent(MyEvent.FIND_LIST_REFRESH));
			finish();
		}
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_release_dynamic);
		ctx = this;
		handler = new MyHandler(this);
	}

	@Override
	protected void initView() {
		et_dynamic_content = (EditText) findViewById(R.id.et_dynamic_content);
		iv_dynamic_pic = (ImageView) findViewById(R.id.iv_dynamic_pic);
	}

	@Override
	protected void initEvent() {
		SetTitle("发布动态");
		showLeft(1);
		showOther("发布");
		httpRequestUtils = new HttpRequestUtils(ctx);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setCallBack_PicturePicker(new ICallBack_PicturePicker() {
			@Override
			public void postExec(File picked, Bitmap bitmap) {
				// A pick that yields no bitmap leaves both the preview and file as they were.
				if (bitmap != null) {
					iv_dynamic_pic.setImageBitmap(bitmap);
					// A newer pick overwrites the same cache file.
					file = new File(getCacheDir(), "dynamicPic.png");
					ImageTools.BitmapToFile(bitmap, file.getAbsolutePath());
				}
			}
		});
		iv_dynamic_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPicturePicker(ctx, false);
			}
		});
		setCallBack_Other(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = MyUtil.getTextStr(et_dynamic_content, true);
				// Text is required even when a picture is attached; empty input only shows a toast
				// and nothing is sent.
				if (TextUtils.isEmpty(content)) {
					MessageShow("说点什么吧!");
				} else {
					httpRequestUtils.requestReleaseDynamic(handler, content, file);
				}
			}
		});
	}

	@Override
	protected void initData() {
	}
}
