/*
 * Acts as the two-wheel counterpart of the province picker. When the first wheel changes, it
 * rebuilds the second wheel's adapter from the cities array for the selected province. Changes
 * reported for any other wheel are ignored.
 */
package com.peldevio.user.commom;

import android.content.Context;

import com.peldevio.user.R;
import com.peldevio.wheel.widget.adapters.WheelTextAdapter;
import com.peldevio.wheel.widget.views.OnWheelChangedListener;
import com.peldevio.wheel.widget.views.WheelView;

import java.util.Map;

	class DoubleWheelChanged2 implements OnWheelChangedListener{
		final SimpleDialog simpleDialog;
		private final WheelView countryWV;
		private final String provinces[];
		private final Map cities;
		private final Context ctx;
		private final int textSize;
		private final int textSmall;
		private final WheelView cityWV;
	
		DoubleWheelChanged2(SimpleDialog simpleDialog,WheelView countryWV, String[] provinces, Map cities, Context ctx,int textSize,int textSmall,WheelView cityWV)
		{
			super();
			this.simpleDialog = simpleDialog;
			this.countryWV = countryWV;
			this.provinces = provinces;
			this.cities = cities;
			this.ctx = ctx;
			this.textSize =textSize;
			this.textSmall = textSmall;
			this.cityWV = cityWV;
		}
		public void onChanged(WheelView wheel, int oldValue,
				int newValue) {
			if (wheel == countryWV) {
				int index = countryWV.getCurrentItem();
				String province = provinces[index];
				// cities must map province text to String[]; any other value type throws
				// ClassCastException here.
				String[] citys = (String[]) cities.get(province);
				// A province without cities gets a single empty entry, which DoublePositive2 turns
				// into an empty city string.
				if (citys == null)
					citys = (new String[] { "" });
				WheelTextAdapter adapter = new WheelTextAdapter(ctx,
						citys,R.layout.textview_wheelview, R.id.txt_wheelview,0, textSize,
						textSmall);
				// Only the second wheel's adapter is replaced; no district wheel is involved in
				// this picker.
				cityWV.setViewAdapter(adapter);
			}
		}
	}; // class DoubleWheelChanged2 end
