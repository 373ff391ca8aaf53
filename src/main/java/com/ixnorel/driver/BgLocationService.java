/*
 * Runs a background service that listens to the passive location provider. For each fix received
 * while the session holds a token and a driver, it builds a request with the coordinates, device
 * info, battery level, signal strength and GPS altitude, speed and bearing, then sends it on the
 * network executor. onCreate registers the listener and onDestroy removes it. onStartCommand
 * returns START_STICKY, so the system restarts the service after killing it.
 */
package com.ixnorel.driver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ixnorel.driver.components.device.VelbenoPhoneStateListener;
import com.ixnorel.driver.models.CoordModel;
import com.ixnorel.driver.repositories.DriverRepository;
import com.ixnorel.driver.rest.models.requests.DeviceRequestModel;
import com.ixnorel.driver.rest.models.requests.GpsModel;
import com.ixnorel.driver.rest.models.requests.LocationModel;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.utils.AppUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class BgLocationService extends Service {

  private static final String TAG = "BgLocationService";

  /**
   * These are passed to requestLocationUpdates as the minimum time between updates in milliseconds
   * and the minimum distance in metres.
   */
  private static final int LOCATION_INTERVAL = 5000;
  private static final float LOCATION_DISTANCE = 100f;

  private DriverRepository driverRepository = DriverRepository.getInstance();
  /**
   * Assigned by the LocationListener constructor, which runs when the listener array below is
   * initialised.
   */
  private VelbenoPhoneStateListener signalListener;

  private class LocationListener implements android.location.LocationListener {
    Location mLastLocation;

    public LocationListener(String provider) {
      Log.e(TAG, "LocationListener " + provider);
      // Starts as an empty fix for the provider; each update copies into it with set().
      mLastLocation = new Location(provider);

      signalListener = new VelbenoPhoneStateListener();
    }

    @Override public void onLocationChanged(Location location) {
      Log.e(TAG, "onLocationChanged: " + location);
      mLastLocation.set(location);

      UserSession userSession = UserSession.getInstance();

      // Without a token or a driver, the fix is only stored locally and nothing is sent.
      if (userSession != null && userSession.getToken() != null
          && userSession.getDriver() != null) {

        Log.e(TAG, "Sending location to Courier API - location: " + location);

        CoordModel coord = new CoordModel();
        coord.setLat(String.valueOf(location.getLatitude()));
        coord.setLng(String.valueOf(location.getLongitude()));

        DeviceRequestModel deviceRequestModel =
            AppUtils.getDeviceInfo(new LatLng(location.getLatitude(), location.getLongitude()));
        // The device model and the request body share this same coordinate object.
        deviceRequestModel.setCoord(coord);
        deviceRequestModel.setBatt(
            AndroidUtils.getPhoneBatteryLevel(BgLocationService.this.getApplicationContext()));
        deviceRequestModel.setSignal(signalListener.getSignalStrengthValue());

        GpsModel gpsModel = new GpsModel();
        gpsModel.setAlt(String.valueOf(location.getAltitude()));
        gpsModel.setSpeed(String.valueOf(location.getSpeed()));
        gpsModel.setHead(String.valueOf(location.getBearing()));

        LocationModel requestBody = new LocationModel();
        requestBody.setId(null);
        requestBody.setCoord(coord);
        requestBody.setDevice(deviceRequestModel);
        requestBody.setGps(gpsModel);
        requestBody.setDriverId(userSession.getDriver().getId());

        // The send runs on the network executor so that the location callback thread is not
        // blocked; the result is only logged.
        AppExecutors.getInstance().networkIO().execute(() -> {
          Boolean locationResponse = driverRepository.sendNewLocation(requestBody);

          Log.d(TAG, "Location onSuccess: " + locationResponse);
        });
      }
    }

    @Override public void onProviderDisabled(String provider) {
      Log.e(TAG, "onProviderDisabled: " + provider);
    }

    @Override public void onProviderEnabled(String provider) {
      Log.e(TAG, "onProviderEnabled: " + provider);
    }

    @Override public void onStatusChanged(String provider, int status, Bundle extras) {
      Log.e(TAG, "onStatusChanged: " + provider);
    }
  }
  /**
   * A single listener is kept for the passive provider, which only delivers fixes that other
   * requesters cause.
   */
  LocationListener[] mLocationListeners = new LocationListener[] {
      new LocationListener(LocationManager.PASSIVE_PROVIDER)
  };

  private LocationManager mLocationManager = null;

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    Log.e(TAG, "onStartCommand");
    super.onStartCommand(intent, flags, startId);

    return START_STICKY;
  }

  @Override public void onCreate() {
    Log.e(TAG, "onCreate");

    // The manager must exist before requestLocationUpdates is called.
    initializeLocationManager();
    try {
      mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, LOCATION_INTERVAL,
          LOCATION_DISTANCE, mLocationListeners[0]);
    } catch (java.lang.SecurityException ex) {
      Log.i(TAG, "fail to request location update, ignore", ex);
    } catch (IllegalArgumentException ex) {
      Log.d(TAG, "network provider does not exist, " + ex.getMessage());
    }
  }

  @Override public void onDestroy() {
    Log.e(TAG, "onDestroy");
    super.onDestroy();
    if (mLocationManager != null) {
      for (int i = 0; i < mLocationListeners.length; i++) {
        try {
          int permissionCheck =
              ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
          // Without fine-location permission, the method returns before removing any listener.
          if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            //permission denied
            return;
          }
          mLocationManager.removeUpdates(mLocationListeners[i]);
        } catch (Exception ex) {
          Log.i(TAG, "fail to remove location listener, ignore", ex);
        }
      }
    }
  }

  @SuppressLint("LogNotTimber") private void initializeLocationManager() {
    Log.e(TAG, "initializeLocationManager - LOCATION_INTERVAL: "
        + LOCATION_INTERVAL
        + " LOCATION_DISTANCE: "
        + LOCATION_DISTANCE);
    // The manager is fetched only once and then reused.
    if (mLocationManager == null) {
      mLocationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
    }
  }

  /**
   * Returning null means the service can only be started, not bound.
   */
  @Override public IBinder onBind(Intent arg0) {
    return null;
  }
}
