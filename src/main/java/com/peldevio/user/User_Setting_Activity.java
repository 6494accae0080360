/*
 * Settings screen: opens feedback, address, personal info, security and play-guide screens, clears
 * the image cache, shares the app and logs out. Work that finishes through the handler built in
 * initBase ends in handleMsg, which switches on the message code. The share dialog is given that
 * handler, and codes 3 to 7 each pick a share channel. The logout request is also given that
 * handler, and code 1000 clears the local login state and closes the screen. Local logout is
 * therefore a two-step sequence: the click only sends the request, and the clearing happens only
 * when message 1000 arrives.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qqconnect.sample.common.BaseUiListener;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.AppLocal;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.event.LoginEvent;
import com.peldevio.user.icallBack.OnPositiveClickListener;
import com.peldevio.user.model.MyEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

/**
 * @describe 设置页面
 */
public class User_Setting_Activity extends BaseActivity {
	/**
	 * Used as the link target by every share branch in handleMsg, cases 3 through 7.
	 */
	private static final String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.peldevio.user";
	Context ctx;
	// 请求
	HttpRequestUtils httpRequestUtils;
	private TextView exit_login;
	private LinearLayout ico_my_advice;//意见反馈
	private View llAddress;
	private TextView txt_version_name;
	private LinearLayout ll_my_personal;
	private LinearLayout ll_my_clean;
	private LinearLayout ll_my_share;
	private LinearLayout ll_my_security;
	@Override
	protected void initBase() {
		setContentView(R.layout.activity_setting);
		ctx = this;
		// The handler must exist before initListener runs, because the share dialog and the logout
		// request are both given it.
		handler = new MyHandler(this);

		httpRequestUtils = new HttpRequestUtils(ctx);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initEvent() {
		SetTitle("设置");
		showLeft(1);
		// The label uses the versionName from AppLocal's package version info.
		txt_version_name.setText("版本 " +
				 AppLocal.getVersionInfo(ctx).versionName);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		//意见反馈
		ico_my_advice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx,To_Advice_Activity.class);
				startActivity(intent);
			}
		});
		//地址管理
		llAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,To_Address_Activity.class);
				context.startActivity(intent);
			}
		});
		exit_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//通知服务器退出登录
				httpRequestUtils.requestLogout(handler,KApplication.loginInfo.getUser_id());
			}
		});
		ll_my_personal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent intent = new Intent(ctx,User_Setting_Personal_Activity.class);
					startActivity(intent);
			}
		});
		ll_my_clean.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SimpleDialog instance = SimpleDialog.getInstance();
				// The dialog is a shared instance; the positive listener is attached right after
				// the dialog is shown, and the cache is cleared only on a positive tap.
				instance.showNoEdittextDialog(ctx, "确认清除缓存?", null);
				instance.setPositiveListener(new OnPositiveClickListener() {
					
					@Override
					public void onPositiveClick() {
						// Glide requires clearMemory on the main thread and clearDiskCache off it,
						// which is why the two calls are split.
						Glide.get(User_Setting_Activity.this).clearMemory();
						// 磁盘缓存在后台线程清除
						new Thread() {
							public void run() {
								Glide.get(User_Setting_Activity.this).clearDiskCache();
							};
						}.start();
						// The success message appears at once, before the background disk clear
						// has finished.
						MessageShow("清除成功!");
					}
				});
			}
		});
		ll_my_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SimpleDialog.getInstance().showShareDialog(ctx, handler);
			}
		});
		ll_my_security.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				User_Security_Activity.actionStart(ctx);
			}
		});

		//玩法说明介绍
		findViewById(R.id.ll_my_play).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { To_All_Promotion_Activity.actionStart(context); }
		});
	}

	@Override
	protected void handleMsg(Message msg) {
		// Codes 3 and 4 share a web page, 5 sends a Weibo message, and 6 and 7 share to QQ; any
		// other code is ignored.
		switch (msg.what) {
		case 3:
			ShareLoginUtils.shareWeb(ctx,
					shareUrl,
					ImageTools.drawableToBitmap(getResources().getDrawable(R.drawable.app_logo_rect)),
					"MY DREAM 一段视频、一个故事，发现最值得去和值得买。",
					"MY DREAM 有你梦想的生活，覆盖大北京全面搜罗，针对女性用户推荐生活时尚内容，一段视频、一个故事，发现最值得去和最值得买。",
					false);
			break;
		// Same call as case 3, but with no description text and true in the final argument.
		case 4:

			ShareLoginUtils.shareWeb(ctx,shareUrl,
					ImageTools.drawableToBitmap(getResources().getDrawable(R.drawable.app_logo_rect)),
					"MY DREAM 一段视频、一个故事，发现最值得去和值得买。",
					null, true);
			break;

		// The logo bitmap is passed twice, once after the title text and again as the last
		// argument, with 1 as the type value.
		case 5:
			ShareLoginUtils.weiboMessage(this, "MY DREAM 一段视频、一个故事，发现最值得去和值得买。",
					ImageTools.drawableToBitmap(getResources().getDrawable(R.drawable.app_logo_rect)), shareUrl, 1,
					"MY DREAM", "MY DREAM 有你梦想的生活，覆盖大北京全面搜罗，针对女性用户推荐生活时尚内容，一段视频",
					ImageTools.drawableToBitmap(getResources().getDrawable(R.drawable.app_logo_rect)));
			break;

		// shareUrl fills both URL arguments, and the listener's success method does nothing.
		case 6:
			ShareLoginUtils.shareToQQ(this,
					"MY DREAM", "MY DREAM 一段视频、一个故事，发现最值得去和值得买。", shareUrl, shareUrl, new BaseUiListener() {

						@Override
						public void success(Object response) {
							
						}
					}, true);
			break;

		// Unlike case 6, the second URL argument is null and the final flag is false; the listener
		// logs error details, completion and cancel.
		case 7:
			ShareLoginUtils.shareToQQ(this,
					"MY DREAM", "MY DREAM 一段视频、一个故事，发现最值得去和值得买。", shareUrl, null, new IUiListener() {

						@Override
						public void onError(UiError uiError) {
							LogTM.I("分享错误码" + uiError.errorCode + "--" + uiError.errorDetail + "--" + uiError.errorMessage);
						}

						@Override
						public void onComplete(Object response) {
							LogTM.I("分享错成功");

						}

						@Override
						public void onCancel() {
							LogTM.I("取消了");
						}
					}, false);
			break;

		// 清除登录信息
		case 1000:
			// The QQ session is logged out and the shared instance nulled, so the security
			// screen's onActivityResult creates a fresh one the next time it runs.
			if (KApplication.mTencent != null) {
				KApplication.mTencent.logout(this);
				KApplication.mTencent = null;
			}
		
			SharedPreferences sharedPreferences = context.getSharedPreferences("myPreference", MODE_PRIVATE);
			
			// Every key in the "myPreference" store is removed; apply writes the change to disk
			// asynchronously.
			sharedPreferences.edit().clear().apply();
		
			// loginInfo is nulled before the events below are posted, so their subscribers see no
			// login.
			KApplication.loginInfo = null;
			
			UserInfo_DataManager.getInstanct().cleanToAppDB();
			
			setClean();
		
			setFragmentIndex(0);
			final EventBus eventBus = EventBus.getDefault();
			MyEvent event=new MyEvent();
			event.eventType=MyEvent.TYPE_LOGIN_OUT;
			event.data=343;
			eventBus.post(event);
			
			// The screen closes only after all the logout events have been posted.
			this.finish();
			break;

		default:
			break;
		}
	}

	public static void actionStart(Context context) {
		Intent intent = new Intent(context, User_Setting_Activity.class);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		ll_my_share= (LinearLayout) findViewById(R.id.ll_my_share);
		ll_my_clean= (LinearLayout) findViewById(R.id.ll_my_clean);
		ll_my_personal = (LinearLayout) findViewById(R.id.ll_my_personal);
		ll_my_security = (LinearLayout) findViewById(R.id.ll_my_security);
		ico_my_advice = (LinearLayout) findViewById(R.id.ll_my_advice);
		exit_login = (TextView) findViewById(R.id.exit_login);
		txt_version_name = (TextView) findViewById(R.id.txt_version_name);
		llAddress = findViewById(R.id.ll_setting_address);
	}
	
	/**
	 * Posts a MyEvent with type 2 and then a LoginEvent on the default bus; in this file it runs
	 * only from the logout branch of handleMsg.
	 */
	protected void setClean() {
		LogTM.I("TAG", "调用");
		MyEvent event2 = new MyEvent();
		event2.eventType = 2;
		EventBus.getDefault().post(event2);
		EventBus.getDefault().post(new LoginEvent());
	}
}
