/*
 * Handles a failed network request. It dismisses the round progress dialog, then sends the handler
 * an empty message with what 404.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$281
  implements INetCallBack_Error
{
  final HttpRequestUtils httpRequestUtils;
  private final Handler handler;

  HttpRequestUtils$281(HttpRequestUtils httpRequestUtils, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.handler = handler;
  }

  @Override
  public void postExec(String error)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // The error text is dropped here. Receivers see only the code 404.
    handler.sendEmptyMessage(404);
  }
}
