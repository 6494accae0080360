/*
 * Error callback that closes the progress dialog and shows the error text behind a failure prefix;
 * it keeps no handler to notify.
 */
package com.peldevio.user.commom;

class HttpRequestUtils$68
  implements INetCallBack_Error
{
  final HttpRequestUtils utils;

  HttpRequestUtils$68(HttpRequestUtils utils)
  {
    this.utils = utils;
  }

  @Override
  public void postExec(String errorString)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    this.utils.MessageShow("获取失败：" + errorString);
  }
}
