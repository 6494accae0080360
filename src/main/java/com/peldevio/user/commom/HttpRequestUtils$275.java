/*
 * Handles a network request's result. It closes the round progress dialog, then forwards data,
 * logs out or shows an error, depending on the result code.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$275
  implements INetCallBack
{
  final HttpRequestUtils httpRequestUtils;
  private final Handler handler;

  HttpRequestUtils$275(HttpRequestUtils httpRequestUtils, Handler handler)
  {
    this.httpRequestUtils = httpRequestUtils;
    this.handler = handler;
  }

  @Override
  public void postExec(JsonModel model)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    // A result code of 1000 prepares the data as what 1.
    if (model.get_resultCode().intValue() == 1000)
    {
      Message message = new Message();
      message.obj = model.get_data();
      message.what = 1;
      // With no handler supplied, the data is dropped without notice. The dialog has still been
      // closed above.
      if (handler != null)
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
