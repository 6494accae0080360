/*
 * Result callback that closes the progress dialog and branches on result code. Code 1003 calls
 * logout, other codes except 1000 show get_error(), and 1000 sends get_data() to the handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$73
  implements INetCallBack
{
  final HttpRequestUtils utils;
  private final Handler handler;

  HttpRequestUtils$73(HttpRequestUtils utils, Handler handler)
  {
    this.utils = utils;
    this.handler = handler;
  }

  @Override
  public void postExec(JsonModel model)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    if (model.get_resultCode().intValue() == 1000)
    {
      Message message = new Message();
      message.obj = model.get_data();
      // what reuses the success code 1000 itself, so the handler has to match 1000 to see this
      // data.
      message.what = 1000;
      this.handler.sendMessage(message);
      return;
    }
    if (model.get_resultCode().intValue() == 1003)
    {
      this.utils.logout();
      return;
    }
    this.utils.MessageShow("获取失败：" + model.get_error());
  }
}
