/*
 * Reads and writes tasks and their waypoints through Room, pairing annotated queries with
 * transactional helper methods. Inserts ignore conflicts and return -1 for each skipped row, and
 * the upsert helpers route those rows to REPLACE updates. insertTasksAndWaypoints wipes both
 * tables and rebuilds them, numbering waypoints by orderUI from 1. insertAcceptedTask instead
 * appends new waypoints after the current maximum orderUI. Reads come either as LiveData for
 * observers or as direct values that block the calling thread.
 */
package com.ixnorel.driver.database.daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Dao
public abstract class TaskDAO {

    /**
     * With IGNORE, a row skipped by a conflict comes back as row id -1; upsertTasks relies on
     * this.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract Long insertTask(TaskModel task);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract List<Long> insertAllTask(List<TaskModel> tasks);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract List<Long> insertAllWaypoints(List<TaskWaypoint> waypointTasks);

    /**
     * REPLACE on update means that if the new values collide with another row's unique key, SQLite
     * deletes that other row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateTask(TaskModel task);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateTasks(List<TaskModel> tasks);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateWaypoint(TaskWaypoint waypointTask);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateWaypoints(List<TaskWaypoint> waypointTasks);

    /**
     * Deletes the rows matching the primary keys of the passed entities.
     */
    @Delete
    public abstract void deleteTask(TaskModel task);

    @Delete
    public abstract void deleteTasks(List<TaskModel> tasks);

    @Delete
    public abstract void deleteWaypoint(TaskWaypoint waypointTask);

    @Delete
    public abstract void deleteWaypoints(List<TaskWaypoint> waypointTasks);

    /**
     * Clears every task; waypoints are cleared separately by deleteAllWaypoints.
     */
    @Query("DELETE FROM TaskModel")
    public abstract void deleteAllTasks();

    @Query("DELETE FROM TaskWaypoint")
    public abstract void deleteAllWaypoints();

    @Query("SELECT * FROM TaskModel")
    public abstract LiveData<List<TaskModel>> getTasks();

    @Query("SELECT * FROM TaskModel")
    public abstract List<TaskModel> getTasksSync();

    @Query("SELECT * FROM TaskWaypoint")
    public abstract LiveData<List<TaskWaypoint>> getWaypoints();

    @Query("SELECT * FROM TaskWaypoint")
    public abstract List<TaskWaypoint> getWaypointsSync();

    @Query("SELECT * FROM TaskModel WHERE id = :id")
    public abstract TaskVO getTaskByIdSync(Integer id);

    /**
     * Sorts by the stored status text, then the endTime text, so the ordering is lexicographic on
     * those strings.
     */
    @Query("SELECT * FROM TaskModel ORDER BY status ASC, endTime ASC")
    public abstract LiveData<List<TaskVO>> getTasksVO();

    /**
     * '=' is case-sensitive in SQLite, so only the exact value 'Accepted' matches.
     */
    @Query("SELECT * FROM TaskModel WHERE status = 'Accepted' ORDER BY weightUI ASC, priorityUI ASC")
    public abstract LiveData<List<TaskVO>> getTasksVOAcceptedAnyDate();

    /**
     * date() reduces both sides to YYYY-MM-DD, so any time on the same day matches. A value SQLite
     * cannot parse becomes NULL and never matches.
     */
    @Query("SELECT * FROM TaskModel WHERE status = 'Accepted' AND date(endTime) = date(:endDate) ORDER BY weightUI ASC, priorityUI ASC")
    public abstract LiveData<List<TaskVO>> getTasksVOAcceptedByDate(String endDate);

    /**
     * Returns waypoints of accepted tasks whose waypointStatus differs from the argument. A null
     * argument makes != yield NULL, so no rows are returned.
     */
    @Query("SELECT U.* FROM TaskWaypoint AS U INNER JOIN TaskModel AS T ON U.taskId = T.id WHERE U.waypointStatus != :waypointStatus AND " +
            "T.status = 'Accepted' ORDER BY U.orderUI ASC")
    public abstract LiveData<List<WaypointTaskVO>> getWaypointsNotEqualStatusAnyDate(String waypointStatus);

    @Query("SELECT U.* FROM TaskWaypoint AS U INNER JOIN TaskModel AS T ON U.taskId = T.id WHERE U.waypointStatus != :waypointStatus AND " +
            "T.status = 'Accepted' AND date(T.endTime) = date(:endDate) ORDER BY U.orderUI ASC")
    public abstract LiveData<List<WaypointTaskVO>> getWaypointsNotEqualStatusByDate(String waypointStatus, String endDate);

    /**
     * Returns at most one waypoint per task: the task's current waypoint. It compares the
     * waypoint's status column, and the IN list is matched case-sensitively.
     */
    @Query("SELECT w.* FROM TaskWaypoint w INNER JOIN TaskModel t ON t.id = w.taskId WHERE w.status != :status AND " +
            "t.currentWaypointId = w.id AND t.status IN ('ACCEPTED','PENDING','ISSUE') ORDER BY w.orderUI ASC")
    public abstract LiveData<List<WaypointTaskVO>> getWaypointsNotEqualStatus(String status);

    /**
     * LIKE is case-insensitive for ASCII and honours the % and _ wildcards. Failed waypoints sort
     * after all others, and each group is ordered by orderUI.
     */
    @Query("SELECT U.* FROM TaskWaypoint AS U INNER JOIN TaskModel AS T on U.taskId = T.id WHERE T.status like :status " +
            "ORDER BY CASE WHEN U.waypointStatus = 'Failed' THEN 1 ELSE 0 END, U.orderUI")
    public abstract LiveData<List<WaypointTaskVO>> getWaypointsByTaskStatus(String status);

    @Query("SELECT * FROM TaskModel WHERE status like :status ORDER BY weightUI ASC, priorityUI ASC")
    public abstract LiveData<List<TaskVO>> getTasksByStatus(String status);

    @Query("SELECT * FROM TaskWaypoint WHERE id = :waypointId")
    public abstract LiveData<WaypointTaskVO> getWaypointById(String waypointId);

    @Query("SELECT * FROM TaskWaypoint WHERE id = :waypointId")
    public abstract TaskWaypoint getWaypointByIdSync(String waypointId);

    @Query("SELECT * FROM TaskModel WHERE id = :id")
    public abstract LiveData<TaskVO> getTaskById(String id);

    /**
     * Yields null while TaskWaypoint is empty.
     */
    @Query("SELECT max(orderUI) from TaskWaypoint")
    public abstract Integer getMaxWaypointOrderUI();

    /**
     * Opens a slot by shifting every waypoint at or after the position: with 3, positions 3, 4 and
     * 5 become 4, 5 and 6.
     */
    @Query("UPDATE TaskWaypoint set orderUI = orderUI + 1 where orderUI >= :orderUI")
    public abstract void incrementOrderUI(Integer orderUI);

    /**
     * Shifts every waypoint at or before the position down by one: with 3, positions 1, 2 and 3
     * become 0, 1 and 2.
     */
    @Query("UPDATE TaskWaypoint set orderUI = orderUI - 1 where orderUI <= :orderUI")
    public abstract void decrementOrderUI(Integer orderUI);

    /**
     * Dates come out as YYYY-MM-DD strings, so ascending text order is also chronological order.
     */
    @Query("SELECT DISTINCT date(endTime) FROM TaskModel where status like 'Accepted' order by date(endTime) asc")
    public abstract LiveData<List<String>> getAllDatesWithAcceptedTaskWaypoints();


    /**
     * The whole body runs in one transaction, so a failure partway through leaves both tables as
     * they were.
     */
    @Transaction
    public void insertTasksAndWaypoints(List<TaskModel> tasks) {
        deleteAllTasks();
        deleteAllWaypoints();
        // Both tables were just emptied, so an update here only happens for rows that collide
        // within the list itself.
        upsertTasks(tasks);
        List<TaskWaypoint> waypoints = new ArrayList<>();
        for (TaskModel task : tasks) {
            if (task.getTaskWaypoint() == null) continue;
            for (TaskWaypoint waypoint : task.getTaskWaypoint()) {
                // Uses the id already held in the task object as the waypoint's foreign key.
                waypoint.setTaskId(task.getId());
                waypoints.add(waypoint);
            }
        }

        // Numbers waypoints 1 to n in list order, task by task: two tasks with 2 and 3 waypoints
        // get 1, 2 and 3, 4, 5.
        int index = 1;
        for (TaskWaypoint waypoint : waypoints) {
            waypoint.setOrderUI(index);
            index++;
        }
        upsertWaypoints(waypoints);
    }

    @Transaction
    public void insertAcceptedTask(TaskModel task) {
        // With IGNORE, an existing task with the same key stays unchanged, and its waypoints are
        // still processed below.
        insertTask(task);
        List<TaskWaypoint> waypoints = new ArrayList<>();
        // Returns with the task inserted but no waypoints when the list is null.
        if (task.getTaskWaypoint() == null) return;
        for (TaskWaypoint waypoint : task.getTaskWaypoint()) {
            waypoint.setTaskId(task.getId());
            waypoints.add(waypoint);
        }
        // max() yields null while the waypoint table is empty
        Integer maxOrderUI = getMaxWaypointOrderUI();
        // Starts at max + 1, so the new waypoints follow the current last one; with max 4, the
        // new ones get 5,6,7.
        int index = maxOrderUI == null ? 1 : maxOrderUI + 1;
        for (TaskWaypoint waypoint : waypoints) {
            waypoint.setOrderUI(index);
            index++;
        }
        upsertWaypoints(waypoints);
    }

    @Transaction
    public void upsertTasks(List<TaskModel> taskList) {
        // The results line up with the input by index; -1 marks a row skipped by a conflict, which
        // is then updated instead.
        List<Long> insertResult = insertAllTask(taskList);
        List<TaskModel> updateList = new ArrayList<>();
        for (int i = 0; i < insertResult.size(); i++) {
            if (insertResult.get(i) == -1) updateList.add(taskList.get(i));
        }
        // The update call is skipped when every row was newly inserted.
        if (!updateList.isEmpty()) updateTasks(updateList);
    }

    /**
     * Moves one waypoint to the destination's position. Moving from 2 to 5 decrements every
     * position at or below 5, so 1..5 become 0..4, and then sets the mover to 5. Moving from 5 to
     * 2 increments every position from 2 upward.
     */
    @Transaction
    public void updateOrderUIWaypoints(TaskWaypoint waypointToReOrder, TaskWaypoint destinationWaypoint) {
        if (waypointToReOrder.getOrderUI() < destinationWaypoint.getOrderUI()) {
            decrementOrderUI(destinationWaypoint.getOrderUI());
        } else {
            incrementOrderUI(destinationWaypoint.getOrderUI());
        }
        waypointToReOrder.setOrderUI(destinationWaypoint.getOrderUI());
        // The mover's row is written last, so its new orderUI overwrites the shift just applied to
        // its own row.
        updateWaypoints(Arrays.asList(waypointToReOrder));
    }

    @Transaction
    public void upsertWaypoints(List<TaskWaypoint> waypointList) {
        List<Long> insertResult = insertAllWaypoints(waypointList);
        List<TaskWaypoint> updateList = new ArrayList<>();
        for (int i = 0; i < insertResult.size(); i++) {
            if (insertResult.get(i) == -1) updateList.add(waypointList.get(i));
        }
        if (!updateList.isEmpty()) updateWaypoints(updateList);
    }
}
