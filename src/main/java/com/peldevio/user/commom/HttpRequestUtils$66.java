/*
 * Error callback that closes the progress dialog, shows the failure-prefixed error text, and hands
 * the handler to requestError so the caller can react.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$66
  implements INetCallBack_Error
{
  final HttpRequestUtils utils;
  private final Handler handler;

  HttpRequestUtils$66(HttpRequestUtils utils, Handler handler)
  {
    this.utils = utils;
    this.handler = handler;
  }

  @Override
  public void postExec(String errorString)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    this.utils.MessageShow("获取失败：" + errorString);
    this.utils.requestError(this.handler);
  }
}
