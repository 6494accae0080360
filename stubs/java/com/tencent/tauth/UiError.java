// Stand-in for the QQ open SDK (Tencent Connect): the error a listener's onError receives.
package com.tencent.tauth;

public class UiError {
	public int errorCode;
	public String errorMessage;
	public String errorDetail;
}
