/*
 * Handles a failed network request. It dismisses the round progress dialog, then sends an empty
 * message with what 404 to the handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$287
  implements INetCallBack_Error
{
  final HttpRequestUtils httpRequestUtils;
  private final Handler handler;

  HttpRequestUtils$287(HttpRequestUtils httpRequestUtils, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.handler = handler;
  }

  @Override
  public void postExec(String error)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // The error string is dropped. The receiver learns of the failure only through what 404.
    handler.sendEmptyMessage(404);
  }
}
