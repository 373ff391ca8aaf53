/*
 * Shows one delivery task's details, map and waypoint list, and steps the driver through each
 * waypoint with a swipe button whose layout changes at every step. The launching intent supplies
 * the task and waypoint ids. Once the map style loads, view model observers fill the map, text
 * fields and list, and pick the first action panel from the task and waypoint status. The field
 * activeSwipeButton records which swipe layout is showing, and the swipe callbacks branch on it to
 * start, arrive, finish, accept, confirm or report an issue. When a waypoint update or issue
 * report fails with code 400, or a done action runs with no network, the change is saved locally
 * as an offline action and waypointUpdatedOfflineTrigger moves the panel on.
 */
package com.ixnorel.driver;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbeno.doubleswippebutton.DoubleSwipeButton;
import com.velbeno.doubleswippebutton.OnSwipeListener;
import com.ixnorel.driver.adapters.WaypointsAdapter;
import com.ixnorel.driver.controllers.MapController;
import com.ixnorel.driver.controllers.TaskDetailsSummaryViewModel;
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
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.preferences.PreferenceManager;
import com.ixnorel.driver.rest.models.requests.ReportIssueOfflineRequestModel;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.utils.AppUtils;
import com.ixnorel.driver.utils.DimentionUtils;
import com.ixnorel.driver.vo.Resource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own map-ready, swipe and dialog listener, so the map, whichever swipe button is on
 * screen and each dialog fragment all report back into methods of this activity.
 */
public class TaskDetailsSummaryActivity extends BaseActivity implements OnMapReadyCallback, OnSwipeListener,
        NavigationAppDialogFragment.OpenNavigationAppDialogListener, FeedbackDialogFragment.FeedbackDialogListener,
        ReportIssueDialogFragment.ReportIssueDialogListener, IssueSubmittedDialogFragment.IssueSubmitedDialogListener {


    /**
     * Key under which the MapView's own state bundle is nested in the saved instance state;
     * onSaveInstanceState writes it and onCreate reads it back before calling mapView.onCreate.
     */
    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";
    /**
     * Value of the TASK_DETAIL_SUMMARY_FROM extra that turns on the push flow: vibration and
     * sound, the pink custom action bar with the bell animation, the deadline parse and the accept
     * panel's right button.
     */
    public static final String CALL_FROM_PUSH = "push_notification";

    /**
     * Intent extra keys read in onCreate. Every value is read as a string, so OPEN_TASK_PLAY_SOUND
     * must hold the text "true" to play the alert, and OPEN_TASK_ACCEPT_BEFORE must match the UTC
     * pattern parsed in init.
     */
    public static final String TASK_DETAIL_SUMMARY_TASK_ID = "taskDetailSummaryTaskId";
    public static final String TASK_DETAIL_SUMMARY_FROM = "taskDetailSummaryFrom";
    public static final String OPEN_TASK_ACCEPT_BEFORE = "openTaskAcceptBefore";
    public static final String OPEN_TASK_PLAY_SOUND = "openTaskPlaySound";
    /**
     * Extra put on the returned intent to carry an error message back to the caller; it is set
     * together with RESULT_OK, not with a cancel result.
     */
    public static final String ROUTE_FLOW_RESULT = "route_flow_result";

    private String taskId;
    private String from;
    private String acceptBefore;
    private String playSound;
    /**
     * Parsed accept deadline. It stays null when the extra is missing or unparseable, or outside
     * the push flow, and a null value turns off both the ASSIGNED accept panel and the countdown.
     */
    private Date acceptBeforeDate;
    /**
     * Resource id of the swipe button currently inflated. onSwipeToRight, onSwipeToLeft,
     * handleUpdatedTask and goToProofOfDeliveryOrFeedbackDialog all branch on it, so each panel
     * change goes through changeSwipeActionButton or loadOpenTaskActionContainer to keep it in
     * step with the screen.
     */
    int activeSwipeButton;

    private ImageView ivBell;
    private TextView tvTaskCode;
    /**
     * Bell pulse in the push action bar; its end listener replaces this field with a one-shot
     * animator that scales the bell back to full size.
     */
    private ObjectAnimator bellAnimation;
    private PropertyValuesHolder pvhX, pvhY;
    /**
     * Shared by the accept deadline countdown and the five second confirm countdown; onSwipeToLeft
     * cancels whichever one was started last.
     */
    private CountDownTimer confirmTaskTimer;
    /**
     * Set to true from the disk thread after an offline waypoint change is stored; the observer
     * added in registerObservers then redraws the action panel on the main thread.
     */
    private MutableLiveData<Boolean> waypointUpdatedOfflineTrigger = new MutableLiveData<>();


    // Map variables
    private MapView mapView;
    private MapboxMap mMap;
    private SymbolManager symbolMgr;
    /**
     * Created only inside the style-loaded callback, which is why onStart and onStop check it for
     * null.
     */
    NavigationMapRoute navigationMapRoute;

    // UI components
    private RecyclerView mRecycler;
    ScrollView mScrollView;
    private ProgressBar progressBar;
    private TextView mtextViewCn;
    private TextView mTvOrigin;
    private TextView mTvDestiny;
    private TextView mTvPrice;
    private TextView mTvDuration;
    private TextView mTvDistance;
    private TextView mTvPaymentTerm;
    private TextView mTvWeight;
    private TextView mTvServiceName;
    private TextView mTvVehicleType;
    /**
     * Reassigned each time a swipe layout is inflated, so it always points at the button inside
     * the panel now showing.
     */
    private DoubleSwipeButton mSwipeActionBtn;
    private FrameLayout mActionContainer;

    // Dialogs
    private ReportIssueDialogFragment reportIssueDialog;

    // ViewModel
    private TaskDetailsSummaryViewModel tasksDetailsViewModel;
    /**
     * Waypoint id from the extra key "requesWaypointkId", handed to the view model's initViewModel
     * once the map style is ready.
     */
    private String waypointId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_details_summary);

        // Placeholder shown until the task observer puts the task code in the title.
        getSupportActionBar().setTitle("Loading...");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Only a restored instance has a nested map bundle; a null bundle lets the MapView start
        // fresh.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY);
        }
        // Without extras, taskId, from and the other fields stay null and are passed on as null to
        // the view model.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Get the task id from the calling activity
            taskId = bundle.getString(TASK_DETAIL_SUMMARY_TASK_ID);
            from = bundle.getString(TASK_DETAIL_SUMMARY_FROM);
            acceptBefore = bundle.getString(OPEN_TASK_ACCEPT_BEFORE);
            playSound = bundle.getString(OPEN_TASK_PLAY_SOUND);
            waypointId = bundle.getString("requesWaypointkId");
        }


        // Runs after the extras are read, because from, playSound and acceptBefore decide the
        // push-flow setup inside init.
        init();

        mapView = findViewById(R.id.mapTaskDetailView);
        // MapView must get onCreate before getMapAsync; onMapReady then loads the style and only
        // after that registers the data observers.
        mapView.onCreate(mapViewBundle);
        mapView.getMapAsync(this);

        mtextViewCn = findViewById(R.id.textViewCn);
        mTvOrigin = findViewById(R.id.textViewOrigin);
        mTvDestiny = findViewById(R.id.textViewDestiny);
        mTvPrice = findViewById(R.id.textViewPrice);
        mTvDuration = findViewById(R.id.textViewDuration);
        mTvDistance = findViewById(R.id.textViewDistance);
        mTvWeight = findViewById(R.id.textViewWeight);
        mTvServiceName = findViewById(R.id.textViewServiceName);
        mTvVehicleType = findViewById(R.id.textViewVehicleType);
        mTvPaymentTerm = findViewById(R.id.textViewPaymentTerm);
        mActionContainer = findViewById(R.id.task_details_action_panel);
        mScrollView = findViewById(R.id.task_details_scrollview);
        progressBar = findViewById(R.id.progressBar);


        // Tapping the task code copies it to the clipboard as plain text, using the same text as
        // the clip label, and confirms with a toast that quotes it.
        mtextViewCn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String copyVar = mtextViewCn.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(copyVar, copyVar);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "'" + copyVar + "' copied to clipboard", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Init viewModel, recyclerview, sound and transluscent action bar for push flow
     */

    private void init() {

        // Scoped to this activity, so the same view model instance survives configuration changes
        // and keeps the stored task, waypoint and location.
        tasksDetailsViewModel = new ViewModelProvider(TaskDetailsSummaryActivity.this).get(TaskDetailsSummaryViewModel.class);

        // Set up the recyclerview
        mRecycler = findViewById(R.id.recyclerViewWaypointsDetails);

        // All of the setup below runs only for the push flow; other launches keep the default
        // action bar and never parse a deadline.
        if (from != null && from.equals(CALL_FROM_PUSH)) {

            if ((playSound != null && playSound.equals("true"))) {

                Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

                // VibrationEffect exists only from API 26. Both branches vibrate for 500 ms; the
                // newer one also passes an amplitude of 2 on the 1 to 255 scale.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(500, 2));
                } else {
                    vibrator.vibrate(500);
                }


                // Plays the device's default notification sound once, with no loop.
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(this, notification);
                r.play();

            }


            if (acceptBefore != null) {
                // The pattern quotes 'Z' as a literal character, so the zone must be set to UTC by
                // hand, or the time would be read in the device's own zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    // On a parse error the stack trace is printed and acceptBeforeDate stays null,
                    // so no accept countdown is shown later.
                    acceptBeforeDate = formatter.parse(acceptBefore);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Transluscent ActionBar custom view for push flow
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.pink));
            }

            this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.pink)));

            // Keeps only the custom view flag, so the custom incoming-task bar replaces the title
            // and up-button options set in onCreate.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(R.layout.custom_incoming_task_action_bar);
            View view = getSupportActionBar().getCustomView();


            // tvTaskCode exists only in this flow, which is why the task observer guards its use
            // with the same push check.
            ImageView ivLoader = view.findViewById(R.id.imageViewCircleLoader);
            ivBell = view.findViewById(R.id.imageViewBell);
            tvTaskCode = view.findViewById(R.id.textViewTaskCode);

            // 3600 degrees over 10000 ms is ten full turns, one per second; a ViewPropertyAnimator
            // starts without an explicit start call.
            ivLoader.animate().rotation(3600).setDuration(10000);

            // The single target value makes each animator run from the bell's current scale down
            // to 0.8.
            pvhX = PropertyValuesHolder.ofFloat("scaleX", .8f);
            pvhY = PropertyValuesHolder.ofFloat("scaleY", .8f);

            bellAnimation = ObjectAnimator.ofPropertyValuesHolder(ivBell, pvhX, pvhY);
            bellAnimation.setDuration(1000);
            // Nine repeats in REVERSE mode give ten one-second passes that alternate shrink and
            // grow, about ten seconds in all.
            bellAnimation.setRepeatCount(9);
            bellAnimation.setRepeatMode(ValueAnimator.REVERSE);
            bellAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // When the pulse ends, a new animator with no listener brings the bell to full
                    // scale once, so this end handler cannot fire again and loop.
                    bellAnimation.cancel();
                    pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f);
                    pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f);
                    bellAnimation = ObjectAnimator.ofPropertyValuesHolder(ivBell, pvhX, pvhY);
                    bellAnimation.setRepeatCount(0);
                    bellAnimation.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            bellAnimation.start();
        }

    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        mMap = mapboxMap;
        // The camera cannot zoom out below level 12.
        mMap.setMinZoomPreference(12);
        mMap.getUiSettings().setLogoEnabled(false);
        mMap.getUiSettings().setAttributionEnabled(false);
        // Fixed starting view, used until a waypoint moves the camera.
        LatLng latLng = new LatLng(40.7143528, -74.0059731);

        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

        // You have to wait until the map is fully loaded to add markers
        mMap.setStyle(MapController.getStyleBuilder(this, "mapbox://styles/mapbox/streets-v11"), style -> {

            // While the map is dragged, the enclosing ScrollView is told not to intercept touches,
            // so panning the map does not scroll the page; the flag is cleared when the move ends.
            mMap.addOnMoveListener(new MapboxMap.OnMoveListener() {
                @Override
                public void onMoveBegin(@NonNull MoveGestureDetector detector) {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }

                @Override
                public void onMove(@NonNull MoveGestureDetector detector) {

                }

                @Override
                public void onMoveEnd(@NonNull MoveGestureDetector detector) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                }
            });

            // The route layer and symbol manager are created before registerObservers because the
            // observers draw pins and routes onto them straight away.
            navigationMapRoute = new NavigationMapRoute(mapView, mMap);
            createSymbolManager(style);
            registerObservers();

        });

    }


    /**
     * Create the symbol manager to display the waypoint markers
     *
     * @param style Style that application uses for theming map.
     */
    private void createSymbolManager(Style style) {
        // Allowing overlap and ignoring placement keeps every waypoint pin visible even when pins
        // or their labels collide.
        symbolMgr = new SymbolManager(mapView, mMap, style);
        symbolMgr.setIconAllowOverlap(true);
        symbolMgr.setTextAllowOverlap(true);
        symbolMgr.setIconIgnorePlacement(true);
    }


    /**
     * Map the viewModel livedatas to this activity
     */
    private void registerObservers() {


        /**
         * Observe current location
         */

        tasksDetailsViewModel.initLocationWatcher().observe(this, location -> {
            // Null fixes are skipped, so the last known location stays in the view model, where
            // the offline saves and the confirm countdown read it.
            if (location == null) return;
            tasksDetailsViewModel.setLocation(location);
        });


        // Waypoint Task

        tasksDetailsViewModel.initViewModel(this.waypointId);

        // Only the first emission is used because the observer removes itself; later updates from
        // the view model are not applied to the map here.
        LiveData<WaypointTaskVO> waypointLiveData = tasksDetailsViewModel.getWaypointLiveData();
        waypointLiveData.observe(this, (waypointVO) -> {
            // Observe only once
            waypointLiveData.removeObservers(this);

            // A missing waypoint ends the screen with the error text in ROUTE_FLOW_RESULT;
            // RESULT_OK is set even in this case.
            if (waypointVO == null) {

                Intent intent = getIntent();
                intent.putExtra(ROUTE_FLOW_RESULT, this.getResources().getString(R.string.error_get_waypoint_task));
                setResult(RESULT_OK, intent);
                finish();
                return;
            }

            // The pin and camera change only when this waypoint's id differs from the stored one,
            // so the same waypoint delivered again adds no second symbol.
            WaypointTaskVO prevWaypoint = tasksDetailsViewModel.getCurrentWaypoint();

            if (prevWaypoint == null || !prevWaypoint.data.getId().equals(waypointVO.data.getId())) {
                // Save the next waypoint
                tasksDetailsViewModel.setCurrentWaypoint(waypointVO);

                // Without coordinates there is nothing to show, so the map is hidden.
                if (waypointVO.data.getCoordsAsLatLng() != null) {

                    // Make sure the map linear layout is visible
                    mapView.setVisibility(View.VISIBLE);

                    // Marker
                    SymbolOptions symbolOptions = MapController.createNormalPin(waypointVO.data.getCoordsAsLatLng());
                    symbolMgr.create(symbolOptions);
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(waypointVO.data.getCoordsAsLatLng()));

                } else {
                    mapView.setVisibility(View.GONE);
                }
            }
        });


        /**
         * Get the passed card for displaying
         */

        LiveData<TaskVO> data = tasksDetailsViewModel.findTaskSelected(this.taskId);
        // The observer removes itself, so the task is rendered once; setTask stores it for the
        // swipe handlers and offline paths that read it later.
        data.observe(this, (taskVO) -> {

            // Observe only once
            data.removeObservers(this);

            tasksDetailsViewModel.setTask(taskVO);
            if (from != null && from.equals(CALL_FROM_PUSH)) {
                // This view exists only in the push flow, hence the same check as in init.
                tvTaskCode.setText("#" + taskVO.getTask().getCn());
            }

            // Waypoints without coordinates get no pin and are left out of routing; the camera
            // ends on the last waypoint in the list that has coordinates.
            if (taskVO.getTaskWaypoints() != null) {

                List<TaskWaypoint> waypoints = new ArrayList<>();

                for (TaskWaypoint waypoint : taskVO.getTaskWaypoints()) {

                    if (waypoint.getCoordsAsLatLng() != null) {
                        waypoints.add(waypoint);

                        // Make sure the map linear layout is visible
                        mapView.setVisibility(View.VISIBLE);

                        // Marker
                        SymbolOptions symbolOptions = MapController.createNormalPin(waypoint.getCoordsAsLatLng());
                        symbolMgr.create(symbolOptions);
                        // The camera jumps to each pin in turn, so only the final located waypoint
                        // stays centred.
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(waypoint.getCoordsAsLatLng()));
                    }


                }

                // Routing needs at least one located waypoint; with none the map is hidden.
                if (!waypoints.isEmpty()) {

                    // Draw route
                    NavigationRoute navigationRoute = MapController.getRouteWaypoints(this, waypoints, MapController.getProfileDriver());
                    // getRouteWaypoints can return null, and then only the pins are drawn.
                    if (navigationRoute != null) {
                        navigationRoute.getRoute(new Callback<DirectionsResponse>() {
                            @Override
                            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                                // An HTTP error body is shown as a long toast of its raw text; a
                                // missing body or zero routes leaves the map with pins only.
                                if (response.errorBody() != null) {
                                    try {
                                        Toast.makeText(TaskDetailsSummaryActivity.this.getApplicationContext(), response.errorBody().string(), Toast.LENGTH_LONG).show();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }

                                if (response.body() == null) {
                                    return;
                                }

                                if (response.body().routes().size() < 1) {
                                    return;
                                }

                                navigationMapRoute.addRoutes(response.body().routes());
                            }

                            @Override
                            public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                            }
                        });
                    }
                } else {
                    mapView.setVisibility(View.GONE);
                }


                // Registered only when the task has a waypoint list. After an offline save the
                // stored current waypoint decides the panel: ISSUE status returns to the start
                // panel, and any other status advances the current swipe step without the
                // navigation dialog.
                waypointUpdatedOfflineTrigger.observe(this, isTriggered -> {
                    if (isTriggered) {
                        if (!tasksDetailsViewModel.getCurrentTaskWaypoint().getStatus().equals(TaskWaypointStatus.ISSUE.getStatus())) {
                            handleUpdatedTask(false);

                        } else {
                            loadStartPanel(tasksDetailsViewModel.getCurrentTaskWaypoint().getType());
                        }
                    }
                });
            }


            TaskModel card = taskVO.getTask();
            // The task code doubles as action bar title and as the copyable text view.
            this.getSupportActionBar().setTitle(taskVO.getTask().getCn());
            mtextViewCn.setText(taskVO.getTask().getCn());
            mTvOrigin.setText(taskVO.getOrigin());
            mTvDestiny.setText(taskVO.getDestination());
            mTvPrice.setText(card.getPayment());
            mTvDuration.setText(card.getEstimatedDuration());
            mTvDistance.setText(card.getEstimatedDistance());
            mTvWeight.setText(card.getWeightPackage());
            mTvServiceName.setText(card.getServiceName());
            // A missing payment term shows "-".
            mTvPaymentTerm.setText(card.getPaymentTerm() != null ? card.getPaymentTerm() : "-");

            // The accept panel shows for an OPEN task, or for an ASSIGNED one only when a push
            // supplied a parseable deadline; every other task gets the panel of its current
            // waypoint.
            if (taskVO.getTask().getStatus().equals(TaskStatus.OPEN.getStatus()) || (taskVO.getTask().getStatusCode().equals(TaskStatusCode.ASSIGNED.getCode()) && acceptBeforeDate != null)) {
                loadOpenTaskActionContainer(R.layout.task_accept_task);
            } else {

                // Set bottom panel
                // And do different actions for different waypoint type(pickup or delivery)

                TaskWaypoint taskWaypoint = taskVO.getCurrentWaypoint();
                // Stored even when null, since the swipe handlers, panel builders and offline
                // paths read the current waypoint from the view model.
                tasksDetailsViewModel.setCurrentTaskWaypoint(taskWaypoint);
                if (taskWaypoint != null) {
                    checkWaypointStatus(taskWaypoint);
                } else {
                    // No current waypoint means no action for the driver, so the panel is removed
                    // from the layout.
                    mActionContainer.setVisibility(View.GONE);
                }
            }

            // Showing the waypoints
            configRecyclerView(taskVO.getTaskWaypoints());
        });

    }

    /**
     * Show the accept panel for an open task
     *
     * @param layout the panel layout to inflate
     */
    private void loadOpenTaskActionContainer(int layout) {
        mActionContainer.setVisibility(View.VISIBLE);
        mActionContainer.removeAllViews();
        // Inflated with a null parent, so the root element's layout params are not taken from the
        // container.
        View view = getLayoutInflater().inflate(layout, null);
        mActionContainer.addView(view);
        // Only the accept layout sets activeSwipeButton here; any other layout would leave the id
        // from the previous panel.
        if (layout == R.layout.task_accept_task) {
            activeSwipeButton = R.id.swipe_task_accept_task;
        }
        // Looked up on the whole activity, so the button has to be inside the layout just added.
        mSwipeActionBtn = findViewById(activeSwipeButton);
        if (from == null || !from.equals(CALL_FROM_PUSH)) {
            mSwipeActionBtn.hideRightButton();
        }
        mSwipeActionBtn.setOnSwipeListener(this);
        // A countdown runs only while the deadline is still ahead and under an hour away: 45
        // minutes left gives 2,700,000 ms, below 3,600,000, so the timer starts; with two hours
        // left the panel stays open with no countdown.
        if (acceptBeforeDate != null && new Date().before(acceptBeforeDate)) {
            Long timeLeft = acceptBeforeDate.getTime() - new Date().getTime();
            // Show a countdown only when less than an hour is left
            if (timeLeft < 3600000L) {
                setWaitToAcceptTask(timeLeft);
            }
        }
    }

    private void checkWaypointStatus(TaskWaypoint taskWaypoint) {

        // Known server strings are mapped to the enum's own status text; any other string passes
        // through unchanged to TaskWaypointStatus.getStatus.
        String waypointStatusServer = taskWaypoint.getStatus();
        String waypointStatus;
        switch (waypointStatusServer) {

            case "pending":
                waypointStatus = TaskWaypointStatus.PENDING.getStatus();
                break;

            case "checked-in":
                waypointStatus = TaskWaypointStatus.CHECKED_IN.getStatus();
                break;

            case "checked-out":
                waypointStatus = TaskWaypointStatus.CHECKED_OUT.getStatus();
                break;

            case "done":
                waypointStatus = TaskWaypointStatus.DONE.getStatus();
                break;

            default:
                waypointStatus = waypointStatusServer;
                break;

        }

        TaskWaypointStatus wpstatus = TaskWaypointStatus.getStatus(waypointStatus);
        // Task status codes of 700 and above hide the action panel whatever the waypoint says;
        // below that the waypoint status picks the panel.
        if (tasksDetailsViewModel.getTask().getTask().getStatusCode() < 700) {
            switch (wpstatus) {
                // START waits for arrival and CHECKED_IN for completion; CHECKED_OUT shows a
                // status dialog and hides the panel; DONE only hides it; PENDING and ISSUE offer
                // the start swipe again.
                case START:
                    loadArrivePanel(taskWaypoint.getType());
                    break;
                case CHECKED_IN:
                    loadDonePanel(taskWaypoint.getType());
                    break;
                case CHECKED_OUT:
                    AndroidUtils.showConfirmDialog(this, "Status", this.getString(R.string.task_is_done_msg));
                    mActionContainer.setVisibility(View.GONE);
                    break;
                case DONE:
                    mActionContainer.setVisibility(View.GONE);
                    break;
                case PENDING:
                case ISSUE:
                    loadStartPanel(taskWaypoint.getType());
                    break;
            }
        } else {

            hideActionPanel(true);

        }

    }


    private void hideActionPanel(boolean isHidden) {
        // GONE rather than INVISIBLE, so a hidden panel takes no space in the layout.
        mActionContainer.setVisibility(isHidden ? View.GONE : View.VISIBLE);

    }



    /**
     * Setup recycler view for displaying all the waypoints
     *
     * @param waypoints array of waypoints to show
     */

    private void configRecyclerView(List<TaskWaypoint> waypoints) {

        // With no list the waypoint section is left as it is and no adapter is set.
        if (waypoints == null) {
            return;
        }
        DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecycler.addItemDecoration(itemDecor);
        // Nested scrolling is off so the list moves with the outer ScrollView instead of scrolling
        // on its own.
        mRecycler.setNestedScrollingEnabled(false);
        // Use a linear VERTICAL
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(horizontalLayoutManager);
        // Use the WaypointsAdapter with the provided waypoints
        WaypointsAdapter adapter = new WaypointsAdapter(this);
        // The adapter is filled before it is attached, so the first layout pass already has all
        // waypoints.
        adapter.setDataSet(waypoints);
        mRecycler.setAdapter(adapter);
    }


    @Override
    public void onSwipeToRight() {

        // Dispatches on the button on screen: start and arrive buttons send a waypoint update,
        // done buttons finish the waypoint, the confirm button opens a five second undo window,
        // and any other id, such as the accept button, claims or confirms the task.
        switch (activeSwipeButton) {
            case R.id.swipe_start_pickup_task:
            case R.id.swipe_start_deliver_task:
                // Update current waypoint
                updateTaskWaypoint(TaskWaypointAction.START);
                break;

            case R.id.swipe_arrive_pickup_task:
            case R.id.swipe_arrive_deliver_task:
                // Update current waypoint
                updateTaskWaypoint(TaskWaypointAction.ARRIVED);
                break;

            case R.id.swipe_done_deliver_task:
            case R.id.swipe_done_pickup_task:


                // When the waypoint's flag asks for a scan, the scanned code must match the task
                // code first; onActivityResult continues to proof of delivery only on a match.
                if (tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag() != null && tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag().getConfirmScan() != null && tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag().getConfirmScan()) {
                    openBarCodeScanner();

                } else {
                    // Go to proof of delivery activity
                    goToProofOfDeliveryOrFeedbackDialog();

                }

                break;
            // Swaps in the cancel button and starts the countdown; hiding the left button leaves
            // the slide back as the only other action, handled in onSwipeToLeft.
            case R.id.swipe_task_confirm_task:
                changeSwipeActionButton(R.layout.task_cancel_task, R.id.swipe_task_cancel_task);
                mSwipeActionBtn.hideLeftButton();
                setWaitToConfirmTask();
                break;
            default:


                // An OPEN task is claimed only after the driver confirms in a dialog; on success
                // the assigned dialog appears, and its OK button closes the screen.
                if (tasksDetailsViewModel.getTask().getTask().getStatus().equals(TaskStatus.OPEN.getStatus())) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setIcon(R.drawable.ic_exclamation_circle_warning);
                    builder.setTitle(R.string.dlg_confirm_task);

                    builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                        tasksDetailsViewModel.claimTask(tasksDetailsViewModel.getTask().getTask())
                                .observe(this, res -> {
                                    switch (res.status) {
                                        case SUCCESS:
                                            showTaskAssignedDialog();
                                            break;
                                        case ERROR:
                                            AndroidUtils.showErrorDialog(this, res.message);
                                            break;
                                    }
                                });
                    });
                    builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
                    builder.show();
                } else if (tasksDetailsViewModel.getTask().getTask().getStatusCode().equals(TaskStatusCode.ASSIGNED.getCode())) {

                    // An ASSIGNED task is confirmed at once with no dialog first; on success or
                    // error a result dialog appears, and either OK or dismissing it finishes the
                    // screen.
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this);

                    tasksDetailsViewModel.confirmTask()
                            .observe(this, res -> {
                                switch (res.status) {
                                    case LOADING:
                                        // While the call runs, the swipe button's second text
                                        // shows the loading string.
                                        setSwipeLoading();
                                        break;
                                    case SUCCESS:

                                        builder2.setIcon(R.drawable.ic_check_circle_green);
                                        builder2.setTitle("Task has been confirmed.");
                                        builder2.setPositiveButton(R.string.ok, (dialogInterface, i) -> finish());
                                        builder2.setOnDismissListener(dialogInterface -> finish());
                                        builder2.show();
                                        break;
                                    case ERROR:
                                        builder2.setIcon(R.drawable.ic_error_circular);
                                        builder2.setTitle("Message from API: " + res.message);
                                        builder2.setPositiveButton(R.string.ok, (dialogInterface, i) -> finish());
                                        builder2.setOnDismissListener(dialogInterface -> finish());
                                        builder2.show();
                                        break;
                                }
                            });

                }


        }
    }

    @Override
    public void onSwipeToLeft() {
        // On the cancel button the slide back stops the confirm countdown before its onFinish can
        // send the confirm, and restores the confirm button; on any other button a left swipe
        // opens the issue report.
        if (activeSwipeButton == R.id.swipe_task_cancel_task) {
            confirmTaskTimer.cancel();
            changeSwipeActionButton(R.layout.task_confirm_task, R.id.swipe_task_confirm_task);
        } else {

            // Open report issue dialog
            openReportIssueDialog();
        }
    }


    private void goToProofOfDeliveryOrFeedbackDialog() {

        // Flags are checked in a fixed order: signature first, then feedback; with neither set the
        // waypoint is completed right away with no status or note.
        TaskWaypoint currentWaypoint = tasksDetailsViewModel.getCurrentTaskWaypoint();
        if (currentWaypoint.getFlag() != null && currentWaypoint.getFlag().getConfirmSignature() != null && currentWaypoint.getFlag().getConfirmSignature()) {


            // The task, waypoint, flags and cash are written as JSON strings so the proof screen
            // can rebuild them from the bundle; this screen then finishes so the proof screen
            // replaces it.
            Gson gson = new Gson();
            String flags = gson.toJson(currentWaypoint.getFlag());
            String cash = gson.toJson(currentWaypoint.getCash());

            GsonBuilder builder = new GsonBuilder();

            Bundle bundle = new Bundle();
            bundle.putString(ProofDeliveryActivity.TASK, builder.create().toJson(tasksDetailsViewModel.getTask().getTask()));
            bundle.putString(ProofDeliveryActivity.TASK_ID, taskId);
            bundle.putString(ProofDeliveryActivity.WAYPOINT, builder.create().toJson(tasksDetailsViewModel.getCurrentTaskWaypoint()));
            bundle.putString(ProofDeliveryActivity.WAYPOINT_ID, tasksDetailsViewModel.getCurrentTaskWaypoint().getId());
            bundle.putString(ProofDeliveryActivity.FLAGS, flags);
            bundle.putString(ProofDeliveryActivity.CASH, cash);
            bundle.putString(ProofDeliveryActivity.WAYPOINT_TYPE, currentWaypoint.getType());
            // Launch activity
            NavigationHandler.goProofDeliveryActivity(this, bundle);

            // Close current activity
            finish();

        } else if (currentWaypoint.getFlag() != null && currentWaypoint.getFlag().getConfirmFeedback() != null && currentWaypoint.getFlag().getConfirmFeedback()) {

            // Open dialog feedback

            if (activeSwipeButton == R.id.swipe_done_deliver_task) {
                // The title depends on whether the delivery done button or the pickup done button
                // is the one showing.
                openFeedbackDialog(R.string.dlg_feedback_delivery_title);

            } else {
                openFeedbackDialog(R.string.dlg_feedback_pickup_title);
            }

        } else {

            // Do the donetaskWaypoint
            onFeedbackDialogSwipeComplete(null, null);
        }

    }

    private void openReportIssueDialog() {
        // Open dialog
        reportIssueDialog = new ReportIssueDialogFragment();
        // The dialog is kept in reportIssueDialog because onRequestPermissionsResult later calls
        // into it to launch the camera or gallery.
        reportIssueDialog.show(getSupportFragmentManager(), "ReportIssueDialogFragment");

    }

    private void openFeedbackDialog(int title) {
        FeedbackDialogFragment dialog = new FeedbackDialogFragment();
        dialog.setTitle(getResources().getString(title));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // commitAllowingStateLoss lets the dialog be added even after the activity's state was
        // saved, at the cost of the dialog not being restored in that case.
        transaction.add(dialog, "FeedbackDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onFeedbackDialogSwipeComplete(Integer status, String feedbackNote) {
        // status and feedbackNote are null when no feedback was asked for. Online, the done call
        // runs and success closes the screen with RESULT_OK; offline, the done action is queued in
        // the local database instead.
        if (isOnline()) {

            tasksDetailsViewModel.doneTaskWaypoint(status, feedbackNote)
                    .observe(this, res -> {
                        switch (res.status) {
                            case SUCCESS:
                                progressBar.setVisibility(View.INVISIBLE);
                                mActionContainer.setVisibility(View.GONE);
                                this.setResult(RESULT_OK);
                                this.finish();
                                break;
                            case ERROR:
                                progressBar.setVisibility(View.INVISIBLE);
                                AndroidUtils.showErrorDialog(this, res.message);
                                break;
                            case LOADING:
                                progressBar.setVisibility(View.VISIBLE);
                                break;
                        }
                    });
        } else {
            String deviceInfo, requestBody, newTaskWaypoint;
            // Offline, the waypoint comes from the WaypointTaskVO stored by the waypoint observer,
            // not from getCurrentTaskWaypoint.
            TaskWaypoint waypoint = tasksDetailsViewModel.getCurrentWaypoint().data;
            JSONObject jsonBody = new JSONObject();
            try {

                // The body follows the shape of a done request, with only the feedback note and
                // status filled in.
                jsonBody.put("podName", null);
                jsonBody.put("podNRIC", null);
                jsonBody.put("podMobile", null);
                jsonBody.put("feedbackNote", feedbackNote);
                jsonBody.put("feedbackStatus", status);
                jsonBody.put("feedbackIssue", null);
                jsonBody.put("bitmapSignature", null);
                jsonBody.put("feedbackPictureList", null);
                jsonBody.put("podPictureList", null);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Gson gson = new Gson();
            requestBody = gson.toJson(jsonBody);
            // Marked done before it is serialised, so the stored copy and the local waypoint row
            // both carry the new status.
            waypoint.setStatus(TaskWaypointAction.DONE.getAction());
            newTaskWaypoint = gson.toJson(waypoint);

            // add to db the object containing action = DONE and waypoint updated as done too
            deviceInfo = AppUtils.getDeviceInfoAsJson(tasksDetailsViewModel.getLocation() != null ? tasksDetailsViewModel.getLocation().getLocationAsLatLng() : null);
            // The offline action records task id, waypoint id, the DONE action, the updated
            // waypoint, the request body and device info with the last location, or null when none
            // is known.
            OfflineActionModel offlineAction = new OfflineActionModel(waypoint.getTaskId(), waypoint.getId(), TaskWaypointAction.DONE.getAction(),
                    newTaskWaypoint, requestBody, deviceInfo);
            AppExecutors.getInstance().diskIO().execute(() -> {
                // The offline action, waypoint row and task row are written in that order in one
                // background task; the UI does not wait for them.
                VelbenoApp.app.getDb().offlineActionDAO().insertOfflineAction(offlineAction);
                VelbenoApp.app.getDb().taskDao().updateWaypoint(waypoint);
                VelbenoApp.app.getDb().taskDao().updateTask(tasksDetailsViewModel.getCurrentWaypoint().getTask());
            });

            // show dialog msg
            AndroidUtils.showConfirmDialog(this, this.getString(R.string.no_internet), this.getString(R.string.no_internet_but_can_continue));

            // close the screen after a short delay
            this.setResult(RESULT_OK);
            // Finishing is delayed 1500 ms so the no-internet message is briefly visible; the
            // result is already set before the delay.
            Handler handler = new Handler();
            handler.postDelayed(this::finish, 1500);
        }
    }

    /**
     * Set up a countdown to accept the task
     *
     * @param timeInMillis time in millis to accept the task before automatically
     *                     closing the activity
     */
    private void setWaitToAcceptTask(Long timeInMillis) {


        // A timer to close this activity
        confirmTaskTimer = new CountDownTimer(timeInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // Remaining millis become mm:ss: 125,000 ms gives 125 s, that is 2 minutes and 5
                // seconds, shown as " 02:05"; minutes stay below 60 because the timer only starts
                // with under an hour left.
                long sec = l / 1000;
                long total_secs = sec;
                long minutes = total_secs / 60;
                long seconds = total_secs % 60;

                mSwipeActionBtn.setSecondText(" " + String.format("%02d:%02d", minutes, seconds));
            }

            @Override
            public void onFinish() {
                // When the deadline passes, the screen closes with no result set.
                finish();
            }
        }.start();
    }


    private void setWaitToConfirmTask() {


        // A timer to confirm the task unless the driver slides back
        confirmTaskTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division floors the remaining time, so 3,999 ms left reads as 3.
                mSwipeActionBtn.setSecondText("Slide back to cancel in " + l / 1000);

            }

            @Override
            public void onFinish() {
                // Without a location fix the confirm is not sent; the driver is asked to enable
                // GPS and the panel is rebuilt from the current waypoint's status.
                if (tasksDetailsViewModel.getLocation() == null) {
                    AndroidUtils.showErrorDialog(TaskDetailsSummaryActivity.this, TaskDetailsSummaryActivity.this.getString(R.string.enable_gps_msg));
                    checkWaypointStatus(tasksDetailsViewModel.getCurrentTaskWaypoint());
                    return;
                }


                tasksDetailsViewModel.confirmTask()
                        .observe(TaskDetailsSummaryActivity.this, res -> {
                            switch (res.status) {
                                case LOADING:
                                    TaskDetailsSummaryActivity.this.setSwipeLoading();
                                    break;
                                case SUCCESS:
                                    // A confirmed task goes straight to the pickup start swipe,
                                    // which also makes activeSwipeButton the pickup start id.
                                    TaskDetailsSummaryActivity.this.changeSwipeActionButton(R.layout.task_pickup_start_task, R.id.swipe_start_pickup_task);

                                    break;
                                case ERROR:
                                    // Pass the message to the calling activity
                                    Intent intent = getIntent();
                                    // On an error the screen ends and res.message is handed back
                                    // under ROUTE_FLOW_RESULT.
                                    intent.putExtra(ROUTE_FLOW_RESULT, res.message);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    break;
                            }
                        });

            }
        }.start();
    }

    private void setSwipeLoading() {
        // Shows the loading string in place of the button's second text until the next panel or
        // result replaces it.
        mSwipeActionBtn.setSecondText(getString(R.string.swipe_loading));
    }


    /**
     * Use to change the state when pick up or delivery it's started
     *
     * @param newStatus The new status
     */

    private void updateTaskWaypoint(TaskWaypointAction newStatus) {

        // The observer detaches only after SUCCESS or ERROR; LOADING keeps it attached so the
        // final state still arrives.
        LiveData<Resource<MessageModel>> data = tasksDetailsViewModel.updateTaskWaypoint(newStatus);
        data.observe(this, (res) -> {

            switch (res.status) {

                // handleUpdatedTask(true) advances to the next panel and may offer the navigation
                // app for the new leg.
                case SUCCESS:
                    // We have updated correctly the task, so now we need to change the status
                    handleUpdatedTask(true);
                    progressBar.setVisibility(View.INVISIBLE);
                    data.removeObservers(this);
                    break;
                case ERROR:
                    data.removeObservers(this);

                    // Issue and done failures only show the message; start and arrive failures go
                    // on to check the status code.
                    if (newStatus == TaskWaypointAction.ISSUE || newStatus == TaskWaypointAction.DONE) {

                        // show error message
                        AndroidUtils.showErrorDialog(this, res.message);

                    } else {

                        // The code is the text before the first colon: "400: Bad Request" gives
                        // index 3 and code "400". For start and arrive, any code other than 400
                        // only hides the progress bar, with no dialog.
                        int codeEndIndex = res.message.indexOf(":");
                        String code = res.message.substring(0, codeEndIndex);

                        // if error 400
                        // We need to add to db the object containing data

                        if (code.equals("400")) {

                            String newTaskWaypoint, deviceInfo;
                            // Send waypoint for sync as JSON
                            Gson gson = new Gson();

                            // A 400 is handled offline: the waypoint and task are changed locally,
                            // saved with an offline action, and the trigger then redraws the
                            // panel.
                            TaskWaypoint waypoint = tasksDetailsViewModel.getCurrentTaskWaypoint();
                            waypoint.setStatus(newStatus.getAction());

                            TaskModel task = tasksDetailsViewModel.getTask().getTask();

                            // The new task status code depends on the action and the waypoint
                            // type: START gives the pickup or deliver on-the-way code, ARRIVED the
                            // pickup or deliver arrived code; other actions leave the code as it
                            // was.
                            switch (newStatus) {
                                case START:
                                    if (waypoint.getType().equals(TaskWaypointType.PICKUP.getType())) {
                                        task.setStatusCode(TaskStatusCode.PICKUP_ON_THE_WAY.getCode());
                                    } else {
                                        task.setStatusCode(TaskStatusCode.DELIVER_ON_THE_WAY.getCode());
                                    }
                                    break;
                                case ARRIVED:
                                    if (waypoint.getType().equals(TaskWaypointType.PICKUP.getType())) {
                                        task.setStatusCode(TaskStatusCode.PICKUP_ARRIVED.getCode());
                                    } else {
                                        task.setStatusCode(TaskStatusCode.DELIVER_ARRIVED.getCode());
                                    }
                                    break;
                            }

                            // The view model copies are updated before the save, so later swipes
                            // and the trigger observer see the new state at once.
                            tasksDetailsViewModel.setCurrentTaskWaypoint(waypoint);
                            tasksDetailsViewModel.getTask().setTask(task);

                            newTaskWaypoint = gson.toJson(waypoint);

                            deviceInfo = AppUtils.getDeviceInfoAsJson(tasksDetailsViewModel.getLocation() != null ? tasksDetailsViewModel.getLocation().getLocationAsLatLng() : null);
                            // Start and arrive actions carry an empty request body.
                            OfflineActionModel offlineAction = new OfflineActionModel(waypoint.getTaskId(), waypoint.getId(), newStatus.getAction(),
                                    newTaskWaypoint, "", deviceInfo);
                            AppExecutors.getInstance().diskIO().execute(() -> {
                                VelbenoApp.app.getDb().offlineActionDAO().insertOfflineAction(offlineAction);
                                VelbenoApp.app.getDb().taskDao().updateWaypoint(waypoint);
                                VelbenoApp.app.getDb().taskDao().updateTask(task);

                                // postValue is needed because this runs off the main thread; the
                                // observer then calls handleUpdatedTask(false) or loadStartPanel.
                                waypointUpdatedOfflineTrigger.postValue(true);
                            });

                            // show dialog msg
                            AndroidUtils.showConfirmDialog(this, this.getString(R.string.no_internet), this.getString(R.string.no_internet_but_can_continue));
                        }
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
                case LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    setSwipeLoading();
                    break;
            }
        });
    }

    /**
     * Handle State change
     *
     * @param shouldOpenNavigationDialog set if the navigation dialog should be called for open navigation apps
     */
    private void handleUpdatedTask(Boolean shouldOpenNavigationDialog) {
        // Read once here and passed on, so the navigation dialog choice follows the preference
        // stored at this moment.
        int doNotAskPreference = PreferenceManager.getInstance().isOpenNavPref();
        // Maps the button just swiped to the next step: start leads to arrive and arrive leads to
        // done, each keeping the waypoint type, and only start steps may open navigation; any
        // other button leaves the panel unchanged.
        switch (activeSwipeButton) {
            case R.id.swipe_start_pickup_task:
                loadArrivePanel(TaskWaypointType.PICKUP.getType());
                if (shouldOpenNavigationDialog) openNavigationAppDialog(doNotAskPreference);
                break;
            case R.id.swipe_arrive_pickup_task:
                loadDonePanel(TaskWaypointType.PICKUP.getType());
                break;
            case R.id.swipe_start_deliver_task:
                loadArrivePanel(TaskWaypointType.DROPOFF.getType());
                if (shouldOpenNavigationDialog) openNavigationAppDialog(doNotAskPreference);
                break;
            case R.id.swipe_arrive_deliver_task:
                loadDonePanel(TaskWaypointType.DROPOFF.getType());
                break;
            default:
                break;
        }


    }

    /**
     * Handle if the Open Navigation dialog should be opened or not
     *
     * @param doNotShowAgainPreference the enum value to know if should be opened or not
     */
    private void openNavigationAppDialog(int doNotShowAgainPreference) {
        // NOT_SET asks the driver, TRUE opens the map app directly, and any other stored value
        // does nothing.
        if (doNotShowAgainPreference == PreferenceManager.PreferenceStatus.NOT_SET.getStatus()) {
            // Open dialog
            NavigationAppDialogFragment dialog = new NavigationAppDialogFragment();
            dialog.show(getSupportFragmentManager(), "NavigationAppDialogFragment");
        } else {
            if (doNotShowAgainPreference == PreferenceManager.PreferenceStatus.TRUE.getStatus()) {
                onNavigationAppDialogOpenClick();
            }
        }
    }

    @Override
    public void onNavigationAppDialogCancelClick() {
        // NOP
    }

    @Override
    public void onNavigationAppDialogOpenClick() {

        // Hands the current waypoint's latitude, longitude and full address to MapController to
        // open an external map app.
        if (tasksDetailsViewModel.getCurrentTaskWaypoint().getCoordsAsLatLng() != null) {
            // Open maps app
            MapController.openMapAppCoordAddress(this,
                    tasksDetailsViewModel.getCurrentTaskWaypoint().getCoordsAsLatLng().getLatitude(),
                    tasksDetailsViewModel.getCurrentTaskWaypoint().getCoordsAsLatLng().getLongitude(),
                    tasksDetailsViewModel.getCurrentTaskWaypoint().getFullAddress());
        } else {
            // A waypoint without coordinates cannot be navigated to, so an error dialog is shown
            // instead.
            AndroidUtils.showErrorDialog(this, "This waypoint doesn\u00b4t have coordinates");
        }
    }

    /**
     * Show a modal saying to the driver if the task was assigned correctly
     */
    public void showTaskAssignedDialog() {
        // Only the OK button finishes with RESULT_OK; no dismiss listener is set, so closing the
        // dialog another way leaves the screen open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_check_circle_outline);
        builder.setTitle(this.getString(R.string.dlg_task_assigned));
        builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            setResult(RESULT_OK);
            finish();

        });
        builder.show();
    }

    /**
     * SAVING MAP STATE
     */


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reuses an existing map bundle, or creates one and attaches it, before letting MapView
        // write its state into it; onCreate reads the same key back.
        Bundle mapViewBundle = outState.getBundle(MAP_VIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle);
        }

        mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes this screen without setting a result.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback is forwarded to MapView, as the Mapbox map view requires; the
        // route layer needs only start and stop and may not exist yet.
        mapView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
        if (navigationMapRoute != null) navigationMapRoute.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
        if (navigationMapRoute != null) navigationMapRoute.onStop();
    }

    @Override
    protected void onPause() {
        // Pause and destroy reach the map before super runs, the reverse of the start-side order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    /**
     * PANEL LOADER
     */

    /**
     * Load the start panel layout
     *
     * @param type The waypoint type(Pickup or Deliver) to load the correct layout based on it
     */

    private void loadStartPanel(String type) {
        // Uses a 75 dp outer panel. The pickup type gets the pickup layout and button, and any
        // other type, null included, gets the deliver ones.
        loadPanel(R.layout.route_flow_action_panel, 75, TaskWaypointType.PICKUP.getType().equals(type) ? R.layout.task_pickup_start_task : R.layout.task_deliver_start_task
                , TaskWaypointType.PICKUP.getType().equals(type) ? R.id.swipe_start_pickup_task : R.id.swipe_start_deliver_task);

    }

    /**
     * Load the arrive panel layout
     *
     * @param type The waypoint type(Pickup or Deliver) to load the correct layout based on it
     */
    private void loadArrivePanel(String type) {
        // Uses the same 75 dp outer panel as the start step, with the arrive layouts and button
        // ids.
        loadPanel(R.layout.route_flow_action_panel, 75, TaskWaypointType.PICKUP.getType().equals(type) ? R.layout.task_pickup_arrive_task : R.layout.task_deliver_arrive_task
                , TaskWaypointType.PICKUP.getType().equals(type) ? R.id.swipe_arrive_pickup_task : R.id.swipe_arrive_deliver_task);

    }

    /**
     * Load the done panel layout
     *
     * @param type The waypoint type(Pickup or Deliver) to load the correct layout based on it
     */
    private void loadDonePanel(String type) {
        // The done step uses a taller 170 dp outer panel that also holds the scan, measure, snap
        // and edit actions.
        loadPanel(R.layout.route_flow_done_panel, 170, TaskWaypointType.PICKUP.getType().equals(type) ? R.layout.task_pickup_done_task : R.layout.task_deliver_done_task
                , TaskWaypointType.PICKUP.getType().equals(type) ? R.id.swipe_done_pickup_task : R.id.swipe_done_deliver_task);
        // Must follow loadPanel, because the text views it binds exist only after the done panel
        // has been inflated.
        bindDonePanelActions();
    }


    /**
     * Load the new panel passed
     *
     * @param layoutOuterToModify the first outer layout to inflate
     * @param dpToModify          the final height of the outer layout
     * @param layoutInnerToModify the second inner layout to inflate
     * @param btnId               the button id inside this new inner layout.
     */
    private void loadPanel(int layoutOuterToModify, float dpToModify, int layoutInnerToModify, int btnId) {
        // The outer layout goes in first, so fl_swipe_container exists when the inner swipe layout
        // is inflated into it.
        FrameLayout frameLayout = refreshPanelActionContainer(layoutOuterToModify);
        // The height is the dp value passed through DimentionUtils.roundDipToPx, and the width is
        // kept from the container's current params; LinearLayout params are used for the panel's
        // parent.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(frameLayout.getLayoutParams().width, DimentionUtils.roundDipToPx(dpToModify, TaskDetailsSummaryActivity.this)));
        changeSwipeActionButton(layoutInnerToModify, btnId);
    }

    private FrameLayout refreshPanelActionContainer(int panelRoute) {
        // The action panel is cleared before inflating, so only one outer layout is present at a
        // time.
        FrameLayout frameLayout = findViewById(R.id.task_details_action_panel);
        frameLayout.removeAllViews();
        frameLayout.addView(getLayoutInflater().inflate(panelRoute, null));
        return frameLayout;
    }

    private void changeSwipeActionButton(int swipeButton, int id) {
        // fl_swipe_container is searched on the whole activity, so an outer panel that contains it
        // must already be inflated.
        FrameLayout frameLayout = findViewById(R.id.fl_swipe_container);
        frameLayout.removeAllViews();
        View view = getLayoutInflater().inflate(swipeButton, null);
        frameLayout.addView(view);
        // Updated here so the swipe handlers stay in step with the button on screen.
        activeSwipeButton = id;
        mSwipeActionBtn = frameLayout.findViewById(id);


        if (swipeButton == R.layout.task_pickup_done_task || swipeButton == R.layout.task_deliver_done_task) {
            // On done steps a positive cash amount replaces the second text: currency "USD" with
            // amount 25.0 shows "Collect Cash USD 25.0"; zero or less leaves the layout's own
            // text.
            if (tasksDetailsViewModel.getCurrentTaskWaypoint().getCash().getAmount() > 0) {
                mSwipeActionBtn.setSecondText("Collect Cash " + tasksDetailsViewModel.getCurrentTaskWaypoint().getCash().getCurrency() + " " + tasksDetailsViewModel.getCurrentTaskWaypoint().getCash().getAmount().toString());

            }
        }
        // The listener is set on every new button, since the old button was removed with the
        // previous layout.
        mSwipeActionBtn.setOnSwipeListener(this);
    }


    /**
     * Bind the actions on the third panel
     */
    private void bindDonePanelActions() {
        // These views belong to the done panel's outer layout and are looked up on the whole
        // activity.
        TextView tvScan = findViewById(R.id.tv_done_panel_scan);
        TextView tvMeasure = findViewById(R.id.tv_done_panel_measure);
        TextView tvSnap = findViewById(R.id.tv_done_panel_snap);
        TextView tvEdit = findViewById(R.id.tv_done_panel_edit);

        tvScan.setOnClickListener(view -> {
            openBarCodeScanner();
        });
        tvMeasure.setOnClickListener(view -> {
            openVolumetricCalculatorDialog();
        });
        tvSnap.setOnClickListener(view -> {
            // Snap and edit both require the allowEditInventory flag; snap opens the edit screen
            // with the snap marker, edit opens it without.
            if (tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag() != null && tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag().getAllowEditInventory() != null && tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag().getAllowEditInventory()) {

                launchRouteFlowEditActivity(tasksDetailsViewModel.getCurrentTaskWaypoint().getId(), true);
            } else {
                AndroidUtils.showErrorDialog(this, this.getResources().getString(R.string.action_not_allowed));
            }
        });
        tvEdit.setOnClickListener(view -> {
            if (tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag() != null && tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag().getAllowEditInventory() != null && tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag().getAllowEditInventory()) {

                launchRouteFlowEditActivity(tasksDetailsViewModel.getCurrentTaskWaypoint().getId(), false);
            } else {
                AndroidUtils.showErrorDialog(this, this.getResources().getString(R.string.action_not_allowed));

            }
        });
    }

    /**
     * Open the bar code scanner flow
     */
    private void openBarCodeScanner() {
        // When isMissingCameraPermission returns true, the permission request is made. Only a false
        // result opens the scanner.
        if (AndroidUtils.isMissingCameraPermission(this)) {
            AndroidUtils.requestCameraPermission(this);
        } else {
            // Activity for Result
            Intent intent = new Intent(this, BarCodeScannerActivity.class);
            // Request code 7 ties the scanner's result to the match check in onActivityResult.
            startActivityForResult(intent, 7);
        }
    }

    /**
     * Open the measure flow
     */
    private void openVolumetricCalculatorDialog() {
        // Launch edit dialog
        VolumetricCalculatorDialog dialog = new VolumetricCalculatorDialog();
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.show(fragmentManager, "VolumetricCalculatorDialog");
    }

    /**
     * Open the edit or snap flow
     *
     * @param waypointId   the id needed for retriving the waypoint
     * @param fromCameraBt the boolean value in order to know which button called this dialog
     */
    private void launchRouteFlowEditActivity(String waypointId, Boolean fromCameraBt) {
        Bundle bundle = new Bundle();
        // The edit screen gets the waypoint id under plain string keys; TYPE is always "edit", and
        // SNAP_TRIGGERED is added only for the snap button.
        bundle.putString("WAYPOINT_ID", waypointId);
        bundle.putString("TYPE", "edit");

        if (fromCameraBt) bundle.putString("SNAP_TRIGGERED", "snap");

        NavigationHandler.goRouteFlowItemEditActivity(this, bundle);
    }


    /**
     * Handle barcode scanner result
     *
     * @param requestCode the code for request
     * @param resultCode  the code for result
     * @param data        from the barcode scanner activity return
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results for request 7 that carry data are checked; the scanned value must equal the
        // task code exactly, case included, to continue to proof of delivery or feedback.
        if (requestCode == 7 && data != null) {
            String codeScanned = data.getStringExtra("BARCODE_RESULT");
            if (codeScanned.equals(tasksDetailsViewModel.getTask().getTask().getCn())) goToProofOfDeliveryOrFeedbackDialog();
            else AndroidUtils.showErrorDialog(this, this.getResources().getString(R.string.scan_code_not_exists));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * INTERFACES
     */

    @Override
    public void onIssueSubmittedProceedClick() {
        // Both choices of the issue submitted dialog end the screen the same way, with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onIssueSubmittedStayClick() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Handle the picture response after accept the requested permissions
     *
     * @param requestCode  the code for request
     * @param permissions  the code for permission
     * @param grantResults array of permission responses
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 11 and 21 launch the report issue camera and 31 its gallery, only when the first
        // permission was granted; for these codes super is called only on a grant, and for every
        // other code it always is.
        switch (requestCode) {
            case 11:
            case 21:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    reportIssueDialog.launchCamera();
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            case 31:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    reportIssueDialog.launchGallery();
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSubmitReportIssueListener(TaskIssue issue, String feedbackNote, List<String> pictureList) {
        // Call viewModel method
        tasksDetailsViewModel.reportIssueTaskWaypoint(issue, feedbackNote, pictureList)
                .observe(this, (res) -> {
                    switch (res.status) {
                        case SUCCESS:
                            // Show the issue submitted dialog unless a choice was remembered
                            int isRememberChoiceDlgIssueSubmited = PreferenceManager.getInstance().isIssueSubmitedRememberChoice();
                            if (isRememberChoiceDlgIssueSubmited == PreferenceManager.PreferenceStatus.NOT_SET.getStatus()) {
                                // Open dialog
                                IssueSubmittedDialogFragment issueSubmitedDialog = new IssueSubmittedDialogFragment();
                                issueSubmitedDialog.show(getSupportFragmentManager(), "IssueSubmittedDialogFragment");
                            } else {
                                if (isRememberChoiceDlgIssueSubmited == PreferenceManager.PreferenceStatus.TRUE.getStatus()) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                            break;
                        case ERROR:
                            // Same code parsing as updateTaskWaypoint: the text before the first
                            // colon, so "400: ..." gives "400".
                            int codeEndIndex = res.message.indexOf(":");
                            String code = res.message.substring(0, codeEndIndex);

                            // if error 400
                            // We need to add to db the object containing data
                            if (code.equals("400")) {
                                Gson gson = new Gson();
                                // The issue, note and picture list are kept together as one JSON
                                // payload for later sync.
                                ReportIssueOfflineRequestModel bundle = new ReportIssueOfflineRequestModel(issue, feedbackNote, pictureList);
                                String taskIssueModel = gson.toJson(bundle);
                                String deviceInfo = AppUtils.getDeviceInfoAsJson(tasksDetailsViewModel.getLocation() != null ? tasksDetailsViewModel.getLocation().getLocationAsLatLng() : null);
                                OfflineActionModel offlineAction = new OfflineActionModel(tasksDetailsViewModel.getTask().getTask().getId(),
                                        tasksDetailsViewModel.getCurrentTaskWaypoint().getId(), TaskWaypointAction.ISSUE.getAction(),
                                        taskIssueModel, "", deviceInfo);

                                TaskWaypoint waypoint = tasksDetailsViewModel.getCurrentTaskWaypoint();
                                TaskModel task = tasksDetailsViewModel.getTask().getTask();


                                // Locally the waypoint takes the ISSUE action as its status and
                                // the task becomes ISSUE with the failed-generic code; the trigger
                                // observer then rebuilds the panel from this waypoint's status.
                                waypoint.setStatus(TaskWaypointAction.ISSUE.getAction());
                                task.setStatus(TaskStatus.ISSUE.getStatus());
                                task.setStatusCode(TaskStatusCode.FAILED_GENERIC.getCode());
                                tasksDetailsViewModel.setCurrentTaskWaypoint(waypoint);
                                tasksDetailsViewModel.getTask().setTask(task);

                                // set the model and waypoint to ISSUE and TASK to FAILED-GENERIC
                                AppExecutors.getInstance().diskIO().execute(() -> {
                                    // The same three writes as the other offline paths run in one
                                    // background task, then the trigger is posted for the main
                                    // thread.
                                    VelbenoApp.app.getDb().offlineActionDAO().insertOfflineAction(offlineAction);
                                    VelbenoApp.app.getDb().taskDao().updateWaypoint(waypoint);
                                    VelbenoApp.app.getDb().taskDao().updateTask(task);

                                    waypointUpdatedOfflineTrigger.postValue(true);
                                });

                                // show dialog msg
                                AndroidUtils.showConfirmDialog(this, this.getString(R.string.no_internet), this.getString(R.string.no_internet_but_can_continue));
                            } else {
                                // Any other error code is only shown to the driver, with nothing
                                // stored locally.
                                AndroidUtils.showErrorDialog(this, res.message);
                            }
                            break;
                    }
                });
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online; with no active network this returns
        // false, and the done action is queued offline.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
