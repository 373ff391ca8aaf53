/*
 * Drives one waypoint of a delivery task from start to finish, showing its contact, package and
 * map pin and a swipe button whose meaning follows the waypoint status. onCreate reads the task
 * and waypoint ids and starts location updates and the map. Once the map style loads, observers on
 * RoutesViewModel bind the waypoint and pick the action panel. Swiping right moves start, arrive
 * and done forward through the ViewModel, while swiping left cancels the confirm countdown or
 * opens the issue report. When a request fails as unreachable, the change goes into the local
 * database as an offline action, and a LiveData trigger redraws the panel. activeSwipeButton and
 * the ViewModel's current waypoint are the shared state that every swipe and callback reads.
 */
package com.ixnorel.driver;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.velbeno.doubleswippebutton.DoubleSwipeButton;
import com.velbeno.doubleswippebutton.OnSwipeListener;
import com.ixnorel.driver.components.RouteFlowHeader;
import com.ixnorel.driver.components.RouteFlowPackageDetail;
import com.ixnorel.driver.components.location.LocationListeningCallback;
import com.ixnorel.driver.controllers.MapController;
import com.ixnorel.driver.controllers.RoutesViewModel;
import com.ixnorel.driver.dialogs.FeedbackDialogFragment;
import com.ixnorel.driver.dialogs.IssueSubmittedDialogFragment;
import com.ixnorel.driver.dialogs.NavigationAppDialogFragment;
import com.ixnorel.driver.dialogs.ReportIssueDialogFragment;
import com.ixnorel.driver.dialogs.VolumetricCalculatorDialog;
import com.ixnorel.driver.models.MessageModel;
import com.ixnorel.driver.models.OfflineActionModel;
import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskStatus;
import com.ixnorel.driver.models.TaskStatusCode;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.TaskWaypointAction;
import com.ixnorel.driver.models.TaskWaypointStatus;
import com.ixnorel.driver.models.TaskWaypointType;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.preferences.PreferenceManager;
import com.ixnorel.driver.rest.models.requests.ReportIssueOfflineRequestModel;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.utils.AppUtils;
import com.ixnorel.driver.utils.ContactUtils;
import com.ixnorel.driver.utils.DimentionUtils;
import com.ixnorel.driver.vo.Resource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the map, swipe and dialog listener interfaces so the map view, the swipe button and
 * the navigation, feedback, report-issue and issue-submitted dialogs all call straight back into
 * this activity.
 */
public class RouteFlowActivity extends BaseActivity implements OnMapReadyCallback, OnSwipeListener, NavigationAppDialogFragment.OpenNavigationAppDialogListener, FeedbackDialogFragment.FeedbackDialogListener, ReportIssueDialogFragment.ReportIssueDialogListener, IssueSubmittedDialogFragment.IssueSubmitedDialogListener {

    /**
     * Key under which the MapView keeps its own saved state inside the activity's saved-state
     * bundle.
     */
    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";
    /**
     * Boolean intent extra; when true the up indicator is swapped for a down-arrow drawable in
     * onCreate.
     */
    public static final String CALL_FROM_MAP_TASKS = "call_from_map_tasks";
    /**
     * Result extra that carries an error text back to the caller when the screen closes because
     * the waypoint could not be loaded or the task confirmation failed.
     */
    public static final String ROUTE_FLOW_RESULT = "route_flow_result";

    private MapView mapView;

    private MapboxMap mMap;

    private SymbolManager symbolMgr;
    private String taskId;
    private String waypointId;

    private DoubleSwipeButton mSwipeActionBtn = null;
    private RouteFlowHeader mHeader;
    private RouteFlowPackageDetail mPackageDetail;
    private RoutesViewModel routesViewModel;
    private TextView textViewContactName;
    private TextView textViewCollectPaymentA;
    private TextView textViewCollectPaymentB;
    private TextView textViewNoteText;
    private ImageView imageViewCall;
    private ImageView imageViewMessage;
    private ImageView imageViewChat;
    private FrameLayout flScrollText;
    /**
     * Five-second countdown started after the confirm swipe; onSwipeToLeft cancels it while the
     * cancel button is showing, and onFinish sends the confirmation.
     */
    private CountDownTimer confirmTaskTimer;

    /**
     * Holds the view id of the swipe button now on screen, such as R.id.swipe_start_pickup_task.
     * onSwipeToRight, onSwipeToLeft, handleUpdatedTask and the feedback title choice all branch on
     * it, so it must change whenever the panel is swapped.
     */
    private int activeSwipeButton;

    ScrollView scrollView;

    private PermissionsManager permissionsManager;

    private LocationListeningCallback locationCallback;
    private LocationEngine locationEngine;

    private ReportIssueDialogFragment reportIssueDialog;

    /**
     * Set to true from the disk executor once an offline action and the updated waypoint and task
     * are saved, so the observer in registerObservers can redraw the panel on the main thread.
     */
    private MutableLiveData<Boolean> waypointUpdatedOfflineTrigger = new MutableLiveData<>();

    /**
     * Location update interval in milliseconds: 1000 * 100 = 100000 ms, which is 100 seconds, and
     * the max wait below is 1000 * 500 = 500000 ms.
     */
    private static final int UPDATE_LOCATION_TIME = 1000 * 100;
    private static final int MAX_WAIT_TIME_LOCATION = 1000 * 500;

    private String waypointData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_flow);

        getSupportActionBar().setTitle("Loading...");

        Bundle mapViewBundle = null;
        Bundle args = this.getIntent().getExtras();

        // Saved state is read first and intent extras second, so when both are present the extras
        // win for all three values.
        if(savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY);
            taskId = savedInstanceState.getString("requesTaskId");
            waypointId = savedInstanceState.getString("requesWaypointkId");
            waypointData = savedInstanceState.getString("requestWaypointData");
        }

        if(args != null) {
            taskId = args.getString("requesTaskId");
            waypointId = args.getString("requesWaypointkId");
            waypointData = args.getString("requestWaypointData");
        }

        locationCallback = new LocationListeningCallback(this);
        // Location updates start before the map exists; the callback takes this activity and
        // receives both the stream and the last known location.
        initLocationEngine();

        mapView = (MapView) findViewById(R.id.mapTaskDetailView);
        mapView.onCreate(mapViewBundle);
        // onMapReady runs once the map is ready, and the ViewModel observers are registered only
        // after that, so no waypoint is bound before the map and symbol manager exist.
        mapView.getMapAsync(this);

        if (getIntent().getBooleanExtra(CALL_FROM_MAP_TASKS, false)) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_angle_down_white);
        }

        // Missing ids only raise an error dialog; the screen still goes on into init and later
        // into the ViewModel with a null waypoint id.
        if(taskId == null || waypointId == null){
            AndroidUtils.showErrorDialog(this, "Task Id is " + taskId + " Waypoint Id is " + waypointId);
        }

        init();
    }

    private void init() {
        mHeader = new RouteFlowHeader(this);
        mPackageDetail =  new RouteFlowPackageDetail(this);
        textViewContactName = findViewById(R.id.textViewContactName);
        textViewNoteText  = findViewById(R.id.textViewNoteText);
        textViewCollectPaymentA = findViewById(R.id.textViewCollectPaymentA);
        textViewCollectPaymentB = findViewById(R.id.textViewCollectPaymentB);
        imageViewCall = findViewById(R.id.imageViewCall);
        imageViewMessage = findViewById(R.id.imageViewMessage);
        imageViewChat = findViewById(R.id.imageViewChat);
        flScrollText = findViewById(R.id.fl_scroll_text);
        scrollView = findViewById(R.id.scroll_view);
        animateScrollText();

    }

    private void animateScrollText() {
        // The timer has no work per tick; it just waits 500 ms, and then the scroll hint fades out
        // over another 500 ms, about one second in all.
        CountDownTimer countDownTimer = new CountDownTimer(500, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The view is set to GONE only after the fade ends, so it stays in the layout
                // while it animates and then stops taking space and touches.
                flScrollText.animate().setDuration(500).alpha(0.f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        flScrollText.setVisibility(View.GONE);
                    }
                }).start();
            }
        };
        countDownTimer.start();
    }

    @SuppressWarnings({"MissingPermission"})
    private void initLocationEngine() {
        // When permission is already granted, updates go to the main looper and the last known
        // location is also asked for, so a fix can arrive before the first 100 second interval.
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            locationEngine = LocationEngineProvider.getBestLocationEngine(this);
            LocationEngineRequest request = getLocationEngineRequest();
            locationEngine.requestLocationUpdates(request, locationCallback, getMainLooper());
            locationEngine.getLastLocation(locationCallback);
        } else {
            // Without permission, a PermissionsManager asks for it; a grant re-enters this method
            // and takes the branch above, while a refusal shows a snackbar and location stays off.
            permissionsManager = new PermissionsManager(new PermissionsListener() {
                @Override
                public void onExplanationNeeded(List<String> permissionsToExplain) {
                    AndroidUtils.showConfirmDialog(RouteFlowActivity.this, "Permissions", getString(R.string.gps_permission_msg));
                }

                @Override
                public void onPermissionResult(boolean granted) {
                    if (granted) {
                        initLocationEngine();
                    } else {
                        AndroidUtils.showSnackbar(getWindow().getDecorView().getRootView(), getString(R.string.gps_permission_not_granted_msg));
                    }
                }
            });
            permissionsManager.requestLocationPermissions(this);
        }
    }
    /**
     * Builds the request from the 100 second interval and the 500 second max wait with balanced
     * power priority, trading accuracy for battery.
     */
    private LocationEngineRequest getLocationEngineRequest() {
        return new LocationEngineRequest.Builder(UPDATE_LOCATION_TIME)
                .setPriority(LocationEngineRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setMaxWaitTime(MAX_WAIT_TIME_LOCATION).build();
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {

        this.mMap = mapboxMap;

        // Caps zoom-out at level 13, so the camera moved onto the waypoint pin never zooms out
        // past street scale.
        this.mMap.setMinZoomPreference(13.0d);

        // All setup that needs the loaded style runs inside this callback, since the SymbolManager
        // must be built from a loaded Style.
        this.mMap.setStyle(MapController.getStyleBuilder(this, "mapbox://styles/mapbox/streets-v11"),
            style -> {

                // Keep the surrounding scroll view from stealing map drag gestures
                this.mMap.addOnMoveListener(new MapboxMap.OnMoveListener() {
                    @Override
                    public void onMoveBegin(@NonNull MoveGestureDetector detector) {
                        scrollView.requestDisallowInterceptTouchEvent(true);
                    }

                    @Override
                    public void onMove(@NonNull MoveGestureDetector detector) {

                    }

                    @Override
                    public void onMoveEnd(@NonNull MoveGestureDetector detector) {
                        scrollView.requestDisallowInterceptTouchEvent(false);
                    }
                });
                // The symbol manager is made before the observers because the waypoint observer
                // calls symbolMgr.create at once to place the pin.
                createSymbolManager(style);
                registerObservers();
            });
    }

    /**
     * Sets up the annotation manager that draws the waypoint pin.
     */
    private void createSymbolManager(Style style) {

        this.symbolMgr = new SymbolManager(mapView, mMap, style);

        // With overlap and ignore-placement on, the pin is drawn even when it collides with map
        // labels or other symbols.
        symbolMgr.setIconAllowOverlap(true);
        symbolMgr.setTextAllowOverlap(true);
        symbolMgr.setIconIgnorePlacement(true);
    }

    /**
     * Links this screen to RoutesViewModel: the next waypoint is forwarded as the upcoming one,
     * the current waypoint binds the screen, location fixes are fed back into the ViewModel, and
     * the offline trigger redraws the panel.
     */
    private void registerObservers() {
        this.routesViewModel = new ViewModelProvider(this).get(RoutesViewModel.class);
        // The ViewModel is told which waypoint to load before any of its LiveData is observed.
        this.routesViewModel.initViewModel(waypointId);
        this.routesViewModel.getNextWaypoint().observe(this, waypoint -> {
            this.routesViewModel.setUpcomingWaypoint(waypoint);

        });

        LiveData<WaypointTaskVO> currentWaypointLiveData = this.routesViewModel.getWaypointLiveData();
        currentWaypointLiveData.observe(this, waypoint -> {
            // Observers are removed on the first value, so only the first emission binds the
            // screen; later changes to this LiveData do not redraw anything.
            currentWaypointLiveData.removeObservers(this);

            // A null waypoint closes the screen with RESULT_OK and an error text in
            // ROUTE_FLOW_RESULT, so the caller has to read that extra to tell failure from
            // success.
            if (waypoint == null) {
                final Intent intent = getIntent();
                intent.putExtra(ROUTE_FLOW_RESULT, getResources().getString(R.string.error_get_waypoint_task));
                setResult(RESULT_OK, intent);
                finish();
                return;
            }

            WaypointTaskVO currentWaypoint = this.routesViewModel.getCurrentWaypoint();
            // The screen is bound only when the ViewModel has no current waypoint or holds one
            // with a different id; the same id arriving again leaves the views and pin as they
            // are.
            if (currentWaypoint == null || !currentWaypoint.data.getId().equals(waypoint.data.getId())) {
                this.routesViewModel.setCurrentWaypoint(waypoint);

                getSupportActionBar().setTitle(waypoint.getTask().getCn());
                mHeader.bindData(waypoint.data);
                mPackageDetail.bindData(waypoint);

                bindData(waypoint.getData());

                // Waypoints without coordinates hide the map instead of placing a pin at a default
                // spot.
                if (waypoint.data.getCoordsAsLatLng() != null) {
                    mapView.setVisibility(View.VISIBLE);
                    SymbolOptions symbol = MapController.createNormalPin(waypoint.data.getCoordsAsLatLng());
                    symbolMgr.create(symbol);
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(waypoint.data.getCoordsAsLatLng()));
                } else
                    mapView.setVisibility(View.GONE);

                checkWaypointStatus(waypoint);
            }
        });

        // Null fixes are skipped, so the ViewModel keeps its last known location instead of losing
        // it.
        this.routesViewModel.initLocationWatcher().observe(this, location -> {
            if (location == null)
                return;
            this.routesViewModel.setLocation(location);

        });

        // Runs on the main thread after an offline save. A waypoint not in ISSUE status advances
        // the panel through handleUpdatedTask(false), which opens no navigation dialog. An ISSUE
        // waypoint goes back to the start panel of its type.
        this.waypointUpdatedOfflineTrigger.observe(this, action -> {
            if (action) {
                if (!routesViewModel.getCurrentWaypoint().getData().getStatus().equals(TaskWaypointStatus.ISSUE.getStatus())) {
                    handleUpdatedTask(false);
                } else {
                    loadStartPanel(routesViewModel.getCurrentWaypoint().getData().getType());
                }

            }
        });
    }

    /**
     * Fills the contact, cash-on-delivery and note views and wires the call, SMS and WhatsApp
     * buttons to the waypoint's contact.
     */
    private void bindData(TaskWaypoint waypointRequest) {
        textViewContactName.setText(waypointRequest.getContact().getName());
        textViewCollectPaymentA.setText(waypointRequest.getCollectOnDelivery());
        textViewCollectPaymentB.setText(waypointRequest.getCollectOnDelivery());
        // The note is parsed as HTML, and a null note shows the text N/A.
        textViewNoteText.setText(Html.fromHtml(waypointRequest.getNote() != null ? waypointRequest.getNote() : "N/A"));
        // Each contact button uses the mobile number when there is one and falls back to the phone
        // number otherwise.
        imageViewCall.setOnClickListener(v -> {
            if (waypointRequest.getContact().getMobile() != null)
                ContactUtils.callContact(this, waypointRequest.getContact().getMobile());
            else
                ContactUtils.callContact(this, waypointRequest.getContact().getPhone());
        });
        imageViewMessage.setOnClickListener(v -> {
            if (waypointRequest.getContact().getMobile() != null)
                ContactUtils.sendSMS(this, waypointRequest.getContact().getMobile());
            else
                ContactUtils.sendSMS(this, waypointRequest.getContact().getPhone());
        });
        imageViewChat.setOnClickListener(v -> {
            if (waypointRequest.getContact().getMobile() != null)
                ContactUtils.sendWhatsApp(this, waypointRequest.getContact().getMobile());
            else
                ContactUtils.sendWhatsApp(this, waypointRequest.getContact().getPhone());

        });
    }

    /**
     * Chooses the action panel from the waypoint status and the task status code.
     */
    private void checkWaypointStatus(WaypointTaskVO currentWaypoint) {

        String status = currentWaypoint.data.getStatus();

        int statusInt;
        // Raw status strings are first mapped to a number: pending is 0, checked-in is 1,
        // checked-out is 2 and done is 3, while any other string gives -1.
        switch (status) {
            case "pending":
                statusInt = 0;
                break;
            case "checked-in":
                statusInt = 1;
                break;
            case "done":
                statusInt = 3;
                break;
            case "checked-out":
                statusInt = 2;
                break;
            default:
                statusInt = -1;
        }
        // Each number is turned back into the matching TaskWaypointStatus string; for -1 the raw
        // string stays as it is and is passed unchanged to TaskWaypointStatus.getStatus.
        switch (statusInt) {
            case 0:
                status = TaskWaypointStatus.PENDING.getStatus();
                break;
            case 1:
                status = TaskWaypointStatus.CHECKED_IN.getStatus();
                break;
            case 2:
                status = TaskWaypointStatus.CHECKED_OUT.getStatus();
                break;
            case 3:
                status = TaskWaypointStatus.DONE.getStatus();
                break;
            default:
                break;

        }

        TaskWaypointStatus taskWaypointStatus = TaskWaypointStatus.getStatus(status);

        // Tasks whose status code is 700 or more get no action panel; below 700 the waypoint
        // status picks the panel.
        if (currentWaypoint.getTask().getStatusCode() < 700) {
            // START leads to the arrive panel, CHECKED_IN to the done panel, CHECKED_OUT to a done
            // message with the panel hidden, and ISSUE or PENDING to the start panel. Any other
            // status, DONE among them, leaves the panel as it is.
            switch (taskWaypointStatus) {
                case START:
                    loadArrivePanel(currentWaypoint.data.getType());
                    break;
                case CHECKED_IN:
                    loadDonePanel(currentWaypoint.data.getType());
                    break;
                case CHECKED_OUT:
                    AndroidUtils.showConfirmDialog(this, "Status", this.getString(R.string.task_is_done_msg));
                    hideActionPanel(true);
                    break;
                case ISSUE:
                case PENDING:
                    loadStartPanel(currentWaypoint.data.getType());
                    break;
            }
        } else {
            hideActionPanel(true);
        }
    }

    /**
     * A pickup type selects the pickup layout and button id, and any other type, null included,
     * selects the deliver variant; the arrive and done loaders below choose the same way.
     */
    private void loadStartPanel(String type) {
        loadPanel(R.layout.route_flow_action_panel, 75, TaskWaypointType.PICKUP.getType().equals(type)
                ? R.layout.task_pickup_start_task : R.layout.task_deliver_start_task,  TaskWaypointType.PICKUP.getType().equals(type)
                ? R.id.swipe_start_pickup_task : R.id.swipe_start_deliver_task);
    }

    private void loadArrivePanel(String type) {
        loadPanel(R.layout.route_flow_action_panel, 75, TaskWaypointType.PICKUP.getType().equals(type)
                ? R.layout.task_pickup_arrive_task: R.layout.task_deliver_arrive_task,TaskWaypointType.PICKUP.getType().equals(type)
                ? R.id.swipe_arrive_pickup_task : R.id.swipe_arrive_deliver_task);
    }

    /**
     * The done panel is taller at 170 dip instead of 75, and its extra scan, measure, snap and
     * edit buttons are wired only after it has been inflated.
     */
    private void loadDonePanel(String type) {
        loadPanel(R.layout.route_flow_done_panel, 170, TaskWaypointType.PICKUP.getType().equals(type)
                ? R.layout.task_pickup_done_task : R.layout.task_deliver_done_task,  TaskWaypointType.PICKUP.getType().equals(type)
                ? R.id.swipe_done_pickup_task : R.id.swipe_done_deliver_task);
        // Must follow loadPanel, since the done-panel buttons are looked up by id in the views
        // inflated just above.
        bindDonePanelActions();
    }

    /**
     * Swaps the action panel, sets its height and then swaps in the matching swipe button.
     */
    private void loadPanel(int actionPanelResource, float actionPanelHeight, int swipeButtonResource, int doubleSwipeIdButton) {
        FrameLayout actionContainer = refreshPanelActionContainer(actionPanelResource);
        // The height is given in dip and turned into pixels, so 75 dip is about 150 px on a 2x
        // screen; the width stays as it was.
        actionContainer.setLayoutParams(new LinearLayout.LayoutParams(
                actionContainer.getLayoutParams().width, DimentionUtils.roundDipToPx(actionPanelHeight, this)));

        // changeSwipeActionButton sets the same id again, so both writes agree.
        this.activeSwipeButton = doubleSwipeIdButton;
        changeSwipeActionButton(swipeButtonResource, doubleSwipeIdButton);
    }

    private void hideActionPanel(boolean hide) {
        FrameLayout actionContainer = findViewById(R.id.route_action_container);
        actionContainer.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Removes the old panel before inflating the new one, so only one panel stays inside the
     * container.
     */
    private FrameLayout refreshPanelActionContainer(int actionPanelResource) {
        FrameLayout frameActionContainer = findViewById(R.id.route_action_container);
        frameActionContainer.removeAllViews();
        // Inflated with no parent; the layout params come from the container when the view is
        // added.
        View actionPanelView = getLayoutInflater().inflate(actionPanelResource, null);
        frameActionContainer.addView(actionPanelView);
        return frameActionContainer;
    }

    /**
     * Replaces the swipe button inside fl_swipe_container and points mSwipeActionBtn and
     * activeSwipeButton at it; this is the single place where onSwipeToRight and onSwipeToLeft get
     * connected.
     */
    private void changeSwipeActionButton(int swipePanelActionResource, int swipeBuutonResource) {
        FrameLayout flSwipeContainer = findViewById(R.id.fl_swipe_container);
        flSwipeContainer.removeAllViews();

        View swipeButtonView = getLayoutInflater().inflate(swipePanelActionResource, null);

        flSwipeContainer.addView(swipeButtonView);
        this.activeSwipeButton = swipeBuutonResource;
        // The button is looked up inside the container just filled, so it has to come from the
        // inflated layout with that id or mSwipeActionBtn ends up null.
        mSwipeActionBtn = flSwipeContainer.findViewById(activeSwipeButton);

        // On the done layouts with a cash amount above zero, the second text becomes Collect Cash
        // followed by the currency and the amount, joined by spaces.
        if(swipePanelActionResource == R.layout.task_pickup_done_task || swipePanelActionResource == R.layout.task_deliver_done_task){
            if(routesViewModel.getCurrentWaypoint().getTask().getCash().getAmount() > 0){
                mSwipeActionBtn.setSecondText("Collect Cash "+ routesViewModel.getCurrentWaypoint().getTask().getCash().getCurrency()
                        +" "+ routesViewModel.getCurrentWaypoint().getTask().getCash().getAmount().toString());
            }
        }

        // Each new button is given this activity as its listener, since the old button was removed
        // along with its listener.
        this.mSwipeActionBtn.setOnSwipeListener(this);
    }


    /**
     * Shows the loading text while a request runs; the next panel swap replaces it.
     */
    private void setSwipeLoading() {
        this.mSwipeActionBtn.setSecondText(this.getString(R.string.swipe_loading));
    }


    // OnSwipeListener
    @Override
    public void onSwipeToRight() {
        // The action depends only on which button is on screen: start buttons send START, arrive
        // buttons send ARRIVED, done buttons send DONE, and the confirm button starts the cancel
        // countdown.
        switch (this.activeSwipeButton) {
            case R.id.swipe_start_pickup_task:
            case R.id.swipe_start_deliver_task:
                updateTaskWaypoint(TaskWaypointAction.START);
                break;
            case R.id.swipe_arrive_pickup_task:
            case R.id.swipe_arrive_deliver_task:
                updateTaskWaypoint(TaskWaypointAction.ARRIVED);
                break;
            case R.id.swipe_done_pickup_task:
            case R.id.swipe_done_deliver_task:
                updateTaskWaypoint(TaskWaypointAction.DONE);
                break;
            // The confirm swipe swaps in the cancel button with its left half hidden and starts
            // the five-second timer; nothing is sent until the timer ends.
            case R.id.swipe_task_confirm_task:
                changeSwipeActionButton(R.layout.task_cancel_task, R.id.swipe_task_cancel_task);
                mSwipeActionBtn.hideLeftButton();
                setWaiToConfirmTask();
                break;
        }
    }

    /**
     * Last step of DONE. A set confirmSignature flag opens proof of delivery; otherwise a set
     * confirmFeedback flag opens the feedback dialog, and with neither flag the feedback callback
     * runs with null status and note.
     */
    private void goToProofOfDeliveryOrFeedbackDialog() {
        TaskWaypoint currentWaypoint = routesViewModel.getCurrentWaypoint().getData();
        // Boolean flags are checked for null before unboxing, so an absent flag counts as false.
        if (currentWaypoint.getFlag() != null && currentWaypoint.getFlag().getConfirmSignature() != null && currentWaypoint.getFlag().getConfirmSignature()) {
            Gson gson = new Gson();
            String flags = gson.toJson(currentWaypoint.getFlag());
            String cash = gson.toJson(currentWaypoint.getCash());

            Bundle bundle = new Bundle();
            // The task, waypoint, flags and cash go to ProofDeliveryActivity as JSON strings along
            // with the ids and the waypoint type.
            bundle.putString(ProofDeliveryActivity.TASK, new GsonBuilder().create().toJson(routesViewModel.getCurrentWaypoint().getTask()));
            bundle.putString(ProofDeliveryActivity.TASK_ID, taskId);
            bundle.putString(ProofDeliveryActivity.WAYPOINT, new GsonBuilder().create().toJson(routesViewModel.getCurrentWaypoint().data));
            bundle.putString(ProofDeliveryActivity.WAYPOINT_ID, waypointId);
            bundle.putString(ProofDeliveryActivity.FLAGS, flags);
            bundle.putString(ProofDeliveryActivity.CASH, cash);
            bundle.putString(ProofDeliveryActivity.WAYPOINT_TYPE, currentWaypoint.getType());
            NavigationHandler.goProofDeliveryActivity(this, bundle);
            // This screen closes once proof of delivery opens, so the DONE result is not delivered
            // back here.
            finish();
        } else {
            // The feedback title follows the active button: the deliver done button gets the
            // delivery title, and anything else gets the pickup title.
            if (currentWaypoint.getFlag() != null && currentWaypoint.getFlag().getConfirmFeedback() != null && currentWaypoint.getFlag().getConfirmFeedback()) {
                if (activeSwipeButton == R.id.swipe_done_deliver_task)
                    openFeedbackDialog(R.string.dlg_feedback_delivery_title);
                else
                    openFeedbackDialog(R.string.dlg_feedback_pickup_title);
            } else {
                // With no feedback needed, the done request goes straight through the same
                // callback the dialog would use.
                onFeedbackDialogSwipeComplete(null, null);
            }
        }
    }

    @Override
    public void onSwipeToLeft() {
        // While the cancel countdown is showing, swiping left stops the timer and brings back the
        // confirm button; in any other state it opens the issue report.
        if (this.activeSwipeButton == R.id.swipe_task_cancel_task) {
            this.confirmTaskTimer.cancel();
            changeSwipeActionButton(R.layout.task_confirm_task, R.id.swipe_task_confirm_task);
        } else {
            openReportIssueDialog();
        }
    }

    /**
     * Counts down five seconds with ticks about each second, showing the seconds left after
     * integer division: 3999 ms remaining shows 3.
     */
    private void setWaiToConfirmTask() {
        this.confirmTaskTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSwipeActionBtn.setSecondText("Slide back to cancel in " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {

                // Without a location fix the confirmation is not sent; an error is shown and the
                // panel is rebuilt from the waypoint status.
                if (routesViewModel.getLocation() == null) {
                    AndroidUtils.showErrorDialog(RouteFlowActivity.this, RouteFlowActivity.this.getString(R.string.enable_gps_msg));
                    checkWaypointStatus(routesViewModel.getCurrentWaypoint());
                    return;
                }

                // The response is observed for the rest of the activity's life, so every later
                // emission of this LiveData still swaps the panel.
                routesViewModel.confirmTask().observe(RouteFlowActivity.this, r -> {
                    switch (r.status) {
                        case LOADING:
                            setSwipeLoading();
                            break;
                        case SUCCESS:
                            // After a successful confirmation the pickup start button appears, so
                            // a confirmed task goes on with START.
                            changeSwipeActionButton(R.layout.task_pickup_start_task, R.id.swipe_start_pickup_task);
                            break;
                        case ERROR:
                            // On failure the screen closes with the server message in
                            // ROUTE_FLOW_RESULT, using RESULT_OK just as the other exits do.
                            final Intent intent = getIntent();
                            intent.putExtra(ROUTE_FLOW_RESULT, r.message);
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                    }
                });
            }
        };
        this.confirmTaskTimer.start();
    }

    /**
     * START and ARRIVED are posted to the server and handled on the response, and DONE goes
     * through the scan and proof or feedback steps below.
     */
    private void updateTaskWaypoint(TaskWaypointAction doneAction) {
        if (doneAction != TaskWaypointAction.DONE) {
            // Observers are removed on SUCCESS and ERROR so that one swipe handles one response;
            // LOADING keeps the observer attached.
            LiveData<Resource<MessageModel>> onPostLiveData = this.routesViewModel.updateTaskWaypoint(doneAction);
            onPostLiveData.observe(this, r -> {
                switch (r.status) {
                    case LOADING:
                        setSwipeLoading();
                        break;
                    case SUCCESS:
                        handleUpdatedTask(true);
                        onPostLiveData.removeObservers(this);
                        break;
                    case ERROR:
                        onPostLiveData.removeObservers(this);

                        if (doneAction == TaskWaypointAction.ISSUE || doneAction == TaskWaypointAction.DONE) {
                            AndroidUtils.showErrorDialog(RouteFlowActivity.this, r.message);
                            return;
                        }
                        // The error message is expected as a code, a colon and then the text: for
                        // 400:Bad Request, indexOf gives 3 and substring(0, 3) gives 400.
                        int msgIndexBegin = r.message.indexOf(":");
                        String msgStatusCode = r.message.substring(0, msgIndexBegin);
                        // Only a "400" prefix leads to the offline path. Any other code shows the
                        // error and restores the panel from the waypoint status.
                        if (msgStatusCode.equals("400")) {

                            //Update task waypoint offline
                            TaskWaypoint waypoint = routesViewModel.getCurrentWaypoint().data;
                            // The waypoint status is set to the action string itself, so the
                            // stored waypoint carries START or ARRIVED as its status.
                            waypoint.setStatus(doneAction.getAction());
                            TaskModel task = routesViewModel.getCurrentWaypoint().getTask();

                            // The task status code follows the action and the waypoint type:
                            // ARRIVED gives the pickup or deliver arrived code, and START gives
                            // the pickup or deliver on-the-way code.
                            switch (doneAction) {
                                case ARRIVED:
                                    if (waypoint.getType().equals(TaskWaypointType.PICKUP.getType()))
                                        task.setStatusCode(TaskStatusCode.PICKUP_ARRIVED.getCode());
                                    else
                                        task.setStatusCode(TaskStatusCode.DELIVER_ARRIVED.getCode());
                                    break;
                                case START:
                                    if (waypoint.getType().equals(TaskWaypointType.PICKUP.getType()))
                                        task.setStatusCode(TaskStatusCode.PICKUP_ON_THE_WAY.getCode());
                                    else
                                        task.setStatusCode(TaskStatusCode.DELIVER_ON_THE_WAY.getCode());
                                    break;
                                default:
                                    break;
                            }

                            routesViewModel.getCurrentWaypoint().setData(waypoint);
                            routesViewModel.getCurrentWaypoint().setTask(task);
                            Gson gson = new Gson();
                            String currentWaypoint = gson.toJson(waypoint);
                            // Reads the current location; without a fix the device has no
                            // coordinates.
                            String deviceInfo = AppUtils.getDeviceInfoAsJson(routesViewModel.getLocation() != null ? routesViewModel.getLocation().getLocationAsLatLng() : null);
                            OfflineActionModel offlineActionModel = new OfflineActionModel(waypoint.getTaskId(),
                                    waypoint.getId(),
                                    doneAction.getAction(),
                                    currentWaypoint,
                                    "",
                                    deviceInfo);

                            //Insert offline action
                            AppExecutors.getInstance().diskIO().execute(() -> {
                                VelbenoApp.app.getDb().offlineActionDAO().insertOfflineAction(offlineActionModel);
                                VelbenoApp.app.getDb().taskDao().updateWaypoint(waypoint);
                                VelbenoApp.app.getDb().taskDao().updateTask(task);
                                // Posted only after all three database writes, so the observer
                                // that advances the panel runs on data that is already saved.
                                waypointUpdatedOfflineTrigger.postValue(true);
                            });

                            // The dialog appears at once on the main thread, while the database
                            // writes may still be running on the disk executor.
                            AndroidUtils.showConfirmDialog(RouteFlowActivity.this, getString(R.string.no_internet),
                                    getString(R.string.no_internet_but_can_continue));

                        } else {
                            AndroidUtils.showErrorDialog(RouteFlowActivity.this, r.message);
                            checkWaypointStatus(routesViewModel.getCurrentWaypoint());
                        }
                        break;
                }
            });
        } else {
            // When the scan flag is set, the scanner is opened and a matching scan continues to
            // proof or feedback; otherwise the proof or feedback step runs straight away.
            if (routesViewModel.getCurrentWaypoint().getData().getFlag() != null && routesViewModel.getCurrentWaypoint().getData().getFlag().getConfirmScan() != null && routesViewModel.getCurrentWaypoint().getData().getFlag().getConfirmScan()) {
                openBarCodeScanner();
            } else {
                goToProofOfDeliveryOrFeedbackDialog();
            }
        }
    }

    /**
     * Moves to the next panel based on the button just swiped. A start button leads to the arrive
     * panel, with the navigation dialog when openNavigation is true, and an arrive button leads to
     * the done panel. Any other active button changes nothing.
     */
    private void handleUpdatedTask(Boolean openNavigation) {
        int navigationPreferenceValue = PreferenceManager.getInstance().isOpenNavPref();
        // The panel type comes from the swiped button and not from the waypoint, so
        // swipe_start_deliver_task leads to the DROPOFF arrive panel.
        switch (this.activeSwipeButton) {
            case R.id.swipe_start_pickup_task:
                loadArrivePanel(TaskWaypointType.PICKUP.getType());
                if (openNavigation)
                    openNavigationAppDialog(navigationPreferenceValue);
                break;
            case R.id.swipe_start_deliver_task:
                loadArrivePanel(TaskWaypointType.DROPOFF.getType());
                if (openNavigation)
                    openNavigationAppDialog(navigationPreferenceValue);
                break;
            case R.id.swipe_arrive_pickup_task:
                loadDonePanel(TaskWaypointType.PICKUP.getType());
                break;
            case R.id.swipe_arrive_deliver_task:
                loadDonePanel(TaskWaypointType.DROPOFF.getType());
                break;
            default:
                break;
        }
    }

    /**
     * Uses the stored navigation preference: with none set a chooser dialog opens, with TRUE the
     * navigation app opens at once, and any other value opens nothing.
     */
    private void openNavigationAppDialog(int navigationPreferenceValue) {
        DialogFragment dialog;

        // The dialog answers through onNavigationAppDialogOpenClick or
        // onNavigationAppDialogCancelClick on this activity.
        if (navigationPreferenceValue == PreferenceManager.PreferenceStatus.NOT_SET.getStatus()) {
            dialog = new NavigationAppDialogFragment();
            dialog.show(getSupportFragmentManager(), "NavigationAppDialogFragment");
        } else if (navigationPreferenceValue == PreferenceManager.PreferenceStatus.TRUE.getStatus()) {
            onNavigationAppDialogOpenClick();
        }
    }

    @Override
    public void onNavigationAppDialogOpenClick() {
        // Opens an external map app at the waypoint's coordinates together with its full address,
        // or shows an error when the waypoint has no coordinates.
        LatLng waypointLatLng = routesViewModel.getCurrentWaypoint().data.getCoordsAsLatLng();
        if (waypointLatLng != null)
            MapController
                    .openMapAppCoordAddress(
                            this,
                            waypointLatLng.getLatitude(),
                            waypointLatLng.getLongitude(),
                            routesViewModel.getCurrentWaypoint().data.getFullAddress());
        else
            AndroidUtils.showErrorDialog(this, "This waypoint doesn´t have coordinates");
    }

    @Override
    public void onNavigationAppDialogCancelClick() {

    }

    /**
     * Opens the feedback dialog with the given title; its swipe lands in
     * onFeedbackDialogSwipeComplete.
     */
    private void openFeedbackDialog(int resourceTitle) {
        FeedbackDialogFragment feedBackModal = new FeedbackDialogFragment();
        feedBackModal.setTitle(getResources().getString(resourceTitle));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(feedBackModal, "FeedbackDialogFragment");
        // Committing while allowing state loss lets the dialog be added even after the activity
        // state has been saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onFeedbackDialogSwipeComplete(Integer status, String note) {
        // Online, DONE is sent with the status and note and the screen closes on success. Offline,
        // DONE is stored as an offline action and the screen closes after a short delay.
        if (isOnline()) {
            LiveData<Resource<MessageModel>> onPostLiveData = this.routesViewModel.doneTaskWaypoint(status, note);
            onPostLiveData.observe(this, r -> {
                switch (r.status) {
                    case SUCCESS:
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case ERROR:
                        AndroidUtils.showErrorDialog(RouteFlowActivity.this, r.message);
                        break;
                    default:
                        break;
                }
            });
        } else {
            // The proof payload for the offline DONE holds only the feedback note and status; the
            // other proof fields are left null.
            String podJson = "";
            JSONObject pod = new JSONObject();
            try {
                // With org.json, putting null removes the key, so null fields, and a null note or
                // status, are left out of the object.
                pod.put("podName", null);
                pod.put("podNRIC", null);
                pod.put("podMobile", null);
                pod.put("feedbackNote", note);
                pod.put("feedbackStatus", status);
                pod.put("feedbackIssue", null);
                pod.put("bitmapSignature", null);
                pod.put("feedbackPictureList", null);
                pod.put("podPictureList", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Gson gson = new Gson();
            podJson = gson.toJson(pod);

            TaskWaypoint currentWaypoint = routesViewModel.getCurrentWaypoint().data;
            currentWaypoint.setStatus(TaskWaypointAction.DONE.getAction());
            // The offline DONE path sets the task code to PICKUP_DONE for a PICKUP waypoint and
            // to DELIVER_DONE for any other type.
            routesViewModel.getCurrentWaypoint().getTask().setStatusCode(currentWaypoint.getType().equals(TaskWaypointType.PICKUP.getType())
                    ? TaskStatusCode.PICKUP_DONE.getCode() : TaskStatusCode.DELIVER_DONE.getCode());
            String currentWaypointVal = gson.toJson(currentWaypoint);
            // Reads the current location; without a fix the device has no coordinates.
            String deviceInfo = AppUtils.getDeviceInfoAsJson(routesViewModel.getLocation() != null ? routesViewModel.getLocation().getLocationAsLatLng() : null);
            OfflineActionModel offlineActionModel = new OfflineActionModel(currentWaypoint.getTaskId(),
                    currentWaypoint.getId(),
                    TaskWaypointAction.DONE.getAction(),
                    currentWaypointVal,
                    podJson,
                    deviceInfo);
            // No trigger is posted here, unlike the other offline paths, because the screen closes
            // instead of redrawing a panel.
            AppExecutors.getInstance().diskIO().execute(() -> {
                VelbenoApp.app.getDb().offlineActionDAO().insertOfflineAction(offlineActionModel);
                VelbenoApp.app.getDb().taskDao().updateWaypoint(routesViewModel.getCurrentWaypoint().data);
                VelbenoApp.app.getDb().taskDao().updateTask(routesViewModel.getCurrentWaypoint().getTask());

            });

            AndroidUtils.showConfirmDialog(RouteFlowActivity.this, getString(R.string.no_internet),
                    getString(R.string.no_internet_but_can_continue));

            // Finishes after 1500 ms so the no-internet dialog is seen briefly; the disk write
            // carries on on its own executor.
            new Handler().postDelayed(this::finish, 1500);
        }
    }

    /**
     * Keeps a reference to the dialog so that camera and gallery permission results can be passed
     * to it.
     */
    private void openReportIssueDialog() {
        this.reportIssueDialog = new ReportIssueDialogFragment();
        this.reportIssueDialog.show(getSupportFragmentManager(), "ReportIssueDialogFragment");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes 11 and 21 launch the report dialog's camera and 31 its gallery; for these
        // codes super is called only when the first permission was granted.
        switch (requestCode) {
            case 11:
            case 21:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Depends on reportIssueDialog having been opened first, since this field is
                    // set only by openReportIssueDialog.
                    this.reportIssueDialog.launchCamera();
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            case 31:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.reportIssueDialog.launchGallery();
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSubmitReportIssueListener(TaskIssue taskIssue, String feedbackNoteVal, List<String> feedbackPictureList) {
        // Sends the issue report. On success the issue-submitted dialog appears or the screen
        // closes, and on failure the error is shown or the report is stored offline.
        LiveData<Resource<MessageModel>> onPostLiveData = this.routesViewModel.reportIssueTaskWaypoint(taskIssue, feedbackNoteVal, feedbackPictureList);
        onPostLiveData.observe(this, r -> {
            switch (r.status) {
                case SUCCESS:
                    // With no saved choice, the issue-submitted dialog asks the user; with a saved
                    // choice, either value closes the screen with RESULT_OK.
                    int rememberedChoice = PreferenceManager.getInstance().isIssueSubmitedRememberChoice();
                    if (rememberedChoice == PreferenceManager.PreferenceStatus.NOT_SET.getStatus()) {
                        DialogFragment issueSubmittedDialog = new IssueSubmittedDialogFragment();
                        issueSubmittedDialog.show(getSupportFragmentManager(), "IssueSubmittedDialogFragment");
                    } else if (rememberedChoice == PreferenceManager.PreferenceStatus.TRUE.getStatus()) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
                case ERROR:
                    // The code prefix is parsed in the same way as in updateTaskWaypoint, but here
                    // the two branches are the other way round.
                    int msgIndexBegin = r.message.indexOf(":");
                    String msgStatusCode = r.message.substring(0, msgIndexBegin);
                    String msgBody = r.error.getMessage();

                    // A 400 code shows the error text and leaves the report unsaved; any other
                    // code stores the report as an offline ISSUE action.
                    if (msgStatusCode.equals("400")) {
                        AndroidUtils.showErrorDialog(this, msgBody);
                    } else {
                        // The offline payload is the whole report as JSON, made from the issue,
                        // the note and the picture list.
                        ReportIssueOfflineRequestModel reportIssueVal = new ReportIssueOfflineRequestModel(
                                taskIssue, feedbackNoteVal, feedbackPictureList);
                        Gson gson = new Gson();
                        String reportIssueJson = gson.toJson(reportIssueVal);
                        String deviceInfo = AppUtils.getDeviceInfoAsJson(routesViewModel.getLocation() != null ? routesViewModel.getLocation().getLocationAsLatLng() : null);

                        OfflineActionModel offlineActionModel = new OfflineActionModel(
                                routesViewModel.getCurrentWaypoint().getTask().getId(),
                                routesViewModel.getCurrentWaypoint().getData().getId(),
                                TaskWaypointAction.ISSUE.getAction(),
                                reportIssueJson,
                                "",
                                deviceInfo);

                        TaskWaypoint waypoint = routesViewModel.getCurrentWaypoint().getData();
                        TaskModel task = routesViewModel.getCurrentWaypoint().getTask();
                        // The waypoint status becomes the ISSUE action string, and the task gets
                        // ISSUE status with the FAILED_GENERIC code.
                        waypoint.setStatus(TaskWaypointAction.ISSUE.getAction());
                        task.setStatus(TaskStatus.ISSUE.getStatus());
                        task.setStatusCode(TaskStatusCode.FAILED_GENERIC.getCode());

                        routesViewModel.getCurrentWaypoint().setData(waypoint);
                        routesViewModel.getCurrentWaypoint().setTask(task);

                        //Insert offline action
                        AppExecutors.getInstance().diskIO().execute(() -> {
                            VelbenoApp.app.getDb().offlineActionDAO().insertOfflineAction(offlineActionModel);
                            VelbenoApp.app.getDb().taskDao().updateWaypoint(waypoint);
                            VelbenoApp.app.getDb().taskDao().updateTask(task);
                            // The trigger sees ISSUE status and so reloads the start panel rather
                            // than moving the panel forward.
                            waypointUpdatedOfflineTrigger.postValue(true);
                        });

                        AndroidUtils.showConfirmDialog(RouteFlowActivity.this, getString(R.string.no_internet),
                                getString(R.string.no_internet_but_can_continue));
                    }

                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Both answers in the issue-submitted dialog close the screen with RESULT_OK.
     */
    @Override
    public void onIssueSubmittedProceedClick() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onIssueSubmittedStayClick() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Wires the done panel's extra buttons: scan opens the scanner, measure opens the volumetric
     * calculator, and snap and edit open the item edit screen.
     */
    private void bindDonePanelActions() {
        TextView btnScan = findViewById(R.id.tv_done_panel_scan);
        TextView btnMeasure = findViewById(R.id.tv_done_panel_measure);
        TextView btnSnap = findViewById(R.id.tv_done_panel_snap);
        TextView btnEdit = findViewById(R.id.tv_done_panel_edit);

        btnScan.setOnClickListener(v -> openBarCodeScanner());
        btnMeasure.setOnClickListener(v -> openVolumetricCalculatorDialog());
        btnSnap.setOnClickListener(v -> {
            // Snap and edit need the allowEditInventory flag to be true; a null or false flag
            // shows an action-not-allowed error instead.
            if (routesViewModel.getCurrentWaypoint().getData().getFlag() != null && routesViewModel.getCurrentWaypoint().getData().getFlag().getAllowEditInventory() != null && routesViewModel.getCurrentWaypoint().getData().getFlag().getAllowEditInventory())
                launchRouteFlowEditActivity(routesViewModel.getCurrentWaypoint().getData().getId(), true);
            else AndroidUtils.showErrorDialog(RouteFlowActivity.this, RouteFlowActivity.this.getResources().getString(R.string.action_not_allowed));
        });
        btnEdit.setOnClickListener(v -> {
            if (routesViewModel.getCurrentWaypoint().getData().getFlag() != null && routesViewModel.getCurrentWaypoint().getData().getFlag().getAllowEditInventory() != null && routesViewModel.getCurrentWaypoint().getData().getFlag().getAllowEditInventory())
                launchRouteFlowEditActivity(routesViewModel.getCurrentWaypoint().getData().getId(), false);
            else AndroidUtils.showErrorDialog(RouteFlowActivity.this, RouteFlowActivity.this.getResources().getString(R.string.action_not_allowed));
        });
    }

    private void openBarCodeScanner() {

        // When isMissingCameraPermission returns true, camera permission is requested. The scanner is
        // started only when it returns false.
        if (AndroidUtils.isMissingCameraPermission(RouteFlowActivity.this)) {
            AndroidUtils.requestCameraPermission(RouteFlowActivity.this);
        } else {
            Intent intent = new Intent(this, BarCodeScannerActivity.class);
            // Request code 7 is the one onActivityResult checks to read the scanned code.
            startActivityForResult(intent, 7);
        }
    }


    private void launchRouteFlowEditActivity(String waypointId, Boolean snap) {
        Bundle bundle = new Bundle();
        bundle.putString("WAYPOINT_ID", waypointId);
        bundle.putString("TYPE", "edit");
        // The snap variant differs from edit only in the extra SNAP_TRIGGERED entry.
        if (snap)
            bundle.putString("SNAP_TRIGGERED", "snap");
        NavigationHandler.goRouteFlowItemEditActivity(this, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The scan result is read whenever data comes back for code 7; resultCode itself is not
        // checked.
        if (requestCode == 7 && intent != null) {
            String barcodeResultVal = intent.getStringExtra("BARCODE_RESULT");
            // The scanned code has to equal the task's cn, the same value shown as the title,
            // before the proof or feedback step starts.
            if (barcodeResultVal.equals(routesViewModel.getCurrentWaypoint().getTask().getCn()))
                goToProofOfDeliveryOrFeedbackDialog();
            else
                AndroidUtils.showErrorDialog(RouteFlowActivity.this, RouteFlowActivity.this.getResources().getString(R.string.scan_code_not_exists));

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void openVolumetricCalculatorDialog() {
        VolumetricCalculatorDialog fragment;
        fragment = new VolumetricCalculatorDialog();
        fragment.show(getSupportFragmentManager(), "VolumetricCalculatorDialog");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.route_flow_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes with RESULT_OK; every menu item, handled or not, returns true.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The MapView's bundle is put into outState before it is filled, so the map state saved
        // below ends up under MAP_VIEW_BUNDLE_KEY.
        Bundle mapViewBundle = outState.getBundle(MAP_VIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle);
        }

        // The ids are saved under the same keys onCreate reads, and only when taskId is not null.
        if (this.taskId != null) {
            outState.putString("requesTaskId", taskId);
            outState.putString("requesWaypointkId", waypointId);
        }

        mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own pause, the reverse of the order used in
        // onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // The engine exists only when permission was granted, so updates are removed only in that
        // case.
        if (locationEngine != null) {
            locationEngine.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Decides between the online and offline paths of the done step.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Counts a network that is still connecting as online, so the online request can be chosen
        // before the link is fully up.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

}
