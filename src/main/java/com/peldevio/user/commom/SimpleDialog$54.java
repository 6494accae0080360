package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

	// ok button
	   class OkListener implements android.view.View.OnClickListener {
	   	final SimpleDialog outer$0;
	    	private final Dialog dialog;
	    	
	    	OkListener(SimpleDialog simpledialog,Dialog dialog)
	    	{
	    		super();
	    		outer$0 = simpledialog;
	    		this.dialog = dialog;
	    	}
	    /**
	     * OK only dismisses the dialog; nothing is reported back to the caller.
	     */
	    public void onClick(View v) {
	    	dialog.dismiss(); 	
	    }
	    }// ok button end
