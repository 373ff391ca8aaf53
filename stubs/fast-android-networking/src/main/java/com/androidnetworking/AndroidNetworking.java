// Stand-in for Fast Android Networking's AndroidNetworking: the app only initializes it and sends
// no request through it, so there is nothing to set up.
package com.androidnetworking;

import android.content.Context;

public final class AndroidNetworking {
    private AndroidNetworking() {
    }

    public static void initialize(Context context) {
    }
}
