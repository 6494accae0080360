/*
 * Result callback that closes the progress dialog and routes by result code. Code 1000 logs the
 * data and sends it with what 2, 1003 calls logout, and any other code only shows the error.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$67
  implements INetCallBack
{
  final HttpRequestUtils utils;
  private final Handler handler;

  HttpRequestUtils$67(HttpRequestUtils utils, Handler handler)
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

      // The data is logged through toString() before the handler receives it.
      LogTM.I("订单返回"+message.obj.toString());
      message.what = 2;
      this.handler.sendMessage(message);
      return;
    }
    if (model.get_resultCode().intValue() == 1003)
    {
      this.utils.logout();
      return;
    }
    // The handler is not passed to requestError on this path, so this class sends it nothing for a
    // failure code.
    this.utils.MessageShow("获取失败：" + model.get_error());
  }
}
