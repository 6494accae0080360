/*
 * Keeps a three-wheel province, city and district picker consistent. When the first wheel moves,
 * it reloads the second wheel from cities and the third from districts; when the second wheel
 * moves, it reloads only the third. Both maps are keyed by the displayed text and must hold
 * String[] values, or the casts throw. Changes on the third wheel match neither branch and change
 * nothing.
 */
package com.peldevio.user.commom;

import android.content.Context;

import com.peldevio.user.R;
import com.peldevio.wheel.widget.adapters.WheelTextAdapter;
import com.peldevio.wheel.widget.views.OnWheelChangedListener;
import com.peldevio.wheel.widget.views.WheelView;

import java.util.Map;

	class DoubleWheelChanged implements OnWheelChangedListener {
		final SimpleDialog simpleDialog;
		private final WheelView countryWV;
		private final String provinces[];
		private final Map cities;
		private final Context ctx;
		private final int textSize;
		private final int textSmall;
		private final WheelView cityWV;
		private final Map districts;
		private final WheelView distWV;
	
		DoubleWheelChanged(SimpleDialog simpleDialog, WheelView countryWV, String[] provinces, Map cities, Context ctx, int textSize, int textSmall, WheelView cityWV, Map districts, WheelView distWV) {
			super();
			this.simpleDialog = simpleDialog;
			this.countryWV = countryWV;
			this.provinces = provinces;
			this.cities = cities;
			this.ctx = ctx;
			this.textSize = textSize;
			this.textSmall = textSmall;
			this.cityWV = cityWV;
			this.districts = districts;
			this.distWV = distWV;
		}
		public void onChanged(WheelView wheel, int oldValue,int newValue) {
			if (wheel == countryWV) {
				int index = countryWV.getCurrentItem();
				String province = provinces[index];
				String[] citys = (String[]) cities.get(province);
				// Despite the indentation, only the next assignment depends on this check; the
				// adapter rebuild below runs on every province change.
				if (citys == null)
					citys = (new String[] { "" });
					WheelTextAdapter adapter =new WheelTextAdapter(ctx, citys,R.layout.textview_wheelview, R.id.txt_wheelview,0,textSize,textSmall);
					cityWV.setViewAdapter(adapter);
					// Resetting to 0 keeps the city index inside the new array, for example after
					// moving from a province with five cities to one with two.
					cityWV.setCurrentItem(0);
					String city = adapter.getItemText(0).toString();
					// The first city's text is the lookup key, so a province with no cities looks
					// up the empty string in districts.
					String[] distArray = (String[]) districts.get(city);
					// A missing district array becomes a single placeholder item, so the third
					// wheel always has at least one entry.
					if (distArray == null)
						distArray = (new String[] { "服务器错误" });
						distWV.setViewAdapter(new WheelTextAdapter(ctx, distArray,R.layout.textview_wheelview, R.id.txt_wheelview,0, textSize,	textSmall));
						distWV.setCurrentItem(0);
					} else {
						if (wheel == cityWV) {
							int index = cityWV.getCurrentItem();
							// The city text comes from whichever adapter is installed on the
							// second wheel, so it matches the items the user sees.
							String city = ((WheelTextAdapter) cityWV.getViewAdapter()).getItemText(index).toString();
							String[] distArray = (String[]) districts.get(city);
							if (distArray == null)
								distArray = (new String[] { "服务器错误" });
								distWV.setViewAdapter(new WheelTextAdapter(ctx, distArray,R.layout.textview_wheelview, R.id.txt_wheelview,0, textSize,textSmall));
								distWV.setCurrentItem(0);
						}
					}
				
		} //更新 end
	} // class DoubleWheelChanged end
