// Stand-in for the Weibo demo's User model: a users/show answer.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads only these four fields; the demo's User model fills many more.
 */
public class User {
	public String id;
	public String screen_name;
	public String gender;
	public String avatar_large;

	public static User parse(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			User user = new User();
			user.id = json.optString("id");
			user.screen_name = json.optString("screen_name");
			user.gender = json.optString("gender");
			user.avatar_large = json.optString("avatar_large");
			return user;
		} catch (JSONException e) {
			return null;
		}
	}
}
