/*
 * Handles a failed network request by sending an empty message with what 404 to the handler. The
 * error text is not used.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$266
  implements INetCallBack_Error
{
  final HttpRequestUtils httpRequestUtils;
  private final Handler handler;

  HttpRequestUtils$266(HttpRequestUtils httpRequestUtils, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.handler = handler;
  }

  @Override
  public void postExec(String error)
  {
    // The receiver learns of the failure only through what 404.
    handler.sendEmptyMessage(404);
  }
}
