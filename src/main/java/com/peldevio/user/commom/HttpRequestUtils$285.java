/*
 * Handles a failed network request. It closes the round progress dialog, then notifies the handler
 * with an empty message, what 404.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$285
  implements INetCallBack_Error
{
  final HttpRequestUtils httpRequestUtils;
  private final Handler handler;

  HttpRequestUtils$285(HttpRequestUtils httpRequestUtils, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.handler = handler;
  }

  @Override
  public void postExec(String error)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // The error text is ignored. The handler sees only the 404 code.
    handler.sendEmptyMessage(404);
  }
}
