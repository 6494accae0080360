/*
 * Collects one piece of text and submits it either as feedback or as the user's personal
 * signature, chosen once from the intent in initEvent. The title-bar "other" button reads the box,
 * rejects empty input with a toast, and sends the matching request with handler. handleMsg closes
 * the screen when a reply with what 1000 arrives.
 */
package com.peldevio.user;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;

/**
 * One text box: feedback (意见反馈) by default, or the personal signature when the
 * "personal_sign" extra is true.
 */
public class To_Advice_Activity extends BaseActivity {
	Context ctx;
	HttpRequestUtils httpRequestUtils;
	EditText et_advice;
	boolean personal_sign;

	@Override
	protected void handleMsg(Message msg) {
		// Only what 1000 is acted on, with a toast and then finish; any other message leaves the
		// screen and its text as they are.
		if (msg.what == 1000) {
			MessageShow("提交成功");
			finish();
		}
	}

	@Override
	protected void initBase() {
		// The layout must be set here, before initView looks up et_advice.
		setContentView(R.layout.activity_advice);
		ctx = this;
		handler = new MyHandler(this);
	}

	@Override
	protected void initView() {
		et_advice = (EditText) findViewById(R.id.et_advice);
	}

	@Override
	protected void initEvent() {
		personal_sign = getIntent().getBooleanExtra("personal_sign", false);
		SetTitle(personal_sign ? "个性签名" : "意见反馈");
		showLeft(1);
		showOther("提交");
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
		setCallBack_Other(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = MyUtil.getTextStr(et_advice, true);
				if (TextUtils.isEmpty(text)) {
					MessageShow("请输入内容");
				} else if (personal_sign) {
					// Only the signature is set; the null fields stay unchanged. The reply comes back as 1000.
					httpRequestUtils.requestPersonalInfoSetting(handler, null, null, null, null, text, 1000);
				} else {
					httpRequestUtils.requestAdvice(handler, text);
				}
			}
		});
	}

	@Override
	protected void initData() {
	}
}
