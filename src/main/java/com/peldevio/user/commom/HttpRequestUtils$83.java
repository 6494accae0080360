/*
 * Result callback that closes the progress dialog, then on code 1000 sends get_data() to the
 * handler as what 28. Code 1003 calls logout.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$83
  implements INetCallBack
{
  final HttpRequestUtils utils;
  private final Handler handler;

  HttpRequestUtils$83(HttpRequestUtils utils, Handler handler)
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
      message.what = 28;
      this.handler.sendMessage(message);
      return;
    }
    if (model.get_resultCode().intValue() == 1003)
    {
      this.utils.logout();
      return;
    }
    // Any other code shows get_error() and then passes the handler to requestError, so the handler
    // also hears of the failure.
    this.utils.MessageShow("获取失败：" + model.get_error());
    this.utils.requestError(this.handler);
  }
}
