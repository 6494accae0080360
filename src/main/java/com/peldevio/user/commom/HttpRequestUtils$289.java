/*
 * Handles a failed network request. It closes the round progress dialog, then posts an empty
 * message with what 404 to the handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$289
  implements INetCallBack_Error
{
  final HttpRequestUtils httpRequestUtils;
  private final Handler handler;

  HttpRequestUtils$289(HttpRequestUtils httpRequestUtils, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.handler = handler;
  }

  @Override
  public void postExec(String error)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // The error text is not used. Only the 404 code reaches the handler.
    handler.sendEmptyMessage(404);
  }
}
