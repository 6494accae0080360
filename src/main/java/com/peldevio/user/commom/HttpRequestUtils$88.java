/*
 * Error callback that shows the failure-prefixed error string and calls requestError with the
 * handler, without dismissing any dialog.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$88
  implements INetCallBack_Error
{
  final HttpRequestUtils utils;
  private final Handler handler;

  HttpRequestUtils$88(HttpRequestUtils utils, Handler handler)
  {
    this.utils = utils;
    this.handler = handler;
  }

  @Override
  public void postExec(String errorString)
  {
    this.utils.MessageShow("获取失败：" + errorString);
    this.utils.requestError(this.handler);
  }
}
