// Stand-in for AMap's location device: one fix per request, at the system properties amap.latitude /
// amap.longitude (default: 东方红广场, Lanzhou), posted to the main thread unless removed first.
package com.amap.api.location;

import android.content.Context;

import com.amap.api.services.core.Places;

import java.util.HashSet;
import java.util.Set;

public class LocationManagerProxy {
	private final Set<AMapLocationListener> listeners = new HashSet<AMapLocationListener>();

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/**
	 * Delivers one fixed position and ignores minTime and minDistance, where AMap keeps sending
	 * updates.
	 */
	public void requestLocationData(final String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		listeners.add(listener);
		final AMapLocation fix = new AMapLocation(provider, Double.parseDouble(System.getProperty("amap.latitude", "36.0578")),
				Double.parseDouble(System.getProperty("amap.longitude", "103.8370")));
		Places.onMain(() -> {
			if (listeners.contains(listener)) listener.onLocationChanged(fix);
		});
	}

	public void removeUpdates(AMapLocationListener listener) {
		listeners.remove(listener);
	}

	public void destroy() {
		listeners.clear();
	}
}
