/*
 * Lets the user edit their nickname, pre-filling the field from a "nick_name" extra. Saving sends
 * the entered text to the server with requestPersonalSetting, using this activity's handler. When
 * a message with what 27 arrives, the trimmed text goes back to the caller with result code 1 and
 * the screen closes.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;

/**
 * 设置昵称界面
 */
public class To_SetNickName_Activity extends BaseActivity {
	Context ctx;

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 27:
			setData();
			break;
		default:
			break;
		}

	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_set_nickname);
		ctx = this;
		// The handler is passed to requestPersonalSetting, and handleMsg only runs for messages
		// delivered through it, so it must exist before the save click.
		handler = new CommonBaseActivity.MyHandler(this);

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initEvent() {
		SetTitle("昵称");
		showLeft(1);
		showOther("保存");
		Intent intent = getIntent();
		if (intent.hasExtra("nick_name")) {
			String nick_name = intent.getStringExtra("nick_name");
			et_nick_name.setText(nick_name);
		}

	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setCallBack_Other(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String text = MyUtil.getTextStr(et_nick_name);
				// A null or empty text shows a message and sends no request.
				if (text != null && text.length() != 0) {
					new HttpRequestUtils(ctx).requestPersonalSetting(handler, KApplication.loginInfo.getUser_id(), "", text, 0);
				} else {
					MessageShow("昵称不能为空!");
				}
			}
		});
	}

	@Override
	protected void initView() {
		et_nick_name = (EditText) findViewById(R.id.et_nick_name);
	}

	protected void setData() {
		Intent intent = getIntent();
		// Reusing the launching intent sends the new name back under the same "nick_name" key the
		// screen was opened with.
		intent.putExtra("nick_name", et_nick_name.getText().toString().trim());
		setResult(1, intent);
		finish();

	}

	EditText et_nick_name;
}
