/*
 * Handles the complaint action: with no login info held it opens the fast-login screen, otherwise
 * the complaint screen for user_report_id, and in both cases it then dismisses the dialog.
 */
package com.peldevio.user.commom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.peldevio.user.To_Complaint_Activity;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.app.KApplication;

	// 投诉
	   class comp implements View.OnClickListener{
	   	final SimpleDialog simpleDialog;
	    	private final  Context ctx;
	    	private final Long user_report_id;
	    	private final AlertDialog dialog;
	    	comp(SimpleDialog simpleDialog,	Context ctx,Long user_report_id,AlertDialog dialog)
	    	{	
	    		super();
	    		 this.simpleDialog = simpleDialog;
	    		this.ctx = ctx;
	    		this.user_report_id = user_report_id;
	    		this.dialog = dialog;
	    	}
	    public void onClick(View v) {
	    	Intent intent=new Intent();
	        // The login state is read when the click happens, not when the listener is built.
	        if(KApplication.loginInfo==null)
	        {
	        	intent.setClass(ctx, User_FastLogin_Activity.class);
	        	// The login screen gets only the flag extra 0; the report id is not passed along
	        	// on this path.
	        	intent.putExtra("flag", 0);
	        	
	        }else
	        {
	             intent.setClass(ctx, To_Complaint_Activity.class);
	        	 intent.putExtra("type", 1);
	        	 // A Long argument binds to putExtra(String, Serializable), so the id travels as a
	        	 // boxed Long.
	        	 intent.putExtra("user_report_id", user_report_id);
	        }
	        // The new screen is started before the dialog is closed.
	        ctx.startActivity(intent);
	    	dialog.dismiss();
	    }
	    }// 投诉 end
