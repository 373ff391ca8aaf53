/*
 * Collects proof-of-delivery state for one task waypoint and sends it through TaskRepository. The
 * screen fills the fields (task, ids, readiness flags, signature, location, flag and cash data)
 * and later calls checkPin, updateTask or reportIssueTaskWaypoint. checkPin and
 * reportIssueTaskWaypoint read taskId and waypointId from the fields, so setTaskId and
 * setWaypointId must be called first. updateTask instead takes every value as an argument.
 * initLocationWatcher exposes the driver location LiveData from DriverRepository.
 */
package com.ixnorel.driver.controllers;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.models.Flag;
import com.ixnorel.driver.models.LocationModel;
import com.ixnorel.driver.models.MessageModel;
import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.TaskWaypointAction;
import com.ixnorel.driver.models.TaskWaypointType;
import com.ixnorel.driver.repositories.DriverRepository;
import com.ixnorel.driver.repositories.TaskRepository;
import com.ixnorel.driver.rest.models.requests.PinRequestModel;
import com.ixnorel.driver.vo.Resource;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ProofOfDeliveryViewModel extends ViewModel {
    private DriverRepository driverRepository = DriverRepository.getInstance();
    private TaskRepository taskRepo;
    private TaskModel task;
    private TaskWaypoint taskWaypoint;
    private String taskId;
    private String waypointId;
    /**
     * Both readiness flags start false and are boxed, so their setters also accept null, which the
     * getters then return.
     */
    private Boolean pinReady = false;
    private Boolean signatureReady = false;
    private Bitmap userSignature;
    private TaskWaypointType waypointType;
    private LocationModel location;
    private Flag flags;
    private Cash cash;

    public ProofOfDeliveryViewModel() {
        taskRepo = TaskRepository.getInstance();
    }

    public LiveData<LocationModel> initLocationWatcher(){
        return driverRepository.getDriverLocation();
    }

    public TaskModel getTask() {
        return task;
    }

    public void setTask(TaskModel task) {
        this.task = task;
    }

    public TaskWaypoint getTaskWaypoint() {
        return taskWaypoint;
    }

    public void setWaypoint(TaskWaypoint taskWaypoint) {
        this.taskWaypoint = taskWaypoint;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getWaypointId() {
        return waypointId;
    }

    public void setWaypointId(String waypointId) {
        this.waypointId = waypointId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Uses the stored ids; if either was never set, null is passed to validatePodPin in its place.
     */
    public LiveData<Resource<MessageModel>> checkPin(PinRequestModel pinRequestModel) {
        return taskRepo.validatePodPin(taskId, waypointId, pinRequestModel);
    }

    /**
     * Forwards all thirteen arguments unchanged and in the same order; none of this view model's
     * fields are used.
     */
    public LiveData<Resource<MessageModel>> updateTask(
            String taskId,
            String waypointId,
            TaskWaypointAction waypointAction,
            LatLng location,
            String address,
            String contact,
            String email,
            String note,
            String flagId,
            String flagValue,
            Bitmap signature,
            List<Uri> imgs,
            List<String> inventoryIds
    ) {
        return taskRepo.updateTask(taskId, waypointId, waypointAction, location, address, contact, email, note, flagId, flagValue, signature, imgs, inventoryIds);
    }

    /**
     * Reports an issue on the stored waypoint. Each string in imgs is parsed into a Uri, so ["a",
     * "b"] becomes two Uris and a null imgs becomes an empty list. taskIssue must be non-null
     * because its id and value fill the flag parameters. Address, contact, email, signature and
     * inventory ids are sent as null.
     */
    public LiveData<Resource<MessageModel>> reportIssueTaskWaypoint(TaskIssue taskIssue, String note, List<String> imgs) {
        List<Uri> list = new ArrayList<>();
        if(imgs != null){
            for (String s: imgs){
                list.add(Uri.parse(s));
            }
        }
        // Without a location set through setLocation, the device is sent with no coordinates.
        return taskRepo.updateTask(taskId, waypointId, TaskWaypointAction.ISSUE, location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null, null, null, null, note, taskIssue.getId(), taskIssue.getValue(), null, list, null);
    }

    public Boolean getPinReady() {
        return pinReady;
    }

    public void setPinReady(Boolean pinReady) {
        this.pinReady = pinReady;
    }

    public Boolean getSignatureReady() {
        return signatureReady;
    }

    public void setSignatureReady(Boolean signatureReady) {
        this.signatureReady = signatureReady;
    }

    public Bitmap getUserSignature() {
        return userSignature;
    }

    public void setUserSignature(Bitmap userSignature) {
        this.userSignature = userSignature;
    }

    public LocationModel getLocation() {
        return location;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }

    public Flag getFlags() {
        return flags;
    }

    public void setFlags(Flag flags) {
        this.flags = flags;
    }

    public Cash getCash() {
        return cash;
    }

    public void setCash(Cash cash) {
        this.cash = cash;
    }

    public TaskWaypointType getWaypointType() {
        return waypointType;
    }

    public void setWaypointType(TaskWaypointType waypointType) {
        this.waypointType = waypointType;
    }
}
