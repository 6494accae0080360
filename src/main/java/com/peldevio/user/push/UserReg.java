/*
 * Binds this device's Xiaomi push registration id to the user on the server. regServerUser reads
 * the id and sets a per-user alias when someone is logged in. It then sends push_id with
 * device_type 1 in a GET request whose callback checks the reply.
 */
package com.peldevio.user.push;

import android.content.Context;
import android.widget.Toast;

import com.peldevio.user.R;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.INetCallBack;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.model.JsonModel;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 逻辑是向服务器发送push id和设备类型 1 android 2 ios
 * 
 * */
public class UserReg {
	public static String _bd_userId;
	public static String _bd_channelId;
	Context ctxContext;

	public UserReg(Context context) {
		ctxContext = context;
	}

	public void regServerUser(Context ctx) {
		String push_id = MiPushClient.getRegId(ctx);
		LogTM.I("推送id:" + push_id);
		// With no registration id yet, nothing is sent and no alias is set.
		if (push_id != null) {
			if (KApplication.loginInfo != null) {
				// The alias is "dream" followed by the user id; user 42, for example, gives
				// dream42.
				LogTM.I("设置别名:dream" + KApplication.loginInfo.getUser_id());
				MiPushClient.setAlias(ctx,
						"dream" + KApplication.loginInfo.getUser_id(), null);
			}
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("push_id", push_id);
			map.put("device_type", 1);
			NetUtil util = new NetUtil();
			// The URL is built from the json_root and json_user_bind string resources plus the two
			// parameters.
			String url = util.spellUrl(ctxContext, R.string.json_root,
					R.string.json_user_bind, map);
			LogTM.I("TAG", "推送接口=" + url);
			util.setCallBack(new INetCallBack() {
				@Override
				public void postExec(JsonModel jsonModel) {
					// 1000 is the success code; any other code shows the server's error text.
					if (jsonModel.get_resultCode() == 1000) {
						JSONObject object = (JSONObject) jsonModel.get_data();
						if (object != null) {
							try {
								// With org.json, get throws JSONException for an absent key, which
								// is caught and printed.
								if (object.get("push_id") != null) {
									object.getString("push_id");
								} else {
									Toast.makeText(ctxContext, "推送绑定数据异常",
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					} else {
						Toast.makeText(ctxContext,
								"登录失败：" + jsonModel.get_error(),
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			util.TransferData_Get(ctxContext, url);
		}
	}
}
