/*
 * Backs a task-detail screen. It tracks a selected waypoint, the next pending waypoint, the
 * driver's location and the current task and waypoint, and sends claim, confirm, update, done and
 * issue actions for them through the task repository. initViewModel must run before
 * getWaypointLiveData is observed, because findWaypointSelected builds that LiveData from the
 * reloadWaypoint id. The update and done flows chain two requests through a MediatorLiveData:
 * after the action succeeds, the task is fetched again, and the refreshed task and waypoint are
 * written to the local database before the action result is posted. The action methods read task,
 * currentTaskWaypoint and location, which screens must set beforehand.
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

public class TaskDetailsSummaryViewModel extends ViewModel {
    private TaskRepository taskRepository;

    /**
     * Holds the selected waypoint id; a null id makes the detail view fall back to the next
     * pending waypoint.
     */
    private MutableLiveData<String> reloadWaypoint;
    private LiveData<WaypointTaskVO> waypointLiveData;
    private LiveData<WaypointTaskVO> upcomingWaypointLiveData;
    private LiveData<TaskVO> currentTask;

    private TaskVO task;
    private LocationModel location;
    private WaypointTaskVO currentWaypoint;
    private TaskWaypoint currentTaskWaypoint;

    public TaskDetailsSummaryViewModel() {
        taskRepository = TaskRepository.getInstance();
        this.reloadWaypoint = new MutableLiveData<>();
    }

    /**
     * The id is set before the switchMap is built, and because LiveData keeps its latest value,
     * the id still reaches the switchMap once an observer attaches.
     */
    public void initViewModel(String waypointSelectedId) {
        refreshWaypointId(waypointSelectedId);
        findWaypointSelected();
    }

    public void refreshWaypointId(String id) {
        this.reloadWaypoint.setValue(id);
    }

    /**
     * Each call replaces both LiveData fields with new objects, and observers attached to the
     * earlier objects are not moved over.
     */
    public void findWaypointSelected() {
        this.waypointLiveData = Transformations.switchMap(this.reloadWaypoint, input -> {
            if (input != null) {
                return taskRepository.findRouteById(input);
            } else {
                // A null id uses the same next-waypoint rule as getNextWaypoint.
                return getNextWaypoint();
            }
        });

        this.upcomingWaypointLiveData = getNextWaypoint();
    }

    public LiveData<WaypointTaskVO> getNextWaypoint() {
        // The sort preference is read once, when this LiveData is built, so a later change only
        // affects LiveData built afterwards.
        String routeSorter = PreferenceManager.getInstance().getRouteSorter();
        return Transformations.map(this.taskRepository.getMyPendingWaypoints(),
                (waypoints) -> {
                    // Needs at least two pending waypoints; a null list, an empty list or a single
                    // waypoint emits null. After sorting it returns index 1, the second entry: for
                    // pending waypoints sorted as A, B, C it emits B.
                    if (waypoints != null && waypoints.size() > 1) {
                        // Sorts from the driver's location when it is known, and otherwise from
                        // the coordinates of the second waypoint in the unsorted list.
                        LatLng position = getLocation() != null ? getLocation().getLocationAsLatLng() :  waypoints.get(1).data.getCoordsAsLatLng();
                        waypoints = WaypointsSorter.getInstance().orderWaypoints(waypoints, routeSorter,position);
                        return waypoints.get(1);
                    }
                    return null;
                });
    }

    public LiveData<TaskVO> findTaskSelected(String taskId) {
        // The LiveData is both stored and returned, so the field always holds the most recent
        // request.
        currentTask = taskRepository.findTaskById(taskId);
        return currentTask;
    }

    public LiveData<LocationModel> initLocationWatcher() {
        return DriverRepository.getInstance().getDriverLocation();
    }

    public LiveData<Resource<MessageModel>> confirmTask() {
        // task must be set beforehand; location may be null and is passed on as it is.
        return this.taskRepository.confirmTask(task.getTask(), location);
    }

    public LiveData<Resource<MessageModel>> claimTask(TaskModel taskModel) {
        LiveData<Resource<MessageModel>> claimTaskSource =  this.taskRepository.claimTask(taskModel.getId(), location);

        MediatorLiveData<Resource<MessageModel>> result = new MediatorLiveData<>();
        // Every claim status, including loading and error, is forwarded to the result. On success
        // the claim source is detached and the task is fetched once, and a successful fetch that
        // carries data is inserted locally; the result itself carries only claim statuses.
        result.addSource(claimTaskSource, resourceA -> {
           if (resourceA.status == Status.SUCCESS) {
               result.removeSource(claimTaskSource);
               LiveData<Resource<TaskModel>> tasksSource = this.taskRepository.getTaskById(taskModel.getId().toString());
               result.addSource(tasksSource, resourceB -> {
                   if (resourceB.status == Status.SUCCESS && resourceB.data != null) {
                       this.taskRepository.insertTask(resourceB.data);
                   }
               });
           }
           // Posted after the success branch, so the task fetch has already started when observers
           // see SUCCESS.
           result.postValue(resourceA);
        });
        return result;
    }

    public LiveData<Resource<MessageModel>> updateTaskWaypoint(TaskWaypointAction taskWaypointAction) {
        MediatorLiveData<Resource<MessageModel>> result = new MediatorLiveData<>();
        // Requires task and currentTaskWaypoint to be non-null, else this throws before any
        // request. Without a location the device is sent with no coordinates.
        LiveData<Resource<MessageModel>> updateTaskResult = this.taskRepository.updateTask(
                task.getTask().getId().toString(),currentTaskWaypoint.getId(), taskWaypointAction,
                location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null, null, null, null,
                null, null, null, null, null, null);

        // The update source is detached on its first SUCCESS, so a later emission cannot start a
        // second refresh; non-success statuses are passed straight through below.
        result.addSource(updateTaskResult, messageModelResource -> {
            if (messageModelResource.status.equals(Status.SUCCESS)) {
                result.removeSource(updateTaskResult);
                // The refetch uses the id of the task field, so task must be set as well as
                // currentTaskWaypoint.
                LiveData<Resource<TaskModel>> taskModelClosure = this.taskRepository.getTaskById(task.getTask().getId().toString());

                result.addSource(taskModelClosure, taskModelResource -> {
                    // Only a final non-error task response replaces the local copy; an error still
                    // reports the update result.
                    if (Status.ERROR.equals(taskModelResource.status)) {
                        result.removeSource(taskModelClosure);
                        result.postValue(messageModelResource);
                    } else if (!Status.LOADING.equals(taskModelResource.status)) {
                        // Loading emissions are ignored and the source stays attached until a
                        // final status arrives.
                        result.removeSource(taskModelClosure);
                        try {
                            //modificamos la referencia del currentTaskWaypoint por la actualizada de la tarea
                            TaskWaypoint item = taskModelResource.data.getTaskWaypoint().get(taskModelResource.data.getTaskWaypoint().indexOf(this.currentTaskWaypoint));
                            // Copies the task id and UI order from the current waypoint, so the
                            // stored row keeps those two values.
                            item.setTaskId(currentTaskWaypoint.getTaskId());
                            item.setOrderUI(currentTaskWaypoint.getOrderUI());
                            final TaskModel taskModel = taskModelResource.data;

                            // The write is scheduled on the disk executor and not awaited; the
                            // result is posted right after scheduling, so observers may see
                            // SUCCESS before the rows are written.
                            AppExecutors.getInstance().diskIO().execute(() -> {
                                //Actualizamos en db
                                VelbenoApp.app.getDb().taskDao().updateTask(taskModel);
                                VelbenoApp.app.getDb().taskDao().updateWaypoint(item);
                            });
                            result.postValue(messageModelResource);

                        } catch (Exception ex) {
                            // A failure in the refresh step is logged and then dropped; the update
                            // itself already succeeded, so its result is still reported.
                            ex.printStackTrace();
                            result.postValue(messageModelResource);
                        }
                    }
                });
            } else {
                // Loading and error statuses from the update pass straight through, and the source
                // stays attached for later emissions.
                result.postValue(messageModelResource);
            }
        });

        return result;
    }

    /**
     * Marks the current waypoint done; a null feedback status is sent as 1.
     */
    public LiveData<Resource<MessageModel>> doneTaskWaypoint(Integer feedbackStatus, String feedbackNote) {
        // Follows the same two-step flow as updateTaskWaypoint, but sends the DONE action together
        // with a feedback note and status.
        MediatorLiveData<Resource<MessageModel>> result = new MediatorLiveData<>();
        // The request uses the waypoint's own task id, while the refetch below uses the task
        // field's id, so both task and currentTaskWaypoint must be set.
        LiveData<Resource<MessageModel>> updateTaskResult = this.taskRepository.updateTask(
                this.currentTaskWaypoint.getTaskId().toString(),currentTaskWaypoint.getId(),
                TaskWaypointAction.DONE,
                this.location != null ? new LatLng(this.location.getLatitude(), this.location.getLongitude()) : null,
                null, null, null, feedbackNote,
                feedbackStatus != null ? feedbackStatus.toString() : String.valueOf(1),
                null, null, null, null);

        result.addSource(updateTaskResult, messageModelResource -> {
            if (messageModelResource.status.equals(Status.SUCCESS)) {
                result.removeSource(updateTaskResult);
                LiveData<Resource<TaskModel>> taskModelClosure = this.taskRepository.getTaskById(task.getTask().getId().toString());
                result.addSource(taskModelClosure, taskModelResource -> {
                    if (Status.ERROR.equals(taskModelResource.status)) {
                        result.removeSource(taskModelClosure);
                        result.postValue(messageModelResource);
                    } else if (!Status.LOADING.equals(taskModelResource.status)) {
                        result.removeSource(taskModelClosure);
                        try {
                            //modificamos la referencia del currentTaskWaypoint por la actualizada de la tarea
                            TaskWaypoint item = taskModelResource.data.getTaskWaypoint().get(taskModelResource.data.getTaskWaypoint().indexOf(this.currentTaskWaypoint));
                            item.setTaskId(currentTaskWaypoint.getTaskId());
                            item.setOrderUI(currentTaskWaypoint.getOrderUI());
                            final TaskModel taskModel = taskModelResource.data;

                            AppExecutors.getInstance().diskIO().execute(() -> {
                                //Actualizamos en db
                                VelbenoApp.app.getDb().taskDao().updateTask(taskModel);
                                VelbenoApp.app.getDb().taskDao().updateWaypoint(item);
                            });
                            result.postValue(messageModelResource);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            result.postValue(messageModelResource);
                        }
                    }
                });
            } else {
                result.postValue(messageModelResource);
            }
        });

        return result;
    }

    /**
     * Sends an ISSUE update as a single request with no task refresh afterwards, so nothing in the
     * local database changes here; taskIssue and currentTaskWaypoint must be non-null.
     */
    public LiveData<Resource<MessageModel>> reportIssueTaskWaypoint(TaskIssue taskIssue, String comment, List<String> imagesPath) {
        List<Uri> images = new ArrayList<>();

        // Each path is parsed into a Uri; a null list sends an empty image list.
        if (imagesPath != null) {
            for (String path : imagesPath) {
                images.add(Uri.parse(path));
            }
        }

        return this.taskRepository.updateTask(
                currentTaskWaypoint.getTaskId().toString(),
                currentTaskWaypoint.getId(),
                TaskWaypointAction.ISSUE,
                location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null,
                null, null, null,
                comment,
                taskIssue.getId(),
                taskIssue.getValue(),
                null,
                images,
                null
        );

    }

    public TaskVO getTask() {
        return task;
    }

    public void setTask(TaskVO task) {
        // Must be set before confirmTask, updateTaskWaypoint or doneTaskWaypoint is called,
        // because each of them dereferences it.
        this.task = task;
    }

    public LocationModel getLocation() {
        return location;
    }

    public void setLocation(LocationModel location) {
        // May stay null; the actions then send no coordinates, and getNextWaypoint sorts from a
        // waypoint's own coordinates instead.
        this.location = location;
    }

    public TaskWaypoint getCurrentTaskWaypoint() {
        return currentTaskWaypoint;
    }

    public void setCurrentTaskWaypoint(TaskWaypoint currentTaskWaypoint) {
        // Required by the update, done and issue actions, and its equality is used to find the
        // refreshed copy in the fetched task.
        this.currentTaskWaypoint = currentTaskWaypoint;
    }

    public LiveData<WaypointTaskVO> getWaypointLiveData() {
        // Null until initViewModel or findWaypointSelected has run.
        return waypointLiveData;
    }

    public WaypointTaskVO getCurrentWaypoint() {
        return currentWaypoint;
    }

    public void setCurrentWaypoint(WaypointTaskVO currentWaypoint) {
        this.currentWaypoint = currentWaypoint;
    }
}
