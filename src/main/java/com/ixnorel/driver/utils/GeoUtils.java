package com.ixnorel.driver.utils;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Comparator;

public abstract class GeoUtils {


    /*
     *
     * 	Compute the distance from two latitude longitude coordinates
     */
    public static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
        // coordinates are given in degrees, trigonometry needs radians
        double lat1 = Math.toRadians(latitude1);
        double lon1 = Math.toRadians(longitude1);
        double lat2 = Math.toRadians(latitude2);
        double lon2 = Math.toRadians(longitude2);
        // Haversine formula on a sphere of radius 6378137 metres, the equatorial radius, so the
        // result is in metres; one degree of longitude at the equator comes out near 111319 m.
        return Math.asin(Math.sqrt(Math.pow(Math.sin((lat2 - lat1) / 2.0), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2.0), 2.0))) * 2.0 * 6378137.0;
    }

    /*
     *
     * 	Compute the distance from two LatLng
     */
    public static double distance(LatLng A, LatLng B) {
        return distance(A.getLatitude(), A.getLongitude(), B.getLatitude(), B.getLongitude());
    }

    /*
     *
     * 	Compute the distance from two Points
     */
    public static double distance(Point A, Point B) {
        return distance(A.latitude(), A.longitude(), B.latitude(), B.longitude());
    }

    /*
     *
     * 	Build LatLng comparator based  on a reference LatLng
     */
    public static Comparator<LatLng> distanceComparator(final LatLng reference) {

        // Each comparison recomputes both distances, so sorting n items costs about 2 n log n
        // distance calls.
        return (O1, O2) -> {
            double distA = distance(reference, O1);
            double distB = distance(reference, O2);

            //ascending order
            if (distA < distB)
                return -1;
            else if (distA > distB)
                return 1;
            else
                return 0;
        };
    }


    /*
     *
     * 	Build Point comparator based  on a reference Point
     */
    public static Comparator<Point> distanceComparator(final Point reference) {

        // Sorts nearest to the reference first; equal distances compare as 0, so a stable sort
        // keeps their order.
        return (O1, O2) -> {
            double distA = distance(reference, O1);
            double distB = distance(reference, O2);

            //ascending order :
            if (distA < distB)
                return -1;
            else if (distA > distB)
                return 1;
            else
                return 0;
        };
    }
}
