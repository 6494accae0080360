// Stand-in for the QQ open SDK (Tencent Connect): the listener of a login, share or API call.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
