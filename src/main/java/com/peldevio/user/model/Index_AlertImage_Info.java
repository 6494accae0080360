/*
 * Reuses the image entry of IndexTitleImage_Info and gives it the same tap handling, but records
 * the HOMEALERT_IMAGE event types. Both onClickEvent and dispatchClickEvent are overridden, yet
 * the video check and the order of destinations match the parent, so only the recorded constants
 * differ. All fields and getters, including the nav_type, size and products defaults, come from
 * the parent.
 */
package com.peldevio.user.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.peldevio.user.To_LookValueList_Activity;
import com.peldevio.user.To_Play_Video_Activity;
import com.peldevio.user.To_Video_Activity;
import com.peldevio.user.To_WapCommon_Activity;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.about.wish.To_WishList_Activity;
import com.peldevio.user.aboutfind.To_LifeHouseDetail_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.crashback.To_Rank_Dynamic_Activity;
import com.peldevio.user.event.EventRecord_Constants;

import java.io.Serializable;

public class Index_AlertImage_Info extends IndexTitleImage_Info implements Serializable  {



	@Override
	public void onClickEvent(Context context, final HttpRequestUtils httpRequestUtils) {
		// is_skip 0 with has_video 1 plays the video; any other combination goes to this class's
		// dispatch below.
		if (getIs_skip() == 0 && getHas_video() == 1) {
			To_Play_Video_Activity.actionstart(context, this);
		} else {
			dispatchClickEvent(context, httpRequestUtils);
		}
	}

	@Override
	public void dispatchClickEvent(Context context, final HttpRequestUtils httpRequestUtils) {
		// product_id takes priority over active_id exactly as in the parent, and each branch that
		// records an event uses a HOMEALERT_IMAGE constant.
		if (getProduct_id() != 0) {
			EventRecord_Constants.record(httpRequestUtils, getId(),
					getProduct_id(), EventRecord_Constants.HOMEALERT_IMAGE_PROD);
			
			To_Video_Activity.actionStart(context, getShop_id(), getProduct_id(), getProd_has_video());
		} else if (getActive_id() != 0) {
			if (getIs_wish() == 1) {
				EventRecord_Constants.record(httpRequestUtils, getId(), 
						null, EventRecord_Constants.HOMEALERT_IMAGE_WISH);

				Intent intent = new Intent(context, To_WishList_Activity.class);
				context.startActivity(intent);

			} else if (getIs_face() == 1) {
				EventRecord_Constants.record(httpRequestUtils, getId(),
						null, EventRecord_Constants.HOMEALERT_IMAGE_FACE);

				Intent intent2 = new Intent(context, To_LookValueList_Activity.class);
				context.startActivity(intent2);
			} else if (getLife_id() > 0) {
				EventRecord_Constants.record(httpRequestUtils, getId(), 
						getLife_id(), EventRecord_Constants.HOMEALERT_IMAGE_LIFE);
				
				To_LifeHouseDetail_Activity.actionStart(context, getLife_id(), null);
			} else if (getIs_queue() == 1) {
				// Logged-out users get the same stored marker, prompt and fast-login redirect as
				// in the parent; no event is recorded on either path.
				if (KApplication.loginInfo == null) {
					SharedPreferences pref = context.getSharedPreferences("myPreference", 0);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("isActivity", "111");
					editor.commit();
					Toast.makeText(context, "请您先登录", Toast.LENGTH_SHORT).show();
					User_FastLogin_Activity.actionStart(context, 1);
				} else {
					To_Rank_Dynamic_Activity.actionstart(context);
				}
			} else if (getNav_type() == 2) {
				// Only nav_type 2 reaches here, and the page opens without any recorded event.
				Intent intent = new Intent(context, To_WapCommon_Activity.class);
				intent.putExtra("url", getNav_url());
				context.startActivity(intent);
			} else {
				// Fallback for an active: records HOMEALERT_IMAGE_ACTIVE with the active id before
				// KApplication.toActive picks the screen from active_type.
				long idd = getActive_id();

				EventRecord_Constants.record(httpRequestUtils, getId(),
						idd, EventRecord_Constants.HOMEALERT_IMAGE_ACTIVE);

				KApplication.toActive(context, getActive_type(), idd);
			}
		}
	}
	
}
