package com.peldevio.user.commom;

import android.os.Handler;

/**
 * Network-error callback: closes the dialog, shows the error text, then hands the same handler to
 * requestError.
 */
class HttpRequestUtils$64
  implements INetCallBack_Error
{
  final HttpRequestUtils utils;
  private final Handler handler;

  HttpRequestUtils$64(HttpRequestUtils paramHttpRequestUtils, Handler paramHandler)
  {
    this.utils = paramHttpRequestUtils;
    this.handler = paramHandler;
  }

  @Override
  public void postExec(String paramString)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    this.utils.MessageShow("获取失败：" + paramString);
    this.utils.requestError(this.handler);
  }
}
