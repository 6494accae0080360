/*
 * Handles a failed network request by posting an empty message with what 404 to the handler. The
 * error string is discarded.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$268
  implements INetCallBack_Error
{
  final HttpRequestUtils httpRequestUtils;
  private final Handler handler;

  HttpRequestUtils$268(HttpRequestUtils httpRequestUtils, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.handler = handler;
  }

  @Override
  public void postExec(String error)
  {
    // No progress dialog is dismissed on this path.
    handler.sendEmptyMessage(404);
  }
}
