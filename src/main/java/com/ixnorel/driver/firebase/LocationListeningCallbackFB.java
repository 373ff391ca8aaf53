package com.ixnorel.driver.firebase;

import android.util.Log;

import androidx.annotation.NonNull;

import com.ixnorel.driver.models.CoordModel;
import com.ixnorel.driver.repositories.DriverRepository;
import com.ixnorel.driver.rest.models.requests.DeviceRequestModel;
import com.ixnorel.driver.rest.models.requests.GpsModel;
import com.ixnorel.driver.rest.models.requests.LocationModel;
import com.ixnorel.driver.singletons.AppExecutors;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineResult;

/**
 * Sends one location report for a push request, then stops listening whether it succeeds or fails.
 */
public class LocationListeningCallbackFB implements LocationEngineCallback<LocationEngineResult> {

    private LocationEngine locationEngine;
    private String requestId;
    private DeviceRequestModel deviceInfo;
    private DriverRepository driverRepository;

    public LocationListeningCallbackFB (LocationEngine locationEngine, String requestId, DeviceRequestModel deviceInfo) {
        this.driverRepository = DriverRepository.getInstance();
        this.locationEngine = locationEngine;
        this.requestId = requestId;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onSuccess (LocationEngineResult result) {
        CoordModel coord = new CoordModel();
        // getLastLocation may be null when the device has no fix, which would throw here.
        coord.setLat(String.valueOf(result.getLastLocation().getLatitude()));
        coord.setLng(String.valueOf(result.getLastLocation().getLongitude()));

        this.deviceInfo.setCoord(coord);

        GpsModel gpsModel = new GpsModel();
        gpsModel.setAlt(String.valueOf(result.getLastLocation().getAltitude()));
        gpsModel.setSpeed(String.valueOf(result.getLastLocation().getSpeed()));
        gpsModel.setHead(String.valueOf(result.getLastLocation().getBearing()));

        LocationModel model = new LocationModel();
        model.setId(this.requestId);
        model.setCoord(coord);
        model.setDevice(this.deviceInfo);
        model.setGps(gpsModel);

        // The network call runs off the calling thread; its result is only logged.
        AppExecutors.getInstance().networkIO().execute(() -> {
            Log.d("FIREBASE_LOG", "Location onSuccess: " + this.driverRepository.sendLocation(model));
        });

        // Unregisters so later fixes do not send more reports for the same request id.
        this.locationEngine.removeLocationUpdates(this);
    }

    @Override
    public void onFailure (@NonNull Exception exception) {
        this.locationEngine.removeLocationUpdates(this);
    }
}
