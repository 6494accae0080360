// Stand-in for the old WeChat SDK (libammsdk): WeChat's answer, handed to IWXAPIEventHandler.onResp.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;
	public String openId;

	public abstract int getType();
}
