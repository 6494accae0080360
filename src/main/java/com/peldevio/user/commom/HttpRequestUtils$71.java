/*
 * Result callback that closes the progress dialog. On code 1000 it sends get_data() to the handler
 * under the caller's requestCode, on 1003 it calls logout, and otherwise it shows get_error()
 * behind the failure prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$71
  implements INetCallBack
{
  final HttpRequestUtils utils;
  /**
   * Copied into Message.what on success; for example, requestCode 5 yields what 5, with the data
   * in obj.
   */
  private final int requestCode;
  private final Handler handler;

  HttpRequestUtils$71(HttpRequestUtils utils, int requestCode, Handler handler)
  {
    this.utils = utils;
    this.requestCode = requestCode;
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
      message.what = this.requestCode;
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
