/*
 * Routes a network result by its result code, and tags forwarded data with a code chosen by the
 * caller. No progress dialog is dismissed here.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$270
  implements INetCallBack
{
  final HttpRequestUtils httpRequestUtils;
  /**
   * Copied into message.what on success, so the handler can tell which request answered.
   */
  private final int callbackCode;
  private final Handler handler;

  HttpRequestUtils$270(HttpRequestUtils httpRequestUtils, int callbackCode, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.callbackCode = callbackCode;
    this.handler = handler;
  }

  @Override
  public void postExec(JsonModel model)
  {
    // Code 1000 sends the data to the handler under callbackCode. Code 1003 calls logout. Any
    // other code shows the error after a failure prefix.
    if (model.get_resultCode().intValue() == 1000)
    {
      Message message = new Message();
      message.obj = model.get_data();
      message.what = callbackCode;
      handler.sendMessage(message);
    }
    else if (model.get_resultCode().intValue() == 1003)
    {
      httpRequestUtils.logout();
    }
    else
    {
      httpRequestUtils.MessageShow("操作失败:" + model.get_error());
    }
  }
}
