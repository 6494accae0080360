/*
 * Result callback that closes the progress dialog, then branches on the model's result code: it
 * sends data to the handler, logs out, or shows the error and calls requestError.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$65
  implements INetCallBack
{
  final HttpRequestUtils utils;
  private final Handler handler;

  HttpRequestUtils$65(HttpRequestUtils utils, Handler handler)
  {
    this.utils = utils;
    this.handler = handler;
  }

  @Override
  public void postExec(JsonModel model)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // Code 1000 wraps get_data() in a Message with what 0, and the handler reads it from obj.
    if (model.get_resultCode().intValue() == 1000)
    {
      Message message = new Message();
      message.obj = model.get_data();
      message.what = 0;
      this.handler.sendMessage(message);
      return;
    }
    if (model.get_resultCode().intValue() == 1003)
    {
      this.utils.logout();
      return;
    }
    this.utils.MessageShow("获取失败：" + model.get_error());
    this.utils.requestError(this.handler);
  }
}
