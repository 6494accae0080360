/*
 * A mutable latitude and longitude pair; Serializable, so it can go into an Intent or Bundle
 * extra, and both fields read 0.0 until set.
 */
package com.peldevio.user.model;

import java.io.Serializable;

/**
 * A position in degrees, as LbsLocationUtil reports it.
 */
public class LocationTude implements Serializable {
	private double geoLat;
	private double geoLng;

	public double getGeoLat() {
		return geoLat;
	}

	public void setGeoLat(double geoLat) {
		this.geoLat = geoLat;
	}

	public double getGeoLng() {
		return geoLng;
	}

	public void setGeoLng(double geoLng) {
		this.geoLng = geoLng;
	}
}
