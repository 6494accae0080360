// Stand-in for the old WeChat SDK (libammsdk): the pay request (type 5).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	@Override
	public int getType() {
		return 5;
	}
}
