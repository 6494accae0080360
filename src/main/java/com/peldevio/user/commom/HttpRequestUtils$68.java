package com.peldevio.user.commom;

/**
 * Error callback with no handler. It only closes the dialog and shows the text.
 */
class HttpRequestUtils$68
  implements INetCallBack_Error
{
  final HttpRequestUtils utils;

  HttpRequestUtils$68(HttpRequestUtils paramHttpRequestUtils)
  {
    this.utils = paramHttpRequestUtils;
  }

  @Override
  public void postExec(String paramString)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    this.utils.MessageShow("获取失败：" + paramString);
  }
}
