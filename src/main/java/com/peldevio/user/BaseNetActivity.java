package com.peldevio.user;

import android.view.View;
import android.view.ViewGroup;

/**
 * BaseActivity whose layout is placed in a shell with a title bar and a "bad network" page that
 * covers the content until hideBadNet. addLayout must run before any findViewById.
 */
public abstract class BaseNetActivity extends BaseActivity {

	public void addLayout(int layoutRes) {
		setContentView(R.layout.activity_base_net);
		ViewGroup content = (ViewGroup) findViewById(R.id.fl_base_content);
		content.addView(getLayoutInflater().inflate(layoutRes, content, false), 0);
	}

	public void showBadNet() {
		findViewById(R.id.rl_base_badnet).setVisibility(View.VISIBLE);
	}

	public void hideBadNet() {
		findViewById(R.id.rl_base_badnet).setVisibility(View.GONE);
	}

	public void setCallBack_TryAgain(View.OnClickListener listener) {
		findViewById(R.id.tv_base_tryagain).setOnClickListener(listener);
	}

	public void hideTitle() {
		findViewById(R.id.rl_base_title).setVisibility(View.GONE);
	}

	/** Sets the title bar's background. */
	public void setBackground(int resId) {
		findViewById(R.id.rl_base_title).setBackgroundResource(resId);
	}
}
