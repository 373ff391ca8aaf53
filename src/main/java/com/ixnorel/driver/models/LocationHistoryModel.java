package com.ixnorel.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One recorded position of the driver, with the task it was recorded for, if any.
 */
public class LocationHistoryModel {

    /**
     * A nested CoordModel, not the flat latitude and longitude pair that LocationModel keeps.
     */
    @SerializedName("coord")
    @Expose
    private CoordModel coord;

    /**
     * Null when the position was recorded without a task; the whole task object is nested, not
     * only its id.
     */
    @SerializedName("task")
    @Expose
    private TaskModel task;

    @SerializedName("createdAt")
    @Expose
    private Date createdAt;

    public CoordModel getCoord() {
        return coord;
    }

    public void setCoord(CoordModel coord) {
        this.coord = coord;
    }

    public TaskModel getTask() {
        return task;
    }

    public void setTask(TaskModel task) {
        this.task = task;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
