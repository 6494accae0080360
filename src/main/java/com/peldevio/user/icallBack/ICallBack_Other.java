package com.peldevio.user.icallBack;

import org.json.JSONObject;

/**
 * Receives a raw JSON reply.
 */
public interface ICallBack_Other {
	void postExec(JSONObject jsonObject);
}
