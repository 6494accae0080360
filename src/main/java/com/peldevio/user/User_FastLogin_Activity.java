/*
 * Login screen offering phone plus SMS-code login and third-party login through the Weibo, WeChat
 * and QQ SDKs. Each button sets loginType and starts an SDK flow, and the SDK callbacks pass a
 * platform user id to HttpRequestUtils. Its replies come back as Messages to handleMsg, which uses
 * msg.what and loginType to register the third-party profile, finish, or open
 * User_Verify_Activity. Shared state includes the Weibo profile in user, the QQ session in
 * mTencent, and the static KApplication.loginInfo that decides whether the screen closes at once.
 * onActivityResult must forward results to both SDK handlers, or their callbacks never run.
 */
package com.peldevio.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qqconnect.sample.common.DialogUtil;
import com.qqconnect.sample.common.BaseUiListener;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.User;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.crashback.To_Rank_Dynamic_Activity;
import com.peldevio.user.event.LoginEvent;
import com.peldevio.user.model.OtherLogin_Regist_Info;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;
import net.sourceforge.simcpux.AccessTokenKeeper;

import org.json.JSONException;
import org.json.JSONObject;

public class User_FastLogin_Activity extends BaseActivity {
	private View img_return;
	private LinearLayout llqq;
	private TextView txt_login_normal, tvLogin;
	EditText etCode, etPhone;

	/**
	 * Sixty-second countdown that keeps the get-code button disabled after a code is requested.
	 */
	private TimeCount time;
	private TextView tv_verify_getcode;

	Context ctx;

	HttpRequestUtils httpRequestUtils;

	/**
	 * Set by AuthListener after Weibo authorization and saved through AccessTokenKeeper.
	 */
	private Oauth2AccessToken mAccessToken;

	private View llWeibo;
	private View llWeixin;
	static final String TAG = User_FastLogin_Activity.class.getSimpleName();

	/**
	 * Used both as the request code for launching this screen for a result and for opening
	 * User_Login_Activity; finish() sets result 1 only when the launch flag equals it.
	 */
	public static final int FOR_RESULT = 1111;

	/**
	 * Receives the Weibo profile JSON from UsersAPI.show, stores it in user for later handleMsg
	 * cases, then asks the server to log in with user.id and type 2; an empty response or an
	 * exception stops the flow silently.
	 */
	private RequestListener mListener = new RequestListener() {
		@Override
		public void onComplete(String response) {
			if (!TextUtils.isEmpty(response)) {
				user = User.parse(response);

				httpRequestUtils.requestWXLogin(handler, user.id, 2);
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
		}
	};

	public static void actionStart(Context ctx) {
		Intent intent = new Intent(ctx, User_FastLogin_Activity.class);
		ctx.startActivity(intent);
	}

	/**
	 * flag is unboxed, so it must not be null; with FOR_RESULT the context is cast to Activity, so
	 * it must be one, while other values start normally but still carry the extra.
	 */
	public static void actionStart(Context ctx, Integer flag) {
		Intent intent = new Intent(ctx, User_FastLogin_Activity.class);
		intent.putExtra("flag", flag);
		if (flag == FOR_RESULT) {
			((Activity) ctx).startActivityForResult(intent, flag);
		} else {
			ctx.startActivity(intent);
		}
	}

	/**
	 * -1 when launched without the extra; finish() uses it to choose between opening
	 * Index_Activity, returning a result, or simply closing.
	 */
	private int flag;

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_fast_login);
		ctx = this;
		flag = getIntent().getIntExtra("flag", -1);
		KApplication.flag = flag;
		// A user who is already logged in never sees the screen; with flag -1 this finish() also
		// opens Index_Activity.
		if (KApplication.loginInfo != null) {
			finish();
		}

		// Every HttpRequestUtils call posts its reply to this handler, so it has to exist before
		// any listener can fire.
		handler = new MyHandler(this);
	}

	/**
	 * Ends the login only when the stored login info has a mobile number; otherwise, including
	 * when loginInfo is null, it opens the verify screen with mode 6, the platform id and the
	 * launch flag.
	 */
	private void LoginSuccess(String id) {

		if (KApplication.loginInfo != null
				&& !TextUtils.isEmpty(KApplication.loginInfo.getMobile())) {

			EventBus.getDefault().post(new LoginEvent());
			finish();
		} else {
			User_Verify_Activity.actionStart(ctx, 6, id, flag);
		}

	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// Sent by the QQ loginListener itself before it parses the response, yet it only acts when
		// a Weibo user has been loaded.
		case -1:
			if (user != null) {

				if (KApplication.loginInfo != null
						&& TextUtils.isEmpty(KApplication.loginInfo
								.getMobile())) {
					User_Verify_Activity.actionStart(ctx, 6, user.id);
				} else {
					EventBus.getDefault().post(new LoginEvent());
					Intent intent = new Intent(ctx, Index_Activity.class);
					startActivity(intent);
				}
			}
			break;
		// finish() runs first, so with flag -1 Index_Activity is already being opened before the
		// preference checks below pick a follow-up screen.
		case 0:
			EventBus.getDefault().post(new LoginEvent());
			finish();
			SharedPreferences prefer = context.getSharedPreferences(
					"myPreference", Context.MODE_PRIVATE);
			String isActivity = prefer.getString("isActivity", "000");
			String isSigtmHeader = SPUtil.getInstance(context).getString("",
					"-1");

			// The ranking screen needs both values to match; otherwise isMy is checked before
			// isOrder, and each matched value is overwritten so the redirect happens once, e.g.
			// isMy "222" opens Index_Activity and becomes "2229".
			if ("1".equals(isSigtmHeader) && "111".equals(isActivity)) {

				To_Rank_Dynamic_Activity.actionstart(ctx);
			} else if ("222".equals(prefer.getString("isMy", "000"))) {

				// 跳转到我的
				Intent myIntent = new Intent(
						this,
						Index_Activity.class);
				startActivity(myIntent);
				SharedPreferences.Editor editData = prefer
						.edit();
				editData.putString("isMy", "2229");
				editData.commit(); // 提交

			} else if ("555".equals(prefer.getString("isOrder", "000"))) {

				Intent orderIntent = new Intent(
						this,
						Index_Activity.class);
				startActivity(orderIntent);
				SharedPreferences.Editor editData = prefer
						.edit();
				editData.putString("isOrder", "5559");
				editData.commit(); // 提交
			}

			break;

		// For Weibo the profile is already loaded and can be registered directly; for QQ it must
		// be fetched first, and loginType 1 does nothing here.
		case 2:
			if (loginType == 2) {
				weiboVerify();
			} else if (loginType == 3) {
				onClickUserInfo();
			}

			break;
		case 3:
			if (loginType == 2) {
				if (user != null) {
					LoginSuccess(user.id);
				}
			} else if (loginType == 3) {
				LoginSuccess(mTencent.getOpenId());
			}

			break;

		// Unlike LoginSuccess, this opens the verify screen without passing the launch flag.
		case 12:
			if (loginType == 2) {
				if (user != null)
					User_Verify_Activity.actionStart(ctx, 6, user.id);
			} else if (loginType == 3) {
				if (mTencent != null
						&& !TextUtils.isEmpty(mTencent.getOpenId())) {
					User_Verify_Activity
							.actionStart(ctx, 6, mTencent.getOpenId());
				}
			}

			break;
		// Handled as confirmation that a code went out, which starts the resend countdown.
		case 12306:
			MessageShow("验证码已发送");
			time.start();
			break;
		}
	}

	@Override
	protected void initData() {

		// Counts down 60000 ms, ticking every 1000 ms, so the button label steps down once per
		// second.
		time = new TimeCount(60000, 1000);
		httpRequestUtils = new HttpRequestUtils(ctx);

	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initListener() {
		img_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		txt_login_normal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx, User_Login_Activity.class);
				startActivityForResult(intent, FOR_RESULT);
			}
		});
		llWeibo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Set before authorizing so later handler cases take the Weibo branches.
				loginType = 2;

				AuthInfo mAuthInfo = new AuthInfo(
						User_FastLogin_Activity.this,
						"YOUR_WEIBO_APP_KEY",
						"https://api.weibo.com/oauth2/default.html",
						"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
				// Kept in a field because onActivityResult must hand the SSO result to
				// authorizeCallBack.
				mSsoHandler = new SsoHandler(User_FastLogin_Activity.this,
						mAuthInfo);
				mSsoHandler.authorize(new AuthListener());

			}
		});
		llWeixin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No callback is registered here, so handleMsg's loginType branches never react to
				// this value.
				loginType = 1;
				// send oauth request
				final SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "sobeatiful";
				KApplication.api.sendReq(req);
			}
		});
		tvLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = etPhone.getText().toString();
				String code = etCode.getText().toString();
				// Phone format is validated before emptiness, and both fields must be non-empty
				// before requestFastLogin posts its reply to handler.
				if (!MyUtil.checkMobile(phone)) {
					MessageShow("手机号格式不正确");
				} else if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
					MessageShow("手机号或密码不能为空");
				} else {
					httpRequestUtils.requestFastLogin(handler, phone, code);
				}
			}
		});

		llqq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ShareLoginUtils.isQQInstalledAndSupported(ctx)) {
					MessageShow("您未安装QQ，或QQ版本不支持");
				} else {
					// setData must run before login(), since login() dereferences mTencent, which
					// setData creates.
					loginType = 3;
					setData();
					login();
				}

			}
		});
		// Receives QQ results through Tencent.handleResultData in onActivityResult; a null or
		// empty JSON response shows a failure dialog and logs out, as do cancel and error.
		loginListener = new IUiListener() {
			@Override
			public void onCancel() {
				logoutQQ();
			}

			@Override
			public void onComplete(Object response) {
				Message msg = new Message();
				msg.what = -1;
				handler.sendMessage(msg);
				if (response == null) {
					logoutQQ();
					DialogUtil.showResultDialog(User_FastLogin_Activity.this,
							"返回为空", "登录失败");
				} else {
					JSONObject jsonResponse = (JSONObject) response;
					if (jsonResponse != null && jsonResponse.length() == 0) {
						DialogUtil.showResultDialog(User_FastLogin_Activity.this,
								"返回为空", "登录失败");
						logoutQQ();
						return;
					}

					try {
						JSONObject jo = (JSONObject) response;

						Toast.makeText(User_FastLogin_Activity.this, "登录成功",
								Toast.LENGTH_LONG).show();

						// A missing key throws into the catch below, so the server login request
						// is skipped.
						String openId = jo.getString("openid");
						String accessToken = jo.getString("access_token");
						String expires = jo.getString("expires_in");
						mTencent.setOpenId(openId);
						mTencent.setAccessToken(accessToken, expires);

						httpRequestUtils.requestWXLogin(handler, openId, 3);

					} catch (Exception e) {

					}

				}
			}

			@Override
			public void onError(UiError error) {
				logoutQQ();
			}
		};

		tv_verify_getcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(etPhone.getText().toString())) {
					MessageShow("手机号不能为空!");
				} else if (!MyUtil.checkMobile(etPhone.getText().toString())) {
					MessageShow("非法的手机号!");
				} else {
					httpRequestUtils.requestCode(handler, etPhone.getText()
							.toString(), 10);
				}
			}
		});
	}

	Tencent mTencent;

	/**
	 * Clears only the static KApplication.mTencent, not the field mTencent; nulling it makes
	 * repeated calls do nothing.
	 */
	final void logoutQQ() {
		if (KApplication.mTencent != null) {
			KApplication.mTencent.logout(this);
			KApplication.mTencent = null;
		}
	}

	/**
	 * Fetches the QQ simple profile and registers with the openId, nickname, figureurl_qq_2 and
	 * sex 1 when gender is "男", else 0; a missing key skips registration but the response is still
	 * logged.
	 */
	private void onClickUserInfo() {

		if (ready()) {
			mInfo.getUserInfo(new BaseUiListener(ctx, "get_simple_userinfo") {
				@Override
				public void success(Object jsonObject) {
					if (jsonObject == null) {
						DialogUtil.showResultDialog(User_FastLogin_Activity.this,
								"返回为空", "登录失败");
						return;
					}
					JSONObject jsonResponse = (JSONObject) jsonObject;
					if (jsonResponse != null && jsonResponse.length() == 0) {
						DialogUtil.showResultDialog(User_FastLogin_Activity.this,
								"返回为空", "登录失败");
						return;
					}

					try {
						otherVerify(mTencent.getQQToken().getOpenId(),
								jsonResponse.getString("nickname"),
								jsonResponse.getString("figureurl_qq_2"),
								loginType,
								jsonResponse.getString("gender").trim()
										.equals("男") ? 1 : 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					LogTM.I(TAG, jsonObject.toString());
				}

			});
		}
	}

	/**
	 * The registration request posts its reply to handler, which then reaches the case 3 or case
	 * 12 branches.
	 */
	final void otherVerify(String token, String nickname, String headImg, int loginType,
			int sex) {
		OtherLogin_Regist_Info other = new OtherLogin_Regist_Info(token,
				headImg, nickname, null, loginType, sex);

		other.requestRegistOther(httpRequestUtils, handler);
	}

	/**
	 * True only when mTencent has a valid session and a non-null openId; mInfo is rebuilt on every
	 * call from the current token.
	 */
	private boolean ready() {
		boolean ready = false;
		mInfo = new UserInfo(User_FastLogin_Activity.this,
				mTencent.getQQToken());
		if (mTencent != null) {
			ready = mTencent.isSessionValid()
					&& mTencent.getQQToken().getOpenId() != null;
			if (!ready)
				Toast.makeText(context, "login and get openId first, please!",
						Toast.LENGTH_SHORT).show();
		}
		return ready;
	}

	private void weiboVerify() {
		// Sex is 1 only when the Weibo gender is exactly "m", otherwise 0.
		if (user != null)
			otherVerify(user.id, user.screen_name, user.avatar_large, 2,
					user.gender.equals("m") ? 1 : 0);
	}

	/**
	 * Every close, including the return button and the logged-in checks, passes through here, so
	 * the flag decides what follows.
	 */
	@Override
	public void finish() {
		if (flag == -1) {
			Intent intent1 = new Intent(User_FastLogin_Activity.this,
					Index_Activity.class);
			if (KApplication.loginInfo != null) {
				// The toDay extra is passed on only when a login exists, defaulting to false when
				// it was not supplied.
				intent1.putExtra("toDay",
						getIntent().getBooleanExtra("toDay", false));
			}
			startActivity(intent1);
		} else if (flag == FOR_RESULT) {
			setResult(1);
		}
		super.finish();
	}

	@Override
	protected void initView() {
		img_return = findViewById(R.id.img_return);
		llqq = (LinearLayout) findViewById(R.id.ll_login_qq);
		etCode = (EditText) findViewById(R.id.et_login_code);
		etPhone = (EditText) findViewById(R.id.et_login_phone);
		tvLogin = (TextView) findViewById(R.id.tv_login);
		txt_login_normal = (TextView) findViewById(R.id.txt_login_normal);
		llWeibo = findViewById(R.id.ll_login_weibo);
		llWeixin = findViewById(R.id.ll_login_weixin);
		tv_verify_getcode = (TextView) findViewById(R.id.tv_verify_getcode);

		closeInput();

	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		// Both SDKs get every result, since this method cannot tell which flow started the
		// activity; a null intent skips the QQ handler.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, responseCode, intent);
		}
		if (intent != null) {
			if (loginListener != null) {
				Tencent.handleResultData(intent, loginListener);
			}

		}
		super.onActivityResult(requestCode, responseCode, intent);
	}

	SsoHandler mSsoHandler;

	/**
	 * 微博认证授权回调类。
	 */
	class AuthListener implements WeiboAuthListener {

		/**
		 * On a valid token it loads the profile by uid, parsed as a long, into mListener and saves
		 * the token; an invalid token leads nowhere.
		 */
		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);

			String phoneNum = mAccessToken.getPhoneNum();
			if (mAccessToken.isSessionValid()) {
				new UsersAPI(ctx, "YOUR_WEIBO_APP_KEY", mAccessToken)
						.show(Long.parseLong(mAccessToken.getUid()), mListener);
				// 保存 Token
				AccessTokenKeeper.writeAccessToken(ctx, mAccessToken);

			} else {
				TextUtils.isEmpty(values.getString("code"));
			}

		}

		@Override
		public void onCancel() {

		}

		@Override
		public void onWeiboException(WeiboException e) {

		}
	}

	
	/**
	 * Logs out any global QQ session, but creates the field instance only once and reuses it on
	 * later clicks.
	 */
	protected void setData() {

		if (KApplication.mTencent != null) {
			KApplication.mTencent.logout(this);
		}

		if (mTencent == null) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
					this);
		}
		scope = "all";

	}

	/**
	 * When the session is already valid, no login call is made and loginListener receives nothing.
	 */
	protected void login() {
		if (!mTencent.isSessionValid()) {
			mTencent.login(this, scope, loginListener);
		}
	}

	private String scope;

	private IUiListener loginListener;

	/**
	 * Disables the get-code button on each tick and re-enables it with a retry label when time
	 * runs out.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			tv_verify_getcode.setText("重新验证");
			tv_verify_getcode.setClickable(true);

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			tv_verify_getcode.setClickable(false);
			// Integer division drops the fraction, e.g. 42500 ms left shows 42.
			tv_verify_getcode.setText(millisUntilFinished / 1000 + "秒后重试");
		}
	}

	private UserInfo mInfo = null;

	User user;

	/**
	 * 1 for WeChat, 2 for Weibo and 3 for QQ, as set by the click handlers; it stays 0 until one
	 * is clicked.
	 */
	int loginType;

	@Override
	protected void onResume() {
		 
		// Checked on every resume, so the WeChat option disappears whenever that app is not
		// usable.
		if (!ShareLoginUtils.isWXAppInstalledAndSupported(ctx)) {
			llWeixin.setVisibility(View.GONE);
		}
		// Closes the screen when a login finished elsewhere while it sat in the background.
		if (KApplication.loginInfo != null) {
			finish();
		}

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancels the timer so its ticks do not touch the views after destruction.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// 隐藏软件盘
		imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A new launch while already logged in closes the screen the same way as onResume.
		if (KApplication.loginInfo != null) {
			finish();
		}
		super.onNewIntent(intent);
	}

}
