/*
 * Shows the driver's own tasks and routes in one swappable list area, switched by two radio
 * buttons, and lets the driver sort, filter by calendar day, pull to refresh and swipe route
 * waypoints to move them through their statuses. All list data, filters, the selected waypoint and
 * the date filter live in a TasksViewModel scoped to the host activity, and LiveData observers
 * redraw the counts, list and calendar whenever it emits. User actions go back through the view
 * model, which refreshes the lists with the current date filter. When a status update fails with a
 * "400" error, the change is queued in the local database and applied to the stored waypoint and
 * task instead.
 */
package com.ixnorel.driver;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnorel.driver.adapters.RouteAdapter;
import com.ixnorel.driver.adapters.TasksAdapter;
import com.ixnorel.driver.components.RouteRecyclerViewSwipeController;
import com.ixnorel.driver.components.sorters.TasksSorter;
import com.ixnorel.driver.components.sorters.WaypointsSorter;
import com.ixnorel.driver.controllers.TasksViewModel;
import com.ixnorel.driver.models.MessageModel;
import com.ixnorel.driver.models.OfflineActionModel;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskStatusCode;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.TaskWaypointAction;
import com.ixnorel.driver.models.TaskWaypointStatus;
import com.ixnorel.driver.models.TaskWaypointType;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.preferences.PreferenceManager;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.utils.AppUtils;
import com.ixnorel.driver.vo.Resource;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click and swipe listener for both TasksAdapter and RouteAdapter, so every adapter
 * built here receives this instance.
 */
public class TasksMyTasksFragment extends Fragment implements TasksAdapter.TaskItemClickListener, RouteAdapter.RouteItemClickListener {

    public static final String FRAGMENT_MY_TASKS = "TasksMyTasksFragment";

    public static final String REQUEST_TASK = "requestTask";
    /**
     * These string values, not the constant names, are the bundle keys, so any screen reading them
     * depends on the exact spelling.
     */
    public static final String REQUEST_TASK_ID = "requesTaskId";
    public static final String REQUEST_WAYPOINT_ID = "requesWaypointkId";
    public static final String REQUEST_WAYPOINT_DATA = "requestWaypointData";

    /**
     * Obtained from the activity's ViewModelProvider, so the same instance and its state are
     * shared with the activity and survive view recreation.
     */
    private TasksViewModel tasksViewModel;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private Spinner mSpinnerSorter;
    /**
     * Holds exactly one child at a time, which loadContainer swaps between the recycler layout, a
     * loading layout and an empty-list layout.
     */
    private FrameLayout mFLMyTaskContainer;

    /**
     * Reassigned each time configRecyclerView inflates a fresh recycler layout, so it always
     * points at the list currently shown.
     */
    private RecyclerView mTasksRV;
    /**
     * Kept as a field because the drag callback reads this adapter's current waypoint order after
     * the user moves an item.
     */
    private RouteAdapter myRoutesAdapter;


    private RadioButton mRBtnRoutes;
    private RadioButton mRBtnMyTasks;

    /**
     * Formats the calendar's month title in the device locale.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
    private CompactCalendarView calendar;
    private TextView textViewCalendarTittle;

    public TasksMyTasksFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tasks_my_tasks, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.tasksViewModel = new ViewModelProvider(getActivity()).get(TasksViewModel.class);
        // Cleared here so the first onResume after view creation skips a refresh; onResume sets it
        // back to true, so only later resumes reload the tasks.
        this.tasksViewModel.setShouldTriggerFromOnResume(false);

        // These run before registerObservers because the observers use the radio buttons, swipe
        // layout and calendar fields that these calls assign.
        configFilterBar();
        configSortSpinner(R.array.lov_task_sort);
        configCalendarFilter();
        configMyTasksContainer();
        registerObservers();
    }

    private void configFilterBar() {
        this.mRBtnRoutes = getView().findViewById(R.id.radioRoutes);
        this.mRBtnMyTasks = getView().findViewById(R.id.radioTasks);
        // Checked before the listeners are attached, so this default selection does not itself
        // trigger loadMyTasks; the task sort options set up next match it.
        this.mRBtnMyTasks.setChecked(true);

        this.mFLMyTaskContainer = getView().findViewById(R.id.fl_my_task_container);

        // Switching to routes loads the list and the route sort options only if the routes
        // LiveData already holds a value; otherwise nothing changes here and the routes observer
        // fills the list later, since it checks isChecked.
        this.mRBtnRoutes.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                if (this.tasksViewModel.getMyRoutesLiveData().getValue() != null) {
                    loadMyRoutes(this.tasksViewModel.getMyRoutesLiveData().getValue());
                    configSortSpinner(R.array.lov_routes_sort);
                }
            }
        });
        this.mRBtnMyTasks.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                if (this.tasksViewModel.getMyTasksLiveData().getValue() != null) {
                    // The tasks LiveData wraps the list in a Resource, so the list is read from
                    // data, which may itself be null and is then shown as empty by loadMyTasks.
                    loadMyTasks(this.tasksViewModel.getMyTasksLiveData().getValue().data);
                    configSortSpinner(R.array.lov_task_sort);
                }
            }
        });
    }

    /**
     * Rebuilds the spinner's options from the given array resource each time the tab changes and
     * restores the sort label last saved for that tab.
     */
    private void configSortSpinner(int lov_resource) {
        this.mSpinnerSorter = getView().findViewById(R.id.sv_my_task_sorter);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                lov_resource, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.mSpinnerSorter.setAdapter(adapter);
        final String routeSorter = PreferenceManager.getInstance().getRouteSorter();
        // The task array uses the saved task sorter; any other resource falls back to the saved
        // route sorter.
        final String preferedSorter = lov_resource == R.array.lov_task_sort ?
                PreferenceManager.getInstance().getTaskSorter() : routeSorter;
        // ArrayAdapter.getPosition gives -1 when the saved label is not one of the options.
        int position = adapter.getPosition(preferedSorter);
        this.mSpinnerSorter.setSelection(position, false);
        this.mSpinnerSorter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener captures lov_resource, so it knows which list it sorts. Both
                // branches store the chosen label in the view model, reload with the current date
                // filter so that filter is kept, and persist the label for next time.
                if (lov_resource == R.array.lov_routes_sort) {
                    tasksViewModel.setMyRoutesSelectedFilter((String) parent.getItemAtPosition(position));
                    tasksViewModel.refreshMyTasks(tasksViewModel.getReloadMyTaskByDate().getValue());
                    PreferenceManager.getInstance().setRouteSorter((String) parent.getItemAtPosition(position));
                } else {
                    tasksViewModel.setMyTasksSelectedFilter((String) parent.getItemAtPosition(position));
                    tasksViewModel.refreshMyTasks(tasksViewModel.getReloadMyTaskByDate().getValue());
                    PreferenceManager.getInstance().setTaskSorter((String) parent.getItemAtPosition(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void configCalendarFilter() {
        ImageView btnCalendar = getView().findViewById(R.id.iv_my_tasks_calendar);
        this.textViewCalendarTittle = getView().findViewById(R.id.textViewCalendarMonth);
        this.calendar = getView().findViewById(R.id.cv_my_tasks_calendar);
        this.calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        this.calendar.displayOtherMonthDays(false);

        // The icon only toggles the view model's calendar flag; showing and hiding happen in the
        // getShouldDisplayCalendar observer.
        btnCalendar.setOnClickListener(view -> {
            this.tasksViewModel.triggerCalendar();
        });

        this.calendar.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Tapping the already selected day clears the date filter by passing null and
                // shows the disabled icon; tapping any other day filters by that day. For example,
                // tapping the same day twice first sets the filter and then removes it.
                Date selectedDate = tasksViewModel.getReloadMyTaskByDate().getValue();
                if (selectedDate != null && selectedDate.equals(dateClicked)) {
                    btnCalendar.setImageDrawable(getResources().getDrawable(R.drawable.ic_calendar_disabled, null));
                    tasksViewModel.triggerReloadMyTaskByDate(null);
                } else {
                    tasksViewModel.triggerReloadMyTaskByDate(dateClicked);
                    btnCalendar.setImageDrawable(getResources().getDrawable(R.drawable.ic_calendar, null));
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Keeps the title in step with the month the user scrolls to.
                textViewCalendarTittle.setText(dateFormatForMonth.format(firstDayOfNewMonth));
            }
        });

        // Sets the initial title, because onMonthScroll only fires after the user scrolls.
        textViewCalendarTittle.setText(dateFormatForMonth.format(calendar.getFirstDayOfCurrentMonth()));
    }

    private void configMyTasksContainer() {
        this.mSwipeRefreshLayout = getView().findViewById(R.id.my_task_swipe_refresh);
        this.mSwipeRefreshLayout.setEnabled(true);
        this.mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reloads with the current date filter, which may be null for no filter.
        this.mSwipeRefreshLayout.setOnRefreshListener(() -> {
            tasksViewModel.refreshMyTasks(tasksViewModel.getReloadMyTaskByDate().getValue());
        });
    }

    /**
     * Inflates a new recycler layout into the container on every call, so the previous
     * RecyclerView, its divider and any ItemTouchHelper attached to it are dropped with it.
     */
    private void configRecyclerView() {
        loadContainer(R.layout.generic_recycler_view);
        this.mTasksRV = getView().findViewById(R.id.recyclerview_generic);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        mTasksRV.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mTasksRV.setLayoutManager(linearLayoutManager);
    }

    private void registerObservers() {
        this.tasksViewModel.getMyTasksLiveData().observe(getViewLifecycleOwner(), taskListResources -> {
            // A null emission carries no status, so it is ignored.
            if (taskListResources == null) return;

            switch (taskListResources.status) {
                case SUCCESS:
                    // The tab label shows the list size, or 0 when the data is null or empty.
                    if (taskListResources.data != null && !taskListResources.data.isEmpty()) {
                        this.mRBtnMyTasks.setText(String.format(
                                getString(R.string.my_tasks_tasks_count), taskListResources.data.size()));
                    } else {
                        this.mRBtnMyTasks.setText(String.format(
                                getString(R.string.my_tasks_tasks_count), 0));
                    }

                    // Counts update on every emission, but the visible list is replaced only while
                    // the tasks tab is selected.
                    if (this.mRBtnMyTasks.isChecked()) {
                        loadMyTasks(taskListResources.data);
                    }

                    if (this.mSwipeRefreshLayout.isRefreshing()) {
                        this.mSwipeRefreshLayout.setRefreshing(false);
                    }
                    break;
                case ERROR:
                    // An error shows the empty-list layout whichever tab is selected and stops the
                    // refresh indicator.
                    loadContainer(R.layout.tasks_no_route);
                    if (this.mSwipeRefreshLayout.isRefreshing()) {
                        this.mSwipeRefreshLayout.setRefreshing(false);
                    }
                    break;
                case LOADING:
                    // Loading replaces the current list with the loading layout and starts the
                    // refresh indicator, which SUCCESS or ERROR later stops.
                    loadContainer(R.layout.tasks_loading);
                    this.mSwipeRefreshLayout.setRefreshing(true);
                    break;
            }
        });

        this.tasksViewModel.getMyRoutesLiveData().observe(getViewLifecycleOwner(), listCustom -> {
            // For a null or empty routes list, only the count is set to 0; the early return leaves
            // the container and refresh indicator as they are.
            if (listCustom == null || listCustom.isEmpty()) {
                this.mRBtnRoutes.setText(String.format(getString(R.string.my_tasks_routes_count), 0));
                return;
            }
            this.mRBtnRoutes.setText(String.format(
                    getString(R.string.my_tasks_routes_count), listCustom.size()));
            if (this.mSwipeRefreshLayout.isRefreshing()) {
                this.mSwipeRefreshLayout.setRefreshing(false);
            }
            if (this.mRBtnRoutes.isChecked()) {
                loadMyRoutes(listCustom);
            }
        });

        this.tasksViewModel.getAllDatesWithAcceptedTaskWaypoints().observe(getViewLifecycleOwner(), dates -> {
            // Clears all markers before adding the new set, so dates no longer in the emission
            // disappear from the calendar.
            this.calendar.removeAllEvents();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            for (String date : dates) {
                Date dateParsed = null;
                try {
                    // Each entry must match yyyy-MM-dd; an entry that fails to parse is logged and
                    // skipped, and the remaining dates are still marked.
                    dateParsed = formatter.parse(date);
                    Event event = new Event(Color.BLUE,
                            dateParsed.getTime(), "Some extra data that I want to store.");
                    calendar.addEvent(event);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        this.tasksViewModel.getShouldDisplayCalendar().observe(getViewLifecycleOwner(), shouldDisplayCalendar -> {
            // Shows or hides the month title and the calendar together.
            if (shouldDisplayCalendar) {
                this.textViewCalendarTittle.setVisibility(View.VISIBLE);
                this.calendar.setVisibility(View.VISIBLE);
            } else {
                this.textViewCalendarTittle.setVisibility(View.GONE);
                this.calendar.setVisibility(View.GONE);
            }
        });
    }

    private void loadMyRoutes(List<WaypointTaskVO> tasksList) {
        // A null or empty list shows the empty-list layout instead of a recycler view.
        if (tasksList == null || tasksList.size() <= 0) {
            loadContainer(R.layout.tasks_no_route);
            return;
        }

        // Sorting happens before the adapter is built, so the adapter receives the list already in
        // the selected order.
        this.myRoutesAdapter = new RouteAdapter(sortWaypoints(tasksList), this);
        setAdapterToRecyclerView(myRoutesAdapter);

        RouteRecyclerViewSwipeController routeRecyclerViewSwipeController = new RouteRecyclerViewSwipeController(
                myRoutesAdapter, new RouteRecyclerViewSwipeController.ItemTouchCallbackListener() {
            @Override
            public void onItemDragged(int originalPosition, int destinationPosition) {
                // After a drag, the adapter's reordered list is passed to the view model along
                // with the start and end positions.
                tasksViewModel.updateWaypointOrderUI(myRoutesAdapter.getWaypointsList(), originalPosition, destinationPosition);
            }

            @Override
            public void onItemSelected(boolean isItemActive) {
                // Pull-to-refresh is disabled while an item is held, so that a vertical drag is
                // not taken as a pull-to-refresh.
                mSwipeRefreshLayout.setEnabled(!isItemActive);
            }
        });

        // Attached after setAdapterToRecyclerView because that call replaces mTasksRV with a new
        // view.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(routeRecyclerViewSwipeController);
        itemTouchhelper.attachToRecyclerView(mTasksRV);
    }

    private List<WaypointTaskVO> sortWaypoints(List<WaypointTaskVO> waypoints) {
        // Distances are measured from the device location when the view model has one, otherwise
        // from the first waypoint's own coordinates. loadMyRoutes has already returned on an empty
        // list, so get(0) always has an element here.
        LatLng currentLocation = this.tasksViewModel.getLocation() != null ?
                this.tasksViewModel.getLocation().getLocationAsLatLng() : waypoints.get(0).data.getCoordsAsLatLng();
        final String orderedBy = this.tasksViewModel.getMyRoutesSelectedFilter();
        // The sort key is the route filter label chosen in the spinner.
        List<WaypointTaskVO> orderedTasks = WaypointsSorter.getInstance().orderWaypoints(
                waypoints, orderedBy, currentLocation);
        return orderedTasks;
    }

    private void loadMyTasks(List<TaskVO> tasksList) {
        // A null or empty list shows the empty-list layout.
        if (tasksList == null || tasksList.size() <= 0) {
            loadContainer(R.layout.tasks_no_route);
            return;
        }

        TasksAdapter tasksAdapter = new TasksAdapter(getContext(), sortTasks(tasksList), this,
                TasksAdapter.TaskAdapterType.MY_TASKS);
        setAdapterToRecyclerView(tasksAdapter);
    }

    private List<TaskVO> sortTasks(List<TaskVO> tasks) {
        LatLng currentLocation = this.tasksViewModel.getLocation() != null ?
                this.tasksViewModel.getLocation().getLocationAsLatLng() : null;
        final String orderedBy = this.tasksViewModel.getMyTasksSelectedFilter();
        List<TaskVO> orderedTasks = TasksSorter.getInstance().orderTasks(tasks, orderedBy, currentLocation);
        return orderedTasks;
    }

    private void setAdapterToRecyclerView(RecyclerView.Adapter adapter) {
        // A new recycler view is created before the adapter is set, so each load starts from an
        // empty view with its own decoration and layout manager.
        configRecyclerView();
        this.mTasksRV.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void loadContainer(int layout) {
        this.mFLMyTaskContainer.removeAllViews();
        // Inflating without a parent means the root layout_ attributes of the layout are not
        // applied; FrameLayout gives the added view its default layout params.
        View inflatedView = getLayoutInflater().inflate(layout, null);
        this.mFLMyTaskContainer.addView(inflatedView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 7 is the one used to launch the barcode scanner. The scanned value must
        // equal the cn of the task behind the waypoint stored by onSwipeToRight before delivery
        // can continue; a mismatch only shows an error.
        if (requestCode == 7 && data != null) {
            if (data.getStringExtra("BARCODE_RESULT").equals(this.tasksViewModel.getSelectedWaypoint().getTask().getCn())) {
                goToProofOfDeliveryOrFeedbackDialog();
            } else {
                AndroidUtils.showErrorDialog(getContext(), getResources().getString(R.string.scan_code_not_exists));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * My Routes List Interface
     **/
    @Override
    public void onRouteItemClickListener(WaypointTaskVO waypointTaskVO) {
        // An offline user gets an error dialog. Otherwise the task id, waypoint id and the whole
        // waypoint as JSON are bundled and the route flow is started with request code 8.
        if (!UserSession.getInstance().getUserStatus()) {
            AndroidUtils.showErrorDialog(getContext(), getString(R.string.offline_msg));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(REQUEST_TASK_ID, waypointTaskVO.data.getTaskId().toString());
            bundle.putString(REQUEST_WAYPOINT_ID, waypointTaskVO.data.getId());
            bundle.putString(REQUEST_WAYPOINT_DATA, new GsonBuilder().create().toJson(waypointTaskVO));

            NavigationHandler.goRouteFlowActivity(getActivity(), 8, bundle);
        }
    }

    @Override
    public void onSwipeToRight(WaypointTaskVO task) {
        // Stored first because the scanner result, the proof-of-delivery step and the feedback
        // dialog all read the selected waypoint later.
        this.tasksViewModel.setSelectedWaypoint(task);

        TaskWaypointStatus waypointStatus;
        String waypoinStatusString;
        // The four known raw strings are mapped through their enum values and any other string is
        // passed on unchanged; TaskWaypointStatus.getStatus then turns the string into the enum
        // used below.
        switch (task.data.getStatus()) {
            case "pending":
                waypoinStatusString = TaskWaypointStatus.PENDING.getStatus();
                break;
            case "checked-in":
                waypoinStatusString = TaskWaypointStatus.CHECKED_IN.getStatus();
                break;
            case "checked-out":
                waypoinStatusString = TaskWaypointStatus.CHECKED_OUT.getStatus();
                break;
            case "done":
                waypoinStatusString = TaskWaypointStatus.DONE.getStatus();
                break;
            default:
                waypoinStatusString = task.data.getStatus();
                break;
        }
        waypointStatus = TaskWaypointStatus.getStatus(waypoinStatusString);

        // A right swipe moves the waypoint one step: pending or issue starts it, started marks
        // arrival, checked-in goes to scanning or delivery, and checked-out only shows a done
        // message. Any other status does nothing. For example, a checked-in waypoint whose
        // confirmScan flag is true opens the scanner first.
        switch (waypointStatus) {
            case PENDING:
            case ISSUE:
                updateTaskWaypoint(TaskWaypointAction.START, task.data);
                break;
            case START:
                updateTaskWaypoint(TaskWaypointAction.ARRIVED, task.data);
                break;
            case CHECKED_IN:
                // Each part of the flag chain is null-checked, so a missing flag or a null
                // confirmScan counts as false.
                if (task.getData().getFlag() != null && task.getData().getFlag().getConfirmScan() != null && task.getData().getFlag().getConfirmScan()) {
                    openBarCodeScanner();
                } else {
                    goToProofOfDeliveryOrFeedbackDialog();
                }
                break;
            case CHECKED_OUT:
                AndroidUtils.showConfirmDialog(getContext(), "Status", getString(R.string.task_is_done_msg));
                break;
            default:
                break;
        }
    }

    /**
     * Picks one finishing step from the waypoint flags: a confirmed signature opens proof of
     * delivery, otherwise a confirmed feedback flag opens the feedback dialog, otherwise the
     * activity's completion callback is called with null arguments.
     */
    private void goToProofOfDeliveryOrFeedbackDialog() {
        TaskWaypoint taskWaypoint = tasksViewModel.getSelectedWaypoint().getData();
        if (taskWaypoint.getFlag() != null && taskWaypoint.getFlag().getConfirmSignature() != null && taskWaypoint.getFlag().getConfirmSignature()) {
            Gson gson = new Gson();
            // Flags and cash travel to the proof screen as JSON strings in the bundle.
            String flags = gson.toJson(taskWaypoint.getFlag());
            String cash = gson.toJson(taskWaypoint.getCash());

            Bundle bundle = new Bundle();
            bundle.putString(ProofDeliveryActivity.TASK_ID, taskWaypoint.getTaskId().toString());
            bundle.putString(ProofDeliveryActivity.WAYPOINT_ID, taskWaypoint.getId());
            bundle.putString(ProofDeliveryActivity.FLAGS, flags);
            bundle.putString(ProofDeliveryActivity.CASH, cash);
            bundle.putString(ProofDeliveryActivity.WAYPOINT_TYPE, taskWaypoint.getType());

            NavigationHandler.goProofDeliveryActivity(getActivity(), bundle);
        } else if (taskWaypoint.getFlag() != null && taskWaypoint.getFlag().getConfirmFeedback() != null &&
                taskWaypoint.getFlag().getConfirmFeedback()) {
            // Only a DROPOFF waypoint gets the delivery title; every other type gets the pickup
            // title.
            if (taskWaypoint.getType().equals(TaskWaypointType.DROPOFF.getType())){
                openFeedbackDialog(R.string.dlg_feedback_delivery_title);
            } else {
                openFeedbackDialog(R.string.dlg_feedback_pickup_title);
            }
        } else {
            ((TasksActivity)getActivity()).onFeedbackDialogSwipeComplete(null, null);
        }
    }

    @Override
    public void onSwipeToLeft(WaypointTaskVO task) {
        // A left swipe stores the waypoint so the activity's report-issue dialog knows which
        // waypoint it concerns.
        this.tasksViewModel.setSelectedWaypoint(task);
        ((TasksActivity)getActivity()).showReportIssueDialog();
    }

    /**
     * Sends the action through the view model and observes the result with the fragment as owner.
     * Observers are removed on the first SUCCESS or ERROR, so later emissions from the same
     * LiveData are ignored; LOADING emissions change nothing.
     */
    private void updateTaskWaypoint(TaskWaypointAction action, TaskWaypoint waypoint) {
        LiveData<Resource<MessageModel>> updateOrderStatus = tasksViewModel.updateTaskWaypoint(action, waypoint);
        updateOrderStatus.observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    updateOrderStatus.removeObservers(this);
                    // On success the lists reload with the current date filter to show the new
                    // status.
                    tasksViewModel.refreshMyTasks(tasksViewModel.getReloadMyTaskByDate().getValue());
                    break;
                case ERROR:
                    updateOrderStatus.removeObservers(this);
                    // ISSUE and DONE failures always show the server message and reload; other
                    // actions go to the offline fallback below.
                    if (action == TaskWaypointAction.ISSUE || action == TaskWaypointAction.DONE) {
                        AndroidUtils.showErrorDialog(getContext(), resource.message);
                        tasksViewModel.refreshMyTasks(tasksViewModel.getReloadMyTaskByDate().getValue());
                    } else {
                        // The error message starts with the HTTP code followed by ':'
                        int position = resource.message.indexOf(":");
                        // Only a "400" code enters the offline path. For "400: Bad request" the
                        // colon is at index 3 and the prefix is "400"; a message without a colon
                        // gives -1 and nothing happens.
                        if (position >= 0 && resource.message.substring(0, position).equals("400")) {
                            // The waypoint's status is set to the action string so the locally
                            // stored copy shows the step as done.
                            waypoint.setStatus(action.getAction());

                            Gson gson = new Gson();
                            String searchData = gson.toJson(waypoint);
                            String devicesInfo = AppUtils.getDeviceInfoAsJson(tasksViewModel.getLocation() != null ? tasksViewModel.getLocation().getLocationAsLatLng() : null);

                            // The queued action records the task and waypoint ids, the action, the
                            // waypoint as JSON and device info including the location, if known.
                            OfflineActionModel offlineAction = new OfflineActionModel(waypoint.getTaskId(),
                                    waypoint.getId(), action.getAction(), searchData, "", devicesInfo);

                            // The database writes run on the disk executor because getTaskByIdSync
                            // is a blocking read. Order matters: the action is queued, the
                            // waypoint is saved, then the parent task is loaded and saved with its
                            // new status code.
                            AppExecutors.getInstance().diskIO().execute(() -> {
                                VelbenoApp.app.getDb().offlineActionDAO().insertOfflineAction(offlineAction);

                                VelbenoApp.app.getDb().taskDao().updateWaypoint(waypoint);

                                TaskModel task = VelbenoApp.app.getDb().taskDao().getTaskByIdSync(waypoint.getTaskId()).getTask();
                                // START and ARRIVED set the pickup or delivery status code
                                // according to the waypoint type; any other action saves the task
                                // unchanged.
                                switch (action) {
                                    case START:
                                        if (waypoint.getType().equals(TaskWaypointType.PICKUP.getType()))
                                            task.setStatusCode(TaskStatusCode.PICKUP_ON_THE_WAY.getCode());
                                        else
                                            task.setStatusCode(TaskStatusCode.DELIVER_ON_THE_WAY.getCode());
                                        break;
                                    case ARRIVED:
                                        if (waypoint.getType().equals(TaskWaypointType.PICKUP.getType()))
                                            task.setStatusCode(TaskStatusCode.PICKUP_ARRIVED.getCode());
                                        else
                                            task.setStatusCode(TaskStatusCode.DELIVER_ARRIVED.getCode());
                                        break;
                                }
                                VelbenoApp.app.getDb().taskDao().updateTask(task);
                            });

                            // This dialog is shown at once, without waiting for the background
                            // writes to finish.
                            AndroidUtils.showConfirmDialog(getContext(), getString(R.string.no_internet), getString(R.string.no_internet_but_can_continue));
                        }
                    }

                    break;
            }
        });
    }

    private void openBarCodeScanner() {
        // Without camera permission only a request is made. With permission the scanner starts
        // with request code 7, whose result arrives in onActivityResult.
        if (AndroidUtils.isMissingCameraPermission(getActivity())) {
            AndroidUtils.requestCameraPermission(getActivity());
        } else {
            startActivityForResult(new Intent(getContext(), BarCodeScannerActivity.class), 7);
        }
    }

    private void openFeedbackDialog(int resourceTitle) {
        ((TasksActivity)getActivity()).showFeedbackDialog(resourceTitle);
    }

    /*
     * My Tasks Interface Callback
     *  */
    @Override
    public void onTaskItemClickListener(TaskModel task, View view, Integer position) {
        // A task click only scrolls the list to that item.
        this.mTasksRV.smoothScrollToPosition(position);
    }

    @Override
    public void onTaskDetailClickListener(TaskModel task) {
        Bundle bundle = new Bundle();

        // Opening task details needs the task's first waypoint from the view model; if none is
        // found, an error is shown and nothing opens.
        WaypointTaskVO waypoint = tasksViewModel.findFirstWaypointByTaskId(task.getId());
        if (waypoint == null) {
            AndroidUtils.showErrorDialog(getContext(), getString(R.string.error_find_waypoint));
            return;
        }

        // The task id goes under a literal key, while the waypoint id uses the shared
        // REQUEST_WAYPOINT_ID constant.
        bundle.putString("taskDetailSummaryTaskId", task.getId().toString());
        bundle.putString(REQUEST_WAYPOINT_ID, waypoint.data.getId());

        NavigationHandler.goTaskDetailSummary(getActivity(), null, bundle);
    }

    @Override
    public void onMapClickListener(TaskVO taskVO) {
        // The task is stored in the view model before the activity opens the map, so the map can
        // read which task to show.
        this.tasksViewModel.setSelectedTask(taskVO);
        ((TasksActivity) getActivity()).openMapFragment(true);
    }

    @Override
    public void onAcceptClickListener(TaskModel task) {
        // Accepting follows the same offline check and bundle as onRouteItemClickListener, except
        // that the waypoint is looked up by task id instead of being passed in.
        boolean isOnline = UserSession.getInstance().getUserStatus();
        if (!isOnline) {
            // An offline user is not allowed to take the task
            AndroidUtils.showErrorDialog(getContext(), getString(R.string.offline_msg));
        } else {
            WaypointTaskVO waypoint = tasksViewModel.findFirstWaypointByTaskId(task.getId());
            if (waypoint == null) {
                AndroidUtils.showErrorDialog(getContext(), getString(R.string.error_find_waypoint));
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString(REQUEST_TASK_ID, waypoint.data.getTaskId().toString());
            bundle.putString(REQUEST_WAYPOINT_ID, waypoint.data.getId());
            bundle.putString(REQUEST_WAYPOINT_DATA, new GsonBuilder().create().toJson(waypoint));

            NavigationHandler.goRouteFlowActivity(getActivity(), 8, bundle);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request code 1, a first grant result of PERMISSION_GRANTED launches the scanner with
        // request code 7, as openBarCodeScanner does; anything else, including an empty result
        // array, only shows a toast.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(getActivity(), BarCodeScannerActivity.class), 7);
                } else {
                    Toast.makeText(getActivity(), "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only resumes after the first one refresh the tasks, and they keep the current date
        // filter.
        if (this.tasksViewModel != null && this.tasksViewModel.getShouldTriggerFromOnResume()) {
            this.tasksViewModel.refreshMyTasks(this.tasksViewModel.getReloadMyTaskByDate().getValue());
        }

        // Set on every resume, so the next resume refreshes unless onViewCreated clears the flag
        // again.
        tasksViewModel.setShouldTriggerFromOnResume(true);
    }
}
