// Stand-in for the Mapbox Maps SDK's MapView (the real one renders with native code that cannot
// run here): an ordinary FrameLayout that owns one MapboxMap, hands it out through getMapAsync,
// turns drags into camera moves and taps into map clicks (using the served gestures library), and
// saves the camera in the instance state. Map tiles are not drawn.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mapbox.android.gestures.AndroidGesturesManager;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.StandardGestureDetector;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "mapbox_camera";

    private final MapboxMap map = new MapboxMap(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AndroidGesturesManager gestures;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        gestures = new AndroidGesturesManager(context);
        gestures.setMoveGestureListener(new MoveGestureDetector.OnMoveGestureListener() {
            @Override
            public boolean onMoveBegin(MoveGestureDetector detector) {
                map.onMoveGesture(0, detector, 0, 0);
                return true;
            }

            @Override
            public boolean onMove(MoveGestureDetector detector, float distanceX, float distanceY) {
                map.onMoveGesture(1, detector, distanceX, distanceY);
                return true;
            }

            @Override
            public void onMoveEnd(MoveGestureDetector detector, float velocityX, float velocityY) {
                map.onMoveGesture(2, detector, 0, 0);
            }
        });
        gestures.setStandardGestureListener(new StandardGestureDetector.SimpleStandardOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return map.onTap(new PointF(e.getX(), e.getY()));
            }
        });
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_CAMERA);
        if (camera != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(camera[0], camera[1]), camera[2]));
        }
    }

    /** The map is handed over on the main thread after this call returns, never after onDestroy. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // Always posted here. The SDK calls back at once when the map is already ready, and only
        // queues the callback otherwise.
        handler.post(() -> {
            if (!destroyed) {
                callback.onMapReady(map);
            }
        });
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        // Only target and zoom are kept. The SDK's saved camera also restores tilt and bearing.
        outState.putDoubleArray(STATE_CAMERA,
                new double[]{camera.target.getLatitude(), camera.target.getLongitude(), camera.zoom});
    }

    // Nothing runs in the background here, so the lifecycle calls other than onDestroy have no work.
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }
}
