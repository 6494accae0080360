/*
 * Confirms a single-wheel choice: it posts the wheel's current index to the handler under the
 * caller's flag, then closes the dialog.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.peldevio.wheel.widget.views.WheelView;

	// 滚动条的确定
	class 	DoublePositive1 implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final Handler handler;
		private final int flag;
		private final WheelView wv;
		private final Dialog dialog;
		DoublePositive1(SimpleDialog simpleDialog,	Handler handler,int flag,WheelView wv,Dialog dialog)
		{
			super();
			this.simpleDialog = simpleDialog;
			this.handler = handler;
			this.flag = flag;
			this.wv = wv;
			this.dialog = dialog;
		}
        public void onClick(View v) {
        //肯定是整型的肯定不能有第二层
                Message msg=handler.obtainMessage();
                msg.what=flag;
                // obj carries the index as a boxed Integer; for example, flag 3 with the third
                // item chosen gives what 3 and obj 2.
                msg.obj=wv.getCurrentItem();
                handler.sendMessage(msg);
                dialog.dismiss();
        }
	}; // 滚动条的确定 end
