/*
 * Pairs one waypoint with its parent task and the map Symbol drawn for it. The parent task is kept
 * inside a list, and getTask and setTask work only on its first element.
 */
package com.ixnorel.driver.models.ViewObjects;

import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import java.util.List;

public class WaypointTaskVO {

    public TaskWaypoint data;

    private List<TaskModel> taskParent;

    private Symbol marker;

    public TaskModel getTask() {
       // Returns null for a null or empty list; any elements after the first are ignored.
       if (taskParent == null || taskParent.isEmpty()) return null;
       return taskParent.get(0);
    }

    /**
     * Replaces element zero only when a list has been set, otherwise the call does nothing; the
     * list must already hold an element for set(0) to succeed.
     */
    public void setTask(TaskModel task) {
        if (this.taskParent != null) {
            taskParent.set(0, task);
        }
    }

    public List<TaskModel> getTaskParent() {
        return taskParent;
    }

    public void setTaskParent(List<TaskModel> task) {
        this.taskParent = task;
    }

    public TaskWaypoint getData() {
        return data;
    }

    public void setData(TaskWaypoint data) {
        this.data = data;
    }

    public Symbol getMarker() {
        return marker;
    }

    public void setMarker(Symbol marker) {
        this.marker = marker;
    }
}
