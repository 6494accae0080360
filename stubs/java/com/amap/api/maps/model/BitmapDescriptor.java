// Stand-in for the AMap 3D map SDK: a marker icon, here a drawable resource.
package com.amap.api.maps.model;

public class BitmapDescriptor {
	private final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}
}
