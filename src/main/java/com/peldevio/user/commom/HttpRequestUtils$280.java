/*
 * Handles a fetch result. It closes the round progress dialog, then forwards data under a
 * caller-chosen code, or logs out, or shows the error.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$280
  implements INetCallBack
{
  final HttpRequestUtils httpRequestUtils;
  /**
   * Used as message.what when the result code is 1000, so one class can serve several request
   * kinds.
   */
  private final int flag;
  private final Handler handler;

  HttpRequestUtils$280(HttpRequestUtils httpRequestUtils, int flag, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.flag = flag;
    this.handler = handler;
  }

  @Override
  public void postExec(JsonModel model)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // Code 1000 sends the data tagged with flag. Code 1003 logs out. Any other code shows the
    // error after a fetch-failure prefix.
    if (model.get_resultCode().intValue() == 1000)
    {
      Message message = new Message();
      message.obj = model.get_data();
      message.what = flag;
      handler.sendMessage(message);
    }
    else if (model.get_resultCode().intValue() == 1003)
    {
      httpRequestUtils.logout();
    }
    else
    {
      httpRequestUtils.MessageShow("获取失败:" + model.get_error());
    }
  }
}
