/*
 * Posts text under one topic, whose name arrives as the topic_name extra from actionstart.
 * initEvent shows the name between # marks. The title-bar button sends the name and the entered
 * text with requestReleaseTopic. A what-1000 reply shows a toast, posts FIND_LIST_REFRESH and
 * closes the screen.
 */
package com.peldevio.user.aboutfind;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldevio.user.BaseNormalActivity;
import com.peldevio.user.R;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.model.MyEvent;

import de.greenrobot.event.EventBus;

/**
 * Publishes a text post under the topic named by the "topic_name" extra.
 */
public class To_ReleaseTopic_Activity extends BaseNormalActivity {
	Context ctx;
	HttpRequestUtils httpRequestUtils;
	TextView txt_topic_name;
	EditText et_topic_content;
	String topic_name;

	public static void actionstart(Context ctx, String topicName) {
		Intent i = new Intent(ctx, To_ReleaseTopic_Activity.class);
		i.putExtra("topic_name", topicName);
		ctx.startActivity(i);
	}

	@Override
	protected void handleMsg(Message msg) {
		// Only what 1000 is acted on; other messages leave the screen and the typed text in place.
		if (msg.what == 1000) {
			MessageShow("发布成功");
			// The Discover feed and the topic's post list reload on this event.
			EventBus.getDefault().post(new MyEvent(MyEvent.FIND_LIST_REFRESH));
			finish();
		}
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_release_topic);
		ctx = this;
		handler = new MyHandler(this);
	}

	@Override
	protected void initView() {
		txt_topic_name = (TextView) findViewById(R.id.txt_topic_name);
		et_topic_content = (EditText) findViewById(R.id.et_topic_content);
	}

	@Override
	protected void initEvent() {
		SetTitle("发布话题");
		showLeft(1);
		showOther("发布");
		httpRequestUtils = new HttpRequestUtils(ctx);
		topic_name = getIntent().getStringExtra("topic_name");
		// For example "travel" shows as "#travel#"; a missing extra leaves topic_name null, and
		// the label then reads "#null#".
		txt_topic_name.setText("#" + topic_name + "#");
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
				String content = MyUtil.getTextStr(et_topic_content, true);
				if (TextUtils.isEmpty(content)) {
					// Empty input only shows a toast; no request is sent.
					MessageShow("说点什么吧!");
				} else {
					httpRequestUtils.requestReleaseTopic(handler, topic_name, content);
				}
			}
		});
	}

	@Override
	protected void initData() {
	}
}
