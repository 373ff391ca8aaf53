package com.ixnorel.driver.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.ixnorel.driver.models.CoordModel;
import com.ixnorel.driver.rest.models.requests.DeviceRequestModel;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * The device description sent with waypoint actions and locations.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Device id, position (when known), battery level and network operator.
     */
    public static DeviceRequestModel getDeviceInfo(LatLng latLng) {
        // Uses the application context, so this works without an activity.
        Context context = VelbenoApp.app.getApplicationContext();
        DeviceRequestModel device = new DeviceRequestModel();
        device.setId(AndroidUtils.getAndroidId());
        if (latLng != null) {
            // Coordinates go as decimal strings; without a position no coord is set.
            device.setCoord(new CoordModel(String.valueOf(latLng.getLatitude()), String.valueOf(latLng.getLongitude())));
        }
        // Null when the battery broadcast or its extras are missing.
        device.setBatt(AndroidUtils.getPhoneBatteryLevel(context));
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // An empty name when there is no network operator, e.g. without a SIM.
            device.setCn(telephonyManager.getNetworkOperatorName());
        }
        return device;
    }

    public static String getDeviceInfoAsJson(LatLng latLng) {
        // Serialised with Gson defaults, so null fields such as a missing coord are left out.
        return new Gson().toJson(getDeviceInfo(latLng));
    }
}
