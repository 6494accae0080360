/*
 * Shows the logged-in user's mobile number on an account-and-security screen and sends taps to the
 * password-change screen or to a phone change or binding flow. The lifecycle hooks inherited from
 * BaseActivity split the setup: initBase sets the layout and request helper, initView looks up the
 * views, and initData and initListener then use those views, so the lookups must come first. All
 * login state is read from and written to the static KApplication.loginInfo. Results from the
 * phone screens come back through onActivityResult, which updates the shown number and saves
 * loginInfo.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.data.UserInfo_DataManager;
import com.tencent.tauth.Tencent;

public class User_Security_Activity extends BaseActivity {
	Context ctx;
	// 请求
	private HttpRequestUtils httpRequestUtils;
	private TextView txt_bind_qq;
	private TextView txt_bind_wx;
	private TextView txt_bind_sina;
	public static final int SEX_BOY = 0;
	public static final int SEX_GIRL = 1;
	public static final int SEX_CANCEL = 2;
	private LinearLayout ll_my_password;
	private LinearLayout ll_my_phone;
	TextView txt_my_phone;
	
	@Override
	protected void initBase() {
		setContentView(R.layout.activity_security);
		ctx = this;
		httpRequestUtils = new HttpRequestUtils(ctx);
	}

	@Override
	protected void initData() {
		String mobile = KApplication.loginInfo.getMobile();
		txt_my_phone.setText(mobile);
	}

	@Override
	protected void initEvent() {
		SetTitle("账户与安全");
		showLeft(1);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		View.OnClickListener noClickListener =new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		};
		txt_bind_qq.setOnClickListener(noClickListener);
		txt_bind_wx.setOnClickListener(noClickListener);
		txt_bind_sina.setOnClickListener(noClickListener);
		ll_my_password.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The password screen opens only when a login record exists and its user id is
				// positive; otherwise a prompt is shown and nothing starts.
				if (KApplication.loginInfo != null && KApplication.loginInfo.getUser_id()>0) {
					Intent intent = new Intent(ctx,To_ChangePassword_Activity.class);
					startActivity(intent);
				} else {
					MessageShow("请先登录!");
					return;

				}
			}
		});
		ll_my_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String mobile = KApplication.loginInfo.getMobile();
				// A non-empty mobile picks the change-phone screen with request code 2; a null or
				// empty one picks the verify screen with request code 3, passing id 6 and the
				// stored openid.
				if(!TextUtils.isEmpty(mobile)){//如果有手机号
					Intent intent = new Intent(ctx,User_ChangePhone_Activity.class);
					// This sends the number currently on the label, which initData filled from
					// loginInfo.
					intent.putExtra("new_phone",txt_my_phone.getText().toString().trim());
					startActivityForResult(intent,2);
				}else{

					Intent intent = new Intent(ctx,User_Verify_Activity.class);
					//绑定手机号
					intent.putExtra("id", 6);
					intent.putExtra("openId", KApplication.loginInfo.getOpenid());
					startActivityForResult(intent,3);
				}
				
			}
		});
		
	}

	/**
	 * Static entry point; the settings screen opens this activity through it.
	 */
	public static void actionStart(Context context) {
		Intent intent = new Intent(context, User_Security_Activity.class);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		ll_my_phone= (LinearLayout) findViewById(R.id.ll_my_phone);
		ll_my_password = (LinearLayout) findViewById(R.id.ll_my_password);
		txt_bind_qq = (TextView) findViewById(R.id.txt_bind_qq);
		txt_bind_wx = (TextView) findViewById(R.id.txt_bind_wx);
		txt_bind_sina = (TextView) findViewById(R.id.txt_bind_sina);
		txt_my_phone = (TextView) findViewById(R.id.txt_my_phone);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the shared QQ SDK instance, which is created here if absent,
        // whatever the request code.
        if (KApplication.mTencent == null){
        	KApplication.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this); 
		}
        KApplication.mTencent.onActivityResult(requestCode, resultCode, data);
		// Only request 2 with result code 1 carries a new number; results for request 3 reach the
		// SDK and the save below but leave the label unchanged.
		if (requestCode==2 && resultCode==1) {
			String new_phone = data.getStringExtra("new_phone");
			LogTM.I("TAG", "手机号"+new_phone);
			KApplication.loginInfo.setMobile(new_phone);
			txt_my_phone.setText(new_phone);
			LogTM.I("TAG", "new_phone"+new_phone);
		}
		
		// loginInfo is written to the app database after every result, including ones that changed
		// nothing.
		UserInfo_DataManager.getInstanct().setToAppDB(KApplication.loginInfo);
		LogTM.I("TAG", "KApplication.loginInfo.getMobile()" + KApplication.loginInfo.getMobile());
		super.onActivityResult(requestCode, resultCode, data);
	}

}
