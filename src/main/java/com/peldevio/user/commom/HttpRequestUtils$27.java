/*
 * Handles a fetch result. It closes the round progress dialog, then forwards, logs out or reports,
 * depending on the result code.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$27
  implements INetCallBack
{
  final HttpRequestUtils httpRequestUtils;
  private final Handler handler;

  HttpRequestUtils$27(HttpRequestUtils httpRequestUtils, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.handler = handler;
  }

  @Override
  public void postExec(JsonModel model)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // Only code 1000 reaches the handler. It carries what 19.
    if (model.get_resultCode().intValue() == 1000)
    {
      Message message = new Message();
      // The data is turned into its string form, so the receiver gets a String rather than the
      // original data object.
      message.obj = model.get_data().toString();
      message.what = 19;
      handler.sendMessage(message);
    }
    else if (model.get_resultCode().intValue() == 1003)
    {
      httpRequestUtils.logout();
    }
    else
    {
      // Any code other than 1000 or 1003 shows the error after a fetch-failure prefix.
      httpRequestUtils.MessageShow("获取失败：" + model.get_error());
    }
  }
}
