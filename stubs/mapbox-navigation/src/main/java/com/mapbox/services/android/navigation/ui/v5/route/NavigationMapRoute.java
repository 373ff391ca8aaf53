// Stand-in for Mapbox Navigation UI's NavigationMapRoute (the real one draws route layers through
// the native map renderer): keeps the routes it is given, the first being the primary one, and
// whether they are shown. Routes are not drawn.
package com.mapbox.services.android.navigation.ui.v5.route;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

public class NavigationMapRoute {
    private final List<DirectionsRoute> routes = new ArrayList<>();
    private boolean visible = true;

    /**
     * Both arguments are ignored here. The real class draws its route layers onto this map.
     */
    public NavigationMapRoute(MapView mapView, MapboxMap mapboxMap) {
    }

    public void addRoute(DirectionsRoute route) {
        List<DirectionsRoute> list = new ArrayList<>();
        list.add(route);
        addRoutes(list);
    }

    /** Replaces the routes shown before and shows the new ones. */
    public void addRoutes(List<DirectionsRoute> directionsRoutes) {
        routes.clear();
        routes.addAll(directionsRoutes);
        visible = true;
    }

    public void updateRouteVisibilityTo(boolean isVisible) {
        visible = isVisible;
    }

    // The real class follows route progress between these calls; nothing runs here.
    public void onStart() {
    }

    public void onStop() {
    }
}
