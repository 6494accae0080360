package com.peldevio.user.commom;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.peldevio.user.model.LocationTude;

/**
 * Finds the device's position and posts it to the handler as a LocationTude with what 1000.
 * It is the last known fix of an enabled provider; without one, the first fix the device gets
 * afterwards. Until then nothing is posted, and the callers wait for it.
 */
public class LbsLocationUtil implements LocationListener {
	private final Activity activity;
	private final Handler handler;
	private boolean located;
	private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity a, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity a) {
		}

		@Override
		public void onActivityResumed(Activity a) {
		}

		@Override
		public void onActivityPaused(Activity a) {
		}

		@Override
		public void onActivityStopped(Activity a) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity a, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity a) {
			if (a == activity) {
				located = true;
				((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(LbsLocationUtil.this);
				activity.getApplication().unregisterActivityLifecycleCallbacks(this);
			}
		}
	};

	public LbsLocationUtil(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void initLbs() {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					onLocationChanged(location);
					return;
				}
			}
			activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
			for (String provider : manager.getProviders(true)) {
				manager.requestSingleUpdate(provider, this, Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			LogTM.E("定位权限未授予: " + e.getMessage());
		}
	}

	/** Posts the first fix of any provider; the other providers asked are let go. */
	@Override
	public void onLocationChanged(Location location) {
		if (!located) {
			located = true;
			((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
			activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
			LocationTude tude = new LocationTude();
			tude.setGeoLat(location.getLatitude());
			tude.setGeoLng(location.getLongitude());
			handler.obtainMessage(1000, tude).sendToTarget();
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
