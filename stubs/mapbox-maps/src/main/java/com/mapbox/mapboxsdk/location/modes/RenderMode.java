// Stand-in for the Mapbox Maps SDK's RenderMode constants: how the device location is shown.
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {
    public static final int COMPASS = 4;
    public static final int NORMAL = 18;

    private RenderMode() {
    }
}
