/*
 * Handles a network request's result. It closes the round progress dialog, then branches on the
 * JsonModel's result code.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$274
  implements INetCallBack
{
  final HttpRequestUtils httpRequestUtils;
  private final Handler handler;

  HttpRequestUtils$274(HttpRequestUtils httpRequestUtils, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.handler = handler;
  }

  @Override
  public void postExec(JsonModel model)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // When the code is 1000, the handler receives the data under what 0. Code 1003 logs the user
    // out. Other codes display the model's error after a failure prefix.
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
