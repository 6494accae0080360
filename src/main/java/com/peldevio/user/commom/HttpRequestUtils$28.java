/*
 * Handles a failed fetch. It closes the round progress dialog, then shows the error string after a
 * fetch-failure prefix.
 */
package com.peldevio.user.commom;

class HttpRequestUtils$28
  implements INetCallBack_Error
{
  final HttpRequestUtils httpRequestUtils;

  HttpRequestUtils$28(HttpRequestUtils httpRequestUtils)
  {
    this.httpRequestUtils = httpRequestUtils;
  }

  @Override
  public void postExec(String error)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // No handler is notified, so the shown message is the only trace of the failure.
    httpRequestUtils.MessageShow("获取失败：" + error);
  }
}
