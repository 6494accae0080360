/*
 * Plain error screen: it shows the error layout under an "ERROR" title with a back button that
 * closes it. It loads no data and ignores messages.
 */
package com.peldevio.user;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

public class To_Error_Activity extends BaseActivity{

	@Override
	protected void initData() {
	}
	
	@Override
	protected void handleMsg(Message msg) {
	}
	
	@Override
	protected void initBase() {
		setContentView(R.layout.activity_error);
	}

	@Override
	protected void initEvent() {
		SetTitle("ERROR");
		showLeft(1);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initView() {
	}
}
