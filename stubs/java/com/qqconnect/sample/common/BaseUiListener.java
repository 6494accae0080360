// Stand-in for the QQ Connect sample's BaseUiListener: passes a completed answer to success(Object), logs errors.
package com.qqconnect.sample.common;

import android.content.Context;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public abstract class BaseUiListener implements IUiListener {

	public BaseUiListener() {
	}

	public BaseUiListener(Context context, String scope) {
	}

	public abstract void success(Object response);

	@Override
	public void onComplete(Object response) {
		success(response);
	}

	@Override
	public void onError(UiError e) {
		Log.e("BaseUiListener", e.errorCode + " " + e.errorMessage + " " + e.errorDetail);
	}

	@Override
	public void onCancel() {
	}
}
