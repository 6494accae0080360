/*
 * Handles a failed network request. It closes the round progress dialog, then sends an empty
 * message with what 404 to the handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$279
  implements INetCallBack_Error
{
  final HttpRequestUtils httpRequestUtils;
  private final Handler handler;

  HttpRequestUtils$279(HttpRequestUtils httpRequestUtils, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.handler = handler;
  }

  @Override
  public void postExec(String error)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // The error string is not passed on. The handler sees only the 404 code.
    handler.sendEmptyMessage(404);
  }
}
