/*
 * Reuses the image entry of IndexTitleImage_Info with the same tap routing, but records the
 * THEMEPICTURE event types. dispatchClickEvent keeps the parent's order: product first, then the
 * active group tested as wish, face, life_id, queue, nav_type 2 and the generic active.
 * onClickEvent is also overridden with the same video check, and its else branch reaches this
 * class's dispatch.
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

public class Index_ThemeImage_Info extends IndexTitleImage_Info implements
		Serializable {

	public Index_ThemeImage_Info() {
	}

	/**
	 * 不播放视频时按类型跳转
	 * 
	 * @param context
	 */
	@Override
    public void dispatchClickEvent(Context context, final HttpRequestUtils httpRequestUtils) {
		// A nonzero product_id records THEMEPICTURE_PROD and opens the product screen, so
		// active_id is never looked at.
		if (getProduct_id() != 0) {
			EventRecord_Constants.record(httpRequestUtils, getId(),
					getProduct_id(), EventRecord_Constants.THEMEPICTURE_PROD);
			
			To_Video_Activity.actionStart(context, getShop_id(), getProduct_id(), getProd_has_video());
		} else if (getActive_id() != 0) {
			// First match wins inside the active group; the wish and face records pass null as the
			// target id, while life passes life_id.
			if (getIs_wish() == 1) {
				EventRecord_Constants.record(httpRequestUtils, getId(), 
						null, EventRecord_Constants.THEMEPICTURE_WISH);

				Intent intent = new Intent(context, To_WishList_Activity.class);
				context.startActivity(intent);

			} else if (getIs_face() == 1) {
				EventRecord_Constants.record(httpRequestUtils, getId(),
						null, EventRecord_Constants.THEMEPICTURE_FACE);

				Intent intent2 = new Intent(context, To_LookValueList_Activity.class);
				context.startActivity(intent2);
			} else if (getLife_id() > 0) {
				EventRecord_Constants.record(httpRequestUtils, getId(), 
						getLife_id(), EventRecord_Constants.THEMEPICTURE_LIFE);
				
				To_LifeHouseDetail_Activity.actionStart(context, getLife_id(), null);
			} else if (getIs_queue() == 1) {
				// Without a login the marker is committed, a login prompt is shown and fast login
				// opens; with one, the queue screen opens. Neither path records an event.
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
				Intent intent = new Intent(context, To_WapCommon_Activity.class);
				intent.putExtra("url", getNav_url());
				context.startActivity(intent);
			} else {
				// Fallback when no flag matched: records THEMEPICTURE_ACTIVE with the active id,
				// then KApplication.toActive chooses the screen from active_type.
				long idd = getActive_id();

				EventRecord_Constants.record(httpRequestUtils, getId(),
						idd, EventRecord_Constants.THEMEPICTURE_ACTIVE);
				
				KApplication.toActive(context, getActive_type(), idd);
			}
		}
	}


	/**
	 * 在子activity实现点击事件
	 * 
	 * @param context
	 */
	@Override
    public void onClickEvent(Context context, final HttpRequestUtils httpRequestUtils) {
		// is_skip 0 with has_video 1 sends this entry to the player; everything else is routed by
		// the dispatch above.
		if (getIs_skip() == 0 && getHas_video() == 1) {
			To_Play_Video_Activity.actionstart(context, this);
		} else {
			dispatchClickEvent(context, httpRequestUtils);
		}
	}

}
