/*
 * Shows a failed network request's error string after a failure prefix. It neither dismisses a
 * progress dialog nor notifies any handler.
 */
package com.peldevio.user.commom;

class HttpRequestUtils$271
  implements INetCallBack_Error
{
  final HttpRequestUtils httpRequestUtils;

  HttpRequestUtils$271(HttpRequestUtils httpRequestUtils)
  {
    this.httpRequestUtils = httpRequestUtils;
  }

  @Override
  public void postExec(String error)
  {
    httpRequestUtils.MessageShow("操作失败:" + error);
  }
}
