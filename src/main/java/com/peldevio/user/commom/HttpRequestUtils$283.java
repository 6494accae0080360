/*
 * Handles a failed network request. It closes the round progress dialog, then posts an empty
 * message with what 404 to the handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$283
  implements INetCallBack_Error
{
  final HttpRequestUtils httpRequestUtils;
  private final Handler handler;

  HttpRequestUtils$283(HttpRequestUtils httpRequestUtils, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.handler = handler;
  }

  @Override
  public void postExec(String error)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // The error string is not forwarded. The handler gets only the 404 code.
    handler.sendEmptyMessage(404);
  }
}
