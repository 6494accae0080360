package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

/**
 * The message code comes from the caller, so one class can serve several requests that the handler
 * tells apart by what.
 */
class HttpRequestUtils$75
  implements INetCallBack
{
  final HttpRequestUtils utils;
  private final int requestCode;
  private final Handler handler;

  HttpRequestUtils$75(HttpRequestUtils paramHttpRequestUtils, int paramInt, Handler paramHandler)
  {
    this.utils = paramHttpRequestUtils;
    this.requestCode = paramInt;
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
      // what is the requestCode given at construction, not a fixed value.
      localMessage.what = this.requestCode;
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
