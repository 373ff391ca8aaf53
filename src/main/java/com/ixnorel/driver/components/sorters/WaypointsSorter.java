/*
 * Sorts route waypoint view objects in place by a key matched against localized string resources,
 * and returns the same list. The proximity key orders by distance from a given coordinate. The
 * priority key orders by scheduled time. Any other key, or null, leaves the order unchanged. Like
 * the task sorter, a single instance is created lazily under a lock on the class, and resources
 * come from the application context.
 */
package com.ixnorel.driver.components.sorters;

import android.content.res.Resources;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.GeoUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

public class WaypointsSorter {
    private static WaypointsSorter instance = null;

    public static WaypointsSorter getInstance() {
        synchronized (WaypointsSorter.class) {
            if (instance == null)
                synchronized (WaypointsSorter.class) {
                    if (instance == null) {
                        instance = new WaypointsSorter();
                    }
                }
            return instance;
        }
    }

    /**
     * The sort is stable, so waypoints that compare as 0 keep their relative order.
     */
    public List<WaypointTaskVO> orderWaypoints(List<WaypointTaskVO> waypoints, String orderBy, LatLng coordinate) {
        if (getResources().getString(R.string.lov_route_sort_proximity).equals(orderBy)) {
            Collections.sort(waypoints, proximityComparator(coordinate));
            return waypoints;
        }

        if (getResources().getString(R.string.lov_route_sort_priority).equals(orderBy)) {
            Collections.sort(waypoints, priorityComparator());
            return waypoints;
        }

        return waypoints;
    }

    private Resources getResources() {
        return VelbenoApp.app.getApplicationContext().getResources();
    }

    /**
     * Orders waypoints by the distance from the coordinate to each waypoint's own coordinates,
     * nearest first. Waypoints without coordinates sort last.
     */
    private Comparator<WaypointTaskVO> proximityComparator(LatLng coordinate) {
        return (left, right) -> {
            // With no coordinate every pair compares as equal, so the order is kept.
            if (coordinate == null)
                return 0;

            if (left.data.getCoordsAsLatLng() == null && right.data.getCoordsAsLatLng() == null)
                return 0;

            if (left.data.getCoordsAsLatLng() == null)
                return 1;

            if (right.data.getCoordsAsLatLng() == null)
                return -1;

            // Both distances are recomputed for every pair. With values 2.0 and 5.0 the left
            // waypoint gets -1 and comes first.
            double lDistance = GeoUtils.distance(coordinate, left.data.getCoordsAsLatLng());
            double rDistance = GeoUtils.distance(coordinate, right.data.getCoordsAsLatLng());

            if (lDistance < rDistance)
                return -1;
            if (lDistance > rDistance)
                return 1;
            return 0;
        };
    }

    /**
     * Earliest scheduled first and unscheduled last; equal times return 0.
     */
    private Comparator<WaypointTaskVO> priorityComparator() {
        return (left, right) -> {
            if (left.data.getScheduledAt() == null && right.data.getScheduledAt() == null)
                return 0;

            if (left.data.getScheduledAt() == null)
                return 1;

            if (right.data.getScheduledAt() == null)
                return -1;

            // Scheduled times are compared as millisecond instants, so 08:15 sorts before 08:45,
            // and only identical instants return 0.
            if (new DateTime(left.data.getScheduledAt().getTime()).isBefore(new DateTime(right.data.getScheduledAt().getTime()).toInstant()))
                return -1;

            if (new DateTime(left.data.getScheduledAt().getTime()).isAfter(new DateTime(right.data.getScheduledAt().getTime()).toInstant()))
                return 1;

            return 0;
        };
    }
}
