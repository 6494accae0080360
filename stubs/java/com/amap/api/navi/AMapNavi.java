// Stand-in for the AMap navigation SDK 1.x: a drive route is "calculated" at once on the main looper; it fails
// (code 3 start, 6 end) when a start or end point is missing. startNavi runs no guidance: it only tells whether a
// route is there; stopNavi does nothing.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
	public static final int DrivingDefault = 0;
	public static final int GPSNaviMode = 1;
	public static final int EmulatorNaviMode = 2;
	private static AMapNavi instance;
	private AMapNaviPath naviPath;
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();

	public static AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi();
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		listeners.add(listener);
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
			int strategy) {
		final int error = from.isEmpty() || from.contains(null) ? 3 : to.isEmpty() || to.contains(null) ? 6 : 0;
		if (error == 0) {
			naviPath = new AMapNaviPath(from.get(0), to.get(to.size() - 1));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
					if (error == 0) {
						listener.onCalculateRouteSuccess();
					} else {
						listener.onCalculateRouteFailure(error);
					}
				}
			}
		});
		return true;
	}

	public AMapNaviPath getNaviPath() {
		return naviPath;
	}

	public boolean startNavi(int naviType) {
		return naviPath != null;
	}

	public void stopNavi() {
	}
}
