/*
 * Checks whether the device's GPS provider is on and opens the system location settings screen,
 * both through the application context held by the app singleton.
 */
package com.ixnorel.driver.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.ixnorel.driver.singletons.VelbenoApp;

public class GpsUtils {
    public static boolean checkGPSStatus() {
        LocationManager locationManager = (LocationManager) VelbenoApp.app.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Reports only the GPS provider; network-based location being on does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void goGPSSettings() {
        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // started from the application context, so it needs its own task
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VelbenoApp.app.getApplicationContext().startActivity(myIntent);
    }
}
