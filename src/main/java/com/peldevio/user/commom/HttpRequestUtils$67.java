package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

/**
 * Result callback that sends get_data() as what 2 on code 1000. On other codes the handler is
 * never called.
 */
class HttpRequestUtils$67
  implements INetCallBack
{
  final HttpRequestUtils utils;
  private final Handler handler;

  HttpRequestUtils$67(HttpRequestUtils paramHttpRequestUtils, Handler paramHandler)
  {
    this.utils = paramHttpRequestUtils;
    this.handler = paramHandler;
  }

  @Override
  public void postExec(JsonModel paramJsonModel)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    if (paramJsonModel.get_resultCode().intValue() == 1000)
    {
      Message localMessage = new Message();
      localMessage.obj = paramJsonModel.get_data();

      // get_data() must be non-null here, because toString() runs on it before the message is
      // sent.
      LogTM.I("订单返回"+localMessage.obj.toString());
      localMessage.what = 2;
      this.handler.sendMessage(localMessage);
      return;
    }
    if (paramJsonModel.get_resultCode().intValue() == 1003)
    {
      this.utils.logout();
      return;
    }
    this.utils.MessageShow("获取失败：" + paramJsonModel.get_error());
  }
}
