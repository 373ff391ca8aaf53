// Stand-in for Mapbox Navigation's NavigationRoute (the real one asks the Mapbox Directions server,
// which cannot be reached here): builds the route itself from the points it is given, as straight
// legs between them in order, with great-circle distances and durations at a fixed speed for the
// profile, into the served DirectionsResponse/DirectionsRoute/RouteLeg classes, and answers the
// retrofit2 Callback on the main thread.
package com.mapbox.services.android.navigation.v5.navigation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.DirectionsWaypoint;
import com.mapbox.api.directions.v5.models.RouteLeg;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NavigationRoute {
    /** Mean earth radius in metres, as used by Mapbox turf. */
    private static final double EARTH_RADIUS = 6371008.8;

    private final List<Point> points;
    private final String profile;

    private NavigationRoute(Builder builder) {
        points = new ArrayList<>();
        points.add(builder.origin);
        points.addAll(builder.waypoints);
        points.add(builder.destination);
        profile = builder.profile;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public void getRoute(Callback<DirectionsResponse> callback) {
        new RouteCall().enqueue(callback);
    }

    /** Metres per second: 30 km/h driving, 15 km/h cycling, 5 km/h walking. */
    private double speed() {
        if (DirectionsCriteria.PROFILE_WALKING.equals(profile)) {
            return 5 / 3.6;
        }
        return DirectionsCriteria.PROFILE_CYCLING.equals(profile) ? 15 / 3.6 : 30 / 3.6;
    }

    private static double distance(Point a, Point b) {
        double lat1 = Math.toRadians(a.latitude());
        double lat2 = Math.toRadians(b.latitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude() - a.longitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    private DirectionsResponse compute() {
        List<RouteLeg> legs = new ArrayList<>();
        List<DirectionsWaypoint> waypoints = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            waypoints.add(DirectionsWaypoint.builder().name("").rawLocation(new double[]{p.longitude(), p.latitude()}).build());
            if (i > 0) {
                double d = distance(points.get(i - 1), p);
                legs.add(RouteLeg.builder().distance(d).duration(d / speed()).summary("").build());
                total += d;
            }
        }
        DirectionsRoute route = DirectionsRoute.builder()
                .distance(total)
                .duration(total / speed())
                .geometry(LineString.fromLngLats(points).toPolyline(6))
                .legs(legs)
                .build();
        List<DirectionsRoute> routes = new ArrayList<>();
        routes.add(route);
        return DirectionsResponse.builder().code("Ok").routes(routes).waypoints(waypoints).build();
    }

    private class RouteCall implements Call<DirectionsResponse> {
        private boolean executed;
        private volatile boolean canceled;

        @Override
        public Response<DirectionsResponse> execute() throws IOException {
            // A second execute or enqueue is allowed here, while Retrofit's calls throw
            // IllegalStateException("Already executed.").
            executed = true;
            if (canceled) {
                throw new IOException("Canceled");
            }
            return Response.success(compute());
        }

        @Override
        public void enqueue(final Callback<DirectionsResponse> callback) {
            executed = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (canceled) {
                    callback.onFailure(this, new IOException("Canceled"));
                    return;
                }
                DirectionsResponse response;
                try {
                    response = compute();
                } catch (RuntimeException e) {
                    callback.onFailure(this, e);
                    return;
                }
                callback.onResponse(this, Response.success(response));
            });
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<DirectionsResponse> clone() {
            return new RouteCall();
        }

        /** The Directions request this route stands for; it is never sent. */
        @Override
        public Request request() {
            StringBuilder coordinates = new StringBuilder();
            for (Point p : points) {
                coordinates.append(coordinates.length() == 0 ? "" : ";").append(p.longitude()).append(',').append(p.latitude());
            }
            return new Request.Builder().url("https://api.mapbox.com/directions/v5/mapbox/" + profile + "/" + coordinates).build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }

    public static final class Builder {
        private Point origin;
        private Point destination;
        private final List<Point> waypoints = new ArrayList<>();
        private String profile = DirectionsCriteria.PROFILE_DRIVING;
        private String accessToken;

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder origin(Point origin) {
            this.origin = origin;
            return this;
        }

        public Builder destination(Point destination) {
            this.destination = destination;
            return this;
        }

        public Builder addWaypoint(Point waypoint) {
            waypoints.add(waypoint);
            return this;
        }

        public Builder profile(String profile) {
            this.profile = profile;
            return this;
        }

        public NavigationRoute build() {
            // A missing access token does not stop this build, while the real builder throws for
            // an invalid token.
            if (origin == null || destination == null) {
                throw new IllegalStateException("A route needs an origin and a destination");
            }
            return new NavigationRoute(this);
        }
    }
}
