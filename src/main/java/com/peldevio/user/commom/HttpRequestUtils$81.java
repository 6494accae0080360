/*
 * Result callback that closes the progress dialog. On code 1000 it sends get_data() to the handler
 * with what set to the caller-supplied flag, on 1003 it calls logout, and otherwise it shows
 * get_error() with the failure prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$81
  implements INetCallBack
{
  final HttpRequestUtils utils;
  /**
   * Copied into Message.what on success; a flag of 7, for example, reaches the handler as what 7
   * with the data in obj.
   */
  private final int flag;
  private final Handler handler;

  HttpRequestUtils$81(HttpRequestUtils utils, int flag, Handler handler)
  {
    this.utils = utils;
    this.flag = flag;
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
      message.what = this.flag;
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
