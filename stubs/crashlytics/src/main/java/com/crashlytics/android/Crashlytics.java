// Stand-in for Fabric Crashlytics (a crash-reporting service that cannot be reached here): log
// lines go to android.util.Log only.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private Crashlytics() {
    }

    /** A null message is logged as "null". */
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }
}
