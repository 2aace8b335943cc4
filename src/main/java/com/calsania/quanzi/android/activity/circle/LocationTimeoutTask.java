/*
 * When run, gives up on locating if no fix has arrived yet. It stops updates, destroys the
 * location manager and shows the error state.
 */
package com.calsania.quanzi.android.activity.circle;

class LocationTimeoutTask implements Runnable {

    final NearByCircleActivity activity;

    LocationTimeoutTask(NearByCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.located) {
            activity.locationManager.removeUpdates(activity);
            activity.locationManager.destroy();
            activity.showError();
        }
    }
}
