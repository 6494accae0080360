/*
 * Handles a network request's result. It closes the round progress dialog, then dispatches on the
 * result code, and tags successful data with what 2.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$278
  implements INetCallBack
{
  final HttpRequestUtils httpRequestUtils;
  private final Handler handler;

  HttpRequestUtils$278(HttpRequestUtils httpRequestUtils, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.handler = handler;
  }

  @Override
  public void postExec(JsonModel model)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // Code 1000 sends the data to the handler, which must recognise what 2 as this reply. Code
    // 1003 logs out. Any other code shows the error after a failure prefix.
    if (model.get_resultCode().intValue() == 1000)
    {
      Message message = new Message();
      message.obj = model.get_data();
      message.what = 2;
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
