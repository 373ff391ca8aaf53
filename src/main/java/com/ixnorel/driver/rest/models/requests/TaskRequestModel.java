/*
 * Wraps a TaskModel under "task" and a TaskWaypoint under "taskWaypoint" so both travel in one
 * JSON request body. Each nested object is serialized with its own field mapping, and a null one
 * is omitted under Gson's default settings.
 */
package com.ixnorel.driver.rest.models.requests;

import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskRequestModel {

    @SerializedName("task")
    @Expose
    private TaskModel task;

    @SerializedName("taskWaypoint")
    @Expose
    private TaskWaypoint taskWaypoint;

    public TaskModel getTask() {
        return task;
    }

    public void setTask(TaskModel task) {
        this.task = task;
    }

    public TaskWaypoint getTaskWaypoint() {
        return taskWaypoint;
    }

    public void setTaskWaypoint(TaskWaypoint taskWaypoint) {
        this.taskWaypoint = taskWaypoint;
    }
}
