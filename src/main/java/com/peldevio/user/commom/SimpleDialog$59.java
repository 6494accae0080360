package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

   //NegativeBlue
   class NegativeBlue implements android.view.View.OnClickListener {
   	final SimpleDialog outer$0;
   	private final Dialog dialog;
   	NegativeBlue(SimpleDialog simpledialog,Dialog dialog)
   	{
   		super();
   		outer$0 = simpledialog;
   		this.dialog = dialog;
   	}
   	public void onClick(View v) {
   		// Dismiss only; unlike NegativeClick, the outer negative listener is never called.
   		dialog.dismiss();
   	}
   }; // class NegativeBlue end
