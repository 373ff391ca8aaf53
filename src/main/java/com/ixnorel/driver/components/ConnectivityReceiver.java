/*
 * Reports whether the device has a connected active network, both as a broadcast callback and as a
 * static query. onReceive recomputes the state on each broadcast and forwards it to the listener
 * field when one is set. isConnected performs the same check on demand through the application
 * context, so it works without a registered receiver.
 */
package com.ixnorel.driver.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixnorel.driver.singletons.VelbenoApp;

public class ConnectivityReceiver extends BroadcastReceiver {

    public static interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    /**
     * Public and assigned by the owner; broadcasts that arrive while it is null are dropped.
     */
    public ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {

        NetworkInfo activeNetwork = null;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }

        // A missing ConnectivityManager and the absence of an active network both count as
        // disconnected.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    public static boolean isConnected() {
        ConnectivityManager
                cm = (ConnectivityManager) VelbenoApp.app.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }
}
