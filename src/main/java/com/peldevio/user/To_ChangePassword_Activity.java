/*
 * Changes the signed-in user's password. Either of two save controls reads the three fields,
 * validates them with checkPassword and, if they pass, sends the old and new password with the
 * user id from KApplication.loginInfo. The reply comes to handleMsg, which closes the screen.
 */
package com.peldevio.user;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;

/**
 * 修改密码
 */
public class To_ChangePassword_Activity extends BaseActivity {
	/****************** View变量 **************/
	EditText et_old_password,et_new_password,et_again_password;
	private TextView tv_password_complete;
	private Context ctx;
	/****************** 辅助变量 **************/
	HttpRequestUtils httpRequestUtils;
	/***
	 * 检查原密码和新密码
	 */
	final boolean checkPassword(String old, String newp, String againp) {
		// Returns true only after every check passes; each failing check shows its own prompt and
		// returns false. Checks run in order, so an empty new password is reported before a length
		// problem.
		boolean flag = false;
		// A null value fails "".equals and then matches the null test, so null and empty give the
		// same prompt without a NullPointerException.
		if ("".equals(old) || old == null) {
			MessageShow("请输入原密码");
		} else if ("".equals(newp) || newp == null) {
			MessageShow("请输入密码");
		} else if ("".equals(againp) || againp == null) {
			MessageShow("密码确认不能为空");
		} else if (newp.length() < 6 || newp.length() > 16) {
			MessageShow("密码长度为6~16个字符");
		} else if (!newp.equals(againp)) {
			MessageShow("两次密码输入不一致");
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	protected void handleMsg(Message msg) {
		// Any message closes the screen, but only code 1000 shows the success text.
		if (msg.what == 1000) {
			MessageShow("修改成功!");
		}
		finish();
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_changepassword);
		ctx = this;
		handler = new MyHandler(this);
		httpRequestUtils=new HttpRequestUtils(ctx);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initEvent() {
		SetTitle("修改密码");
		showLeft(1);
		showOther("保存");
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Same action as the title bar's save button below.
		tv_password_complete.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				String old = et_old_password.getText().toString();
				String newp = et_new_password.getText().toString();
				String againp = et_again_password.getText().toString();
				if (checkPassword(old, newp, againp)) {
					httpRequestUtils.requestUpdatePWD(handler, KApplication.loginInfo.getUser_id(), old, newp);
				}
			}
		});
		setCallBack_Other(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String old = et_old_password.getText().toString();
				String newp = et_new_password.getText().toString();
				String againp = et_again_password.getText().toString();
				if (checkPassword(old, newp, againp)) {
					httpRequestUtils.requestUpdatePWD(handler, KApplication.loginInfo.getUser_id(), old, newp);
				}
			}
		});
	}

	@Override
	protected void initView() {
		tv_password_complete = (TextView) findViewById(R.id.tv_password_complete);
		et_old_password = (EditText) findViewById(R.id.et_old_password);
		et_new_password = (EditText) findViewById(R.id.et_new_password);
		et_again_password = (EditText) findViewById(R.id.et_again_password);
	}

}
