// Stand-in for the Mapbox Maps SDK's MapboxMap (the real one drives a native renderer): keeps the
// camera, the zoom limits, the loaded style and the listeners the app registers, and moves the
// camera for the gestures its MapView reports.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    private static final double MAX_LATITUDE = 85.051128779806;
    private static final double MAX_ZOOM = 25.5;

    private final Projection projection;
    private final UiSettings uiSettings = new UiSettings();
    private final LocationComponent locationComponent = new LocationComponent(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<OnMoveListener> moveListeners = new ArrayList<>();
    private final List<OnCameraMoveListener> cameraMoveListeners = new ArrayList<>();
    private final List<Style.OnStyleLoaded> styleWaiters = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private double minZoom = 0;
    private Style style;
    private Style.Builder pendingStyle;

    MapboxMap(MapView view) {
        projection = new Projection(this, view);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
        setCamera(camera);
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.getCameraPosition(this));
    }

    /** Ends where the SDK's eased move ends, without the animation frames in between. */
    public void easeCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private void setCamera(CameraPosition position) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, position.target.getLatitude()));
        double zoom = Math.max(minZoom, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(new LatLng(lat, position.target.getLongitude()), zoom, position.tilt, position.bearing);
        for (OnCameraMoveListener listener : new ArrayList<>(cameraMoveListeners)) {
            listener.onCameraMove();
        }
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    public void setStyle(Style.Builder builder) {
        setStyle(builder, null);
    }

    /** The style loads after this call returns, on the main thread, as the SDK loads it. */
    public void setStyle(final Style.Builder builder, final Style.OnStyleLoaded callback) {
        style = null;
        pendingStyle = builder;
        handler.post(() -> {
            if (pendingStyle != builder) {
                return;
            }
            pendingStyle = null;
            style = new Style(builder);
            if (callback != null) {
                callback.onStyleLoaded(style);
            }
            List<Style.OnStyleLoaded> waiting = new ArrayList<>(styleWaiters);
            styleWaiters.clear();
            for (Style.OnStyleLoaded waiter : waiting) {
                waiter.onStyleLoaded(style);
            }
        });
    }

    /** Null while a style is loading. */
    public Style getStyle() {
        return style;
    }

    public void getStyle(Style.OnStyleLoaded callback) {
        if (style != null) {
            callback.onStyleLoaded(style);
        } else {
            styleWaiters.add(callback);
        }
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public void addOnMoveListener(OnMoveListener listener) {
        moveListeners.add(listener);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListeners.add(listener);
    }

    /** A tap at a view pixel: listeners in order until one consumes it. */
    boolean onTap(PointF pixel) {
        LatLng point = projection.fromScreenLocation(pixel);
        for (OnMapClickListener listener : new ArrayList<>(clickListeners)) {
            if (listener.onMapClick(point)) {
                return true;
            }
        }
        return false;
    }

    /** phase 0 = begin, 1 = move, 2 = end; a move pans the camera by the dragged pixels. */
    void onMoveGesture(int phase, MoveGestureDetector detector, float dx, float dy) {
        if (phase == 1) {
            PointF centre = projection.toScreenLocation(camera.target);
            LatLng target = projection.fromScreenLocation(new PointF(centre.x + dx, centre.y + dy));
            setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
        }
        for (OnMoveListener listener : new ArrayList<>(moveListeners)) {
            if (phase == 0) {
                listener.onMoveBegin(detector);
            } else if (phase == 1) {
                listener.onMove(detector);
            } else {
                listener.onMoveEnd(detector);
            }
        }
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMoveListener {
        void onMoveBegin(MoveGestureDetector detector);

        void onMove(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }
}
