/*
 * Presents a driver's tasks and routes to the UI as LiveData built from reload triggers, map
 * checkbox flags, the stored offline actions and the current location. The constructor wires the
 * chains in a fixed order: the my-tasks chain, then open tasks, then the two route lists, which
 * each switch or map over one of the task streams. Other methods mostly forward claims, waypoint
 * updates, scans and driver queries to the repositories. Several methods read shared state that
 * the UI sets beforehand: location, lastConnectionStatus and selectedWaypoint. Cached lists,
 * filters and selection flags are plain fields that the screen sets and reads back.
 */
package com.ixnorel.driver.controllers;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.models.LocationModel;
import com.ixnorel.driver.models.MessageModel;
import com.ixnorel.driver.models.OfflineActionModel;
import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.TaskWaypointAction;
import com.ixnorel.driver.models.VehicleModel;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.repositories.DriverRepository;
import com.ixnorel.driver.repositories.LovsRepository;
import com.ixnorel.driver.repositories.SummaryRepository;
import com.ixnorel.driver.repositories.TaskRepository;
import com.ixnorel.driver.repositories.UserRepository;
import com.ixnorel.driver.rest.models.requests.DriverOnlineRequestModel;
import com.ixnorel.driver.rest.models.requests.DriverVehicleRequestModel;
import com.ixnorel.driver.rest.models.requests.ScanTaskRequestModel;
import com.ixnorel.driver.rest.models.requests.UserNameModel;
import com.ixnorel.driver.rest.models.responses.CompanyListModel;
import com.ixnorel.driver.rest.models.responses.CustomerResponseModel;
import com.ixnorel.driver.rest.models.responses.ScanTaskResponseModel;
import com.ixnorel.driver.rest.models.responses.summary.Summary;
import com.ixnorel.driver.rest.utils.AbsentLiveData;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.vo.Resource;
import com.ixnorel.driver.vo.Status;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TasksViewModel extends ViewModel {

    private UserSession userSession = UserSession.getInstance();

    private TaskRepository taskRepository = TaskRepository.getInstance();
    private DriverRepository driverRepository = DriverRepository.getInstance();
    private UserRepository userRepository = UserRepository.getInstance();

    /**
     * Set only by changeUserStatus, and read by getDriverVehicles to decide whether to load
     * vehicles.
     */
    private MutableLiveData<Boolean> userStatusTrigger = new MutableLiveData<>();
    private MutableLiveData<Boolean> reloadMyTaskTrigger = new MutableLiveData<>();
    /**
     * Holds the date for the my-tasks query and also acts as a trigger; refreshMyTasks(null) from
     * claimTask leaves it null, and that null is what the next load passes on.
     */
    private MutableLiveData<Date> reloadMyTaskByDate = new MutableLiveData<>();
    private MutableLiveData<Boolean> reloadOpenTaskTrigger = new MutableLiveData<>();

    private LiveData<Resource<List<TaskVO>>> openTasksLiveData;
    private LiveData<Resource<List<TaskVO>>> myTasksLiveData;
    /**
     * Package-private and rebuilt from the database on every my-tasks trigger; a non-null value
     * means an offline action is still waiting and must be synced before tasks load.
     */
    LiveData<OfflineActionModel> offlineActionLD;
    private LiveData<List<WaypointTaskVO>> myRoutesLiveData;
    private LiveData<List<WaypointTaskVO>> openRoutesLiveData;
    private MutableLiveData<Boolean> myTasksChkBox = new MutableLiveData<>();
    private MutableLiveData<Boolean> myRoutesChkBox = new MutableLiveData<>();
    private MutableLiveData<Boolean> openTasksChkBox = new MutableLiveData<>();

    private MutableLiveData<Boolean> shouldDisplayCalendar = new MutableLiveData<>();

    private String myRoutesSelectedFilter;
    private String myTasksSelectedFilter;
    /**
     * Stays null until setLocation is called; while null, the my-tasks load with no pending action
     * and the open-tasks load both yield AbsentLiveData.
     */
    private LocationModel location;
    /**
     * Defaults to false, so getDriverVehicles emits nothing until the UI stores a true connection
     * status.
     */
    private boolean lastConnectionStatus;

    private List<TaskVO> myTasksList;
    private List<TaskVO> openTaskList;
    private List<WaypointTaskVO> myRoutesList;
    private List<WaypointTaskVO> openRoutesList;

    private Summary summary;
    private TaskVO selectedTask;
    private boolean showSelectedTaskInMap;

    private Boolean firstLoad = true;

    private WaypointTaskVO selectedWaypoint;

    private Boolean shouldTriggerFromOnResume = false;

    /**
     * initMyTasks must run before initMyRoutes, and initOpenTasks before initOpenRoutes, because
     * the route chains read myTasksLiveData and openTasksLiveData when they are built. Seeding the
     * calendar flag with false keeps triggerCalendar from unboxing a null value.
     */
    public TasksViewModel() {
        initMyTasks();
        initOpenTasks();
        initMyRoutes();
        initOpenRoutes();
        shouldDisplayCalendar.setValue(false);
    }

    public LiveData<Resource<DriverModel>> changeCurrentVehicle(Integer carrierId, DriverVehicleRequestModel driverVehicleRequestModel) {
        return driverRepository.updateDriverVehicleId(carrierId, driverVehicleRequestModel);
    }

    /**
     * Returns null and sets no trigger when the session has no driver. Otherwise the flag goes to
     * userStatusTrigger, and the server receives 1 for online or 0 for offline.
     */
    public LiveData<Resource<Void>> changeUserStatus(boolean online) {
        if (userSession.getDriver() != null) {
            userStatusTrigger.setValue(online);
            return driverRepository.setDriverOnlineStatus(userSession.getDriver().getId(), new DriverOnlineRequestModel(online ? 1 : 0));
        }
        return null;
    }

    /**
     * Uses setValue, so it must be called on the main thread; refreshMyTasksFromBackgroundThread
     * uses postValue for callers on other threads.
     */
    public void refreshMyTasks(Date date) {
        reloadMyTaskByDate.setValue(date);
    }

    public void refreshMyTasksFromBackgroundThread(Date date){
        reloadMyTaskByDate.postValue(date);
    }

    public void refreshOpenTasks() {
        reloadOpenTaskTrigger.setValue(true);
    }

    private void initMyTasks() {
        // Any of the three sources starts a reload. The checkbox passes its own value, so
        // unchecking also reloads, and a new date always emits true, even when the date is null.
        MediatorLiveData<Boolean> myTasksTrigger = new MediatorLiveData<>();
        myTasksTrigger.addSource(reloadMyTaskTrigger, o -> myTasksTrigger.setValue(o));
        myTasksTrigger.addSource(myTasksChkBox, o -> myTasksTrigger.setValue(o));
        myTasksTrigger.addSource(reloadMyTaskByDate, date -> myTasksTrigger.setValue(true));

        // Each trigger runs a fresh database query for the first stored offline action, so the
        // choice below sees the current queue.
        offlineActionLD = Transformations.switchMap(myTasksTrigger, aBoolean ->
                VelbenoApp.app.getDb().offlineActionDAO().getFirstOfflineAction()
        );

        // Pending offline actions are synced first; tasks are then loaded without relying on the connection
        myTasksLiveData = Transformations.switchMap(offlineActionLD, offlineActionModel -> {
            LiveData<Resource<List<TaskVO>>> localOpenTaskLiveData;
            if (offlineActionModel == null) {
                if (location != null) {
                    localOpenTaskLiveData = taskRepository.getAcceptedTasksByDate(reloadMyTaskByDate.getValue(),lastConnectionStatus);
                } else {
                    localOpenTaskLiveData = AbsentLiveData.create();
                }
            } else {
                taskRepository.syncOfflineAction(offlineActionModel);
                localOpenTaskLiveData = taskRepository.getAcceptedTasksByDate(reloadMyTaskByDate.getValue(),false);
            }
            return localOpenTaskLiveData;

        });

    }

    /**
     * Routes load only after the my-tasks resource reaches SUCCESS, using the same date. LOADING,
     * ERROR or a null resource switch to AbsentLiveData, so routes never show for a failed or
     * unfinished task load.
     */
    private void initMyRoutes() {
        myRoutesLiveData = Transformations.switchMap(myTasksLiveData, res -> {
            if(res != null && res.status.equals(Status.SUCCESS)){
                return taskRepository.getMyPendingWaypointsByDate(reloadMyTaskByDate.getValue());
            }
            else {
                return AbsentLiveData.create();
            }
        });
    }

    private void initOpenTasks() {
        MediatorLiveData<Boolean> openTasksTrigger = new MediatorLiveData<>();
        openTasksTrigger.addSource(reloadOpenTaskTrigger, o -> openTasksTrigger.setValue(o));
        // Only a checked box triggers a load; unchecking keeps the last open-task result.
        openTasksTrigger.addSource(openTasksChkBox, isTrigger -> {
            if (isTrigger) {
                openTasksTrigger.setValue(true);
            }
        });

        // Location is read when the trigger fires, not when the chain is built, so setLocation has
        // to come before refreshOpenTasks for coordinates to be sent.
        openTasksLiveData = Transformations.switchMap(openTasksTrigger, o -> {
            if (location != null) {
                return taskRepository.getOpenTasks(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            } else {
                return AbsentLiveData.create();
            }
        });
    }

    private void initOpenRoutes() {
        // Flattens each task's waypoints into one list, one WaypointTaskVO per waypoint with its
        // task as sole parent; for example, tasks with 3 and 1 waypoints give 4 entries. Each
        // waypoint is also stamped with its task id in place. Any non-SUCCESS state returns the
        // list already held, so the map keeps its last routes while loading or after an error.
        openRoutesLiveData = Transformations.map(openTasksLiveData, res -> {
            if (res != null && res.status.equals(Status.SUCCESS)) {
                final List<WaypointTaskVO> mainList = new ArrayList<>();
                if (res.data != null) {
                    for (TaskVO it : res.data) {
                        if (it.getTaskWaypoints() != null) {
                            for (TaskWaypoint waypointOpen : it.getTaskWaypoints()) {
                                waypointOpen.setTaskId(it.getTask().getId());
                                WaypointTaskVO waypointTaskVO = new WaypointTaskVO();
                                waypointTaskVO.setData(waypointOpen);
                                waypointTaskVO.setTaskParent(Arrays.asList(it.getTask()));
                                mainList.add(waypointTaskVO);

                            }
                        }
                    }
                }

                return mainList;

            } else {

                return openRoutesLiveData.getValue();
            }
        });
    }

    /**
     * The my-tasks and open-tasks setters also act as triggers, so this call can start both loads
     * right away.
     */
    public void initMapCheckBoxes(boolean myTasks, boolean myRoutes, boolean openTasks) {
        myTasksChkBox.setValue(myTasks);
        myRoutesChkBox.setValue(myRoutes);
        openTasksChkBox.setValue(openTasks);
    }

    /**
     * Every state of the claim request is posted to the caller, including LOADING and ERROR.
     */
    public LiveData<Resource<MessageModel>> claimTask(TaskModel taskModel) {

        final LiveData<Resource<MessageModel>> sourceClaim = taskRepository.claimTask(taskModel.getId(), location);
        final MediatorLiveData<Resource<MessageModel>> result = new MediatorLiveData<>();

        result.addSource(sourceClaim, mergedResource -> {

            // After the first SUCCESS the claim source is removed, so later emissions cannot fetch
            // again. The task is then fetched again, stored locally, and both lists are refreshed;
            // the my-tasks date is reset to null.
            if (mergedResource.status == Status.SUCCESS) {

                LiveData<Resource<TaskModel>> sourceTask = taskRepository.getTaskById(taskModel.getId().toString());
                result.addSource(sourceTask, updatedTaskboolean -> {
                    if (updatedTaskboolean.status == Status.SUCCESS && updatedTaskboolean.data != null) {
                        taskRepository.insertTask(updatedTaskboolean.data);
                        refreshOpenTasks();
                        refreshMyTasks(null);
                    }
                });

                result.removeSource(sourceClaim);
            }

            result.postValue(mergedResource);
        });
        return result;
    }

    /**
     * Only the waypoint models are kept, in the order of newList, and the whole list is written
     * through the repository; startPos and endPos are not read.
     */
    public void updateWaypointOrderUI(List<WaypointTaskVO> newList, int startPos, int endPos) {

        List<TaskWaypoint> updatedList = new ArrayList<>();

        for (WaypointTaskVO waypointTaskVO : newList) {
            updatedList.add(waypointTaskVO.getData());
        }

        taskRepository.updateWaypoints(updatedList);

    }

    /**
     * Without a location the device is sent with no coordinates. After a successful update the refreshed waypoint is written to
     * the database, keeping the local task id and UI order that the server copy lacks.
     */
    public LiveData<Resource<MessageModel>> updateTaskWaypoint(TaskWaypointAction action, TaskWaypoint waypoint) {

        MediatorLiveData<Resource<MessageModel>> data2 = new MediatorLiveData<>();
        LiveData<Resource<MessageModel>> data = taskRepository.updateTask(waypoint.getTaskId().toString(), waypoint.getId(), action, location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null, null, null, null, null, null, null, null, null, null);

        // LOADING and ERROR from the update are passed straight through (the else branch). Only
        // SUCCESS goes on to fetch the task again.
        data2.addSource(data, messageModelResource -> {
            if (messageModelResource.status.equals(Status.SUCCESS)) {
                // Removed on the first SUCCESS so that later emissions from the update do not
                // start a second fetch.
                data2.removeSource(data);

                LiveData<Resource<TaskModel>> taskModelResource = taskRepository.getTaskById(waypoint.getTaskId().toString());

                data2.addSource(taskModelResource, taskModelResource1 -> {
                    // Waits for a final state; on ERROR the source is removed and the update
                    // result is still posted, since the update itself succeeded.
                    if (!Status.LOADING.equals(taskModelResource1.status)) {
                        data2.removeSource(taskModelResource);
                        if (Status.ERROR.equals(taskModelResource1.status)) {
                            data2.postValue(messageModelResource);
                            return;
                        }
                        try {
                            // The matching waypoint is found with indexOf, so the match relies on
                            // TaskWaypoint.equals. If there is no match, get(-1) throws, and a
                            // null data field throws too; both land in the catch, which still
                            // posts the update result.
                            TaskWaypoint newWaypoint = taskModelResource1.data.getTaskWaypoint().get(taskModelResource1.data.getTaskWaypoint().indexOf(waypoint));
                            newWaypoint.setTaskId(waypoint.getTaskId());
                            newWaypoint.setOrderUI(waypoint.getOrderUI());
                            // The database write runs on the disk executor, off the main thread;
                            // the result is posted without waiting for the write to finish.
                            AppExecutors.getInstance().diskIO().execute(() -> VelbenoApp.app.getDb().taskDao().updateWaypoint(newWaypoint));
                            data2.postValue(messageModelResource);
                        } catch (Exception e) {
                            e.printStackTrace();
                            data2.postValue(messageModelResource);
                        }
                    }
                });
            } else {
                data2.postValue(messageModelResource);
            }

        });

        return data2;
    }


    /**
     * Acts on selectedWaypoint, which must be set first, and location, if known. With no feedback
     * status the string "1" is sent in its place.
     */
    public LiveData<Resource<MessageModel>> doneTaskWaypoint(Integer feedbackStatus, String feedbackNote) {


        // The task id comes from selectedWaypoint.getTask() and the waypoint id from getData(); a
        // null selectedWaypoint fails here before any request is made.
        return taskRepository.updateTask(selectedWaypoint.getTask().getId().toString(), selectedWaypoint.getData().getId(),
                TaskWaypointAction.DONE, location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null, null,
                null, null, feedbackNote, feedbackStatus != null ? feedbackStatus.toString() : String.valueOf(1), null, null, null, null);


    }

    /**
     * Photo strings are parsed into Uris one by one; a null list sends an empty list. The issue's
     * id and value are both sent, so taskReason must be non-null, and selectedWaypoint must
     * already be set.
     */
    public LiveData<Resource<MessageModel>> reportIssueTaskWaypoint(TaskIssue taskReason, String remarks, List<String> photos) {
        List<Uri> photoUris = new ArrayList<>();

        if (photos != null) {
            for (String photoString : photos) {
                photoUris.add(Uri.parse(photoString));
            }
        }

        return taskRepository.updateTask(selectedWaypoint.getTask().getId().toString(), selectedWaypoint.getData().getId(),
                TaskWaypointAction.ISSUE, location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null, null,
                null, null, remarks, taskReason.getId(), taskReason.getValue(), null, photoUris, null);
    }

    public LiveData<LocationModel> initLocationWatcher() {
        return driverRepository.getDriverLocation();
    }

    public LiveData<Resource<Void>> getOptimiseRoute() {
        return driverRepository.getOptimiseRoute();
    }

    /**
     * Each call builds a new chain on userStatusTrigger. Vehicles load only when the last status
     * set was online, lastConnectionStatus is true at that moment and the session has a driver;
     * every other case yields AbsentLiveData.
     */
    public LiveData<Resource<List<VehicleModel>>> getDriverVehicles() {
        return Transformations.switchMap(userStatusTrigger, o -> {
            if (o && lastConnectionStatus) {
                if (userSession.getDriver() == null) {
                    return AbsentLiveData.create();
                }
                return driverRepository.getDriverVehicles(userSession.getDriver().getId(),lastConnectionStatus);
            } else {
                return AbsentLiveData.create();
            }
        });
    }

    public LiveData<Resource<Summary>> getDriverSummary() {
        return SummaryRepository.getInstance().getTotalSummary();
    }

    public LiveData<Cash> getDriverWallet(String driverId) {
        return driverRepository.getDriverWallet(driverId);
    }

    /**
     * Scans the cached myRoutesList, which the UI fills through setMyRoutesList, and returns the
     * first waypoint whose task id matches. Returns null when the cache is unset or nothing
     * matches.
     */
    public WaypointTaskVO findFirstWaypointByTaskId(int taskId) {


        if (myRoutesList == null) {
            return null;
        }
        for (WaypointTaskVO waypointTaskVO : myRoutesList) {
            if (taskId == waypointTaskVO.getTask().getId()) {
                return waypointTaskVO;
            }
        }

        return null;
    }

    public LiveData<Resource<ScanTaskResponseModel>> scanTask(ScanTaskRequestModel body) {

        return taskRepository.scanTask(body);
    }

    public LiveData<Resource<CustomerResponseModel>> checkCustomer(ScanTaskRequestModel body) {
        return taskRepository.checkCustomer(body);
    }

    public LiveData<Resource<Boolean>> deleteFirebaseToken(String token) {
        return userRepository.deleteFirebaseToken(token);
    }

    public LiveData<Resource<List<String>>> getOperationPhones() {
        return LovsRepository.getInstance().getOperationPhones();
    }

    public LiveData<List<String>> getAllDatesWithAcceptedTaskWaypoints() {
        return taskRepository.getAllDatesWithAcceptedTaskWaypoints();
    }

    public MutableLiveData<Boolean> getShouldDisplayCalendar() {
        return shouldDisplayCalendar;
    }

    /**
     * Flips the flag that the constructor set to false; observers of getShouldDisplayCalendar see
     * each toggle.
     */
    public void triggerCalendar() {
        shouldDisplayCalendar.setValue(!shouldDisplayCalendar.getValue());
    }

    public LiveData<Resource<List<TaskVO>>> getOpenTasksLiveData() {
        return openTasksLiveData;
    }

    public LiveData<Resource<List<TaskVO>>> getMyTasksLiveData() {
        return myTasksLiveData;
    }

    public LiveData<Resource<List<TaskVO>>> searchTaskByCodeNumber(String referenceNumber) {
        return taskRepository.searchTasksByCodeNumber(referenceNumber);
    }

    public LiveData<List<WaypointTaskVO>> getMyRoutesLiveData() {
        return myRoutesLiveData;
    }

    public LiveData<List<WaypointTaskVO>> getOpenRoutesLiveData() {
        return openRoutesLiveData;
    }

    public void setMyTasksChkBox(boolean bol) {
        myTasksChkBox.setValue(bol);
    }

    public void setMyRoutesChkBox(boolean bol) {
        myRoutesChkBox.setValue(bol);
    }

    public void setOpenTasksChkBox(boolean bol) {
        openTasksChkBox.setValue(bol);
    }

    public LiveData<Boolean> getMyTasksChkBox() {
        return myTasksChkBox;
    }

    public LiveData<Boolean> getMyRoutesChkBox() {
        return myRoutesChkBox;
    }

    public LiveData<Boolean> getOpenTasksChkBox() {
        return openTasksChkBox;
    }

    public LocationModel getLocation() {
        return location;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }

    public boolean isLastConnectionStatus() {
        return lastConnectionStatus;
    }

    public void setLastConnectionStatus(boolean lastConnectionStatus) {
        this.lastConnectionStatus = lastConnectionStatus;
    }

    public String getMyRoutesSelectedFilter() {
        return myRoutesSelectedFilter;
    }

    public void setMyRoutesSelectedFilter(String myRoutesSelectedFilter) {
        this.myRoutesSelectedFilter = myRoutesSelectedFilter;
    }

    public String getMyTasksSelectedFilter() {
        return myTasksSelectedFilter;
    }

    public void setMyTasksSelectedFilter(String myTasksSelectedFilter) {
        this.myTasksSelectedFilter = myTasksSelectedFilter;
    }

    public List<TaskVO> getMyTasksList() {
        return myTasksList;
    }

    public void setMyTasksList(List<TaskVO> myTasksList) {
        this.myTasksList = myTasksList;
    }

    public List<TaskVO> getOpenTaskList() {
        return openTaskList;
    }

    public void setOpenTaskList(List<TaskVO> openTaskList) {
        this.openTaskList = openTaskList;
    }

    public List<WaypointTaskVO> getMyRoutesList() {
        return myRoutesList;
    }

    public void setMyRoutesList(List<WaypointTaskVO> myRoutesList) {
        this.myRoutesList = myRoutesList;
    }

    public List<WaypointTaskVO> getOpenRoutesList() {
        return openRoutesList;
    }

    public void setOpenRoutesList(List<WaypointTaskVO> openRoutesList) {
        this.openRoutesList = openRoutesList;
    }

    public LiveData<Resource<CompanyListModel>> getCompanyList(UserNameModel userNameModel) {
        return userRepository.getCompanyList(userNameModel);
    }

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public boolean isShowSelectedTaskInMap() {
        return showSelectedTaskInMap;
    }

    public void setShowSelectedTaskInMap(boolean showSelectedTaskInMap) {
        this.showSelectedTaskInMap = showSelectedTaskInMap;
    }

    public TaskVO getSelectedTask() {
        return selectedTask;
    }

    public void setSelectedTask(TaskVO selectedTask) {
        this.selectedTask = selectedTask;
    }

    /**
     * Exposes the mutable date trigger itself, so a caller that sets it starts a my-tasks reload
     * just as refreshMyTasks does.
     */
    public MutableLiveData<Date> getReloadMyTaskByDate() {
        return reloadMyTaskByDate;
    }

    /**
     * Same effect as refreshMyTasks; main thread only, since it uses setValue.
     */
    public void triggerReloadMyTaskByDate(Date date) {
        reloadMyTaskByDate.setValue(date);
    }

    public Boolean getShouldTriggerFromOnResume() {
        return shouldTriggerFromOnResume;
    }

    public void setShouldTriggerFromOnResume(Boolean shouldTriggerFromOnResume) {
        this.shouldTriggerFromOnResume = shouldTriggerFromOnResume;
    }

    public WaypointTaskVO getSelectedWaypoint() {
        return selectedWaypoint;
    }

    public void setSelectedWaypoint(WaypointTaskVO selectedWaypoint) {
        this.selectedWaypoint = selectedWaypoint;
    }

    public Boolean getFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(Boolean firstLoad) {
        this.firstLoad = firstLoad;
    }
}
