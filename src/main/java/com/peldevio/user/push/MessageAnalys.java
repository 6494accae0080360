/*
 * Turns a push message and its key/value extras into a system notification whose tap opens a
 * screen chosen by the numeric type extra. analyseMessage passes straight to newNotity. newNotity
 * parses type, picks the target activity and its extras, wraps them in a PendingIntent and posts
 * the notification. A single lazily created instance holds a running notification id, so
 * successive messages show as separate notifications.
 */
package com.peldevio.user.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.peldevio.user.Index_Activity;
import com.peldevio.user.R;
import com.peldevio.user.To_Active_Four;
import com.peldevio.user.To_Active_One;
import com.peldevio.user.To_Active_Three;
import com.peldevio.user.To_Active_Two;
import com.peldevio.user.To_LookValueList_Activity;
import com.peldevio.user.To_ShopDetail_Activity;
import com.peldevio.user.To_Video_Activity;
import com.peldevio.user.To_WapCommon_Activity;
import com.peldevio.user.User_Message_Activity;
import com.peldevio.user.about.wish.To_WishList_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.event.Event_Refresh_OrderStaus;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class MessageAnalys {
	/**
	 * Used as both the notification id and the PendingIntent request code, then incremented: the
	 * first message uses 10001, the next 10002.
	 */
	Integer tempNotifyId = 10001;
	private static MessageAnalys messageManager = null;
	private Integer type;
	public static final int TYPE_REFRESH_ORDER_STATUS = 3;
	public static final int TYPE_ACTIVE = 4;
	private String active_id = null;
	private String active_type = null;
	public static final int TYPE_PRODUCT = 5;
	public static final int TYPE_SHOP = 6;

	private MessageAnalys() {

	}

	/**
	 * Created on the first call; every caller then shares one notification counter through this
	 * instance.
	 */
	public static MessageAnalys getInstance() {
		if (messageManager == null) {
			messageManager = new MessageAnalys();
		}
		return messageManager;
	}

	/**
	 * 根据msg对消息进行分析
	 * */
	public void analyseMessage(final Context context, String message,
			Map<String, String> type) {
		newNotity(context, message, type);
		return;
	}

	/**
	 * 对通知栏的步骤
	 * */
	<T> void newNotity(Context context, String message, Map<String, String> map) {
		Bitmap remote_picture = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.app_logo);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context)
				.setSmallIcon(R.drawable.app_logo).setContentTitle("Mydream")
				.setContentText(message);
		mBuilder.setTicker("MyDream发来新消息");
		mBuilder.setLargeIcon(remote_picture);
		mBuilder.setAutoCancel(true);
		mBuilder.setSound(Uri.parse("android.resource://com.peldevio.user/raw/2131034114"));
		Intent intent = new Intent();
		// the type of a previous message must not carry over
		type = null;
		if (map != null) {
			String mtype = map.get("type");
			if (mtype != null) {
				type = Integer.valueOf(mtype);
			}
		}
		// A missing map or type key falls through to type 0, which matches no case and routes by
		// login state.
		if (type == null)
			type = 0;// 到消息
		// type is an Integer compared with int constants, so it is unboxed here; it cannot be null
		// at this point.
		if (type == TYPE_REFRESH_ORDER_STATUS) {
			// 下单推送成功 通知刷新我的订单
			EventBus.getDefault().post(new Event_Refresh_OrderStaus());
			intent.setClass(context, User_Message_Activity.class);
		} else if (type == TYPE_ACTIVE) {
			// 跳转到wap页
			String is_wish = map.get("is_wish");
			String is_face = map.get("is_face");
			String nav_type = map.get("nav_type");
			String wishUrl = map.get("url");
			active_id = map.get("active_id");
			if (Integer.parseInt(is_wish) == 1) {
				// 跳转到心愿单
				intent.setClass(context, To_WishList_Activity.class);
				intent.putExtra("wish_url", wishUrl);
			} else if (Integer.parseInt(is_face) == 1) {
				// 到看值
				intent.setClass(context, To_LookValueList_Activity.class);
			} else if (Integer.parseInt(nav_type) == 1) {
				active_type = map.get("active_type");
				// Without both ids, no notification is posted at all.
				if (active_id == null || active_type == null) {
					return;
				}
				Class tagert;
				// active_type 1 to 4 picks the matching activity; any other number falls back to
				// To_Active_One.
				switch (Integer.valueOf(active_type)) {
				case 1:
					tagert = To_Active_One.class;
					break;
				case 2:
					tagert = To_Active_Two.class;
					break;
				case 3:
					tagert = To_Active_Three.class;
					break;
				case 4:
					tagert = To_Active_Four.class;
					break;
				default:
					tagert = To_Active_One.class;
					break;
				}
				intent.setClass(context, tagert);
				// active_id is sent as a long, so it must parse as one.
				intent.putExtra("active_id", Long.valueOf(active_id));
			} else {
				// 到webview推送页
				intent.setClass(context, To_WapCommon_Activity.class);
				intent.putExtra("url", wishUrl);
			}
		} else if (type == TYPE_PRODUCT) {
			String product_id = map.get("product_id");
			String shop_id = map.get("shop_id");
			String has_video = map.get("has_video");
			// 到商品详情 product_id shop_id has_video
			intent.setClass(context, To_Video_Activity.class);
			// product_id, shop_id and has_video must all be present numeric strings; has_video
			// travels under the extra key type.
			intent.putExtra("product_id", Long.parseLong(product_id));
			intent.putExtra("shop_id", Long.parseLong(shop_id));
			intent.putExtra("type", Integer.parseInt(has_video));
		} else if (type == TYPE_SHOP) {
			String shop_id = map.get("shop_id");
			intent.setClass(context, To_ShopDetail_Activity.class);
			intent.putExtra("shop_id", Long.parseLong(shop_id));
		} else if (KApplication.loginInfo != null) {
			// 已经登录 跳到消息
			intent.setClass(context, User_Message_Activity.class);
		} else {
			// 未登录 跳到首页
			intent.setClass(context, Index_Activity.class);
		}
		// The notification's own id as request code gives each notification its own PendingIntent
		// and so its own message's extras.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
				tempNotifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);
		// Gets an instance of the NotificationManager service
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(tempNotifyId, mBuilder.build());
		tempNotifyId++;
	}
}
