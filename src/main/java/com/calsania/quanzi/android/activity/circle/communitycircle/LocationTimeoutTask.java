package com.calsania.quanzi.android.activity.circle.communitycircle;

// Stops locating and loads the picker with the default area code when no location was received
class LocationTimeoutTask implements Runnable {
	final PCDSelecterWhellActivity activity;
	/**
	 * Holds the activity strongly until the delayed post runs.
	 */
	LocationTimeoutTask(PCDSelecterWhellActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		// Skips if a fix already set locationDone. A reverse geocode still in flight also sets it,
		// so the timeout then does nothing.
		if (!activity.locationDone) {
			activity.locationManager.removeUpdates(activity);
			activity.locationManager.destroy();
			activity.setupProvinces();
		}
	}
}
