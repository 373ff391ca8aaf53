// Stand-in for the Mapbox Maps SDK's Projection: converts between map coordinates and view pixels
// with the Web Mercator projection (512 dp world at zoom 0) around the camera target.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {
    private final MapboxMap map;
    private final MapView view;

    Projection(MapboxMap map, MapView view) {
        this.map = map;
        this.view = view;
    }

    private double worldSize() {
        return 512.0 * view.getResources().getDisplayMetrics().density * Math.pow(2, map.getCameraPosition().zoom);
    }

    private static double x(LatLng p) {
        return (p.getLongitude() + 180.0) / 360.0;
    }

    private static double y(LatLng p) {
        double lat = Math.toRadians(p.getLatitude());
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    /**
     * Bearing and tilt are ignored here, though the SDK's projection takes both into account.
     */
    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double ws = worldSize();
        return new PointF((float) ((x(latLng) - x(camera.target)) * ws + view.getWidth() / 2.0),
                (float) ((y(latLng) - y(camera.target)) * ws + view.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double ws = worldSize();
        double x = x(camera.target) + (point.x - view.getWidth() / 2.0) / ws;
        double y = y(camera.target) + (point.y - view.getHeight() / 2.0) / ws;
        double lng = x * 360.0 - 180.0;
        lng = ((lng + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), lng);
    }
}
