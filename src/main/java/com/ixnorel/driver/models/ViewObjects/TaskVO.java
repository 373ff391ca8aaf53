/*
 * Wraps a task and its waypoint list to give display-ready values: origin and destination
 * addresses, contact names, coordinates and formatted dates. The first-pickup and first-dropoff
 * lookups scan the list in order and feed all the origin, sender, destination and receiver
 * getters, so the list order decides which waypoint is shown. Text getters fall back to the no_set
 * string resource, read through the application context, when no matching waypoint exists, while
 * coordinate getters return null instead. getCurrentWaypoint and getCreatedDate read the task
 * field directly, so it must be set before they are called.
 */
package com.ixnorel.driver.models.ViewObjects;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.TaskWaypointType;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.text.SimpleDateFormat;
import java.util.List;

public class TaskVO {

    private TaskModel task;
    private List<TaskWaypoint> taskWaypoints;

    public TaskModel getTask() {
        return task;
    }

    public void setTask(TaskModel task) {
        this.task = task;
    }

    public List<TaskWaypoint> getTaskWaypoints() {
        return taskWaypoints;
    }

    public void setTaskWaypoints(List<TaskWaypoint> taskWaypoints) {
        this.taskWaypoints = taskWaypoints;
    }

    /**
     * Returns the first waypoint whose type equals the PICKUP type string, checked in list order,
     * or null for a null or empty list or when none matches. Calling equals on the constant's
     * string means a waypoint with a null type is skipped rather than failing.
     */
    public TaskWaypoint getWaypointFirstPickup() {
        if (taskWaypoints != null && !taskWaypoints.isEmpty()) {
            for (TaskWaypoint item : taskWaypoints) {
                if (TaskWaypointType.PICKUP.getType().equals(item.getType())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as the pickup lookup but for the DROPOFF type; later dropoffs in the list are
     * never reached once one matches.
     */
    public TaskWaypoint getWaypointFirstDelivery(){
        if (taskWaypoints != null && !taskWaypoints.isEmpty()) {
            for (TaskWaypoint item : taskWaypoints) {
                if (TaskWaypointType.DROPOFF.getType().equals(item.getType())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Matches waypoint ids against the task's current waypoint id and returns null when the list
     * is empty, the id is unset or no waypoint carries it. The list check runs before the task is
     * read, so with an empty list the task is not touched.
     */
    public TaskWaypoint getCurrentWaypoint() {
        if (taskWaypoints != null && !taskWaypoints.isEmpty()) {
            if (task.getCurrentWaypointId() == null) return null;
            for (TaskWaypoint item : taskWaypoints) {
                if (task.getCurrentWaypointId().equals(item.getId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Each call to getWaypointFirstPickup rescans the list, so a hit scans it twice; the same
     * holds for the other first-pickup and first-dropoff getters.
     */
    public String getOrigin() {
        if (getWaypointFirstPickup() != null) {
            return getWaypointFirstPickup().getShortAddress();
        }

        return VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set);
    }

    public String getDestination(){
        if (getWaypointFirstDelivery() != null) {
            return getWaypointFirstDelivery().getShortAddress();
        }

        return VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set);
    }


    public String getSender() {
        if (getWaypointFirstPickup() != null) return getWaypointFirstPickup().getContactName();
        return VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set);
    }

    public String getReceiver() {
        if (getWaypointFirstDelivery() != null) return getWaypointFirstDelivery().getContactName();
        return VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set);
    }

    public LatLng getOriginCoordLatLng() {
        if (getWaypointFirstPickup() != null) return getWaypointFirstPickup().getCoordsAsLatLng();
        return null;
    }

    public LatLng getDestinationCoordLatLng() {
        if (getWaypointFirstDelivery() != null) return getWaypointFirstDelivery().getCoordsAsLatLng();
        return null;
    }

    /**
     * The pattern yields the abbreviated month name in the default locale, the day without padding
     * and a 24-hour time; a new formatter is built on each call, so no instance is shared between
     * calls.
     */
    public String getCreatedDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d HH:mm");
        return sdf.format(task.getCreatedAt());
    }

    /**
     * Returns no_set both when there is no pickup and when the pickup has no scheduled time, so
     * callers cannot tell these cases apart from the result.
     */
    public String getPickupDate() {
        if (getTaskWaypoints() != null && !getTaskWaypoints().isEmpty()) {
            if (getWaypointFirstPickup() != null && getWaypointFirstPickup().getScheduledAt() != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("MMM d HH:mm");
                return sdf.format(getWaypointFirstPickup().getScheduledAt());
            }
        }
        return VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set);
    }

    public String getDropoffDate() {
        if (getTaskWaypoints() != null && !getTaskWaypoints().isEmpty()) {
            if (getWaypointFirstDelivery() != null && getWaypointFirstDelivery().getScheduledAt() != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("MMM d HH:mm");
                return sdf.format(getWaypointFirstDelivery().getScheduledAt());
            }
        }
        return VelbenoApp.app.getApplicationContext().getResources().getString(R.string.no_set);
    }
}
