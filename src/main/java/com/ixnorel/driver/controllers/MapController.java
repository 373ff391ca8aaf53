/*
 * Static helpers for the Mapbox map screens: getStyleBuilder registers every pin drawable under a
 * string key, and the symbol helpers then create or restyle map symbols by those keys, with red
 * pins for pickups, green for deliveries and violet for the driver's own task. Route helpers turn
 * points or task waypoints into a Mapbox NavigationRoute, returning null when no origin or
 * destination is available, and take the travel profile from the driver's selected vehicle when
 * none is given. openMapAppCoordAddress hands navigation to Google Maps or Waze through a chooser
 * dialog, falling back to their store pages.
 */
package com.ixnorel.driver.controllers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixnorel.driver.R;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.VehicleType;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for all helper method regarding symbols and maps.
 */
public abstract class MapController {
    /**
     * Icon keys: symbols name their icon only through these strings, and each must equal the key
     * registered in getStyleBuilder.
     */
    public static final String PIN_RED_NORMAL = "pin_red_normal";
    public static final String PIN_RED = "pin_red";
    public static final String PIN_RED_SELECTED = "pin_red_selected";
    public static final String PIN_RED_OK = "pin_red_ok";
    public static final String PIN_RED_OK_SELECTED = "pin_red_ok_selected";
    public static final String PIN_RED_UP = "pin_red_up";
    public static final String PIN_RED_UP_SELECTED = "pin_red_up_selected";
    public static final String PIN_GREEN = "pin_green";
    public static final String PIN_GREEN_SELECTED = "pin_green_selected";
    public static final String PIN_GREEN_DOWN = "pin_green_down";
    public static final String PIN_GREEN_DOWN_SELECTED = "pin_green_down_selected";
    public static final String PIN_VIOLET = "pin_violet";
    public static final String PIN_BOX = "pin_box";
    public static final String PIN_FOOD = "pin_food";
    public static final String PIN_WALK = "pin_walk";

    public static Style.Builder getStyleBuilder(Context context, String id){
        // Registers all fifteen keys against their drawables, so any symbol built with one of the
        // constants above finds its image; PIN_FOOD is bound to the pink_food drawable.
        return new Style.Builder().fromUri(id)
            .withImage(PIN_RED_NORMAL, AndroidUtils.getDrawable(context.getResources(), R.drawable.pin_red_normal))
            .withImage(PIN_RED, AndroidUtils.getDrawable(context.getResources(), R.drawable.pin_red))
            .withImage(PIN_RED_SELECTED, AndroidUtils.getDrawable(context.getResources(), R.drawable.pin_red_selected))
            .withImage(PIN_RED_OK, AndroidUtils.getDrawable(context.getResources(), R.drawable.pin_red_ok))
            .withImage(PIN_RED_OK_SELECTED, AndroidUtils.getDrawable(context.getResources(), R.drawable.pin_red_ok_selected))
            .withImage(PIN_RED_UP, AndroidUtils.getDrawable(context.getResources(), R.drawable.pin_red_up))
            .withImage(PIN_RED_UP_SELECTED, AndroidUtils.getDrawable(context.getResources(), R.drawable.pin_red_up_selected))
            .withImage(PIN_GREEN, AndroidUtils.getDrawable(context.getResources(), R.drawable.pin_green))
            .withImage(PIN_GREEN_SELECTED, AndroidUtils.getDrawable(context.getResources(), R.drawable.pin_green_selected))
            .withImage(PIN_GREEN_DOWN, AndroidUtils.getDrawable(context.getResources(), R.drawable.pin_green_down))
            .withImage(PIN_GREEN_DOWN_SELECTED, AndroidUtils.getDrawable(context.getResources(), R.drawable.pin_green_down_selected))
            .withImage(PIN_VIOLET, AndroidUtils.getDrawable(context.getResources(), R.drawable.pin_violet))
            .withImage(PIN_BOX, AndroidUtils.getDrawable(context.getResources(), R.drawable.pin_box))
            .withImage(PIN_WALK, AndroidUtils.getDrawable(context.getResources(), R.drawable.pin_walk))
            .withImage(PIN_FOOD, AndroidUtils.getDrawable(context.getResources(), R.drawable.pink_food));
    }

    public static SymbolOptions createSymbol(LatLng symbolCoordinate, String textString, String iconImage){
        Float[] textOffset = {0f, -0.8f};

        // Sets only position, icon key and label; offset and colours are added by the callers
        // after this returns.
        SymbolOptions symbolOptions = new SymbolOptions()
                .withLatLng(symbolCoordinate)
                .withIconImage(iconImage)
                .withTextField(textString);

        return symbolOptions;
    }

    public static SymbolOptions createMyTaskSymbol(LatLng symbolCoordinate){
        // A null label gives a bare violet pin with no text.
        return MapController.createSymbol(symbolCoordinate, null, PIN_VIOLET);
    }

    public static SymbolOptions createNormalPin(LatLng symbolCoordinate){
        return MapController.createSymbol(symbolCoordinate, null, PIN_RED_NORMAL);
    }

    public static SymbolOptions createPickupSymbol(LatLng symbolCoordinate, String labelName){
        SymbolOptions symbolOptions = MapController.createSymbol(symbolCoordinate, labelName, PIN_RED);
        // Text offset is in ems, so -0.8 lifts the white label 0.8 ems above the symbol's anchor.
        Float[] textOffset = {0f, -0.8f};

        symbolOptions.withTextOffset(textOffset)
            .withTextColor("#ffffff");
        return symbolOptions;
    }

    public static SymbolOptions createDeliverSymbol(LatLng symbolCoordinate, String labelName){
        SymbolOptions symbolOptions = MapController.createSymbol(symbolCoordinate, labelName, PIN_GREEN);
        Float[] textOffset = {0f, -0.8f};

        symbolOptions.withTextOffset(textOffset)
            .withTextColor("#ffffff");
        return symbolOptions;
    }

    public static SymbolOptions createTaskSymbol(LatLng symbolCoordinate, String titleText, String descText, String iconImage) {
        // Label becomes two lines, e.g. title "Stop 3" and description "Pickup" give "Stop 3 \n
        // Pickup"; a null description would show as the text "null".
        SymbolOptions symbolOptions = MapController.createSymbol(symbolCoordinate, titleText + " \n " + descText, iconImage);
        // The larger -3 em offset lifts both lines clear of the pin, and the white halo keeps the
        // blue text readable over the map.
        Float[] textOffset = {0f, -3f};

        symbolOptions.withTextOffset(textOffset)
            .withTextColor("#1160e3")
            .withTextHaloColor("#ffffff")
            .withTextHaloWidth(2f);
        return symbolOptions;
    }

    /**
     * Restyles an existing symbol in place to match createPickupSymbol's look and resets full
     * opacity, undoing an earlier fadeSymbol.
     */
    public static void updateToPickupRouteMarker(Symbol symbol, String labelName){
        symbol.setTextField(labelName);
        symbol.setTextColor(Color.parseColor("#FFFFFF"));
        symbol.setTextOffset(new PointF(0, -0.8f));
        symbol.setIconImage(PIN_RED);
        MapController.fillSymbol(symbol);
    }

    /**
     * Delivery counterpart of updateToPickupRouteMarker, with the green pin and the same white
     * label, offset and full opacity.
     */
    public static void updateToDeliveryRouteMarker(Symbol symbol, String labelName){
        symbol.setTextField(labelName);
        symbol.setTextColor(Color.parseColor("#FFFFFF"));
        symbol.setTextOffset(new PointF(0f, -0.8f));
        symbol.setIconImage(PIN_GREEN);
        MapController.fillSymbol(symbol);
    }

    /**
     * Clears the label and sets the violet icon but leaves opacity unchanged, so a faded symbol
     * stays faded.
     */
    public static void updateToMyTaskMarker(Symbol symbol){
        symbol.setTextField("");
        symbol.setIconImage(PIN_VIOLET);
    }

    public static void changeSymbolStyle(Symbol symbol, String message, String iconImage){
        symbol.setIconImage(iconImage);
        symbol.setTextField(message);
    }

    public static void fadeSymbol(Symbol symbol){
        // Dims icon and label together to 0.3; fillSymbol restores both to 1.
        symbol.setIconOpacity(0.3f);
        symbol.setTextOpacity(0.3f);
    }

    public static void fillSymbol(Symbol symbol){
        symbol.setIconOpacity(1f);
        symbol.setTextOpacity(1f);
    }

    public static NavigationRoute getRoute(Context context, Point originPoint, Point destinationPoint, List<Point> waypoints, String profile){
        // Builds, but does not send, a directions request using the token from the
        // mapbox_access_token string resource; a missing origin or destination gives null.
        NavigationRoute.Builder routeBuilder = NavigationRoute.builder(context)
            .accessToken(context.getResources().getString(R.string.mapbox_access_token));

        if(originPoint == null || destinationPoint == null){
            return null;
        }

        routeBuilder.origin(originPoint);
        routeBuilder.destination(destinationPoint);

        // Intermediate stops are added in list order between origin and destination.
        if(waypoints != null){
            for(Point wp : waypoints){
                routeBuilder.addWaypoint(wp);
            }
        }

        // A null profile falls back to driving here, not to getProfileDriver as the task-based
        // overloads do.
        routeBuilder.profile((profile == null) ? DirectionsCriteria.PROFILE_DRIVING : profile);

        return routeBuilder.build();
    }

    public static NavigationRoute getRoute(Context context, List<WaypointTaskVO> taskVOList, String profile){
        if(taskVOList == null){
            return null;
        }

        List<TaskWaypoint> taskWaypointList = new ArrayList<>();
        for(WaypointTaskVO taskVO: taskVOList){
            // Only each view object's data waypoint is used; a null list returns null here, and an
            // empty one returns null from getRouteWaypoints.
            taskWaypointList.add(taskVO.data);
        }
        return MapController.getRouteWaypoints(context, taskWaypointList, profile == null? MapController.getProfileDriver() : profile);
    }

    public static NavigationRoute getRouteWaypoints(Context context, List<TaskWaypoint> taskWaypointList, String profile){
        NavigationRoute.Builder routeBuilder = NavigationRoute.builder(context)
            .accessToken(context.getResources().getString(R.string.mapbox_access_token));

        if(taskWaypointList == null || taskWaypointList.size() < 1){
            return null;
        }

        List<Point> waypoints = new ArrayList<>();
        Point originPoint = null;
        Point destinationPoint = null;

        // The first waypoint with a coordinate becomes the origin; later ones are collected in
        // order, and entries with no coordinate are skipped.
        for(TaskWaypoint taskWaypoint: taskWaypointList){
            if(originPoint == null && taskWaypoint.getCoordAsPoint() != null){
                originPoint = taskWaypoint.getCoordAsPoint();
            }else if(taskWaypoint.getCoordAsPoint() != null){
                waypoints.add(taskWaypoint.getCoordAsPoint());
            }
        }

        if(originPoint != null){
            routeBuilder.origin(originPoint);
        }

        // The last collected point becomes the destination and is removed, leaving the rest as
        // stops. Example: coordinates A, none, B, C give origin A, stop B, destination C.
        if(waypoints.size() >= 1){
            destinationPoint = waypoints.get(waypoints.size() - 1);
            routeBuilder.destination(destinationPoint);
            waypoints.remove(waypoints.size() - 1);
            for(Point point: waypoints){
                routeBuilder.addWaypoint(point);
            }
        }

        routeBuilder.profile((profile == null) ? MapController.getProfileDriver(): profile);

        // With only one usable coordinate there is no destination, so null is returned instead of
        // a route.
        if(originPoint == null || destinationPoint == null){
            return null;
        }
        return routeBuilder.build();
    }

    public static NavigationRoute getRoute(Context context, LatLng originPoint, LatLng destinationPoint, String profile) {
        // Point.fromLngLat takes longitude first, the reverse of LatLng; both LatLng arguments
        // must be non-null, and no stops are added.
        return MapController.getRoute(context, Point.fromLngLat(originPoint.getLongitude(), originPoint.getLatitude()),
            Point.fromLngLat(destinationPoint.getLongitude(), destinationPoint.getLatitude()),
            null, profile);
    }

    /**
     * Open map with navigation at coordinate and address
     */
    public static void openMapAppCoordAddress(
            final Context context, final Double latitude, final Double longitude, final String address
    ) {
        // List order fixes the index delivered as which: 0 is Google Maps, 1 is Waze.
        final ArrayList<String> navAppList = new ArrayList<>();
        navAppList.add("Google Maps");
        navAppList.add("Waze");
        (
            new MaterialDialog
                .Builder(context)
                .title("Select Navigation App")
                .items(navAppList)
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    // No item is preselected; each branch dismisses the dialog itself after
                    // launching the app or store page.
                    switch (which) {
                        case 0:
                            try {
                                Toast.makeText(context, "Navigate to Google Map: "+address, Toast.LENGTH_SHORT).show();
                                // The address is URI-encoded into the navigation destination, and
                                // mode=d asks Google Maps for driving directions.
                                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address)+"&zoom=10&mode=d");
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                // Pinning the package makes startActivity throw
                                // ActivityNotFoundException when Google Maps is absent, which
                                // opens its store page instead.
                                mapIntent.setPackage("com.google.android.apps.maps");
                                context.startActivity(mapIntent);
                            } catch (ActivityNotFoundException e) {
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.google.android.apps.maps"));
                                context.startActivity(mapIntent);
                            }
                            dialog.dismiss();
                            break;
                        case 1:
                            try {
                                Toast.makeText(context, "Navigate to Waze: "+address, Toast.LENGTH_SHORT).show();
                                // Waze gets both the address text and the coordinates, and
                                // navigate=yes starts navigation straight away.
                                Uri gmmIntentUri = Uri.parse("https://waze.com/ul?q=" + address+"&ll="+latitude+","+longitude+"&navigate=yes&zoom=17");
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                // Same fallback as Google Maps: without Waze installed the catch
                                // opens its store page.
                                mapIntent.setPackage("com.waze");
                                context.startActivity(mapIntent);
                            } catch (ActivityNotFoundException e) {
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.waze"));
                                context.startActivity(mapIntent);
                            }
                            dialog.dismiss();
                            break;
                    }
                    return false;
                })
                .build()
        )
                .show();
    }

    /**
     * Get navigation profile based on driver vehicle type
     */
    public static String getProfileDriver(){
        String profile = DirectionsCriteria.PROFILE_DRIVING;
        // No selected vehicle means walking; a vehicle whose type equals BIKE's gives cycling; any
        // other vehicle, such as a car, keeps driving.
        if(UserSession.getInstance().getVehicleSelected() == null){
            //Assume driver is walking
            return DirectionsCriteria.PROFILE_WALKING;
        }

        String vehicleType = UserSession.getInstance().getVehicleSelected().getType();

        if(VehicleType.BIKE.getType().equals(vehicleType)){
            profile = DirectionsCriteria.PROFILE_CYCLING;
        }

        return profile;
    }
}
