package com.ixnorel.driver;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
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
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Receives swipe callbacks from the action button and button callbacks from the navigation-app,
 * feedback, report-issue and issue-submitted dialogs, so each of those flows ends in one of the
 * override methods below.
 */
public class TaskOpenDetailsSummaryActivity extends BaseActivity implements OnMapReadyCallback, OnSwipeListener, NavigationAppDialogFragment.OpenNavigationAppDialogListener, FeedbackDialogFragment.FeedbackDialogListener, ReportIssueDialogFragment.ReportIssueDialogListener, IssueSubmittedDialogFragment.IssueSubmitedDialogListener {

    /**
     * Key of the nested bundle that holds the MapView's own saved state; it is written in
     * onSaveInstanceState and read back in onCreate.
     */
    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";
    /**
     * Extra put on the result intent when confirming the task fails, carrying the error message
     * from the view model's resource back to the caller.
     */
    public static final String ROUTE_FLOW_RESULT ="route_flow_result";
    /**
     * Keys of the string extras read in onCreate; any of them left out of the intent leaves its
     * field null.
     */
    public static final String TASK_DETAIL_SUMMARY_TASK_ID = "taskDetailSummaryTaskId";
    public static final String TASK_DETAIL_SUMMARY_FROM = "taskDetailSummaryFrom";
    public static final String TASK_DETAIL_REQUEST_WAYPOINT_ID = "taskDetailRequestWaypointId";
    public static final String OPEN_TASK_ACCEPT_BEFORE = "openTaskAcceptBefore";
    public static final String OPEN_TASK_PLAY_SOUND = "openTaskPlaySound";
    /**
     * Value of the TASK_DETAIL_SUMMARY_FROM extra that turns on push mode: sound and vibration,
     * the pink custom action bar, the accept countdown and a visible accept (right) button.
     */
    public static final String CALL_FROM_PUSH = "push_notification";

    /**
     * Assigned in onMapReady, so it stays null until the map has loaded asynchronously.
     */
    private MapboxMap mMap;
    /**
     * Created once the style has loaded; every waypoint pin is added through it.
     */
    private SymbolManager symbolMgr;

    private MapView mapView;
    private TextView tvTaskCode, mTvOrigin, mTvDestiny, mTvPrice, mTvDuration, mTvDistance, mTvWeight;
    private TextView mTvServiceName, mTvVehicleType, mTVPaymentTerm;
    private TextView mtextViewCn;
    /**
     * The swipe button currently shown in the action panel; it is re-fetched each time a swipe
     * layout is inflated, so older references point to views that have been removed.
     */
    private DoubleSwipeButton mSwipeActionBtn;
    /**
     * Built inside the style-loaded callback, which is why onStart and onStop check it for null
     * before forwarding lifecycle calls.
     */
    NavigationMapRoute navigationMapRoute;
    private TaskDetailsSummaryViewModel tasksDetailsViewModel;
    private FrameLayout mActionContainer;
    private RecyclerView mRecycler;
    /**
     * Resource id of the swipe button now on screen, and the state that onSwipeToRight,
     * onSwipeToLeft, handleUpdatedTask and goToProofOfDeliveryOrFeedbackDialog branch on; it is 0
     * until a panel sets it.
     */
    int activeSwipeButton;

    ScrollView mScrollView;
    /**
     * One field shared by the acceptance countdown and the five-second confirm countdown;
     * onSwipeToLeft cancels whichever one it holds.
     */
    private CountDownTimer confirmTaskTimer;
    /**
     * Filled from intent extras in onCreate; with no extras at all they all stay null, which
     * leaves push mode off.
     */
    private String taskId, acceptBefore, from, playSound;
    /**
     * Set only in push mode when the deadline string parses; a non-null value lets an assigned
     * task show the accept panel and allows the countdown to start.
     */
    private Date acceptBeforeDate;
    /**
     * Kept so that onRequestPermissionsResult can resume the camera or gallery launch on the same
     * dialog after the permission prompt.
     */
    private ReportIssueDialogFragment reportIssueDialog;
    private ImageView ivBell;

    /**
     * Replaced in onAnimationEnd with holders that return the bell to full size.
     */
    private PropertyValuesHolder pvhX, pvhY;
    private ObjectAnimator bellAnimation;


    // Observers of the task object for changing status
    private MutableLiveData<Boolean> waypointUpdatedOfflineTrigger = new MutableLiveData<>();

    /**
     * Visible while a waypoint update or done request is LOADING, and hidden again on SUCCESS or
     * ERROR.
     */
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details_summary);

        // Placeholder title that the task observer later replaces with the task code.
        getSupportActionBar().setTitle("Loading...");
        // enable the toolbar back button:
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // *************************************
        //Map view configuration
        Bundle mapViewBundle = null;
        // On a restore, the map's own nested bundle is handed to mapView.onCreate; on a first
        // launch it stays null and the map starts fresh.
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY);
        }

        Bundle extras = getIntent().getExtras();
        if( extras != null ) {
            this.taskId = extras.getString(TASK_DETAIL_SUMMARY_TASK_ID);
            this.from = extras.getString(TASK_DETAIL_SUMMARY_FROM);
            this.acceptBefore = extras.getString(OPEN_TASK_ACCEPT_BEFORE);
            this.playSound = extras.getString(OPEN_TASK_PLAY_SOUND);
        }

        // Must run after the extras are read, because it branches on from, playSound and
        // acceptBefore.
        init();

        mapView = findViewById(R.id.mapTaskDetailView);
        // MapView needs onCreate before getMapAsync; its other lifecycle calls are forwarded from
        // the activity overrides further down.
        mapView.onCreate(mapViewBundle);
        // onMapReady runs later and asynchronously; task loading is started from there rather than
        // here, so nothing is drawn before the map exists.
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
        mTVPaymentTerm = findViewById(R.id.textViewPaymentTerm);
        mActionContainer = findViewById(R.id.task_details_action_panel);
        mScrollView = findViewById(R.id.task_details_scrollview);
        progressBar = findViewById(R.id.progressBar);


        // Tapping the task code copies whatever text it currently shows; the same string is used
        // as both the clip label and the clip content.
        mtextViewCn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String copyText = mtextViewCn.getText().toString();
                ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(copyText, copyText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "'" + copyText + "' copied to clipboard", Toast.LENGTH_LONG).show();
            }
        });

    }

    private void init() {
        // ViewModelProvider scoped to this activity returns the same view model across
        // configuration changes, so the task and current waypoint it holds survive a rotation.
        tasksDetailsViewModel = new ViewModelProvider(this).get(TaskDetailsSummaryViewModel.class);


        /**
         * Recycler view with waypoints details
         */
        mRecycler = findViewById(R.id.recyclerViewWaypointsDetails);

        // Every push-mode setup below is skipped unless from equals CALL_FROM_PUSH; the null check
        // comes first so a launch without extras does not reach equals.
        if(from != null && from.equals(CALL_FROM_PUSH)) {
            // Vibrate and play the notification sound
            if(playSound != null && playSound.equals("true")) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // From API 26 the VibrationEffect API is used, as a 500 ms one-shot with amplitude
                // 2 on the 1–255 scale; older devices use the plain duration call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(500, 2));
                } else {
                    vibrator.vibrate(500);
                }

                // Plays the device's default notification sound once through a Ringtone obtained
                // for that URI.
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(this, notification);
                r.play();
            }


            // Parse the accept before date passed in string
            if(acceptBefore != null) {
                // The 'Z' in the pattern is quoted, so it is matched as a literal letter and not
                // read as a zone; the time zone is therefore set to UTC explicitly so that the
                // parsed instant is interpreted as UTC.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                df.setTimeZone(TimeZone.getTimeZone("UTC"));

                try {
                    // If parsing fails, the stack trace is printed and acceptBeforeDate stays
                    // null, which hides the accept panel for assigned tasks and prevents the
                    // countdown from starting.
                    acceptBeforeDate = df.parse(acceptBefore);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

                // Set status bar
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.pink));
            // Both the status bar and the action bar are colored pink so that a task coming from a
            // notification looks different from one opened normally.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.pink)));



                // Set actionbar
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            // The custom view replaces the standard title; tvTaskCode exists only inside it, so
            // the task observer sets its text under the same push check.
            getSupportActionBar().setCustomView(R.layout.custom_incoming_task_action_bar);

            View view =getSupportActionBar().getCustomView();


            // Once found, the loader spins through 3600 degrees over 10,000 ms, which is ten full
            // turns at one turn per second.
            ImageView ivCircleLoad = view.findViewById(R.id.imageViewCircleLoader);
            ivBell = view.findViewById(R.id.imageViewBell);
            tvTaskCode = view.findViewById(R.id.textViewTaskCode);

            //Displays animation
            ivCircleLoad.animate()
                    .rotation(3600.0f)
                    .setDuration(10000);

            // Target scale for both axes; the animator starts from the bell's current scale and
            // moves toward 0.8.
            pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.8f);
            pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.8f);

            bellAnimation = ObjectAnimator.ofPropertyValuesHolder(ivBell, pvhX, pvhY);
            bellAnimation.setDuration(1000);
            // With nine repeats in REVERSE mode the bell runs ten one-second passes that alternate
            // between shrinking to 0.8 and growing back, about ten seconds in all.
            bellAnimation.setRepeatCount(9);
            bellAnimation.setRepeatMode(ObjectAnimator.REVERSE);
            // Of the listener's four callbacks, only onAnimationEnd does anything.
            bellAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the pulsing ends, a new animator scaling to 1.0 with the default
                    // duration and no repeat is created and started; it is given no listener, so
                    // this handler does not run again for it.
                    bellAnimation.cancel();
                    pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
                    pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
                    bellAnimation = ObjectAnimator.ofPropertyValuesHolder(ivBell, pvhX, pvhY);
                    bellAnimation.setRepeatCount(0);
                    bellAnimation.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            bellAnimation.start();

        }
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        mMap = mapboxMap;
        // The camera cannot zoom out past level 12, even when the waypoints are spread further
        // apart.
        mMap.setMinZoomPreference(12);

        // Logo and attribution are hidden from the map view.
        mMap.getUiSettings().setLogoEnabled(false);
        mMap.getUiSettings().setAttributionEnabled(false);

        // Fixed starting position that is shown until the waypoint loop moves the camera to the
        // task's pins.
        LatLng newLatLng = new LatLng(40.7143528, -74.0059731);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(newLatLng));

        // The symbol manager, route layer and task observers all need the loaded style, so they
        // are created inside this callback.
        mMap.setStyle(MapController.getStyleBuilder(this, "mapbox://styles/mapbox/streets-v11"), style -> {
            mMap.addOnMoveListener( new MapboxMap.OnMoveListener() {
                @Override
                public void onMoveBegin(@NonNull MoveGestureDetector moveGestureDetector) {
                    // Sets the scroll view's disallow-intercept flag for the rest of this gesture,
                    // so dragging the map is not taken over as a page scroll; Android clears the
                    // flag on the next touch-down.
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }

                @Override
                public void onMove(@NonNull MoveGestureDetector moveGestureDetector) {

                }

                @Override
                public void onMoveEnd(@NonNull MoveGestureDetector moveGestureDetector) {

                }
            });
            // Initialize a new navigationMapRoute object
            navigationMapRoute = new NavigationMapRoute(mapView, mMap);
            // Must come before registerObservers, because the task observer creates pins through
            // symbolMgr and draws the route through navigationMapRoute.
            createSymbolManager(style);
            registerObservers();
        });
    }

    private void createSymbolManager(Style style) {
        // create symbol manager object
        symbolMgr = new SymbolManager(mapView, mMap, style);
        // The overlap and ignore-placement flags make every pin and label draw even when they
        // collide, instead of hiding the ones that overlap.
        symbolMgr.setIconAllowOverlap(true);
        symbolMgr.setTextAllowOverlap(true);
        symbolMgr.setIconIgnorePlacement(true);
    }

    private void registerObservers() {
        // enable Location UI to draw  a pin
        tasksDetailsViewModel.initLocationWatcher().observe(this, locationModel -> {
            // Null emissions are skipped, so the view model keeps the last real fix; the confirm
            // timer and the offline device info later read it.
            if (locationModel == null)
                return;

            tasksDetailsViewModel.setLocation(locationModel);
        });

        // The lookup keys on the taskId extra; the raw LiveData type is cast to TaskVO in the
        // observer below.
        LiveData taskResultObservable = tasksDetailsViewModel.findTaskSelected(taskId);
        taskResultObservable.observe(this, (Observer<TaskVO>) tasksViewObjects -> {
            // The observer removes itself on the first emission, so the rendering below runs once
            // per task load and later database changes do not redraw the screen.
            taskResultObservable.removeObservers(TaskOpenDetailsSummaryActivity.this);

            // save the current task
            tasksDetailsViewModel.setTask(tasksViewObjects);

            // The code text view exists only in the push action bar inflated in init, so it is
            // only touched under the same condition.
            if(from != null && from.equals(CALL_FROM_PUSH)) {
                // Set tvTaskCode value (this text view exists only in the incoming task action bar)
                tvTaskCode.setText("#" + tasksViewObjects.getTask().getCn());
            }

            // With no waypoint list, the pins, route, map visibility and offline trigger observer
            // are all skipped, while the details below are still filled in.
            if (tasksViewObjects.getTaskWaypoints() != null) {

                List<TaskWaypoint> taskWayPoints = new ArrayList<>();

                // Waypoints without coordinates get no pin and are left out of the route, but they
                // still appear in the waypoint list built at the end.
                for (TaskWaypoint taskWaypoint : tasksViewObjects.getTaskWaypoints()) {

                    if (taskWaypoint.getCoordsAsLatLng() == null)
                        continue;

                    taskWayPoints.add(taskWaypoint);
                    // The map becomes visible as soon as any waypoint has coordinates; the camera
                    // moves on each pin, so it ends up centered on the last waypoint that has
                    // coordinates.
                    mapView.setVisibility(View.VISIBLE);

                    SymbolOptions symbolOptions = MapController.createNormalPin(taskWaypoint.getCoordsAsLatLng());
                    symbolMgr.create(symbolOptions);
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(taskWaypoint.getCoordsAsLatLng()));
                }

                // For example, with three waypoints of which one has no coordinates, two pins are
                // drawn and the route is requested through those two; if none have coordinates,
                // the map is hidden.
                if(!taskWayPoints.isEmpty()) {

                    // The route builder may return null, in which case the pins stay on the map
                    // without a route line.
                    NavigationRoute navigationRoute = MapController.getRouteWaypoints(this, taskWayPoints, MapController.getProfileDriver());

                    if(navigationRoute != null) {
                        navigationRoute.getRoute(new Callback<DirectionsResponse>() {
                            @Override
                            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                                // A response with no body is ignored without a message; an empty
                                // route list shows a toast; otherwise only the first route is
                                // drawn.
                                if (response.body() == null)
                                    return;
                                else if (response.body().routes().size() == 0) {
                                    Toast.makeText(TaskOpenDetailsSummaryActivity.this, "No route found", Toast.LENGTH_LONG).show();
                                    return;
                                }

                                DirectionsRoute directionsRoute = response.body().routes().get(0);
                                navigationMapRoute.addRoute(directionsRoute);
                            }

                            @Override
                            public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                                // A failed request is only logged, and the pins remain on the map
                                // without a route line.
                                Timber.w(t.getLocalizedMessage());
                            }
                        });
                    }
                } else {
                    mapView.setVisibility(View.GONE);
                }

                // Fires after an offline save posts true from the disk thread. A non-issue
                // waypoint advances the panel as after an online success but without opening
                // navigation, while a waypoint reported with an issue goes back to its start
                // panel.
                waypointUpdatedOfflineTrigger.observe(this, updatedEvent -> {
                    if(updatedEvent) {
                        TaskWaypoint currentWaypoint = tasksDetailsViewModel.getCurrentTaskWaypoint();

                        if(!currentWaypoint.getStatus().equals(TaskWaypointStatus.ISSUE.getStatus())) {
                            handleUpdatedTask(false);
                        } else {
                            // If the task was reported with issue then load panel for goToStart
                            // Load correct view
                            loadStartPanel(tasksDetailsViewModel.getCurrentTaskWaypoint().getType());
                        }
                    }
                });
            }

            // The title, the copyable code and the push-bar code all use the task's code string.
            TaskModel task = tasksViewObjects.getTask();
            getSupportActionBar().setTitle(tasksViewObjects.getTask().getCn());

            mtextViewCn.setText(tasksViewObjects.getTask().getCn());
            mTvOrigin.setText(tasksViewObjects.getOrigin());
            mTvDestiny.setText(tasksViewObjects.getDestination());
            mTvPrice.setText(task.getPayment());
            mTvDuration.setText(task.getEstimatedDuration());
            mTvDistance.setText(task.getEstimatedDistance());
            mTvWeight.setText(task.getWeightPackage());
            mTvServiceName.setText(task.getServiceName());
            // Payment term falls back to "-" when it is null; the other setters take the model
            // values as they are.
            mTVPaymentTerm.setText(task.getPaymentTerm() != null ? task.getPaymentTerm() : "-");

            // Display the correct action button
            if (tasksViewObjects.getTask().getStatus().equals(TaskStatus.OPEN.getStatus()) ||
                (tasksViewObjects.getTask().getStatusCode().equals(TaskStatusCode.ASSIGNED.getCode()) && acceptBeforeDate != null)) {
                // open task open panel must be displayed
                loadOpenTaskActionContainer(R.layout.task_accept_task);

            } else {
                // show button depending on task state
                // get Current waypoint
                TaskWaypoint taskWaypoint = tasksViewObjects.getCurrentWaypoint();
                // Reached when the task is neither open nor an assigned push offer with a parsed
                // deadline. The current waypoint is stored first because the swipe handlers, the
                // dialogs and checkWaypointStatus all read it from the view model.
                tasksDetailsViewModel.setCurrentTaskWaypoint(taskWaypoint);

                // A task with no current waypoint shows no action panel at all.
                if (taskWaypoint != null) {

                    checkWaypointStatus(taskWaypoint);
                } else {
                    mActionContainer.setVisibility(View.GONE);
                }

            }

            // Runs last, after the panel is chosen; a null waypoint list leaves the recycler
            // empty.
            configRecyclerView(tasksViewObjects.getTaskWaypoints());

        });
    }

    /**
     * Util to load the open task action container
     *
     * @param panelLayout layout inflated into the action container
     */
    private void loadOpenTaskActionContainer(@LayoutRes int panelLayout) {
        // The container may already hold an earlier panel, so it is emptied before the new layout
        // is added.
        mActionContainer.setVisibility(View.VISIBLE);
        mActionContainer.removeAllViews();
        // Inflated with no parent, so the root's layout params from XML are not applied, and then
        // added to the container.
        View inflatedLayout = getLayoutInflater().inflate(panelLayout, null);
        mActionContainer.addView(inflatedLayout);

        // Saves the Accept Task Swipe Button ID
        if (panelLayout == R.layout.task_accept_task)
            activeSwipeButton = R.id.swipe_task_accept_task;

        // Create Swipe Action Button
        mSwipeActionBtn = findViewById(activeSwipeButton);



        // Hide the right button (accept) if this view is not coming from push
        if(from == null || !from.equals(CALL_FROM_PUSH)) {
            // Outside push mode the accept side is hidden, so of the two swipe directions only the
            // left one (report issue) remains.
            mSwipeActionBtn.hideRightButton();
        }

        // Routes both swipe directions to this activity, where activeSwipeButton decides what they
        // do.
        mSwipeActionBtn.setOnSwipeListener(this);

        // after render the panel, start the accept timer when less than an hour is left
        if(acceptBeforeDate != null && new Date().before(acceptBeforeDate)) {
            // Milliseconds left until the deadline; for example 30 minutes left gives 1,800,000,
            // which is below the one-hour limit of 3,600,000, so the countdown starts.
            Long millisUntilDeadline = acceptBeforeDate.getTime() - new Date().getTime();
            // At exactly 3,600,000 ms or more left, no countdown runs and the remaining time is
            // not shown on the button; a deadline already past is rejected by the check above.
            if(millisUntilDeadline < (60*60*1000)) { // a hour
                setWaitToAcceptTask(millisUntilDeadline);
            }
        }
    }

    private void checkWaypointStatus(TaskWaypoint taskWaypoint) {
        // The switch maps the raw server strings onto the enum's status strings; any other value
        // passes through unchanged to the enum lookup.
        String taskWaypointState = taskWaypoint.getStatus();

        switch (taskWaypointState) {
            case "pending":
                taskWaypointState = TaskWaypointStatus.PENDING.getStatus();
                break;
            case "checked-out":
                taskWaypointState = TaskWaypointStatus.CHECKED_OUT.getStatus();
                break;
            case "checked-in":
                taskWaypointState = TaskWaypointStatus.CHECKED_IN.getStatus();
                break;
            case "done":
                taskWaypointState = TaskWaypointStatus.DONE.getStatus();
                break;
        }

        // The enum value found here selects the panel below; the global task status code is
        // checked before it is used.
        TaskWaypointStatus currWaypointStatus = TaskWaypointStatus.getStatus(taskWaypointState);

        // Before running the switch statement to determine which panel
        // is loaded, check the global status of the task
        if(tasksDetailsViewModel.getTask().getTask().getStatusCode().intValue() < 700) {

            // START means the driver is already on the way, so the arrive panel is shown;
            // CHECKED_IN shows the done panel; CHECKED_OUT shows a done message and hides the
            // panel; DONE hides it; PENDING and ISSUE both start the waypoint again. This switch
            // is only reached when the task's status code is below 700.
            switch (currWaypointStatus) {
                case START:
                    loadArrivePanel(taskWaypoint.getType());
                    break;
                case CHECKED_IN:
                    loadDonePanel(taskWaypoint.getType());
                    break;
                case CHECKED_OUT:
                    // The dialog tells the driver this waypoint is finished, and since no further
                    // action applies the panel is removed.
                    AndroidUtils.showConfirmDialog(TaskOpenDetailsSummaryActivity.this, "Status", getString(R.string.task_is_done_msg));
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
            // If the task was failed, never will be able to complete, completely hide panel
            hideActionPanel(true);
        }

    }

    /**
     * True hides the action panel completely (GONE, taking no space) and false shows it.
     */
    private void hideActionPanel(boolean hidden) {
        if (hidden)
            mActionContainer.setVisibility(View.GONE);
        else
            mActionContainer.setVisibility(View.VISIBLE);
    }
    /**
     * Waypoints configuration
     */
    private void configRecyclerView(List<TaskWaypoint> waypoints) {

        // Without waypoints nothing is attached, so the list stays empty.
        if (waypoints == null)
            return;

        DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecycler.addItemDecoration(itemDecor);
        // Nested scrolling is turned off so the list scrolls along with the enclosing ScrollView
        // instead of on its own.
        mRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);

        // The adapter receives the full list, including waypoints that have no coordinates.
        WaypointsAdapter adapter = new WaypointsAdapter(TaskOpenDetailsSummaryActivity.this);
        adapter.setDataSet(waypoints);
        mRecycler.setAdapter(adapter);
    }

    /**
     * Handle the swipe action
     */


    @Override
    public void onSwipeToRight() {

        // 1.- Get current waypoint state value
        switch (activeSwipeButton) {
            // The confirm swipe does not confirm right away: it swaps in a cancel button with its
            // left side hidden and starts a five-second timer, and the confirmation is sent only
            // if the timer finishes before a left swipe cancels it.
            case R.id.swipe_task_confirm_task:
                changeSwipeActionButton(R.layout.task_cancel_task, R.id.swipe_task_cancel_task);
                mSwipeActionBtn.hideLeftButton();
                setWaitToConfirmTask();
                break;
            // Both start buttons send the same START action; the waypoint type only affects which
            // panel handleUpdatedTask loads next.
            case R.id.swipe_start_pickup_task:
            case R.id.swipe_start_deliver_task:

                updateTaskWaypoint(TaskWaypointAction.START);
                break;

            // Both arrive buttons send ARRIVED; on success handleUpdatedTask switches to the done
            // panel for the matching type.
            case R.id.swipe_arrive_pickup_task:
            case R.id.swipe_arrive_deliver_task:

                updateTaskWaypoint(TaskWaypointAction.ARRIVED);
                break;

            case R.id.swipe_done_pickup_task:
            case R.id.swipe_done_deliver_task:

                // Scan the barcode first if required; afterwards goToProofOfDeliveryOrFeedbackDialog is always invoked
                if(tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag() != null && tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag().getConfirmScan() != null && tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag().getConfirmScan()) {
                    // The scanner's result comes back in onActivityResult, which continues to the
                    // proof-of-delivery or feedback step only if the scanned code matches the task
                    // code.
                    openBarCodeScanner();
                } else {
                    goToProofOfDeliveryOrFeedbackDialog();
                    }

                break;

            //Handle swipe for accept task
            default:

                // The default branch covers the accept button and any id not listed above. An open
                // task asks the driver to confirm before claiming it, while an assigned task is
                // confirmed straight away; any other status does nothing.
                if(tasksDetailsViewModel.getTask().getTask().getStatus().equals(TaskStatus.OPEN.getStatus())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TaskOpenDetailsSummaryActivity.this);
                    builder.setIcon(R.drawable.ic_exclamation_circle_warning);
                    builder.setTitle(R.string.dlg_confirm_task);

                    builder.setPositiveButton(R.string.ok, (dialog, which) -> {

                        // validate if can claim
                        tasksDetailsViewModel.claimTask(tasksDetailsViewModel.getTask().getTask()).observe(TaskOpenDetailsSummaryActivity.this, resource -> {
                            // LOADING is not handled, so nothing changes on screen until the claim
                            // succeeds or fails.
                            switch (resource.status) {
                                case SUCCESS:
                                    showTaskAssignedDialog();
                                    break;
                                case ERROR:
                                    AndroidUtils.showErrorDialog(this, resource.message);
                                    break;
                            }
                        });
                    });
                    builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    });

                    builder.show();
                } else if(tasksDetailsViewModel.getTask().getTask().getStatusCode().equals(TaskStatusCode.ASSIGNED.getCode())){
                    // A single builder is created before observing; the SUCCESS and ERROR branches
                    // set its icon, title and button and then show it, and either choice closes
                    // this screen through the OK button or dismissal.
                    AlertDialog.Builder builder = new AlertDialog.Builder(TaskOpenDetailsSummaryActivity.this);

                    tasksDetailsViewModel.confirmTask().observe(TaskOpenDetailsSummaryActivity.this, resource -> {
                        switch (resource.status) {
                            case LOADING:
                                // LOADING only replaces the button's second text with the loading
                                // string; the swipe button stays on screen.
                                setSwipeLoading();
                                break;
                            case SUCCESS:
                                builder.setIcon(R.drawable.ic_check_circle_green);
                                builder.setTitle("Task has been confirmed.");
                                builder.setPositiveButton(R.string.ok, (dialog1, which1) -> finish());
                                builder.setOnDismissListener(dialog -> finish());
                                builder.show();
                                break;
                            case ERROR:
                                builder.setIcon(R.drawable.ic_error_circular);
                                builder.setTitle("Message from API: " + resource.message);
                                builder.setPositiveButton(R.string.ok, (dialog1, which1) -> finish());
                                builder.setOnDismissListener(dialog -> finish());
                                builder.show();
                                break;
                        }
                    });
                }
                break;
        }

    }

    @Override
    public void onSwipeToLeft() {

        // The cancel button exists only during the five-second confirm window; swiping it stops
        // that timer and restores the confirm button. Any other left swipe opens the report-issue
        // dialog.
        if(activeSwipeButton == R.id.swipe_task_cancel_task) {
            confirmTaskTimer.cancel();
            changeSwipeActionButton(R.layout.task_confirm_task, R.id.swipe_task_confirm_task);

        } else {
            // Open the dialog for report the issue
            openReportIssueDialog();
        }
    }

    /**
     * Checks run in order and stop at the first match: a signature flag opens proof of delivery, a
     * feedback flag opens the feedback dialog, and otherwise the waypoint is completed directly
     * with null feedback. A null flag object skips straight to the last case.
     */
    private void goToProofOfDeliveryOrFeedbackDialog() {
        TaskWaypoint currentWaypoint = tasksDetailsViewModel.getCurrentTaskWaypoint();

        // Open POD activity or Feedback dialog
        if(currentWaypoint.getFlag() != null
                && currentWaypoint.getFlag().getConfirmSignature() != null
                && currentWaypoint.getFlag().getConfirmSignature()) {

            // serialize flag

            Gson gson = new Gson();
            // Flags and cash are passed as JSON strings because the bundle only carries primitives
            // and strings here.
            String flags = gson.toJson(currentWaypoint.getFlag());
            String cash = gson.toJson(currentWaypoint.getCash());

            Bundle params = new Bundle();
            params.putString(ProofDeliveryActivity.TASK_ID, taskId);
            params.putString(ProofDeliveryActivity.WAYPOINT_ID, tasksDetailsViewModel.getCurrentTaskWaypoint().getId());
            params.putString(ProofDeliveryActivity.FLAGS, flags);
            params.putString(ProofDeliveryActivity.CASH, cash);
            params.putString(ProofDeliveryActivity.WAYPOINT_TYPE, currentWaypoint.getType());

            NavigationHandler.goProofDeliveryActivity(this, params);
            // This screen finishes after launching proof of delivery, so returning from it does
            // not come back to this panel.
            finish();
        } else if(currentWaypoint.getFlag() != null
                && currentWaypoint.getFlag().getConfirmFeedback() != null
                && currentWaypoint.getFlag().getConfirmFeedback()) {
            // The delivery title is used only when the done-deliver button is active; every other
            // button gets the pickup title.
            if(activeSwipeButton == R.id.swipe_done_deliver_task)
                openFeedbackDialog(R.string.dlg_feedback_delivery_title);
            else
                openFeedbackDialog(R.string.dlg_feedback_pickup_title);
        } else {
            // In case that no flag is enabled, go through the normal flow with a null feedback
            onFeedbackDialogSwipeComplete(null, null);
        }
    }

    private void openReportIssueDialog() {
        reportIssueDialog = new ReportIssueDialogFragment();
        reportIssueDialog.show(getSupportFragmentManager(), "ReportIssueDialogFragment");
    }

    private void openFeedbackDialog(int titleStringResource) {
        FeedbackDialogFragment mFeedbackDialogFragment = new FeedbackDialogFragment();
        mFeedbackDialogFragment.setTitle(getResources().getString(titleStringResource));

        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved, where commit would throw; a dialog added that way can be lost if the
        // activity is recreated.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(mFeedbackDialogFragment, "FeedbackDialogFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * Feedback dialog listener
     */
    @Override
    public void onFeedbackDialogSwipeComplete(Integer feedbackId, String feedbackNote) {
        // Update the task waypoint as done
        tasksDetailsViewModel.doneTaskWaypoint(feedbackId, feedbackNote).observe(this, resource -> {
            // Both paths into this method end here: the feedback dialog passes the driver's
            // choice, and the no-flag path passes two nulls. On ERROR the panel stays, so the
            // driver can swipe again.
            switch (resource.status) {
                case LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.INVISIBLE);
                    mActionContainer.setVisibility(View.GONE);
                    // RESULT_OK with no data tells the caller that the waypoint was completed and
                    // its task list should refresh.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case ERROR:
                    progressBar.setVisibility(View.INVISIBLE);
                    AndroidUtils.showErrorDialog(this, resource.message);
                    break;
            }
        });
    }

    /**
     * Set a timer that closes the screen when the accept time has passed
     */
    private void setWaitToAcceptTask(Long eta) {
        // Ticks every second and shows the remaining time as minutes and seconds; for example,
        // 125,000 ms gives 125 s, which is 2 minutes and 5 seconds and is shown as " 02:05".
        confirmTaskTimer = new CountDownTimer(eta, 1000) {

            public void onTick(long millisUntilFinished) {
                long seconds = (millisUntilFinished / 1000);
                long minutes = seconds / 60;
                seconds = seconds % 60;
                mSwipeActionBtn.setSecondText(" " + String.format("%02d:%02d", minutes, seconds));
            }

            public void onFinish() {
                // When the deadline passes, the screen closes without setting a result.
                finish();
            }
        }.start();
    }

    private void setWaitToConfirmTask() {
        // Five seconds with one-second ticks; integer division means 4,600 ms left shows as 4.
        confirmTaskTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                mSwipeActionBtn.setSecondText("Slide back to cancel in " + (millisUntilFinished / 1000));
            }

            public void onFinish() {
                // Without a location fix, no confirmation is sent; the error is shown and
                // checkWaypointStatus redraws the panel from the stored current waypoint.
                if (tasksDetailsViewModel.getLocation() == null) {
                    AndroidUtils.showErrorDialog(TaskOpenDetailsSummaryActivity.this, getString(R.string.enable_gps_msg));
                    checkWaypointStatus(tasksDetailsViewModel.getCurrentTaskWaypoint());
                } else {
                    // Call the confirm task and confirm all the assigned waypoints
                    tasksDetailsViewModel.confirmTask().observe(TaskOpenDetailsSummaryActivity.this, resource -> {
                        switch (resource.status) {
                            case LOADING:
                                setSwipeLoading();
                                break;
                            case SUCCESS:
                                // After a successful confirmation only the swipe button is
                                // swapped, to the pickup start button inside the panel already on
                                // screen; the panel itself is not re-inflated.
                                changeSwipeActionButton(R.layout.task_pickup_start_task, R.id.swipe_start_pickup_task);
                                break;
                            case ERROR:
                                // The launching intent is reused as the result, with the error
                                // message added under ROUTE_FLOW_RESULT; RESULT_OK is still set,
                                // so the caller reads the extra to tell a failure apart.
                                Intent returnIntent = getIntent();
                                returnIntent.putExtra(ROUTE_FLOW_RESULT, resource.message);
                                setResult(RESULT_OK, returnIntent);
                                finish();
                                break;
                        }
                    });
                }
            }
        }.start();
    }

    private void setSwipeLoading() {
        mSwipeActionBtn.setSecondText(getString(R.string.swipe_loading));
    }

    /**
     * Util for set the correct view for update the waypoint from task
     */
    private void updateTaskWaypoint(TaskWaypointAction action) {

        // The raw LiveData is cast to Resource in the observer; LOADING shows both the progress
        // bar and the button's loading text.
        LiveData liveData = tasksDetailsViewModel.updateTaskWaypoint(action);
        liveData.observe(this, (Observer<Resource>) resource -> {
            switch (resource.status) {
                case LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    setSwipeLoading();
                    break;
                case SUCCESS:
                    handleUpdatedTask(true);
                    progressBar.setVisibility(View.INVISIBLE);
                    // The observer removes itself after SUCCESS or ERROR, so a later emission
                    // cannot advance the panel a second time.
                    liveData.removeObservers(this);
                    break;
                case ERROR:
                    liveData.removeObservers(this);

                    /**
                     * Issue and done errors are shown directly; other actions go to offline mode on a 400 error
                     */
                    if(action == TaskWaypointAction.ISSUE || action == TaskWaypointAction.DONE) {
                        AndroidUtils.showErrorDialog(this, resource.message);
                    } else {
                        // The error message is expected to begin with a status code followed by a
                        // colon; for example, "400: Bad request" gives "400", which switches to
                        // offline handling.
                        int indexOf = resource.message.indexOf(":");
                        if(resource.message.substring(0, indexOf).equals("400")) {
                            // Save the action offline for later sync
                            TaskWaypoint currentWaypoint = tasksDetailsViewModel.getCurrentTaskWaypoint();

                            // The waypoint takes the action string as its local status, so the
                            // view model reflects the change before it is synced.
                            currentWaypoint.setStatus(action.getAction());

                            TaskModel task = tasksDetailsViewModel.getTask().getTask();

                            // Only START and ARRIVED change the task's status code, chosen by
                            // waypoint type; for example, START on a pickup waypoint sets
                            // PICKUP_ON_THE_WAY. Other actions leave the code unchanged.
                            switch (action) {
                                case START:
                                    if (currentWaypoint.getType().equals(TaskWaypointType.PICKUP.getType()))
                                        task.setStatusCode(TaskStatusCode.PICKUP_ON_THE_WAY.getCode());
                                    else
                                        task.setStatusCode(TaskStatusCode.DELIVER_ON_THE_WAY.getCode());
                                    break;
                                case ARRIVED:
                                    if (currentWaypoint.getType().equals(TaskWaypointType.PICKUP.getType()))
                                        task.setStatusCode(TaskStatusCode.PICKUP_ARRIVED.getCode());
                                    else
                                        task.setStatusCode(TaskStatusCode.DELIVER_ARRIVED.getCode());
                                    break;
                            }

                            // Make sure to transient changes to the view object and model
                            tasksDetailsViewModel.setCurrentTaskWaypoint(currentWaypoint);
                            // Writes the changed task back into the cached view object, so later
                            // reads of getTask() see the local status code.
                            tasksDetailsViewModel.getTask().setTask(task);

                            // Prepare the body for the offline action
                            Gson gson = new Gson();
                            // The queued request body is the whole updated waypoint serialized as
                            // JSON.
                            String body = gson.toJson(currentWaypoint);
                            // With no location fix yet, getLocation() returns null and no
                            // coordinates are passed.
                            String deviceInfo = AppUtils.getDeviceInfoAsJson(tasksDetailsViewModel.getLocation() != null ? tasksDetailsViewModel.getLocation().getLocationAsLatLng() : null);

                            // The queued entry records the task id, the waypoint id, the action
                            // name, the JSON body, an empty string and the device info, to be
                            // replayed later.
                            OfflineActionModel offlineAction = new OfflineActionModel(currentWaypoint.getTaskId(), currentWaypoint.getId(), action.getAction(), body, "", deviceInfo);

                            // Database writes run on the disk executor in this order: queue the
                            // action, then update the waypoint, then update the task. postValue is
                            // needed because this runs off the main thread, and the trigger
                            // observer then redraws the panel.
                            AppExecutors.getInstance().diskIO().execute(() -> {
                                VelbenoApp.app.getDb().offlineActionDAO().insertOfflineAction(offlineAction);
                                VelbenoApp.app.getDb().taskDao().updateWaypoint(currentWaypoint);
                                VelbenoApp.app.getDb().taskDao().updateTask(task);
                                // Trigger the event for make observers for change the UI
                                waypointUpdatedOfflineTrigger.postValue(true);
                            });

                            // Display error message
                            AndroidUtils.showConfirmDialog(TaskOpenDetailsSummaryActivity.this, getString(R.string.no_internet), getString(R.string.no_internet_but_can_continue));
                        }
                    }

                    // Runs on every ERROR path, whether the error was shown, saved offline, or
                    // neither.
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
            }
        });
    }

    /**
     * Chooses the next panel from the button that was just swiped: start goes to arrive
     * (optionally opening navigation) and arrive goes to done. Other ids change nothing. The
     * offline trigger passes false, so no navigation app is opened in that case.
     */
    private void handleUpdatedTask(Boolean continueWithNagivation) {

        // Read once, before the switch, and passed on to decide whether to ask, open directly, or
        // do nothing.
        int navigationOpenPreference = PreferenceManager.getInstance().isOpenNavPref();
        switch (activeSwipeButton) {
            case R.id.swipe_start_pickup_task:
                loadArrivePanel(TaskWaypointType.PICKUP.getType());

                if(continueWithNagivation) {
                    openNavigationAppDialog(navigationOpenPreference);
                }

                break;

            case R.id.swipe_arrive_pickup_task:
                loadDonePanel(TaskWaypointType.PICKUP.getType());
                break;

            case R.id.swipe_start_deliver_task:
                loadArrivePanel(TaskWaypointType.DROPOFF.getType());

                if(continueWithNagivation) {
                    openNavigationAppDialog(navigationOpenPreference);
                }

                break;

            case R.id.swipe_arrive_deliver_task:
                loadDonePanel(TaskWaypointType.DROPOFF.getType());

                break;
        }
    }


    /**
     *  Open navigation app dialog
     */
    private void openNavigationAppDialog(int navigationOpenPreference) {
        // NOT_SET asks the driver with a dialog, TRUE opens the map app immediately, and any other
        // stored value skips navigation.
        if (navigationOpenPreference == PreferenceManager.PreferenceStatus.NOT_SET.getStatus()) {
            NavigationAppDialogFragment dialog = new NavigationAppDialogFragment();
            dialog.show(getSupportFragmentManager(), "NavigationAppDialogFragment");
        } else if(navigationOpenPreference == PreferenceManager.PreferenceStatus.TRUE.getStatus()) {
            onNavigationAppDialogOpenClick();
        }
    }

    @Override
    public void onNavigationAppDialogCancelClick() {
        // not needed
    }

    @Override
    public void onNavigationAppDialogOpenClick() {
        // Uses the current waypoint from the view model, which at this point is the one just
        // started.
        if(tasksDetailsViewModel.getCurrentTaskWaypoint().getCoordsAsLatLng() != null) {
            MapController.openMapAppCoordAddress(this, tasksDetailsViewModel.getCurrentTaskWaypoint().getCoordsAsLatLng().getLatitude(), tasksDetailsViewModel.getCurrentTaskWaypoint().getCoordsAsLatLng().getLongitude(), tasksDetailsViewModel.getCurrentTaskWaypoint().getFullAddress());
        } else {
            AndroidUtils.showErrorDialog(TaskOpenDetailsSummaryActivity.this, "This waypoint doesn\u00b4t have coordinates");
        }
    }

    /**
     * Show an alert of task accept confirmation
     */
    public void showTaskAssignedDialog() {
        // OK sets RESULT_OK and closes this screen after a successful claim.
        AlertDialog.Builder builder = new AlertDialog.Builder(TaskOpenDetailsSummaryActivity.this);
        builder.setIcon(R.drawable.ic_check_circle_outline);
        builder.setTitle(getString(R.string.dlg_task_assigned));

        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            setResult(RESULT_OK);
            finish();
        });

        builder.show();
    }


    /**
     * --------------------------------------------------
     * MapView lifecycle configuration
     * ---------------------------------------------------
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reuses the nested bundle if one is already present, or creates and attaches a new one,
        // and then lets the MapView write its own state into it for onCreate to restore.
        Bundle mapViewBundle = outState.getBundle(MAP_VIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle);
        }

        mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation simply finishes this screen without setting a result.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        // Registers this screen as the app's current activity; clearReferences removes the
        // registration on pause and destroy.
        VelbenoApp.app.setCurrentActivity(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Lifecycle calls are forwarded to the map first, and to the route layer only if it exists
        // yet.
        mapView.onStart();

        if (navigationMapRoute != null)
            navigationMapRoute.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();

        if (navigationMapRoute != null)
            navigationMapRoute.onStop();
    }

    @Override
    protected void onPause() {
        // The map is paused before super.onPause, and it is destroyed before super.onDestroy
        // below.
        mapView.onPause();
        super.onPause();

        clearReferences();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();

        clearReferences();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    /**
     * Utils methods for transform layouts
     */
    private void loadStartPanel(String waypointType) {
        // A pickup type selects the pickup button and layout; any other type, including null,
        // falls back to the delivery versions.
        int buttonId = TaskWaypointType.PICKUP.getType().equals(waypointType) ? R.id.swipe_start_pickup_task : R.id.swipe_start_deliver_task;
        int layout = TaskWaypointType.PICKUP.getType().equals(waypointType) ? R.layout.task_pickup_start_task : R.layout.task_deliver_start_task;

        // Start and arrive panels share the same frame at 75 dp; DimentionUtils converts the value
        // to pixels.
        loadPanel(R.layout.route_flow_action_panel, 75f, layout, buttonId);
    }

    private void loadArrivePanel(String waypointType) {
        int buttonId = TaskWaypointType.PICKUP.getType().equals(waypointType) ? R.id.swipe_arrive_pickup_task : R.id.swipe_arrive_deliver_task;
        int layout = TaskWaypointType.PICKUP.getType().equals(waypointType) ? R.layout.task_pickup_arrive_task : R.layout.task_deliver_arrive_task;

        loadPanel(R.layout.route_flow_action_panel, 75f, layout, buttonId);
    }

    private void loadDonePanel(String waypointType) {
        int buttonId = TaskWaypointType.PICKUP.getType().equals(waypointType) ? R.id.swipe_done_pickup_task : R.id.swipe_done_deliver_task;
        int layout = TaskWaypointType.PICKUP.getType().equals(waypointType) ? R.layout.task_pickup_done_task : R.layout.task_deliver_done_task;
        // The done panel uses a taller frame of 170 dp, and its scan, measure, snap and edit
        // actions are bound only after it has been inflated, since those views exist only in it.
        loadPanel(R.layout.route_flow_done_panel, 170f, layout, buttonId);

        bindDonePanelActions();
    }

    private void loadPanel(int panelLayout, float panelPixelHeight, @LayoutRes int buttonLayout, int buttonId) {
        // The panel is replaced first, because changeSwipeActionButton looks up the swipe
        // container in the activity, so the new panel must already be in place; the height is then
        // set while the current width is kept.
        FrameLayout actionContainer = refreshPanelActionContainer(panelLayout);

        //adjust the height
        actionContainer.setLayoutParams(new LinearLayout.LayoutParams(
                actionContainer.getLayoutParams().width,
                DimentionUtils.roundDipToPx(panelPixelHeight, this)));

        // Activate the target button
        changeSwipeActionButton(buttonLayout, buttonId);
    }

    private FrameLayout refreshPanelActionContainer(int panelLayout) {
        // Clears the action panel container and adds a newly inflated panel, returning the
        // container so the caller can resize it.
        FrameLayout actionContainer = findViewById(R.id.task_details_action_panel);
        actionContainer.removeAllViews();
        View inflatedLayout = getLayoutInflater().inflate(panelLayout, null);
        actionContainer.addView(inflatedLayout);
        return actionContainer;
    }

    private void changeSwipeActionButton(@LayoutRes int swipeButton, int buttonId) {
        // Only the swipe area inside the current panel is replaced; the rest of the panel stays as
        // it was.
        FrameLayout swipeContainer = findViewById(R.id.fl_swipe_container);
        swipeContainer.removeAllViews();
        View inflatedSwipeLayout = getLayoutInflater().inflate(swipeButton, null);
        swipeContainer.addView(inflatedSwipeLayout);

        // The id and the view reference are updated together, and the button is searched for only
        // inside the new container, so the swipe handlers always see the button that is on screen.
        activeSwipeButton = buttonId;
        mSwipeActionBtn = swipeContainer.findViewById(buttonId);
        mSwipeActionBtn.setOnSwipeListener(this);
    }

    private void bindDonePanelActions() {
        TextView tvScan = findViewById(R.id.tv_done_panel_scan);
        TextView tvMeasure = findViewById(R.id.tv_done_panel_measure);
        TextView tvSnap = findViewById(R.id.tv_done_panel_snap);
        TextView tvEdit = findViewById(R.id.tv_done_panel_edit);

        // Scanning from the done panel uses the same scanner and result handling as a done swipe
        // that requires a scan.
        tvScan.setOnClickListener(v -> openBarCodeScanner());

        tvMeasure.setOnClickListener(v -> openVolumetricCalculatorDialog());

        tvSnap.setOnClickListener(v -> {
            // Snap and edit both require the allowEditInventory flag to be true; a null flag or a
            // null value counts as not allowed. Snap differs only by adding the SNAP_TRIGGERED
            // extra.
            if (tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag() != null && tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag().getAllowEditInventory() != null && tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag().getAllowEditInventory()) {
                launchRouteFlowEditActivity(tasksDetailsViewModel.getCurrentTaskWaypoint().getId(), true);
            } else {
                AndroidUtils.showErrorDialog(TaskOpenDetailsSummaryActivity.this, getResources().getString(R.string.action_not_allowed));
            }
        });

        tvEdit.setOnClickListener(v -> {
            if (tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag() != null && tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag().getAllowEditInventory() != null && tasksDetailsViewModel.getCurrentTaskWaypoint().getFlag().getAllowEditInventory()) {
                launchRouteFlowEditActivity(tasksDetailsViewModel.getCurrentTaskWaypoint().getId(), false);
            } else {
                AndroidUtils.showErrorDialog(TaskOpenDetailsSummaryActivity.this, getResources().getString(R.string.action_not_allowed));
            }
        });
    }

    private void openBarCodeScanner() {
        // The permission request is made when isMissingCameraPermission returns true, and the scanner
        // is opened otherwise.
        if (AndroidUtils.isMissingCameraPermission(TaskOpenDetailsSummaryActivity.this)) {
            AndroidUtils.requestCameraPermission(TaskOpenDetailsSummaryActivity.this);
        } else {
            Intent startCamera = new Intent(TaskOpenDetailsSummaryActivity.this, BarCodeScannerActivity.class);
            // Request code 7 is the one onActivityResult checks for the scan result.
            startActivityForResult(startCamera, 7);
        }
    }

    private void openVolumetricCalculatorDialog() {
        VolumetricCalculatorDialog dialog = new VolumetricCalculatorDialog();
        dialog.show(getSupportFragmentManager(), "VolumetricCalculatorDialog");
    }

    private void launchRouteFlowEditActivity(String id, Boolean snap) {
        Bundle params = new Bundle();
        // SNAP_TRIGGERED is added only when snap is true; the edit path leaves the key out
        // entirely.
        params.putString("WAYPOINT_ID", id);
        params.putString("TYPE", "edit");
        if(snap)
            params.putString("SNAP_TRIGGERED", "snap");

        NavigationHandler.goRouteFlowItemEditActivity(this, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only request code 7 is handled; a null data intent is ignored, so the panel simply stays
        // as it is.
        if(requestCode == 7) {
            if (data != null) {
                String result = data.getStringExtra("BARCODE_RESULT");
                String originalCode = tasksDetailsViewModel.getTask().getTask().getCn();
                // The scanned text is compared with the task code; on a match the flags are
                // checked again to choose between proof of delivery, the feedback dialog and
                // direct completion.
                if(result.equals(originalCode)) {
                    // Verify again is confirm pod is required
                    goToProofOfDeliveryOrFeedbackDialog();
                } else {
                    // Display error message for not correct scan
                    AndroidUtils.showErrorDialog(this, getResources().getString(R.string.scan_code_not_exists));
                }

            }
        }

        // super is called for every request code after the scan handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Issue submitted
    @Override
    public void onIssueSubmittedProceedClick() {
        // Both buttons of the issue-submitted dialog set RESULT_OK and close this screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onIssueSubmittedStayClick() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Permissions comunication
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 11 and 21 resume a camera launch and 31 a gallery launch on the report-issue
        // dialog, but only when the first result is granted; in that case super is also called,
        // while denials in those cases return without calling it.
        switch (requestCode) {
            case 11:
            case 21:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Open the camera activity
                    reportIssueDialog.launchCamera();
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;

            case 31:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Open the gallery activity
                    reportIssueDialog.launchGallery();
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onSubmitReportIssueListener(TaskIssue selectedIssue, String observation, List<String> evidencesUri) {

        tasksDetailsViewModel.reportIssueTaskWaypoint(selectedIssue, observation, evidencesUri).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    // If the preference is NOT_SET, the issue-submitted dialog asks the driver and
                    // its callbacks close the screen; for any other stored value both branches set
                    // RESULT_OK and finish.
                    int issueNotification = PreferenceManager.getInstance().isIssueSubmitedRememberChoice();

                    if (issueNotification == PreferenceManager.PreferenceStatus.NOT_SET.getStatus()) {
                        IssueSubmittedDialogFragment dialog = new IssueSubmittedDialogFragment();
                        dialog.show(getSupportFragmentManager(), "IssueSubmittedDialogFragment");
                    } else {
                        if (issueNotification == PreferenceManager.PreferenceStatus.TRUE.getStatus()) {
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                    break;
                case ERROR:
                    /**
                     * Handle this special case for reported issue error. (Must goes to offline mode)
                     */

                    int indexOf = resource.message.indexOf(":");
                    // Uses the same status prefix rule as updateTaskWaypoint: a message starting
                    // with "400:" is handled offline, while other errors fall through to the error
                    // dialog.
                    if (resource.message.substring(0, indexOf).equals("400")) {
                        // Save the action for later sync

                        // Create the request model
                        ReportIssueOfflineRequestModel requestModel = new ReportIssueOfflineRequestModel(selectedIssue, observation, evidencesUri);
                        Gson gson = new Gson();
                        String body = gson.toJson(requestModel);

                        String deviceInfo = AppUtils.getDeviceInfoAsJson(tasksDetailsViewModel.getLocation() != null ? tasksDetailsViewModel.getLocation().getLocationAsLatLng() : null);

                        OfflineActionModel offlineAction =
                                new OfflineActionModel(tasksDetailsViewModel.getTask().getTask().getId(), tasksDetailsViewModel.getCurrentTaskWaypoint().getId(), TaskWaypointAction.ISSUE.getAction(), body, "", deviceInfo);

                        // immediately change status to local to reflect the change
                        TaskWaypoint currentWaypoint = tasksDetailsViewModel.getCurrentTaskWaypoint();
                        TaskModel task = tasksDetailsViewModel.getTask().getTask();

                        // The waypoint takes the ISSUE action string as its status, and the task
                        // is marked ISSUE with the FAILED_GENERIC code, so that the screen and the
                        // database reflect the report before it is synced.
                        currentWaypoint.setStatus(TaskWaypointAction.ISSUE.getAction());
                        task.setStatus(TaskStatus.ISSUE.getStatus());
                        task.setStatusCode(TaskStatusCode.FAILED_GENERIC.getCode());

                        // Make sure to transient changes to the view object and model
                        tasksDetailsViewModel.setCurrentTaskWaypoint(currentWaypoint);
                        tasksDetailsViewModel.getTask().setTask(task);

                        // Same write order as the offline waypoint update; the posted trigger
                        // makes the observer re-read the current waypoint and choose its panel.
                        AppExecutors.getInstance().diskIO().execute(() -> {
                            VelbenoApp.app.getDb().offlineActionDAO().insertOfflineAction(offlineAction);
                            VelbenoApp.app.getDb().taskDao().updateWaypoint(currentWaypoint);
                            VelbenoApp.app.getDb().taskDao().updateTask(task);

                            waypointUpdatedOfflineTrigger.postValue(true);
                        });

                        // Display error message
                        AndroidUtils.showConfirmDialog(this, getString(R.string.no_internet), getString(R.string.no_internet_but_can_continue));

                        // Returns early so the generic error dialog below is not shown on top of
                        // the offline notice.
                        return;
                    }
                    // Any error that does not start with "400" is shown to the driver as it is.
                    AndroidUtils.showErrorDialog(this, resource.message);

                    break;
            }
        });
    }

    /**
     * This method help the gc to remove the activity from memory
     */
    private void clearReferences() {
        // Clears the registration only if it still points to this activity, so a newer activity
        // that registered itself in its own onResume is left in place.
        if (this.equals(VelbenoApp.app.getCurrentActivity()))
            VelbenoApp.app.setCurrentActivity(null);
    }

}
