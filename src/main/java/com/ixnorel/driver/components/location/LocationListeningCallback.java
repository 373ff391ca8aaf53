/*
 * Receives fixes from the Mapbox location engine and stores the latest one in the app database.
 * For each result that has a last location, a disk-IO task deletes the stored location and inserts
 * a new one with the fix's latitude and longitude, stamped with the current time. Failures are
 * ignored.
 */
package com.ixnorel.driver.components.location;

import android.app.Activity;

import com.ixnorel.driver.models.LocationModel;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineResult;

import java.lang.ref.WeakReference;
import java.util.Date;

public class LocationListeningCallback implements LocationEngineCallback<LocationEngineResult> {
    private LocationModel location;
    private final WeakReference<Activity> activityWeakReference;

    public LocationListeningCallback(Activity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void onSuccess(LocationEngineResult result) {
        // Results without a last location write nothing, so the stored location stays as it was.
        if (result.getLastLocation() == null) {
            return;
        }
        AppExecutors.getInstance().diskIO().execute(() -> {
            // Clearing before inserting keeps only the most recent fix in the location table.
            VelbenoApp.app.getDb().locationDao().clearLocation();
            location = new LocationModel();
            location.setCreatedAt(new Date());
            location.setLatitude(result.getLastLocation().getLatitude());
            location.setLongitude(result.getLastLocation().getLongitude());
            VelbenoApp.app.getDb().locationDao().insertLocation(location);
        });
    }

    @Override
    public void onFailure(Exception exception) {

    }

    /**
     * The field is set on the disk executor thread, so this returns null until the first write
     * task has run.
     */
    public LocationModel getLocation() {
        return location;
    }
}
