/*
 * Handles a network request's JsonModel. It closes the round progress dialog first, then branches
 * on the result code.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$269
  implements INetCallBack
{
  final HttpRequestUtils httpRequestUtils;
  private final Handler handler;

  HttpRequestUtils$269(HttpRequestUtils httpRequestUtils, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.handler = handler;
  }

  @Override
  public void postExec(JsonModel model)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // Code 1000 delivers the data object to the handler as what 0. Code 1003 triggers logout.
    // Every other code shows the model's error after a failure prefix.
    if (model.get_resultCode().intValue() == 1000)
    {
      Message message = new Message();
      message.obj = model.get_data();
      message.what = 0;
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
