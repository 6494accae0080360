package com.peldevio.user.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.d.a.a_2;
import com.peldevio.user.To_Active_Four;
import com.peldevio.user.To_Active_One;
import com.peldevio.user.To_Active_Three;
import com.peldevio.user.To_Active_Two;
import com.peldevio.user.To_Active_Video;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.model.ComboOfProd_Info;
import com.peldevio.user.model.RecommendPro;
import com.peldevio.user.model.UserInfo;
import com.peldevio.user.push.UserReg;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up the local database, the WeChat and QQ SDKs and Xiaomi push, loads the
 * signed-in user, and holds the state the screens share.
 */
public class KApplication extends Application {
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	public static final String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
	public static final String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";

	/** The signed-in user, or null when signed out. */
	public static UserInfo loginInfo;
	/** Session token sent while signed out. */
	public static String anycode;
	public static double geoLat;
	public static double geoLng;
	public static IWXAPI api;
	public static Tencent mTencent;
	public static Long ADDRESS_ID;
	public static String ADDRESS_CITY;
	/** Set for a cheap-buy WeChat payment, null for an order payment. */
	public static Integer WX_PAY_TYPE_CHEAP;
	public static Long pay_order_id;
	public static long pay_shop_id;
	public static int flag;
	public static int topic_release_flag;
	public static List<RecommendPro> childProList = new ArrayList<RecommendPro>();
	public static List<ComboOfProd_Info> comboProList = new ArrayList<ComboOfProd_Info>();

	private static KApplication instance;
	private static final List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		a_2.init(this);
		api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
		api.registerApp(WX_APP_ID);
		mTencent = Tencent.createInstance(QQ_APP_ID, this);
		MiPushClient.registerPush(this, MIPUSH_APP_ID, MIPUSH_APP_KEY);
		initUser();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				activities.add(activity);
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				activities.remove(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}

	/** Loads the user kept in the local database into loginInfo, or null when there is none. */
	public static void initUser() {
		List<UserInfo> users = UserInfo_DataManager.getInstanct().getListFromAppDB();
		loginInfo = users == null || users.isEmpty() ? null : users.get(0);
	}

	/** Sends this device's push id to the server. */
	public static void registPushId() {
		new UserReg(instance).regServerUser(instance);
	}

	/** Finishes every activity that is still alive. */
	public static void clearActivity() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}

	/** Opens the activity page for active_type 1 to 4, a video active for 5; any other type opens the first layout. */
	public static void toActive(Context context, int active_type, long id) {
		Class<?> target;
		switch (active_type) {
		case 2:
			target = To_Active_Two.class;
			break;
		case 3:
			target = To_Active_Three.class;
			break;
		case 4:
			target = To_Active_Four.class;
			break;
		case 5:
			target = To_Active_Video.class;
			break;
		default:
			target = To_Active_One.class;
			break;
		}
		Intent intent = new Intent(context, target);
		intent.putExtra("active_id", id);
		context.startActivity(intent);
	}
}
