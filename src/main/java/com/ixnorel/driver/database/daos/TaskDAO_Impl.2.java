package com.ixnorel.driver.database.daos;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import java.util.List;

/**
 * Room-generated implementation of the task data access object: the insert, delete, update and
 * transactional write operations, along with the raw statements used to clear tables and shift
 * the display order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDAO_Impl extends TaskDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaskModel> __insertionAdapterOfTaskModel;

  private final EntityInsertionAdapter<TaskWaypoint> __insertionAdapterOfTaskWaypoint;

  private final EntityDeletionOrUpdateAdapter<TaskModel> __deletionAdapterOfTaskModel;

  private final EntityDeletionOrUpdateAdapter<TaskWaypoint> __deletionAdapterOfTaskWaypoint;

  private final EntityDeletionOrUpdateAdapter<TaskModel> __updateAdapterOfTaskModel;

  private final EntityDeletionOrUpdateAdapter<TaskWaypoint> __updateAdapterOfTaskWaypoint;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTasks;

  private final SharedSQLiteStatement __preparedStmtOfIncrementOrderUI;

  private final SharedSQLiteStatement __preparedStmtOfDecrementOrderUI;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWaypoints;

  @Override
  public List<Long> insertAllTask(final List<TaskModel> taskModels) {
    // Throws if called from a thread already inside a suspending (coroutine) transaction, where a
    // blocking transaction here could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per input element, in input order; an empty list yields an empty result
      // and still commits.
      final List<Long> _result = __insertionAdapterOfTaskModel.insertAndReturnIdsList(taskModels);
      // Only marking success before endTransaction commits; if the insert throws, this is skipped
      // and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertTask(final TaskModel taskModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfTaskModel.insertAndReturnId(taskModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAllWaypoints(final List<TaskWaypoint> waypoints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfTaskWaypoint.insertAndReturnIdsList(waypoints);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTask(final TaskModel taskModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by primary key only; a row that does not exist is not an error and simply changes
      // nothing.
      __deletionAdapterOfTaskModel.handle(taskModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTasks(final List<TaskModel> taskModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share this one transaction, so a failure on any element rolls back the whole
      // batch.
      __deletionAdapterOfTaskModel.handleMultiple(taskModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWaypoint(final TaskWaypoint taskWaypoint) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskWaypoint.handle(taskWaypoint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWaypoints(final List<TaskWaypoint> taskWaypoints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskWaypoint.handleMultiple(taskWaypoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTask(final TaskModel taskModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates by primary key; an entity whose key matches no row leaves the table unchanged.
      __updateAdapterOfTaskModel.handle(taskModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTasks(final List<TaskModel> taskModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskModel.handleMultiple(taskModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWaypoints(final List<TaskWaypoint> taskWaypoints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskWaypoint.handleMultiple(taskWaypoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWaypoint(final TaskWaypoint taskWaypoint) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskWaypoint.handle(taskWaypoint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike the single-statement writers, this does not call assertNotSuspendingTransaction; it
  // wraps the superclass body in one transaction so every insert it makes commits or rolls back
  // together.
  @Override
  public void insertTasksAndWaypoints(List<TaskModel> tasks) {
    __db.beginTransaction();
    try {
      super.insertTasksAndWaypoints(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAcceptedTask(TaskModel task) {
    __db.beginTransaction();
    try {
      super.insertAcceptedTask(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Delegates to the superclass upsert within a transaction so the read-then-write steps cannot
  // interleave with other writers.
  @Override
  public void upsertTasks(List<TaskModel> tasks) {
    __db.beginTransaction();
    try {
      super.upsertTasks(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass swap of two waypoints' order inside one transaction, so a failure part way
  // leaves neither waypoint changed.
  @Override
  public void updateOrderUIWaypoints(TaskWaypoint waypoint1, TaskWaypoint waypoint2) {
    __db.beginTransaction();
    try {
      super.updateOrderUIWaypoints(waypoint1, waypoint2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertWaypoints(List<TaskWaypoint> waypoints) {
    __db.beginTransaction();
    try {
      super.upsertWaypoints(waypoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTasks() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTasks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTasks.release(_stmt);
    }
  }

  @Override
  public void incrementOrderUI(final Integer indexFrom) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction, so it goes back to the pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementOrderUI.acquire();
    // Placeholders are numbered from 1, so the single argument binds at index 1.
    int _argIndex = 1;
    // A null index is bound as SQL NULL rather than rejected; the statement still runs, and how
    // NULL compares inside its condition decides which rows, if any, change.
    if (indexFrom == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, indexFrom);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementOrderUI.release(_stmt);
    }
  }

  @Override
  public void decrementOrderUI(final Integer indexTo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecrementOrderUI.acquire();
    int _argIndex = 1;
    if (indexTo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, indexTo);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDecrementOrderUI.release(_stmt);
    }
  }

  @Override
  public void deleteAllWaypoints() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWaypoints.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllWaypoints.release(_stmt);
    }
  }
}
