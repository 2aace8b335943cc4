// Stand-in for AMap's location fix; it has no area code (callers then reverse-geocode).
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.AMapException;

public class AMapLocation extends Location {
	public AMapLocation(String provider, double latitude, double longitude) {
		super(provider);
		setLatitude(latitude);
		setLongitude(longitude);
	}

	public AMapException getAMapException() {
		return new AMapException(0);
	}

	/**
	 * Always null, where AMap gives the area code.
	 */
	public String getAdCode() {
		return null;
	}
}
