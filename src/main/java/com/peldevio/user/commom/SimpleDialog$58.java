/*
 * Confirms a two-wheel choice: it looks up the selected province and city, posts them to the
 * handler as one tab-separated string under the caller's flag, and then closes the dialog.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.peldevio.wheel.widget.views.WheelView;

import java.util.Map;

	// 双滚动条的确定
	class DoublePositive2 implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final Handler handler;
		private final int flag;
		private final String[] provinces;
		private final WheelView wvFirst;
		private final Map cities;
		private final WheelView wvSecond;
		private final Dialog dialog;
		DoublePositive2(SimpleDialog simpleDialog,	Handler handler,int flag,String[] provinces,WheelView wvFirst,
				Map cities,WheelView wvSecond,Dialog dialog)
		{
			super();
			this.simpleDialog = simpleDialog;
			this.handler = handler;
			this.flag = flag;
			this.provinces = provinces;
			this.wvFirst = wvFirst;
			this.cities = cities;
			this.wvSecond = wvSecond;
			this.dialog = dialog;
		}
	         public void onClick(View v) {
	                 Message msg=handler.obtainMessage();
	                 msg.what=flag;
	                 String province;
	                 // The first wheel's index must lie within provinces, or this lookup throws
	                 // ArrayIndexOutOfBoundsException.
	                 province= provinces[wvFirst.getCurrentItem()];
	                 // A province without a city array yields an empty city, matching the
	                 // single empty item shown in the second wheel.
	                 String[] provinceCities = (String[]) cities.get(province);
	                 String city = provinceCities == null ? "" : provinceCities[wvSecond
	  	                        .getCurrentItem()];
					// For example, province "A" with city "X" gives obj "A\tX", and a province
					// with no city array gives "A\t", so the receiver finds the province before
					// the tab and the city after it.
					msg.obj= new StringBuilder(String.valueOf(province)).append("\t").append(city) .toString();
	                 handler.sendMessage(msg);
	                 dialog.dismiss();
	         }
		
	} // 双滚动条的确定 end
