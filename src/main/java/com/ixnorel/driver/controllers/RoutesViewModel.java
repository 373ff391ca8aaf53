/*
 * Drives the route screen: it picks the waypoint to show, sends the driver's actions on the
 * current waypoint to TaskRepository, and refreshes local storage after a successful update. The
 * selected waypoint comes from a switchMap over reloadWaypoint. A waypoint id loads that route,
 * and a null id falls back to the nearest pending waypoint, ordered by the sorter chosen in
 * preferences. Every action method reads currentWaypoint and location, so the caller must set them
 * with setCurrentWaypoint and setLocation first. currentWaypoint is required, and location may
 * stay null. Update and done responses pass through a MediatorLiveData, which re-fetches the task
 * on success and writes it to the database before it posts the answer.
 */
package com.ixnorel.driver.controllers;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.components.sorters.WaypointsSorter;
import com.ixnorel.driver.models.LocationModel;
import com.ixnorel.driver.models.MessageModel;
import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.TaskWaypointAction;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.preferences.PreferenceManager;
import com.ixnorel.driver.repositories.DriverRepository;
import com.ixnorel.driver.repositories.TaskRepository;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.vo.Resource;
import com.ixnorel.driver.vo.Status;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RoutesViewModel extends ViewModel {

    private TaskRepository taskRepository;
    private DriverRepository driverRepository;

    /**
     * Must be set before confirmTask, cancelTask or any update call. Each of them dereferences it
     * and throws a NullPointerException when it is null.
     */
    private WaypointTaskVO currentWaypoint;
    private WaypointTaskVO upcomingWaypoint;
    /**
     * Only setLocation fills this; the location watcher started in the constructor doesn't write
     * to it.
     */
    private LocationModel location;
    private LiveData<WaypointTaskVO> waypointLiveData;
    private LiveData<WaypointTaskVO> upcomingWaypointLiveData;
    /**
     * The id that drives waypointLiveData; a null value means the next pending waypoint is shown
     * instead.
     */
    private MutableLiveData<String> reloadWaypoint;

    public RoutesViewModel() {
        super();
        this.taskRepository = TaskRepository.getInstance();
        this.driverRepository = DriverRepository.getInstance();
        this.reloadWaypoint = new MutableLiveData<>();
        // The returned LiveData is thrown away here, so this call doesn't fill the location field.
        this.initLocationWatcher();
    }

    public void initViewModel(String waypointId) {
        // The id is set before the switchMap is built. This works because MutableLiveData keeps
        // its last value, and the switchMap delivers it as soon as it is observed.
        refreshWaypointId(waypointId);
        findWaypointSelected();
    }

    public LiveData<LocationModel> initLocationWatcher() {
        return driverRepository.getDriverLocation();
    }

    public void refreshWaypointId(String waypointId) {
        // setValue must run on the main thread; a background caller would need postValue instead.
        this.reloadWaypoint.setValue(waypointId);
    }

    public void findWaypointSelected() {
        // waypointLiveData stays null until this runs, so getWaypointLiveData is only usable after
        // initViewModel or findWaypointSelected.
        this.waypointLiveData = Transformations.switchMap(this.reloadWaypoint, input -> {
            if (input != null) {
                return taskRepository.findRouteById(input);
            } else {
                return getNextWaypoint();
            }
        });

        this.upcomingWaypointLiveData = getNextWaypoint();

    }

    public LiveData<WaypointTaskVO> getNextWaypoint() {
        // The sorter preference is read once, when the LiveData is built. A later change to it has
        // no effect until getNextWaypoint is called again.
        String selectedSorter = PreferenceManager.getInstance().getRouteSorter();
        
        return Transformations.map(this.taskRepository.getMyPendingWaypoints(), input -> {
            // A next waypoint is only chosen when there are at least two pending waypoints. With
            // exactly one, or none, the result is null.
            if (input != null && input.size() > 1) {
                LatLng myLocation = null;
                if (getLocation() != null) {
                    myLocation = getLocation().getLocationAsLatLng();
                } else {
                    // With no known location, the sort origin is the second pending waypoint. For
                    // example, with pending [A, B, C] the list is ordered by distance from B, and
                    // the first result is returned.
                    myLocation = input.get(1).data.getCoordsAsLatLng();
                }
                List<WaypointTaskVO> routeList = WaypointsSorter.getInstance().orderWaypoints(input, selectedSorter, myLocation);

                return routeList.get(0);
            } else {
                return null;
            }
        });
    }

    // Task
    public LiveData<Resource<MessageModel>> confirmTask() {
        return this.taskRepository.confirmTask(this.currentWaypoint.getTask(), this.location);
    }

    // Waypoint
    public LiveData<Resource<MessageModel>> updateTaskWaypoint(TaskWaypointAction waypointAction) {

        MediatorLiveData<Resource<MessageModel>> liveDataMerger = new MediatorLiveData<>();

        // The trailing nulls leave the optional fields of updateTask empty. A missing location is
        // sent as null coordinates.
        LiveData<Resource<MessageModel>> taskRepositorySource = taskRepository.updateTask(this.currentWaypoint.getTask().getId().toString(),
                this.currentWaypoint.data.getId(), waypointAction, location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null,
                null, null, null, null, null, null, null, null, null);
        liveDataMerger.addSource(taskRepositorySource, resource -> {
            // Loading and error resources are posted straight through. A SUCCESS is held back
            // until the task has been fetched again.
            if (resource.status.equals(Status.SUCCESS))  {
                liveDataMerger.removeSource(taskRepositorySource);
                LiveData<Resource<TaskModel>> source = taskRepository.getTaskById(currentWaypoint.getTask().getId().toString());
                liveDataMerger.addSource(source, taskResource -> {
                    // Waits for a final result; if fetching again fails, storing is skipped and the
                    // update response is still posted.
                    if (Status.LOADING.equals(taskResource.status)) {
                        return;
                    }
                    liveDataMerger.removeSource(source);
                    try {
                        // indexOf finds the local waypoint by equals in the fetched list. If it is
                        // absent, get(-1) throws, the catch below skips the database write, and
                        // the response is still posted.
                        TaskWaypoint updatedWaypointTask = taskResource.data.getTaskWaypoint().get(taskResource.data.getTaskWaypoint().indexOf(currentWaypoint.data));
                        // The task id and UI order are copied from the local waypoint, so the
                        // stored row keeps those values rather than whatever the fetched one
                        // carries.
                        updatedWaypointTask.setTaskId(currentWaypoint.data.getTaskId());
                        updatedWaypointTask.setOrderUI(currentWaypoint.data.getOrderUI());
                        TaskModel taskModel = taskResource.data;
                        // Both writes run on the disk executor, off the main thread where LiveData
                        // observers run.
                        AppExecutors.getInstance().diskIO().execute(() ->  {
                            VelbenoApp.app.getDb().taskDao().updateTask(taskModel);
                            VelbenoApp.app.getDb().taskDao().updateWaypoint(updatedWaypointTask);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The observer gets the original update response, not the fetched task.
                    liveDataMerger.postValue(resource);
                });
            } else {
                liveDataMerger.postValue(resource);
            }
        });

        return liveDataMerger;
    }

    /**
     * Same flow as updateTaskWaypoint, with the DONE action; a null feedback status is sent as 1.
     */
    public LiveData<Resource<MessageModel>> doneTaskWaypoint(Integer feedbackStatus, String feedbackNote) {

        MediatorLiveData<Resource<MessageModel>> liveDataMerger = new MediatorLiveData<>();

        LiveData<Resource<MessageModel>> taskRepositorySource = taskRepository.updateTask(this.currentWaypoint.getTask().getId().toString(),
                this.currentWaypoint.data.getId(), TaskWaypointAction.DONE, location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null,
                null, null, null, feedbackNote, feedbackStatus != null ? feedbackStatus.toString() : String.valueOf(1), null, null, null, null);
        liveDataMerger.addSource(taskRepositorySource, resource -> {
            if (resource.status.equals(Status.SUCCESS))  {
                liveDataMerger.removeSource(taskRepositorySource);
                LiveData<Resource<TaskModel>> source = taskRepository.getTaskById(currentWaypoint.getTask().getId().toString());
                liveDataMerger.addSource(source, taskResource -> {
                    // Same as in updateTaskWaypoint: only a final fetch result goes on to the
                    // storage step.
                    if (Status.LOADING.equals(taskResource.status)) {
                        return;
                    }
                    liveDataMerger.removeSource(source);
                    try {
                        TaskWaypoint updatedWaypointTask = taskResource.data.getTaskWaypoint().get(taskResource.data.getTaskWaypoint().indexOf(currentWaypoint.data));
                        updatedWaypointTask.setTaskId(currentWaypoint.data.getTaskId());
                        updatedWaypointTask.setOrderUI(currentWaypoint.data.getOrderUI());
                        TaskModel taskModel = taskResource.data;
                        AppExecutors.getInstance().diskIO().execute(() ->  {
                            VelbenoApp.app.getDb().taskDao().updateTask(taskModel);
                            VelbenoApp.app.getDb().taskDao().updateWaypoint(updatedWaypointTask);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    liveDataMerger.postValue(resource);
                });
            } else {
                liveDataMerger.postValue(resource);
            }
        });

        return liveDataMerger;
    }

    public LiveData<Resource<MessageModel>> reportIssueTaskWaypoint(TaskIssue issue, String remarks, List<String> pictureList) {
        // A null picture list is sent as an empty list of Uris. Each string is parsed with
        // Uri.parse, without checking it.
        List<Uri> uriList = new ArrayList<>();

        if(pictureList != null) {
            for (String uri : pictureList) {
                uriList.add(Uri.parse(uri));
            }
        }

        // Unlike the update and done methods, this returns the repository result directly, so the
        // task isn't fetched again or written to the database here.
        return taskRepository.updateTask(this.currentWaypoint.getTask().getId().toString(), this.currentWaypoint.data.getId(),
                TaskWaypointAction.ISSUE, location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null,
                null, null, null, remarks, issue.getId(), issue.getValue(), null, uriList, null);
    }

    public LiveData<Resource<MessageModel>> cancelTask(String cancelNote) {
        // Sends the raw location, which may be null, together with the whole task model.
        return this.taskRepository.cancelTask(this.currentWaypoint.getTask(), cancelNote, this.location);
    }

    // search tasks by code number
    public LiveData<Resource<List<TaskVO>>> searchTaskByCodeNumber(String code) {
        return this.taskRepository.searchTasksByCodeNumber(code);
    }

    public LiveData<WaypointTaskVO> getWaypointLiveData() {
        return waypointLiveData;
    }

    public LocationModel getLocation() {
        return location;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }

    public WaypointTaskVO getCurrentWaypoint() {
        return currentWaypoint;
    }

    public void setCurrentWaypoint(WaypointTaskVO currentWaypoint) {
        this.currentWaypoint = currentWaypoint;
    }

    public WaypointTaskVO getUpcomingWaypoint() {
        return upcomingWaypoint;
    }

    public void setUpcomingWaypoint(WaypointTaskVO upcomingWaypoint) {
        this.upcomingWaypoint = upcomingWaypoint;
    }
}
