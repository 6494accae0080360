package com.peldevio.user.commom;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.peldevio.user.model.LocationTude;

/**
 * Finds the device's position and posts it to the handler as a LocationTude with what 1000.
 * It is the last known fix of an enabled provider; without one, the position set for this
 * machine in the "stub.geo" system property ("lat,lng", default 31.2304,121.4737).
 */
public class LbsLocationUtil {
	private final Activity activity;
	private final Handler handler;

	public LbsLocationUtil(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void initLbs() {
		LocationTude tude = new LocationTude();
		Location location = null;
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				if (location == null) {
					location = manager.getLastKnownLocation(provider);
				}
			}
		} catch (SecurityException e) {
			LogTM.E("定位权限未授予: " + e.getMessage());
		}
		if (location != null) {
			tude.setGeoLat(location.getLatitude());
			tude.setGeoLng(location.getLongitude());
		} else {
			String[] geo = System.getProperty("stub.geo", "31.2304,121.4737").split(",");
			tude.setGeoLat(Double.parseDouble(geo[0].trim()));
			tude.setGeoLng(Double.parseDouble(geo[1].trim()));
		}
		handler.obtainMessage(1000, tude).sendToTarget();
	}
}
