/*
 * Result callback that sends get_data() to the handler as what 29 on code 1000 and calls logout on
 * 1003. Any other code shows get_error() and calls requestError with the handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$85
  implements INetCallBack
{
  final HttpRequestUtils utils;
  private final Handler handler;

  HttpRequestUtils$85(HttpRequestUtils utils, Handler handler)
  {
    this.utils = utils;
    this.handler = handler;
  }

  @Override
  public void postExec(JsonModel model)
  {
    // No dismissRoundProcessDialog call appears on any path in this class.
    if (model.get_resultCode().intValue() == 1000)
    {
      Message message = new Message();
      message.obj = model.get_data();
      message.what = 29;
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
