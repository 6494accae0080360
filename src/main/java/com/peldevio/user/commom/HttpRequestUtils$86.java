package com.peldevio.user.commom;

import android.os.Handler;

/**
 * Shows the error and calls requestError with the handler. RoundProcessDialog is not touched here.
 */
class HttpRequestUtils$86
  implements INetCallBack_Error
{
  final HttpRequestUtils utils;
  private final Handler handler;

  HttpRequestUtils$86(HttpRequestUtils paramHttpRequestUtils, Handler paramHandler)
  {
    this.utils = paramHttpRequestUtils;
    this.handler = paramHandler;
  }

  @Override
  public void postExec(String paramString)
  {
    this.utils.MessageShow("获取失败：" + paramString);
    this.utils.requestError(this.handler);
  }
}
