/*
 * Base activity that hides the title bar, keeps the font scale at the default, records the soft
 * keyboard height, reports page start and end to two analytics services, and offers helpers to
 * show, hide or toggle the keyboard. Subclasses receive handler messages by overriding handleMsg,
 * which MyHandler calls only while the activity is still reachable.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mobstat.StatService;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.emoji.SoftKeyBoardListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public abstract class CommonBaseActivity extends FragmentActivity {

	public MyHandler handler;

	// 收起软键盘
	public void closeInput() {
		View view = getWindow().getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	// 禁止改变字体大小
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults(); // 设置默认设置，即默认字体大小
		// Each call rewrites the resource configuration with defaults, so a font scale set by the
		// user never reaches layouts and text stays at scale 1.0.
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	protected void handleMsg(Message msg) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content view is set, so it comes first in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		SoftKeyBoardListener.setListener(this,
				new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
					@Override
					public void keyBoardHide(int height) {
						// Both hide and show store the reported height under the same key, so the
						// most recent change wins.
						SPUtil.getInstance(CommonBaseActivity.this)
								.putInt("softInputHeight", height);
					}

					@Override
					public void keyBoardShow(int height) {
						SPUtil.getInstance(CommonBaseActivity.this)
								.putInt("softInputHeight", height);
					}
				});

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// 注销事件总线
		super.onDestroy();
		// Releases any EventBus registration a subclass made.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		// The page name is the class's simple name, matching the onPageStart call in onResume, so
		// each pause closes the page opened on resume.
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
		
		closeInput();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	// 打开软键盘
	public void openInput() {
		View view = getWindow().getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}
	}

	// 切换输入法
	public void toggleSoftInput() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static class MyHandler extends Handler {
		WeakReference<CommonBaseActivity> mActivity;

		public MyHandler(CommonBaseActivity activity) {
			// A weak reference lets the activity be collected while messages are still queued;
			// messages that arrive after that are dropped.
			mActivity = new WeakReference<CommonBaseActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			CommonBaseActivity myActivity = mActivity.get();
			if (myActivity != null) {
				myActivity.handleMsg(msg);
			}
			super.handleMessage(msg);
		}
	}

}
