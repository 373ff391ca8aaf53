/*
 * Shows driver tasks on a Mapbox map as symbol markers, draws driving routes through their
 * waypoints, and opens a detail card for a tapped marker. Control starts in init, which wires the
 * buttons and starts the asynchronous map load. onMapReady then sets the style, and only inside
 * the style callback are the SymbolManager, NavigationMapRoute, location component and LiveData
 * observers created, so every method that touches symbolMgr or navigationMapRoute relies on that
 * callback having run. Checkbox and list observers feed waypoint lists into TasksMapViewModel, and
 * resetSymbols rebuilds every marker from that state plus a store that maps symbols back to
 * waypoints. Route requests use this fragment as their Retrofit callback, and the host activity
 * must implement TaskMapListener and be a TasksActivity.
 */
package com.ixnorel.driver;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.ixnorel.driver.components.WaypointItem;
import com.ixnorel.driver.controllers.MapController;
import com.ixnorel.driver.controllers.TasksMapViewModel;
import com.ixnorel.driver.controllers.TasksViewModel;
import com.ixnorel.driver.dialogs.MapSettingsDialogFragment;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskStatus;
import com.ixnorel.driver.models.TaskType;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.TaskWaypointStatus;
import com.ixnorel.driver.models.TaskWaypointType;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own callback for map loading, location-permission results, the date picker
 * and every Directions request, so a single onResponse draws routes whether they were asked for by
 * a selected task, by the my-routes checkbox or by a marker tap.
 */
public class TasksMapFragment extends Fragment implements OnMapReadyCallback, PermissionsListener, DatePickerDialog.OnDateSetListener, Callback<DirectionsResponse> {

    public static final String FRAGMENT_MAP_TASKS = "com.ixnorel.driver.TasksMapFragment";
    /**
     * Key under which the MapView's own state is nested inside the fragment's saved state;
     * onSaveInstanceState writes it and init reads it back for MapView.onCreate.
     */
    private final static String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";
    /**
     * Request code used when launching the route flow screen; onActivityResult reacts only to this
     * code combined with RESULT_OK.
     */
    private static final int REQUEST_ROUTE_VIEW = 1;
    private MapView mMapView;
    /**
     * Null until onMapReady runs, so anything reading it must run after the map has loaded.
     */
    private MapboxMap mMap;
    /**
     * Created only when location permission is missing at the time enableLocationComponent runs.
     */
    private PermissionsManager permissionsManager;
    /**
     * Set only after permission is granted and activation starts; getUserLocation checks it for
     * null before reading a fix.
     */
    private LocationComponent locationComponent;
    private NavigationMapRoute navigationMapRoute;
    private SymbolManager symbolMgr;
    /**
     * Scoped to the activity, so its task lists, checkbox LiveData and selected task outlive this
     * fragment's view.
     */
    private TasksViewModel tasksViewModel;
    private ProgressBar mProgressBar;
    private TextView btnDate;
    private TaskMapListener mapListener;
    /**
     * Routing profile read once in init and passed to every route request built in this class.
     */
    private String profileDriver;
    /**
     * Scoped to this fragment and holds the map-only state: style and traffic preferences,
     * waypoint lists, checkbox flags, the selected waypoint and the symbol-to-waypoint marker
     * store.
     */
    private TasksMapViewModel tasksMapViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tasks_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view, savedInstanceState);
    }

    /**
     * Runs on every view creation; the map calls at the end must keep their order, since
     * MapView.onCreate has to receive the saved bundle before getMapAsync, which later calls
     * onMapReady.
     */
    private void init(View view, Bundle savedInstanceState) {
        Bundle mapViewBundle = null;
        // savedInstanceState is null on first creation, in which case MapView.onCreate gets a null
        // bundle and starts fresh.
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY);
        }

        // Create/Bind ViewModels
        mProgressBar = view.findViewById(R.id.progressBar);
        // The activity-scoped provider gives back the same TasksViewModel the host activity uses,
        // while the provider on the next line is scoped to this fragment only.
        tasksViewModel = new ViewModelProvider(getActivity()).get(TasksViewModel.class);
        tasksMapViewModel = new ViewModelProvider(this).get(TasksMapViewModel.class);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        // Preferences are read from the application's default shared preferences; with nothing
        // stored, the streets style is used and traffic is off.
        tasksMapViewModel.setMapTypePref(pref.getString("MAP_TYPE_SELECTED", "mapbox://styles/mapbox/streets-v11"));
        tasksMapViewModel.setShowTrafficPref(pref.getBoolean("MAP_SHOW_TRAFFIC", false));

        // Date
        btnDate = view.findViewById(R.id.btn_map_date);
        btnDate.setOnClickListener(v -> handleSelectDate());

        FloatingActionButton mBtnSettings = view.findViewById(R.id.btn_map_settings);
        mBtnSettings.setOnClickListener(v -> showMapSettings());

        // Initialize FloatingActionButtons
        FloatingActionButton mBtnMinimize = view.findViewById(R.id.btn_map_minimize);
        FloatingActionButton mBtnMaximize = view.findViewById(R.id.btn_map_maximize);
        // Only the maximize button is visible at first; each click hides the pressed button and
        // shows the other, so exactly one of the two is shown at a time.
        mBtnMinimize.hide();
        mBtnMinimize.setOnClickListener(v -> {
            minimizeMap();
            mBtnMinimize.hide();
            mBtnMaximize.show();
        });
        mBtnMaximize.setOnClickListener(v -> {
            maximizeMap();
            mBtnMinimize.show();
            mBtnMaximize.hide();
        });

        // Summary
        TextView tvSummary = view.findViewById(R.id.tv_task_map_summary);
        tvSummary.setOnClickListener(v -> NavigationHandler.goSummaryActivity(getActivity()));
        // Shows the formatted wallet balance, or the literal "0.00" when the shared view model has
        // no summary loaded yet.
        tvSummary.setText(tasksViewModel.getSummary() != null ? tasksViewModel.getSummary().getWalletBalancedFormatted() : "0.00");

        mMapView = view.findViewById(R.id.mapTasksView);
        mMapView.onCreate(mapViewBundle);
        // The map loads asynchronously; onMapReady is invoked later with the ready MapboxMap.
        mMapView.getMapAsync(this);
        profileDriver = MapController.getProfileDriver();
    }

    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        // A minimum zoom of 2.0 stops the user from zooming out beyond that level; the starting
        // camera is replaced by the user's position if enableLocationComponent finds a last known
        // fix.
        mMap = mapboxMap;
        //define zoom
        double minZoom = 2.0;
        mMap.setMinZoomPreference(minZoom);

        // navigate to Kuala lumpur
        mMap.easeCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(3.135699987411499, 101.68800354003906), 13.0));

        // Set map style
        mapboxMap.setStyle(MapController.getStyleBuilder(getContext(), tasksMapViewModel.getMapTypePref()), style -> {
            // Everything below depends on a loaded Style, which is why the symbol manager, route
            // layer, location component and observers are all created inside this callback rather
            // than directly in onMapReady.
            mMap.getUiSettings().setCompassEnabled(false);
            mMap.getUiSettings().setAttributionEnabled(false);

            createSymbolManager(style);
            // Returning true marks the map click as handled after telling the host activity about
            // it.
            mMap.addOnMapClickListener(point -> {
                mapListener.onTaskMapClickListener();
                return true;
            });

            // Navigation Map Route
            navigationMapRoute = new NavigationMapRoute(mMapView, mapboxMap);

            // Location is enabled before observers are registered so that showMyRoutes, triggered
            // by the first observer emissions, can already use the user's position as the route
            // origin.
            enableLocationComponent(style);
            // Observers come last because their callbacks call resetSymbols, which uses both
            // symbolMgr and navigationMapRoute created above.
            registerObservers();
        });
    }

    private void createSymbolManager(@NonNull Style style) {
        // The overlap and ignore-placement flags make every marker render even when several
        // waypoints sit at the same or nearby coordinates, instead of being hidden by label
        // collision; every symbol click goes to handleMarkerClick.
        symbolMgr = new SymbolManager(mMapView, mMap, style);
        symbolMgr.setIconAllowOverlap(true);
        symbolMgr.setTextAllowOverlap(true);
        symbolMgr.setIconIgnorePlacement(true);
        symbolMgr.addClickListener(symbol -> handleMarkerClick(symbol));
    }

    //region ==================================================== PERMISSIONS & LOCATION
    private void enableLocationComponent(@NonNull Style style) {
        // The host activity is cast to TasksActivity to supply its location engine; any exception
        // during activation only shows a toast and leaves location tracking off.
        if (PermissionsManager.areLocationPermissionsGranted(getContext())) {
            try {
                locationComponent = mMap.getLocationComponent();
                LocationComponentActivationOptions locationComponentActivationOptions =
                        LocationComponentActivationOptions.builder(getActivity(), style)
                                .locationEngine(((TasksActivity) getActivity()).getLocationEngine())
                                .build();
                locationComponent.activateLocationComponent(locationComponentActivationOptions);

                // Enable to make component visible
                locationComponent.setLocationComponentEnabled(true);

                // Set the component's camera mode
                locationComponent.setCameraMode(CameraMode.TRACKING);
                // TRACKING keeps the camera following the device and COMPASS draws the puck with
                // its bearing.
                locationComponent.setRenderMode(RenderMode.COMPASS);
                centerMapToUserLocation();

            } catch (Exception e) {
                Toast.makeText(getContext(), "Can\u00b4t get user location", Toast.LENGTH_LONG).show();
            }
        } else {
            // The permission result returns through onRequestPermissionsResult to
            // onPermissionResult, which calls this method again with the current style.
            permissionsManager = new PermissionsManager(this);
            permissionsManager.requestLocationPermissions(getActivity());
        }
    }

    /**
     * Returns null when permission is missing, when the location component was never activated, or
     * when there is no last known fix yet; callers treat null as having no user position.
     * Point.fromLngLat takes longitude first, the reverse of LatLng.
     */
    private Point getUserLocation() {
        Point gpsPoint = null;
        Location gpsLocation;
        if (PermissionsManager.areLocationPermissionsGranted(getContext())) {
            if (locationComponent != null) {
                gpsLocation = locationComponent.getLastKnownLocation();
                if (gpsLocation != null) {
                    gpsPoint = Point.fromLngLat(gpsLocation.getLongitude(), gpsLocation.getLatitude());
                }
            }
        }
        return gpsPoint;
    }
    //endregion

    private void registerObservers() {
        // Observers are bound to the view lifecycle, so they stop with onDestroyView and are added
        // again on the next onMapReady; LiveData also delivers its current value at registration,
        // so each observer can fire once immediately.
        tasksViewModel.getMyRoutesLiveData().observe(getViewLifecycleOwner(), waypointTaskVOS -> {
            // The old my-waypoint list is emptied before the new one is stored, and resetSymbols
            // then redraws every marker from the new state.
            if (tasksMapViewModel.getMyWaypoints() != null)
                tasksMapViewModel.getMyWaypoints().clear();

            tasksMapViewModel.setMyWaypoints(waypointTaskVOS);
            resetSymbols();
        });

        tasksViewModel.getOpenRoutesLiveData().observe(getViewLifecycleOwner(), waypointTaskVOS -> {
            if (tasksMapViewModel.getOpenWaypoints().size() > 0)
                tasksMapViewModel.getOpenWaypoints().clear();

            // A null open-route list leaves the open waypoints empty after the clear above.
            if (waypointTaskVOS != null)
                tasksMapViewModel.setOpenWaypoints(waypointTaskVOS);
            resetSymbols();
        });

        // A true value only records the flag; markers for it are drawn the next time resetSymbols
        // runs, for example when a waypoint list emits.
        tasksViewModel.getMyTasksChkBox().observe(getViewLifecycleOwner(), isChecked -> {
            tasksMapViewModel.setMyTasksChecked(isChecked);
            if (!isChecked) onMyTasksUnchecked();
        });

        tasksViewModel.getOpenTasksChkBox().observe(getViewLifecycleOwner(), isChecked -> {
            tasksMapViewModel.setOpenTasksChecked(isChecked);
            if (!isChecked) onOpenTasksUnchecked();
        });

        tasksViewModel.getMyRoutesChkBox().observe(getViewLifecycleOwner(), isChecked -> {
            tasksMapViewModel.setMyRoutesChecked(isChecked);
            if (isChecked)
                onMyRoutesChecked();
            else
                onMyRoutesUnchecked();
        });

        // When the activity flagged a task to be shown on the map, its markers and route are drawn
        // once the observers are in place.
        if (tasksViewModel.isShowSelectedTaskInMap()) {
            onShowSelectedTask(tasksViewModel.getSelectedTask());
        }
    }

    /**
     * Draws a plain my-task marker for every waypoint of the given task that has coordinates and
     * requests one route through them; these markers are not linked to a waypoint or put in the
     * marker store. The progress bar stays visible until onResponse or onFailure hides it, or
     * until no request can be built.
     */
    private void onShowSelectedTask(TaskVO task) {
        hideDetailContainer();
        mProgressBar.setVisibility(View.VISIBLE);

        if (task == null || task.getTaskWaypoints() == null) {
            mProgressBar.setVisibility(View.GONE);
            return;
        }

        List<TaskWaypoint> myTaskWaypoints = task.getTaskWaypoints();

        // Create markers
        for (TaskWaypoint taskObj : myTaskWaypoints) {
            if (taskObj == null || taskObj.getCoordsAsLatLng() == null)
                continue;

            SymbolOptions markerOptions = MapController.createMyTaskSymbol(taskObj.getCoordsAsLatLng());
            symbolMgr.create(markerOptions);
        }

        // Create route
        NavigationRoute routeRequest = MapController.getRouteWaypoints(getContext(), myTaskWaypoints, profileDriver);
        if (routeRequest != null)
            routeRequest.getRoute(this);
        else
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Called each time we checked MyTasks CheckBox
     */
    private void onMyTasksChecked(List<WaypointTaskVO> taskWaypoints) {
        hideDetailContainer();
        if (taskWaypoints == null)
            return;

        for (WaypointTaskVO taskObj : taskWaypoints) {
            if (taskObj.data == null || taskObj.data.getCoordsAsLatLng() == null)
                continue;

            SymbolOptions markerOptions = MapController.createMyTaskSymbol(taskObj.data.getCoordsAsLatLng());
            Symbol symbol = symbolMgr.create(markerOptions);
            taskObj.setMarker(symbol);

            // Save to view model markers store
            tasksMapViewModel.addMarkerToStore(symbol, taskObj);

            // FAde dropoffs
            if (TaskWaypointType.DROPOFF.getType().equals(taskObj.data.getType()))
                MapController.fadeSymbol(symbol);
        }

        if  (tasksMapViewModel.isMyRoutesChecked()) {
            // If MyRoutesChecked forced, lets force calculate routes
            showMyRoutes();
        }
    }

    /**
     * Called each time we unchecked MyTask CheckBox
     */
    private void onMyTasksUnchecked() {
        hideDetailContainer();
        fillMarkers();
        navigationMapRoute.updateRouteVisibilityTo(false);
        if (tasksMapViewModel.getMyWaypoints() != null)
            tasksMapViewModel.getMyWaypoints().clear();
        resetSymbols();

        if (tasksMapViewModel.isMyRoutesChecked()) {
            ((TasksActivity) getActivity()).setCheckMyRoutes(false);
        }
    }

    /**
     * Runs from resetSymbols when the open-tasks flag is set. Only PICKUP waypoints with
     * coordinates get a box marker carrying payment and estimated distance; the other waypoints of
     * an open task get markers only when one of its markers is tapped, in
     * handleOpenTaskMarkerClick.
     */
    private void onOpenTasksChecked(List<WaypointTaskVO> taskWaypoints) {
        hideDetailContainer();
        if (taskWaypoints == null)
            return;

        if (!tasksMapViewModel.isMyRoutesChecked())
            navigationMapRoute.updateRouteVisibilityTo(false);

        // Create markers
        for (WaypointTaskVO taskObj : taskWaypoints) {
            if (TaskWaypointType.PICKUP.getType().equals(taskObj.data.getType())
                    && taskObj.data.getCoordsAsLatLng() != null) {
                SymbolOptions markerOptions = MapController.createTaskSymbol(taskObj.data.getCoordsAsLatLng(), taskObj.getTask().getPayment(), taskObj.getTask().getEstimatedDistance(), TaskType.BOX.getMarkerIcon());
                Symbol symbol = symbolMgr.create(markerOptions);
                taskObj.setMarker(symbol);

                // Save to view model markers store
                tasksMapViewModel.addMarkerToStore(symbol, taskObj);
            }
        }
    }

    /**
     * Mirrors onMyTasksUnchecked for open tasks: calls fillSymbol on stored markers, hides the
     * route, empties the open list and rebuilds the markers for whatever is still checked.
     */
    private void onOpenTasksUnchecked() {
        hideDetailContainer();
        fillMarkers();
        navigationMapRoute.updateRouteVisibilityTo(false);
        if (tasksMapViewModel.getOpenWaypoints() != null)
            tasksMapViewModel.getOpenWaypoints().clear();

        resetSymbols();
     }

    /**
     * Called each time we checked MyRoutes CheckBox
     */
    private void onMyRoutesChecked() {
        hideDetailContainer();
        navigationMapRoute.updateRouteVisibilityTo(false);
        if (!tasksMapViewModel.isMyTasksChecked())
            ((TasksActivity) getActivity()).setCheckMyTasks(true);
        else
            showMyRoutes();
    }

    /**
     * Builds one route over all my waypoints in list order. The origin is the user's position or,
     * without one, the first waypoint with coordinates; the last remaining point becomes the
     * destination and the rest are via points. With a user fix and waypoints A, B, C this gives
     * origin user, via A and B, destination C; without a fix it gives origin A, via B, destination
     * C.
     */
    private void showMyRoutes() {
        // Check take list elements
        if (tasksMapViewModel.getMyWaypoints() == null)
            return;

        List<WaypointTaskVO> myTaskWaypoints = tasksMapViewModel.getMyWaypoints();
        mProgressBar.setVisibility(View.VISIBLE);

        // Check if there is no routes
        if (myTaskWaypoints == null || myTaskWaypoints.isEmpty()) {
            mProgressBar.setVisibility(View.GONE);
            return;
        }

        // Create routes
        Point userLocation = getUserLocation();
        Point toPos = null;
        List<Point> waypoints = new ArrayList<>();

        // Set markers and routes
        int counter = 1;
        for (WaypointTaskVO taskObj : myTaskWaypoints) {
            Point point = taskObj.data.getCoordAsPoint();
            if (point == null)
                continue;

            if (userLocation == null)
                userLocation = point;
            else
                waypoints.add(point);

            if (TaskWaypointType.PICKUP.getType().equals(taskObj.data.getType()))
                MapController.updateToPickupRouteMarker(taskObj.getMarker(), String.valueOf(counter));
            else
                MapController.updateToDeliveryRouteMarker(taskObj.getMarker(), String.valueOf(counter));

            // Changing a Symbol's properties does not redraw it; symbolMgr.update pushes the new
            // icon and number to the map.
            symbolMgr.update(taskObj.getMarker());
            counter++;
        }

        // Last destination position is set only if there is at least one waypoint
        if (waypoints.size() >= 1) {
            toPos = waypoints.get(waypoints.size() - 1);

            // Remove toPos position from waypoints
            waypoints.remove(waypoints.size() - 1);
        }

        NavigationRoute routeRequest = MapController.getRoute(getContext(), userLocation, toPos, waypoints, profileDriver);
        if (routeRequest != null)
            routeRequest.getRoute(this);
        else
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Turns numbered route markers back into plain my-task markers in place, fading dropoffs
     * again, without deleting or recreating any symbol.
     */
    private void onMyRoutesUnchecked() {
        hideDetailContainer();
        fillMarkers();
        navigationMapRoute.updateRouteVisibilityTo(false);
        if (tasksMapViewModel.getMyWaypoints() == null)
            return;

        // Create markers
        for (WaypointTaskVO taskObj : tasksMapViewModel.getMyWaypoints()) {
            if (taskObj.getMarker() == null)
                continue;

            Symbol symbol = taskObj.getMarker();
            MapController.updateToMyTaskMarker(symbol);
            symbolMgr.update(symbol);

            // FAde dropoffs
            if (TaskWaypointType.DROPOFF.getType().equals(taskObj.data.getType()))
                MapController.fadeSymbol(symbol);
        }
    }

    /**
     * Deletes each linked symbol from the map and removes its waypoint from the marker store;
     * waypoints without a marker are skipped.
     */
    private void removeMarkers(List<WaypointTaskVO> taskWaypoints) {
        if (taskWaypoints == null)
            return;

        // Remove markers
        for (WaypointTaskVO taskObj : taskWaypoints) {
            if (taskObj.getMarker() == null)
                continue;

            Symbol symbol = taskObj.getMarker();

            // Remove from view model markers store
            tasksMapViewModel.removeMarkerFromStore(taskObj);
            symbolMgr.delete(symbol);
        }

    }

    //region ========================================================= MARKER
    private void handleMarkerClick(Symbol symbol) {
        hideDetailContainer();

        // Find if it is an open marker (search in HashMap)
        WaypointTaskVO taskObj = tasksMapViewModel.findMarkerInStore(symbol);

        if (taskObj == null)
            return;

        // Reset symbols before saving selected WP
        if (tasksMapViewModel.getWaypointSelected() != null)
            resetSymbols();

        // Save tracking selected WP
        tasksMapViewModel.setWaypointSelected(taskObj);
        // The symbol is read again from the waypoint because resetSymbols may have deleted the
        // clicked symbol and attached a new one to the same waypoint.
        symbol = taskObj.getMarker();
        String formerImage = symbol.getIconImage();

        // The current icon name selects the action: box, food and walk pins run the open-task
        // flow, violet runs the my-task flow, and each coloured pin toggles between its plain and
        // _selected icon, opening the card when selected and closing it when deselected. Any other
        // icon only reaches the listener call below.
        switch (formerImage) {
            case "pin_box":
                handleOpenTaskMarkerClick(taskObj);
                break;
            case "pin_food":
                handleOpenTaskMarkerClick(taskObj);
                break;
            case "pin_walk":
                handleOpenTaskMarkerClick(taskObj);
                break;
            case "pin_green":
                changeSymbol(symbol, symbol.getTextField(), "pin_green_selected");

                // Show detail container filling with MyTask
                loadDetailContainer(R.layout.map_task_item, taskObj);
                break;
            case "pin_green_selected":
                changeSymbol(symbol, symbol.getTextField(), "pin_green");
                hideDetailContainer();
                break;
            case "pin_green_down":
                changeSymbol(symbol, symbol.getTextField(), "pin_green_down_selected");

                // Show detail container filling with MyTask
                loadDetailContainer(R.layout.map_task_item, taskObj);
                break;
            case "pin_green_down_selected":
                changeSymbol(symbol, symbol.getTextField(), "pin_green_down");
                hideDetailContainer();
                break;
            case "pin_red":
                changeSymbol(symbol, symbol.getTextField(), "pin_red_selected");
                loadDetailContainer(R.layout.map_task_item, taskObj);
                break;
            case "pin_red_selected":
                changeSymbol(symbol, symbol.getTextField(), "pin_red");
                hideDetailContainer();
                break;
            case "pin_red_ok":
                changeSymbol(symbol, symbol.getTextField(), "pin_red_ok_selected");

                // Show detail container filling with MyTask
                loadDetailContainer(R.layout.map_task_item, taskObj);
                break;
            case "pin_red_ok_selected":
                changeSymbol(symbol, symbol.getTextField(), "pin_red_ok");
                hideDetailContainer();
                break;
            case "pin_red_up":
                changeSymbol(symbol, symbol.getTextField(), "pin_red_up_selected");

                // Show detail container filling with MyTask
                loadDetailContainer(R.layout.map_task_item, taskObj);
                break;
            case "pin_red_up_selected":
                changeSymbol(symbol, symbol.getTextField(), "pin_red_up");
                hideDetailContainer();
                break;
            case "pin_violet":
                handleMyTaskMarkerClick(taskObj);
                break;
        }
        mapListener.onTaskMapMarkerClickListener();
    }

    /**
     * Waypoints of other tasks that have a marker are faded and skipped; every other waypoint is
     * collected in list order, and its marker, if any, loses its text and becomes a selected red
     * pickup or a green dropoff. The collected list is the route, and an error dialog appears when
     * no request can be built from it.
     */
    private void handleMyTaskMarkerClick(WaypointTaskVO taskObj) {
        // 1. Collect golden OK for selected TaskId
        List<WaypointTaskVO> taskWaypoints = new ArrayList<>();
        if (tasksMapViewModel.getMyWaypoints() != null) {
            for (WaypointTaskVO task : tasksMapViewModel.getMyWaypoints()) {
                if (!task.data.getTaskId().equals(taskObj.data.getTaskId()) && task.getMarker() != null) {
                    MapController.fadeSymbol(task.getMarker());
                    continue;
                }

                taskWaypoints.add(task);
                Symbol symbol = task.getMarker();

                if (symbol == null)
                    continue;

                if (TaskWaypointType.PICKUP.getType().equals(task.data.getType()))
                    changeSymbol(symbol, "", "pin_red_ok_selected");
                else
                    changeSymbol(symbol, "", "pin_green_down");
            }
        }

        // 2. Show detail container filling with MyTask
        loadDetailContainer(R.layout.map_task_item, taskObj);

        // 3. Calculate route
        NavigationRoute routeRequest = MapController.getRoute(getContext(), taskWaypoints, profileDriver);
        if (routeRequest != null)
            routeRequest.getRoute(this);
        else
            AndroidUtils.showErrorDialog(getContext(), getString(R.string.failed_get_routes));
    }

    /**
     * The tapped marker turns into a selected red pickup or green dropoff by type, markers of
     * other tasks are faded, and the remaining waypoints of the same task are collected in list
     * order for one route. A sibling waypoint that has no stored marker gets a new one, while a
     * sibling without coordinates is skipped and left out of the route.
     */
    private void handleOpenTaskMarkerClick(WaypointTaskVO taskObj) {
        // 0. Switch clicked symbol style

        // 1. Collect red/green for selected TaskId
        List<WaypointTaskVO> openTasks = new ArrayList<>();
        if (TaskWaypointType.PICKUP.getType().equals(taskObj.data.getType()))
            changeSymbol(taskObj.getMarker(), "", "pin_red_up_selected");
        else
            changeSymbol(taskObj.getMarker(), "", "pin_green_down_selected");

        for (WaypointTaskVO task : tasksMapViewModel.getOpenWaypoints()) {
            if (!task.data.getTaskId().equals(taskObj.data.getTaskId())) {
                // Other open waypoints
                if (task.getMarker() != null)
                    MapController.fadeSymbol(task.getMarker());
                continue;
            } else {
                // Open waypoints for selected taskId
                if (!task.data.getId().equals(taskObj.data.getId())) {
                    // Search in marker store
                    if (task.getMarker() == null || tasksMapViewModel.findMarkerInStore(task.getMarker()) == null) {
                        // Create new marker
                        if (task.data.getCoordsAsLatLng() == null)
                            continue;

                        SymbolOptions markerOptions =
                                MapController.createTaskSymbol(task.data.getCoordsAsLatLng(),
                                        task.getTask().getPayment(),
                                        task.getTask().getEstimatedDistance(),
                                        task.data.getType().equals(TaskWaypointType.PICKUP.getType()) ? "pin_red_up" : "pin_green_down");
                        Symbol symbol = symbolMgr.create(markerOptions);
                        task.setMarker(symbol);

                        // Save to view model markers store
                        tasksMapViewModel.addMarkerToStore(symbol, task);
                    } else {
                        changeSymbol(taskObj.getMarker(), "", task.data.getType().equals(TaskWaypointType.PICKUP.getType()) ? "pin_red_up" : "pin_green_down");
                    }
                }
                openTasks.add(task);
            }
        }

        // 2. Show detail container filling with MyTask
        loadDetailContainer(R.layout.map_task_item, taskObj);

        // 3. Calculate route
        NavigationRoute routeRequest = MapController.getRoute(getContext(), openTasks,  profileDriver);
        if (routeRequest != null)
            routeRequest.getRoute(this);
        else
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Applies the icon and text, calls fillSymbol, then update so the change is drawn; each call
     * site relies on this three-step order.
     */
    private void changeSymbol(Symbol symbol, String text, String iconName) {
        MapController.changeSymbolStyle(symbol, text, iconName);
        MapController.fillSymbol(symbol);
        symbolMgr.update(symbol);
    }
    //endregion


    /**
     * Reset symbols img after a double check
     * <p>
     * 1. Reset view model marker store
     * <p>
     * 2. Remove markers
     */
    private void resetSymbols() {
        // Route, store and symbols are cleared together so no stored waypoint refers to a deleted
        // symbol. Markers are then redrawn from the current flags, my tasks before open tasks, and
        // onMyTasksChecked may start a route request on the way.
        navigationMapRoute.updateRouteVisibilityTo(false);
        tasksMapViewModel.resetStore();
        symbolMgr.deleteAll();

        if (tasksMapViewModel.isMyTasksChecked())
            onMyTasksChecked(tasksMapViewModel.getMyWaypoints());

        if (tasksMapViewModel.isOpenTasksChecked())
            onOpenTasksChecked(tasksMapViewModel.getOpenWaypoints());
    }

    private void fillMarkers() {
        // Calls fillSymbol on the marker of every waypoint in the store; callers follow it with a
        // redraw or with symbol updates.
        for (Map.Entry<Long, WaypointTaskVO> entry : tasksMapViewModel.getMarkersStore().entrySet()) {
            MapController.fillSymbol(entry.getValue().getMarker());
        }
    }

    //region ================================================= CARDS
    private void loadDetailContainer(int res, WaypointTaskVO itemData) {
        FrameLayout mTaskCardsContainer = getView().findViewById(R.id.tasks_map_cards_container);
        mTaskCardsContainer.removeAllViews();
        View taskView = getLayoutInflater().inflate(res, null);
        mTaskCardsContainer.addView(taskView);

        switch (res) {
            case R.layout.map_task_item:
                bindTaskItem(taskView, itemData);
                break;
            case R.layout.map_pickup_card:
                bindPickupCard(taskView, itemData);
                break;
        }
    }

    /**
     * Clears the card container and notifies the host every time, even when nothing was shown;
     * getView must be non-null, so this only works while the fragment has a view.
     */
    private void hideDetailContainer() {
        FrameLayout mCardsContaner = getView().findViewById(R.id.tasks_map_cards_container);
        mCardsContaner.removeAllViews();
        mapListener.onCloseTaskCardMap();
    }

    /**
     * OPEN tasks get an accept button that claims the task; any other status gets a
     * status-dependent action that opens the route flow for this waypoint.
     */
    private void bindTaskItem(View view, WaypointTaskVO itemData) {
        // Inject data
        WaypointItem itemView = new WaypointItem(view);
        itemView.bindData(itemData);

        // Buttons
        TextView btnOnMap = view.findViewById(R.id.btn_task_item_map);
        TextView btnDetail = view.findViewById(R.id.btn_task__item_detail);
        TextView btnAction = view.findViewById(R.id.btn_task_item_action);

        if (itemData.getTask().getStatus().equals(TaskStatus.OPEN.getStatus())) {
            btnAction.setText(R.string.accept);
            btnAction.setOnClickListener(v -> acceptTask(itemData.getTask()));
        } else {
            chaneButtonStyle(btnAction, itemData);
            btnAction.setOnClickListener(v -> goRouteFlowActivity(itemData));
        }

        btnOnMap.setOnClickListener(v -> {
            hideDetailContainer();
        });

        // The detail button reads the task id from the view model's selected waypoint rather than
        // from itemData; both match when the card was opened by a marker tap, since
        // handleMarkerClick sets the selection first.
        btnDetail.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("taskDetailSummaryTaskId", tasksMapViewModel.getWaypointSelected().getTask().getId().toString());
            NavigationHandler.goTaskDetailSummary(getActivity(), null, bundle);
        });
    }

    /**
     * PENDING and ISSUE show Start with black text, START shows Arrive, CHECKED_IN shows Done,
     * each with its own tinted background; any other status makes the button INVISIBLE, so it
     * still takes up its space in the card.
     */
    private void chaneButtonStyle(TextView btnAction, WaypointTaskVO itemData) {
        // Change button style
        Drawable mBackgound = btnAction.getBackground();
        TaskWaypointStatus wpStatus = TaskWaypointStatus.getStatus(itemData.data.getStatus());

        switch (wpStatus) {
            case PENDING:
            case ISSUE:
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setTextColor(getContext().getResources().getColor(R.color.black, null));
                btnAction.setText(R.string.start);
                AndroidUtils.changeButtonBackgroundColor(getContext(), mBackgound, R.color.start_background);
                break;
            case START:
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setTextColor(getContext().getResources().getColor(R.color.white, null));
                btnAction.setText(R.string.arrive);
                AndroidUtils.changeButtonBackgroundColor(getContext(), mBackgound, R.color.arrive_background);
                break;
            case CHECKED_IN:
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setTextColor(getContext().getResources().getColor(R.color.white, null));
                btnAction.setText(R.string.done);
                AndroidUtils.changeButtonBackgroundColor(getContext(), mBackgound, R.color.done_background);
                break;
            default:
                btnAction.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * After OK, claimTask returns a LiveData observed with the fragment as owner. SUCCESS shows a
     * confirmation, clears the card and rebuilds markers; ERROR shows the server message and
     * removes the observers. Any other status, such as an in-progress one, is ignored.
     */
    private void acceptTask(TaskModel task) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.getContext());
        alertDialog.setIcon(R.drawable.ic_exclamation_circle_warning);
        alertDialog.setTitle(R.string.dlg_confirm_task);
        alertDialog.setPositiveButton(R.string.ok, (dialog, which) -> {

            final LiveData claimObservable = tasksViewModel.claimTask(task);
            claimObservable.observe(this, (Observer<Resource>) status -> {
                switch (status.status) {
                    case SUCCESS:
                        AndroidUtils.showConfirmDialog(getContext(), "Claimed", getString(R.string.dlg_task_assigned));
                        FrameLayout mTaskCardsContainer = getView().findViewById(R.id.tasks_map_cards_container);
                        mTaskCardsContainer.removeAllViews();
                        resetSymbols();
                        break;
                    case ERROR:
                        AndroidUtils.showErrorDialog(getContext(), status.message);
                        claimObservable.removeObservers(this);
                        break;
                }
            });
        });
        alertDialog.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * With null data, which is what onActivityResult passes, the card is shown but stays
     * non-clickable.
     */
    private void bindPickupCard(View view, WaypointTaskVO itemData) {
        if (itemData != null)
            view.setOnClickListener(v -> goRouteFlowActivity(itemData));
    }
    //endregion

    //region ==================================================== ACTIONS
    private void handleSelectDate() {
        // The picker opens on today's date, and the chosen date comes back through onDateSet.
        Calendar mCalendar = Calendar.getInstance();
        DatePickerDialog dlgDate = new DatePickerDialog(getActivity(), this::onDateSet, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        dlgDate.show();
    }

    private void showMapSettings() {
        // The dialog returns the chosen style and traffic flag, both stored in the view model.
        // Traffic on swaps in a fixed traffic style in place of the chosen type, and traffic off
        // restores the chosen type.
        MapSettingsDialogFragment dialogFragment = new MapSettingsDialogFragment((mapType, showTraffic) -> {
            tasksMapViewModel.setMapTypePref(mapType);
            tasksMapViewModel.setShowTrafficPref(showTraffic);

            if (showTraffic) {
                mMap.setStyle(MapController.getStyleBuilder(getContext(), "mapbox://styles/mapbox/traffic-day-v2"));
            } else {
                mMap.setStyle(MapController.getStyleBuilder(getContext(), tasksMapViewModel.getMapTypePref()));
            }
        });
        dialogFragment.show(getActivity().getSupportFragmentManager(), "MapSettingsDialogFragment");
    }

    private void maximizeMap() {
        // The fragment does not resize anything itself; the host activity handles the layout
        // change.
        mapListener.onMaximizeMap();
    }

    private void minimizeMap() {
        mapListener.onMinimizeMap();
    }

    /**
     * Center map to device location
     */
    private void centerMapToUserLocation() {
        // moveCamera jumps without animation and keeps the current zoom; nothing happens when
        // getUserLocation returns null.
        Point userLocation = getUserLocation();
        if (userLocation != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(userLocation.latitude(), userLocation.longitude())));
        }
    }
    //endregion

    //region ================================================ ROUTER

    @Override
    public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
        // The progress bar is hidden first so it clears on every outcome. Only a 2xx response with
        // at least one route is drawn; anything else shows a snackbar and logs the error body,
        // whose reading can throw IOException.
        mProgressBar.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null
                && !response.body().routes().isEmpty()) {
            Log.i("MAPBOX", "Getted Rutes!" + response.body().routes());
            List<DirectionsRoute> routes = response.body().routes();
            navigationMapRoute.addRoutes(routes);
        } else {
            AndroidUtils.showSnackbar(getView(), "Can´t get routes. Try again later");
            try {
                if (response.errorBody() != null)
                    Log.e("TESTTT", response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<DirectionsResponse> call, Throwable t) {
        // Called for network or conversion failures rather than HTTP error codes; the toast is
        // posted to the main thread through the app executor.
        Log.i("MAPBOX", "Error getting routes" + t.getMessage());
        t.printStackTrace();
        mProgressBar.setVisibility(View.GONE);

        AppExecutors.getInstance().mainThread().execute(() -> {
            Toast.makeText(getContext(), getString(R.string.failed_get_routes), Toast.LENGTH_SHORT).show();
        });
    }
    //endregion

    //region ======================================================== EVENTS

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are zero-based, the same as Calendar.set; the time of day stays at the
        // current time. The button shows the today string when the picked day formats the same as
        // now, otherwise the date as yyyy-MM-dd.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        Date date = calendar.getTime();
        tasksViewModel.triggerReloadMyTaskByDate(date);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        if (!formatter.format(date).equals(formatter.format(new Date()))) {
            String dateStr = formatter.format(date);
            btnDate.setText(dateStr);
        } else {
            btnDate.setText(getString(R.string.today));
        }
    }

    private void goRouteFlowActivity(WaypointTaskVO itemData) {
        // The route flow screen receives the task id, the waypoint id and a flag marking that it
        // came from the map, and is launched for result with REQUEST_ROUTE_VIEW.
        Bundle bundle = new Bundle();
        bundle.putBoolean("call_from_map_tasks", true);
        bundle.putString("requesTaskId", itemData.data.getTaskId().toString());
        bundle.putString("requesWaypointkId", itemData.data.getId());

        // Launch for result
        NavigationHandler.goRouteFlowActivity(getActivity(), REQUEST_ROUTE_VIEW, bundle);
    }
    //endregion

    //region ========================================================= OVERRIDES

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionsManager turns the raw result into calls to onExplanationNeeded and
        // onPermissionResult on this fragment.
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onExplanationNeeded(List<String> list) {
        // The list of permissions to explain is ignored; the same fixed message is shown every
        // time.
        AndroidUtils.showConfirmDialog(getContext(), "Permissions", "We need access to your user location to calculate routes");
    }

    @Override
    public void onPermissionResult(boolean granted) {
        // getStyle waits until a style is loaded before passing it on, so enabling location cannot
        // run against a map without a style.
        if (granted)
            mMap.getStyle(style -> enableLocationComponent(style));
        else
            AndroidUtils.showSnackbar(getView(), "Access user location permission not granted");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // An existing nested bundle is reused, otherwise a new one is registered under
        // MAP_VIEW_BUNDLE_KEY, so the MapView state ends up where init reads it.
        Bundle mapViewBundle = outState.getBundle(MAP_VIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle);
        }
        mMapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the route flow, under REQUEST_ROUTE_VIEW, shows the pickup
        // card, and it shows it without data.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_ROUTE_VIEW:
                loadDetailContainer(R.layout.map_pickup_card, null);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Every symbol is removed on resume while the manager exists; markers come back the next
        // time resetSymbols runs.
        if (symbolMgr != null) {
            symbolMgr.deleteAll();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
        // navigationMapRoute is null until the style callback in onMapReady has run, hence the
        // guard here and in onStop.
        if (navigationMapRoute != null)
            navigationMapRoute.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
        if (navigationMapRoute != null)
            navigationMapRoute.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed with the fragment's view, not with the fragment, matching the
        // view lifecycle used by the observers.
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host activity that does not implement TaskMapListener fails at attach time with a
        // ClassCastException and a clearer message.
        try {
            mapListener = (TaskMapListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Error in cast. Activity must implement TaskMapListener interface");
        }
    }

    //endregion

    public interface TaskMapListener {
        void onTaskMapClickListener();

        void onTaskMapMarkerClickListener();

        void onCloseTaskCardMap();

        void onMinimizeMap();

        void onMaximizeMap();
    }

}
