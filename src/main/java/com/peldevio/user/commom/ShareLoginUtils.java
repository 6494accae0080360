/*
 * Builds share requests for WeChat, QQ and Weibo and hands each to its SDK. Every WeChat share
 * ends in one sendToWX that stamps a transaction id, so KApplication.api must be set up before any
 * WeChat call. QQ calls fill a parameter Bundle whose keys the Tencent SDK reads. Weibo calls
 * assemble a multi-part message, register the app and send. The listener is constant, and each
 * Weibo send uses a new API object.
 */
package com.peldevio.user.commom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.peldevio.user.R;
import com.peldevio.user.app.KApplication;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Hands shares to the WeChat, QQ and Weibo SDKs. WeChat goes through KApplication.api; QQ and
 * Weibo get their SDK instance per call.
 */
public class ShareLoginUtils {
	/**
	 * Passed to createWeiboAPI on each Weibo share.
	 */
	private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
	/** QQ share request types (QQShare / QzoneShare): 1 web page with text, 6 this app. */
	private static final int QQ_TYPE_DEFAULT = 1;
	private static final int QQ_TYPE_APP = 6;
	/** The first WeChat SDK level that shares to Moments. */
	private static final int WX_TIMELINE_SUPPORTED = 0x21020001;

	/**
	 * Only logs outcomes; it is used by the app shares, while shareToQQ reports to the caller's
	 * listener.
	 */
	private static final IUiListener LOG_LISTENER = new IUiListener() {
		@Override
		public void onComplete(Object o) {
			LogTM.I("分享成功");
		}

		@Override
		public void onError(UiError uiError) {
			LogTM.I("分享错误码" + uiError.errorCode + "--" + uiError.errorMessage);
		}

		@Override
		public void onCancel() {
			LogTM.I("取消了");
		}
	};

	public static boolean isQQInstalledAndSupported(Context context) {
		// Checks only that QQ is installed, on a fresh Tencent instance.
		return Tencent.createInstance(KApplication.QQ_APP_ID, context).isQQInstalled(context);
	}

	public static boolean isWXAppInstalledAndSupported(Context context) {
		// Both must hold, so an installed WeChat below this level counts as unsupported.
		return KApplication.api.isWXAppInstalled()
				&& KApplication.api.getWXAppSupportAPI() >= WX_TIMELINE_SUPPORTED;
	}

	/** Sends a web page to a WeChat chat, or to Moments when isTimeline. */
	public static void shareWeb(Context context, String url, Bitmap thumb, String title, String description,
			boolean isTimeline) {
		// Argument order differs: sharewxweb takes description before title.
		sharewxweb(context, url, description, title, thumb,
				isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
	}

	public static void sharewxweb(Context context, String url, String description, String title, Bitmap thumb,
			int scene) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage message = new WXMediaMessage(webpage);
		message.title = title;
		message.description = description;
		// The thumbnail is optional and is left out when null.
		if (thumb != null) {
			message.setThumbImage(thumb);
		}
		sendToWX(message, scene);
	}

	public static void shareImage(Bitmap bitmap, boolean isTimeline) {
		// Sends the bitmap's pixel data in the message.
		sendToWX(new WXMediaMessage(new WXImageObject(bitmap)), isTimeline);
	}

	public static void shareImage(String imagePath, boolean isTimeline) {
		WXImageObject image = new WXImageObject();
		// Sends the image by file path instead of pixel data.
		image.imagePath = imagePath;
		sendToWX(new WXMediaMessage(image), isTimeline);
	}

	private static void sendToWX(WXMediaMessage message, boolean isTimeline) {
		sendToWX(message, isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
	}

	private static void sendToWX(WXMediaMessage message, int scene) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		req.scene = scene;
		KApplication.api.sendReq(req);
	}

	/** Shares a web page to QQ friends, or to Qzone when isQzone. */
	public static void shareToQQ(Activity activity, String title, String summary, String targetUrl,
			String imageUrl, IUiListener listener, boolean isQzone) {
		Bundle params = new Bundle();
		params.putInt("req_type", QQ_TYPE_DEFAULT);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		Tencent tencent = Tencent.createInstance(KApplication.QQ_APP_ID, activity);
		// Qzone takes images as a list, empty when imageUrl is null; QQ takes a single string.
		if (isQzone) {
			ArrayList<String> images = new ArrayList<String>();
			if (imageUrl != null) {
				images.add(imageUrl);
			}
			params.putStringArrayList("imageUrl", images);
			tencent.shareToQzone(activity, params, listener);
		} else {
			params.putString("imageUrl", imageUrl);
			tencent.shareToQQ(activity, params, listener);
		}
	}

	/** Shares this app to QQ friends. */
	public static void shareQQ(Activity activity) {
		Tencent.createInstance(KApplication.QQ_APP_ID, activity).shareToQQ(activity, appParams(activity), LOG_LISTENER);
	}

	/** Shares this app to Qzone. */
	public static void shareQZone(Activity activity) {
		Tencent.createInstance(KApplication.QQ_APP_ID, activity).shareToQzone(activity, appParams(activity),
				LOG_LISTENER);
	}

	private static Bundle appParams(Activity activity) {
		Bundle params = new Bundle();
		// The app share carries only a title, the app name from resources.
		params.putInt("req_type", QQ_TYPE_APP);
		params.putString("title", activity.getString(R.string.app_name));
		return params;
	}

	/** Shares a web page to Weibo. */
	public static void shareWeibo(Activity activity, String content, String url, String title) {
		// content serves as both the text and the card description; no image or thumbnail is sent.
		weiboMessage(activity, content, null, url, 1, title, content, null);
	}

	/**
	 * Shares to Weibo: the text and the image when given, and with type 1 a web page card of
	 * title, description, url and thumb.
	 */
	public static void weiboMessage(Activity activity, String text, Bitmap image, String url, int type, String title,
			String description, Bitmap thumb) {
		WeiboMultiMessage message = new WeiboMultiMessage();
		if (text != null) {
			TextObject textObject = new TextObject();
			textObject.text = text;
			message.textObject = textObject;
		}
		if (image != null) {
			ImageObject imageObject = new ImageObject();
			imageObject.setImageObject(image);
			message.imageObject = imageObject;
		}
		// Any other type sends only the text and the image.
		if (type == 1) {
			WebpageObject webpage = new WebpageObject();
			// The current time in milliseconds serves as the card's identify value.
			webpage.identify = String.valueOf(System.currentTimeMillis());
			webpage.title = title;
			webpage.description = description;
			webpage.actionUrl = url;
			webpage.defaultText = text;
			if (thumb != null) {
				webpage.setThumbImage(thumb);
			}
			message.mediaObject = webpage;
		}
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(activity, WEIBO_APP_KEY);
		// A new API object is registered before each send.
		api.registerApp();
		api.sendRequest(activity, request);
	}
}
