/*
 * Confirms a three-wheel choice: it reads the current index of each wheel, posts those indices as
 * an int[] under the caller's flag, and closes the dialog. The array's length tells the receiver
 * whether a district index is included.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.peldevio.wheel.widget.views.WheelView;

import java.util.Map;

	class MultStringClick implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final Handler handler;
		private final int flag;
		private final String[] provinces;
		private final WheelView wvFirst;
		private final Map cities;
		private final WheelView wvSecond;
		private final Map districts;
		private final WheelView wvThird;
		private final Dialog dialog;
		MultStringClick(SimpleDialog simpleDialog,	Handler handler,int flag,String[] provinces,
				WheelView wvFirst,Map cities,WheelView wvSecond,Map districts,WheelView wvThird,Dialog dialog)
		{
			super();
			this.simpleDialog = simpleDialog;
			this.handler = handler;
			this.flag = flag;
			this.provinces = provinces;
			this.wvFirst = wvFirst;
			this.cities = cities;
			this.wvSecond = wvSecond;
			this.districts = districts;
			this.wvThird = wvThird;
			this.dialog = dialog;
		}
	         public void onClick(View v) {
	         	Message msg=handler.obtainMessage();
	             msg.what=flag;
	             int value[];
	             String province = provinces[wvFirst.getCurrentItem()];
	             // cities must hold a String[] for the selected province; a missing entry throws
	             // NullPointerException here, and the second wheel's index must lie inside that
	             // array.
	             String city = ((String[]) cities.get(province))[wvSecond.getCurrentItem()];
	             String dist[] = (String[]) districts.get(city);
	             // For example, indices 1, 0 and 2 with a non-empty district array give {1, 0, 2};
	             // when the city has no district array, or an empty one, only {1, 0} is sent.
	             if (dist != null && dist.length > 0)
	             {
	             	String district = dist[wvThird.getCurrentItem()];
	             	value = new int[] { wvFirst.getCurrentItem(),
                 			wvSecond.getCurrentItem(),
                 			wvThird.getCurrentItem() };
                 	
	             }else {
	             	value = new int[] { wvFirst.getCurrentItem(),
                 			wvSecond.getCurrentItem() };
	             }
	             // The message carries indices, not names, so the receiver must look them up in
	             // the same arrays and maps.
	             msg.obj=value;
	          	handler.sendMessage(msg);
	             dialog.dismiss();
	     }
	 	
	}; // class MultStringClick end
