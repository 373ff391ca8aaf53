// Stand-in for the Mapbox Maps SDK's LocationComponent: takes fixes from the served
// mapbox-android-core LocationEngine while enabled, remembers the last one and, in tracking camera
// mode, moves the map camera to it. No puck is drawn.
package com.mapbox.mapboxsdk.location;

import android.location.Location;
import android.os.Looper;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class LocationComponent {
    private static final long INTERVAL_MILLIS = 1000;

    private final MapboxMap map;
    private LocationEngine engine;
    private boolean enabled;
    private int cameraMode = CameraMode.NONE;
    private int renderMode = RenderMode.NORMAL;
    private Location lastLocation;

    private final LocationEngineCallback<LocationEngineResult> callback = new LocationEngineCallback<LocationEngineResult>() {
        @Override
        public void onSuccess(LocationEngineResult result) {
            if (result != null && result.getLastLocation() != null) {
                lastLocation = result.getLastLocation();
                followIfTracking();
            }
        }

        @Override
        public void onFailure(Exception exception) {
        }
    };

    public LocationComponent(MapboxMap map) {
        this.map = map;
    }

    /** Without an engine in the options the best engine for the device is used, as in the SDK. */
    public void activateLocationComponent(LocationComponentActivationOptions options) {
        engine = options.locationEngine != null ? options.locationEngine
                : LocationEngineProvider.getBestLocationEngine(options.context);
    }

    public void setLocationComponentEnabled(boolean enabled) {
        if (engine == null) {
            // The SDK throws its own LocationComponentNotInitializedException here rather than
            // IllegalStateException.
            throw new IllegalStateException("The LocationComponent has to be activated first");
        }
        if (enabled && !this.enabled) {
            engine.getLastLocation(callback);
            engine.requestLocationUpdates(new LocationEngineRequest.Builder(INTERVAL_MILLIS)
                    .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY).build(), callback, Looper.getMainLooper());
        } else if (!enabled && this.enabled) {
            engine.removeLocationUpdates(callback);
        }
        this.enabled = enabled;
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
        followIfTracking();
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public Location getLastKnownLocation() {
        return lastLocation;
    }

    private void followIfTracking() {
        if (cameraMode == CameraMode.TRACKING && lastLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())));
        }
    }
}
