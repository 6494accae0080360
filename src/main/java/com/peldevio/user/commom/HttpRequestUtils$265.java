/*
 * Handles a network request's JsonModel. It dismisses the round progress dialog, then picks one of
 * three paths based on the result code.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$265
  implements INetCallBack
{
  final HttpRequestUtils httpRequestUtils;
  private final Handler handler;

  HttpRequestUtils$265(HttpRequestUtils httpRequestUtils, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.handler = handler;
  }

  @Override
  public void postExec(JsonModel model)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // With code 1000, the data goes to the handler's thread in a new Message with what 1000. With
    // 1003, logout runs. Otherwise the prefixed error is shown.
    if (model.get_resultCode().intValue() == 1000)
    {
      Message message = new Message();
      message.obj = model.get_data();
      message.what = 1000;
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
