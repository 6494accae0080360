package com.peldevio.user.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldevio.user.BaseHtmlActivity;
import com.peldevio.user.R;
import com.peldevio.user.commom.NetUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JS to native bridge for the H5 pages. On every page load the script in
 * res/raw/webviewjavascriptbridge.js is injected; it defines
 * window.WebViewJavascriptBridge.callHandler(name, data, callback) and send(data, callback).
 * Each call reaches the handler registered under its name (send goes to the default handler) on
 * the UI thread, and a handler's response is handed to the page's callback. A page that fails to
 * load opens the error page (BaseHtmlActivity.goError).
 */
public class WebViewJavascriptBridge {
	private final Activity activity;
	private final WebView webView;
	private final WVJBHandler defaultHandler;
	private final Map<String, WVJBHandler> handlers = new HashMap<String, WVJBHandler>();
	private final String script;

	public interface WVJBHandler {
		void handle(String data, WVJBResponseCallback jsCallback);
	}

	public interface WVJBResponseCallback {
		void callback(Object data);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public WebViewJavascriptBridge(Activity activity, WebView webView, WVJBHandler defaultHandler) {
		this.activity = activity;
		this.webView = webView;
		this.defaultHandler = defaultHandler;
		script = NetUtil.readString(activity.getResources().openRawResource(R.raw.webviewjavascriptbridge));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(this, "_WebViewJavascriptBridge");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				view.loadUrl("javascript:" + script);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				((BaseHtmlActivity) activity).goError(true);
			}
		});
	}

	public void registerHandler(String handlerName, WVJBHandler handler) {
		handlers.put(handlerName, handler);
	}

	/** Called by the page script: an empty name means send(), 0 means no callback. */
	@JavascriptInterface
	public void _handleMessageFromJs(final String handlerName, final String data, final int callbackId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WVJBHandler handler = handlerName.length() == 0 ? defaultHandler : handlers.get(handlerName);
				if (handler != null) {
					handler.handle(data, callbackId == 0 ? null : new WVJBResponseCallback() {
						@Override
						public void callback(Object response) {
							respond(callbackId, response);
						}
					});
				}
			}
		});
	}

	private void respond(int callbackId, Object response) {
		final String js = "javascript:WebViewJavascriptBridge._handleResponse(" + callbackId + ","
				+ JSONObject.quote(String.valueOf(response)) + ")";
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(js);
			}
		});
	}
}
