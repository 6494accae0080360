/*
 * Opens a web page whose URL is built from the url extra, with the param extra's JSON object
 * appended as query parameters.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Iterator;

import org.json.JSONObject;

public class To_WapCommon_Activity extends BaseHtmlActivity {
	public static void actionStart(Context context, String url, String param) {
		
		Intent intent = new Intent(context, To_WapCommon_Activity.class);
		intent.putExtra("url", url);
		intent.putExtra("param", param);
		context.startActivity(intent);
	}

	@Override
	public void registerHandle() {
		
	}

	@Override
	public StringBuffer getUrl(StringBuffer url) {
		Intent intent = getIntent();
		String urlStr = intent.getStringExtra("url");
		url.append(urlStr);
		
		// Adding "?x=x" when there is no query lets every parameter start with "&"; a plain url
		// with param {"a":"b c"} ends with ?x=x&a=b%20c.
		if (!urlStr.contains("?")) {
			url.append("?x=x");
		}
		
		String paramStr = intent.getStringExtra("param");
		// Any exception, such as param being missing or not a JSON object, is ignored, and the URL
		// is returned with whatever was already appended.
		try {
			JSONObject data = new JSONObject(paramStr);
			Iterator<String> keys = data.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				Object value = data.opt(key);
				url.append("&").append(key).append("=").append(Uri.encode(value.toString()));
			}
		} catch (Exception e) {
			
		}
		
		return url;
	}

	@Override
	protected void initBase() {
		super.initBase();
		setContentView(R.layout.activity_html_active);
		ctx = this;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
