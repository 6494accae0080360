/*
 * Handles a network result. It closes the round progress dialog, then forwards the data under a
 * code supplied by the caller, or logs out, or reports the error.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$272
  implements INetCallBack
{
  final HttpRequestUtils httpRequestUtils;
  /**
   * Becomes message.what when the result code is 1000, in place of a fixed code.
   */
  private final int requestCode;
  private final Handler handler;

  HttpRequestUtils$272(HttpRequestUtils httpRequestUtils, int requestCode, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.requestCode = requestCode;
    this.handler = handler;
  }

  @Override
  public void postExec(JsonModel model)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // A result code of 1000 sends the data to the handler tagged with requestCode. A code of 1003
    // logs out. Any other code shows the prefixed error.
    if (model.get_resultCode().intValue() == 1000)
    {
      Message message = new Message();
      message.obj = model.get_data();
      message.what = requestCode;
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
