/*
 * Sorts a list of task view objects in place by a sort key chosen by the user, and returns that
 * same list. The key is compared with localized string resources, and each match picks one
 * comparator. The sequence key, an unknown key or null leaves the list untouched. A single shared
 * instance is created lazily under a lock on the class.
 */
package com.ixnorel.driver.components.sorters;

import android.content.res.Resources;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.GeoUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

public class TasksSorter {
    private static TasksSorter instance = null;

    public static TasksSorter getInstance() {
        synchronized (TasksSorter.class) {
            if (instance == null)
                synchronized (TasksSorter.class) {
                    if (instance == null) {
                        instance = new TasksSorter();
                    }
                }
            return instance;
        }
    }

    /**
     * Collections.sort is stable, so tasks that compare as 0 keep their incoming order. Each
     * branch returns the same list object it was given.
     */
    public List<TaskVO> orderTasks(List<TaskVO> tasks, String orderBy, LatLng coordinate) {
        // Sequence order is the order the caller already has, so nothing is sorted.
        if (getResources().getString(R.string.lov_task_sort_sequence).equals(orderBy)) {
            return tasks;
        }
        if (getResources().getString(R.string.lov_task_sort_accept_time).equals(orderBy)) {
            Collections.sort(tasks, acceptTimeComparator());
            return tasks;
        }

        if (getResources().getString(R.string.lov_task_sort_price).equals(orderBy)) {
            Collections.sort(tasks, priceComparator());
            return tasks;
        }

        if (getResources().getString(R.string.lov_task_sort_due_time).equals(orderBy)) {
            Collections.sort(tasks, dueTimeComparator());
            return tasks;
        }

        if (getResources().getString(R.string.lov_task_sort_distance).equals(orderBy)) {
            Collections.sort(tasks, distanceComparator(coordinate));
            return tasks;
        }

        if (getResources().getString(R.string.lov_task_sort_note).equals(orderBy)) {
            Collections.sort(tasks, noteComparator());
            return tasks;
        }

        if (getResources().getString(R.string.lov_task_sort_order_no).equals(orderBy)) {
            Collections.sort(tasks, orderNoComparator());
            return tasks;
        }

        if (getResources().getString(R.string.lov_task_sort_sender_name).equals(orderBy)) {
            Collections.sort(tasks, senderNameComparator());
            return tasks;
        }

        if (getResources().getString(R.string.lov_task_sort_receiver_name).equals(orderBy)) {
            Collections.sort(tasks, receiverNameComparator());
            return tasks;
        }

        return tasks;
    }

    private Resources getResources() {
        return VelbenoApp.app.getApplicationContext().getResources();
    }

    /**
     * Oldest created first, tasks without a creation time last; equal times return 0.
     */
    private Comparator<TaskVO> acceptTimeComparator() {
        return (left, right) -> {
            if (left.getTask().getCreatedAt() == null && right.getTask().getCreatedAt() == null)
                return 0;
            if (left.getTask().getCreatedAt() == null)
                return 1;
            if (right.getTask().getCreatedAt() == null)
                return -1;

            // Both creation dates are compared through their millisecond values. Only exactly
            // equal instants reach the final 0.
            if (new DateTime(left.getTask().getCreatedAt().getTime()).isBefore(new DateTime(right.getTask().getCreatedAt().getTime()).toInstant()))
                return -1;
            if (new DateTime(left.getTask().getCreatedAt().getTime()).isAfter(new DateTime(right.getTask().getCreatedAt().getTime()).toInstant()))
                return 1;

            return 0;
        };
    }

    /**
     * Sorts by price with the highest first. Tasks without a price or an amount sort before all
     * priced tasks. Example: amounts 12.5 and 8.0 give -1, so 12.5 comes first.
     */
    private Comparator<TaskVO> priceComparator() {
        return (left, right) -> {
            if ((left.getTask().getPrice() == null || left.getTask().getPrice().getAmount() == null)
                    && (right.getTask().getPrice() == null || right.getTask().getPrice().getAmount() == null))
                return 0;

            if (left.getTask().getPrice() == null || left.getTask().getPrice().getAmount() == null)
                return -1;

            if (right.getTask().getPrice() == null || right.getTask().getPrice().getAmount() == null)
                return 1;

            Double lPrice = left.getTask().getPrice().getAmount();
            Double rPrice = right.getTask().getPrice().getAmount();

            if (lPrice == null)
                return 1;

            if (rPrice == null)
                return -1;

            if (lPrice > rPrice)
                return -1;
            if (lPrice < rPrice)
                return 1;

            return 0;
        };
    }

    /**
     * Orders tasks by the scheduled time of their first waypoint, earliest first. A null task,
     * missing waypoints or an empty waypoint list sorts last.
     */
    private Comparator<TaskVO> dueTimeComparator() {
        return (left, right) -> {
            if (left == null)
                return 1;
            if (right == null)
                return -1;

            List<TaskWaypoint> taskWaypoints = left.getTaskWaypoints();
            List<TaskWaypoint> rightWaypoints = right.getTaskWaypoints();
            // Only two null lists are treated as equal. A null list paired with an empty one
            // returns 1, because the left side is checked first.
            if (taskWaypoints == null && rightWaypoints == null)
                return 0;
            if (taskWaypoints == null || taskWaypoints.isEmpty())
                return 1;
            if (rightWaypoints == null || rightWaypoints.isEmpty())
                return -1;
            // A first waypoint with no schedule goes after a scheduled one.
            if (taskWaypoints.get(0).getScheduledAt() == null && rightWaypoints.get(0).getScheduledAt() == null)
                return 0;
            if (taskWaypoints.get(0).getScheduledAt() == null)
                return 1;
            if (rightWaypoints.get(0).getScheduledAt() == null)
                return -1;

            // For example, a first stop scheduled at 09:00 sorts before one at 11:30.
            if (new DateTime(taskWaypoints.get(0).getScheduledAt().getTime()).isBefore(new DateTime(rightWaypoints.get(0).getScheduledAt().getTime()).toInstant()))
                return -1;
            if (new DateTime(taskWaypoints.get(0).getScheduledAt().getTime()).isAfter(new DateTime(rightWaypoints.get(0).getScheduledAt().getTime()).toInstant()))
                return 1;

            return 0;
        };
    }

    /**
     * Orders tasks by the distance from the coordinate to each task's origin, nearest first. Tasks
     * without an origin sort last.
     */
    private Comparator<TaskVO> distanceComparator(LatLng coordinate) {
        return (left, right) -> {
            // With no coordinate every pair compares as equal, so the given order is kept.
            if (coordinate == null)
                return 0;
            if (left.getOriginCoordLatLng() == null && right.getOriginCoordLatLng() == null)
                return 0;
            if (left.getOriginCoordLatLng() == null)
                return 1;
            if (right.getOriginCoordLatLng() == null)
                return -1;

            // Distances are computed again on every comparison, so a sort of n tasks calls
            // GeoUtils about n log n times.
            double lDistance = GeoUtils.distance(coordinate, left.getOriginCoordLatLng());
            double rDistance = GeoUtils.distance(coordinate, right.getOriginCoordLatLng());

            // With distances 2.0 and 5.0 the left task comes first, whatever unit GeoUtils
            // returns.
            if (lDistance < rDistance)
                return -1;
            if (lDistance > rDistance)
                return 1;
            return 0;
        };
    }

    private Comparator<TaskVO> orderNoComparator() {
        // Both tasks need a non-null order number, or the comparison throws NullPointerException.
        // Case is ignored, so "ab12" and "AB12" are equal.
        return (left, right) -> left.getTask().getCn().compareToIgnoreCase(right.getTask().getCn());
    }

    /**
     * Tasks without a note come first; the rest compare case-insensitively on the note.
     */
    private Comparator<TaskVO> noteComparator() {
        return (left, right) -> {
            if (left.getTask().getNote() == null && right.getTask().getNote() == null)
                return 0;

            if (left.getTask().getNote() == null)
                return -1;

            if (right.getTask().getNote() == null)
                return 1;

            // Case is ignored, so "apple" sorts before "Banana".
            return left.getTask().getNote().compareToIgnoreCase(right.getTask().getNote());
        };
    }

    /**
     * Tasks without a first pickup come first; the rest compare on the pickup's contact name.
     */
    private Comparator<TaskVO> senderNameComparator() {
        return (left, right) -> {
            if (left.getWaypointFirstPickup() == null && right.getWaypointFirstPickup() == null)
                return 0;

            if (left.getWaypointFirstPickup() == null)
                return -1;

            if (right.getWaypointFirstPickup() == null)
                return 1;

            // Both first pickups need a non-null contact name, or the comparison throws
            // NullPointerException.
            return left.getWaypointFirstPickup().getContactName().compareToIgnoreCase(right.getWaypointFirstPickup().getContactName());
        };
    }

    /**
     * Tasks without a first delivery come first. The rest are compared case-insensitively on the
     * delivery contact name, which must be non-null.
     */
    private Comparator<TaskVO> receiverNameComparator() {
        return (left, right) -> {
            if (left.getWaypointFirstDelivery() == null && right.getWaypointFirstDelivery() == null)
                return 0;

            if (left.getWaypointFirstDelivery() == null)
                return -1;

            if (right.getWaypointFirstDelivery() == null)
                return 1;

            return left.getWaypointFirstDelivery().getContactName().compareToIgnoreCase(right.getWaypointFirstDelivery().getContactName());
        };
    }
}
