/*
 * Handles login for this screen by phone and password or through Weibo, QQ or WeChat, then decides
 * which screen follows. For Weibo and QQ, the SDK callback stores a token and asks the server
 * about the third-party id (requestWXLogin with source 2 or 3); the server reply comes back to
 * handleMsg through handler. handleMsg branches on msg.what and on loginType, which each login
 * click sets first, so a reply is read against the most recent login the user chose. The Weibo
 * profile in user and the QQ session in mTencent are kept as fields so later handler cases can
 * reuse the id. The overridden finish applies the launch flag, so every exit path routes through
 * it.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qqconnect.sample.common.BaseUiListener;
import com.qqconnect.sample.common.DialogUtil;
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

/**
 * 登录快捷登录页面
 */
public class User_Login_Activity extends BaseActivity {
	/**
	 * Flag value for callers waiting for a result; finish then calls setResult(1) instead of
	 * starting the home screen.
	 */
	public static final int FOR_RESULT = 1111;
	static final String TAG = User_Login_Activity.class.getSimpleName();
	Context ctx;
	/**
	 * QQ登录
	 */
	private LinearLayout llqq;
	/**
	 * register
	 */
	private View tvRegister;
	/**
	 * Weibo login button; its click starts SSO authorisation through mSsoHandler.
	 */
	private View llWeibo;
	/**
	 * WeChat login button; onResume hides it when WeChat is missing or unsupported.
	 */
	private View llWeixin;

	private View img_return;
	EditText etPassword;
	EditText etPhone;
	/**
	 * Weibo profile parsed in mListener; stays null for the QQ and WeChat paths, so handler cases
	 * that read it do nothing there.
	 */
	User user;
	private TextView tvLogin;
	HttpRequestUtils httpRequestUtils;
	private Oauth2AccessToken mAccessToken;

	/**
	 * Launch flag from the Intent, default 0; -1 makes finish open Index_Activity and FOR_RESULT
	 * makes it set a result.
	 */
	private int flag;

	/**
	 * Which third-party login is running: 1 WeChat, 2 Weibo, 3 QQ, set in each button's click
	 * handler before the request starts.
	 */
	int loginType;

	/**
	 * Receives the Weibo profile JSON; an empty response is ignored, otherwise the id is sent to
	 * the server as source 2 and the reply arrives in handleMsg.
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
	SsoHandler mSsoHandler;
	Tencent mTencent;

	/**
	 * Hides the soft keyboard only while the input method is active, using the window token of the
	 * given view.
	 */
	public static void HideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(
					v.getApplicationWindowToken(), 0);
		}
	}

	public static void actionStart(Context context) {
		actionStart(context, null);
	}

	/**
	 * Starts User_FastLogin_Activity, not this class; a null flag is put in the Intent as a null
	 * extra.
	 */
	public static void actionStart(Context context, Integer flag) {
		Intent intent = new Intent(context, User_FastLogin_Activity.class);
		intent.putExtra("flag", flag);
		context.startActivity(intent);
	}

	/**
	 * Ends and clears the application-wide QQ session in KApplication.mTencent; the activity's own
	 * mTencent field is left as it is.
	 */
	final void logoutQQ() {
		if (KApplication.mTencent != null) {
			KApplication.mTencent.logout(this);
			KApplication.mTencent = null;
		}
	}

	/**
	 * The profile is loaded only for a valid session, which carries the uid.
	 */
	class AuthListener implements WeiboAuthListener {
		/**
		 * Parses the token from the SDK bundle; only a valid session has a uid to parse, and only
		 * then is the profile fetched and the token saved.
		 */
		@Override
		public void onComplete(Bundle values) {
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			UsersAPI userAPI = new UsersAPI(ctx, "YOUR_WEIBO_APP_KEY", mAccessToken);

			String phoneNum = mAccessToken.getPhoneNum();

			if (mAccessToken.isSessionValid()) {
				long uid = Long.parseLong(mAccessToken.getUid());
				userAPI.show(uid, mListener);//拿用户信息
				AccessTokenKeeper.writeAccessToken(ctx, mAccessToken);
			} else {
				String code = values.getString("code");
				TextUtils.isEmpty(code);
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
	 * Users without stored login info or without a mobile number go to User_Verify_Activity (mode
	 * 6) with the third-party id and launch flag; everyone else gets a LoginEvent and the activity
	 * closes.
	 */
	private void LoginSuccess(String srTag) {
		if (KApplication.loginInfo == null || TextUtils.isEmpty(KApplication.loginInfo.getMobile())) {
			User_Verify_Activity.actionStart(ctx, 6, srTag, flag);
		} else {
			EventBus.getDefault().post(new LoginEvent());
			finish();

		}
	}


	/**
	 * Fetches the QQ profile once ready() passes and sends it to otherVerify; a null or empty JSON
	 * reply shows a failure dialog. Gender "男" maps to 1, anything else to 0.
	 */
	private void onClickUserInfo() {
		if (ready()) {
			mInfo.getUserInfo(new BaseUiListener(ctx, "get_simple_userinfo") {
				@Override
				public void success(Object res) {
					if (res == null) {
						DialogUtil.showResultDialog(User_Login_Activity.this, "返回为空", "登录失败");
					} else {
						JSONObject jsonObject = (JSONObject) res;
						if (jsonObject != null && jsonObject.length() == 0) {
							DialogUtil.showResultDialog(User_Login_Activity.this, "返回为空", "登录失败");
						} else {
							try {
								otherVerify(mTencent.getQQToken().getOpenId(), jsonObject.getString("nickname"),
										jsonObject.getString("figureurl_qq_2"), loginType,
										("男".equals(jsonObject.getString("gender").trim())) ? 1 : 0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							LogTM.I(TAG, res.toString());
						}
					}
				}
			});
		}
	}

	/**
	 * @param openId      第三方用户登录唯一id
	 * @param name        用户名
	 * @param iconUrl     头像
	 * @param source      来源，1 微信，2 微博， 3 QQ
	 * @param sex         性别 0 女，1 男
	 */
	final void otherVerify(String openId, String name, String iconUrl, int source,int sex) {
		// Registers the third-party account on the server, with no password; the reply is handled
		// in handleMsg through the shared handler.
		OtherLogin_Regist_Info info = new OtherLogin_Regist_Info(openId,iconUrl,name, null, source,sex);
		info.requestRegistOther(httpRequestUtils, handler);

	}

	private boolean ready() {
		boolean ready = false;
		mInfo = new UserInfo(this, mTencent.getQQToken());
		if (mTencent != null) {
			ready = mTencent.isSessionValid() && mTencent.getQQToken().getOpenId() != null;
			if (!ready)
				Toast.makeText(context, "login and get openId first, please!", Toast.LENGTH_SHORT).show();
		}
		return ready;
	}

	/**
	 * Registers the parsed Weibo profile as source 2; gender "m" maps to 1 and any other value to
	 * 0, and nothing happens before a profile has been parsed.
	 */
	private void weiboVerify() {
		if (user != null) {
			otherVerify(user.id, user.screen_name, user.avatar_large, 2,
					user.gender.equals("m") ? 1 : 0);
		}

	}

	/**
	 * Extra work before closing: with flag -1 Index_Activity is started, with the "toDay" extra
	 * copied only when login info exists; with FOR_RESULT the result code is 1.
	 */
	@Override
	public void finish() {
		if (flag == -1) {
			Intent data = new Intent(ctx, Index_Activity.class);
			if (KApplication.loginInfo != null) {//已登录
				data.putExtra("toDay", getIntent().getBooleanExtra("toDay", false));
			}
			startActivity(data);
		} else if (flag == FOR_RESULT) {
			setResult(1);
		}
		super.finish();
	}

	@Override
	protected void handleMsg(Message msg) {
		// Codes -1 and 0 act alone; codes 2, 3 and 12 also depend on loginType, so they use
		// whichever third-party flow the user started last.
		switch (msg.what) {
			// Sent by the QQ login listener before it checks the response; this case acts only
			// when a Weibo profile is already held in user.
			case -1://已获取三方信息(微信，qq)
				if (user != null) {
					if (KApplication.loginInfo != null &&
							TextUtils.isEmpty(KApplication.loginInfo.getMobile())) {
						User_Verify_Activity.actionStart(ctx, 6, user.id);
					} else {
						EventBus.getDefault().post(new LoginEvent());
						startActivity(new Intent(ctx, Index_Activity.class));
					}
				}
				break;
			// Checks stored preference markers in order: the first literal match starts a screen,
			// and the "isMy" and "isOrder" markers are then overwritten so the same branch does
			// not fire on the next login.
			case 0:
				SharedPreferences sp = context.getSharedPreferences("myPreference",
						Context.MODE_PRIVATE);
				String isActivity = sp.getString("isActivity", "000");
				String isTianLang = SPUtil.getInstance(context).getString(
						"", "-1");
				if ("1".equals(isTianLang) && "111".equals(isActivity)) {
					To_Rank_Dynamic_Activity.actionstart(ctx);
					EventBus.getDefault().post(new LoginEvent());
					finish();
				} else if ("222".equals(sp.getString("isMy", "000"))) {
					startActivity(new Intent(this, Index_Activity.class));
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("isMy", "2229");
					editor.commit();
				} else if ("555".equals(sp.getString("isOrder", "000"))) {
					startActivity(new Intent(this, Index_Activity.class));
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("isOrder", "5559");
					editor.commit();
				} else {
					EventBus.getDefault().post(new LoginEvent());
					finish();
				}

				break;
			// Continues the third-party login by registering the account: Weibo uses the stored
			// profile, QQ first fetches the QQ profile.
			case 2:
				if (loginType == 2) {
					weiboVerify();
				} else if (loginType == 3) {
					onClickUserInfo();
				}
				break;
			// Completes the third-party login with the Weibo user id or the QQ openId, passed to
			// LoginSuccess.
			case 3:
				if (loginType == 2) {
					if (user != null) {
						User_Login_Activity.this.LoginSuccess(user.id);
					}
				} else if (loginType == 3) {
					User_Login_Activity.this.LoginSuccess(mTencent.getOpenId());
				}
				break;
			// Opens User_Verify_Activity (mode 6) with the third-party id; for QQ only when a
			// session with a non-empty openId exists.
			case 12:
				if (loginType == 2) {
					if (user != null) {
						User_Verify_Activity.actionStart(ctx, 6, user.id);
					}
				} else if (loginType == 3 && mTencent != null && !TextUtils.isEmpty(mTencent.getOpenId())) {
					User_Verify_Activity.actionStart(ctx, 6, mTencent.getOpenId());
				}
				break;
			default:
				break;
		}


	}

	private IUiListener loginListener;
	private UserInfo mInfo = null;
	private String scope;

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_login);
		ctx = this;
		// Default 0 when the caller passed no flag; the value is also copied to KApplication.flag
		// so other classes can read it.
		flag = getIntent().getIntExtra("flag", 0);
		KApplication.flag = flag;
		// An already logged-in user leaves at once; finish still applies the flag routing.
		if (KApplication.loginInfo != null)
			finish();
		handler = new CommonBaseActivity.MyHandler(this);
	}

	@Override
	protected void initData() {
		httpRequestUtils = new HttpRequestUtils(ctx);
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initListener() {
		img_return.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						User_Login_Activity.this.finish();
					}
				}
		);
		llWeibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginType = 2;

				AuthInfo authInfo = new AuthInfo(User_Login_Activity.this, "YOUR_WEIBO_APP_KEY",
						"https://api.weibo.com/oauth2/default.html",
						"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
				mSsoHandler = new SsoHandler(User_Login_Activity.this, authInfo);
				mSsoHandler.authorize(new AuthListener());
			}
		});
		llWeixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginType=1;
				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "app_login_state";
				// WeChat authorisation goes through the application-wide API object; this activity
				// does not get its callback.
				KApplication.api.sendReq(req);
			}
		});
		tvRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				User_Verify_Activity.actionStart(ctx, 2, null);
			}
		});
		tvLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String mobile = etPhone.getText().toString();
				String pass = etPassword.getText().toString();
				// The format check runs before the empty check, so an empty phone number gets the
				// format message.
				if (!MyUtil.checkMobile(mobile)) {
					MessageShow("手机号格式不正确");
				} else if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(pass)) {
					MessageShow("手机号或密码不能为空");
				} else {
					httpRequestUtils.requestLogin(handler, mobile, pass);
				}
			}
		});
		llqq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ShareLoginUtils.isQQInstalledAndSupported(ctx)) {
					MessageShow("您未安装QQ，或QQ版本不支持");
				} else {
					loginType = 3;
					setData();
					login();
				}

			}
		});
		// Handles the QQ login result: the token and openId from the response are stored on
		// mTencent, then the server is asked about source 3. Cancel, error and empty responses end
		// the app-wide QQ session.
		loginListener = new IUiListener() {
			public void onCancel() {
				logoutQQ();
			}

			public void onComplete(Object response) {
				Message msg = new Message();
				msg.what = -1;
				handler.sendMessage(msg);
				if (response == null) {
					logoutQQ();
					DialogUtil.showResultDialog(User_Login_Activity.this, "返回为空", "登录失败");
					return;
				}
				JSONObject jsonResponse = (JSONObject) response;
				if (jsonResponse != null && jsonResponse.length() == 0) {
					DialogUtil.showResultDialog(User_Login_Activity.this, "返回为空", "登录失败");
					logoutQQ();
					return;
				} else {
					try {
						JSONObject res = (JSONObject) response;
						String str = "登录成功";
						Toast.makeText(User_Login_Activity.this, str, Toast.LENGTH_LONG).show();
						// A missing key throws JSONException, which the empty catch swallows, so
						// no server request is made.
						String openId = res.getString("openid");
						String expires = res.getString("expires_in");
						String token = res.getString("access_token");
						mTencent.setOpenId(openId);
						mTencent.setAccessToken(token, expires);

						httpRequestUtils.requestWXLogin(handler, openId, 3);


					} catch (Exception e) {
					}
				}

			}

			public void onError(UiError e) {
				logoutQQ();
			}
		};
	}

	@Override
	protected void initView() {
		llqq = (LinearLayout) findViewById(R.id.ll_login_qq);
		tvRegister = findViewById(R.id.tv_user_register);
		etPassword = (EditText) findViewById(R.id.et_login_password);
		etPhone = (EditText) findViewById(R.id.et_login_phone);
		tvLogin = (TextView) findViewById(R.id.tv_login);
		llWeibo = findViewById(R.id.ll_login_weibo);
		llWeixin = findViewById(R.id.ll_login_weixin);
		img_return = findViewById(R.id.img_return);
		HideKeyboard(etPhone);
	}

	/**
	 * Calls the SDK login only without a valid session; with one, no callback fires and the flow
	 * stops here.
	 */
	protected void login() {
		if (!mTencent.isSessionValid()) {
			mTencent.login(this, scope, loginListener);
		}
	}

	/**
	 * Every result goes to the Weibo SSO handler and, when data is present, to the QQ SDK; neither
	 * is filtered by request code, so each SDK picks out its own results.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		if (data != null) {
			if (loginListener != null) {
				Tencent.handleResultData(data, loginListener);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (KApplication.loginInfo != null)
			finish();
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		if(!ShareLoginUtils.isWXAppInstalledAndSupported(ctx)){
			llWeixin.setVisibility(View.GONE);
		} if (KApplication.loginInfo != null) {//已登录
			finish();
		}

		super.onResume();
	}

	/**
	 * Ends any app-wide QQ session before the new login, creates the activity's Tencent instance
	 * only once and requests scope "all".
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


}
