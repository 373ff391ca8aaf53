/*
 * Stores queued offline actions in the OfflineActionModel table through Room. The constructor
 * builds one insert adapter and two reusable prepared statements over the same RoomDatabase, and
 * each write method runs them inside its own transaction. The two read methods return LiveData
 * from the invalidation tracker, so their cursor-mapping callable runs again whenever the
 * OfflineActionModel table changes. Each row is mapped back by passing six columns to the model
 * constructor, then setting id and numberOfAttempts through setters.
 */
package com.ixnorel.driver.database.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnorel.driver.models.OfflineActionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineActionDAO_Impl implements OfflineActionDAO {
  // Database handle shared by every statement and query below; every transaction begins and ends
  // on it.
  private final RoomDatabase __db;

  // Binds all eight model fields to the INSERT placeholders. It is built once and reused for each
  // insert.
  private final EntityInsertionAdapter<OfflineActionModel> __insertionAdapterOfOfflineActionModel;

  // Pooled compiled statement: acquire() hands it out and release() returns it, so each user must
  // release it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOfflineAction;

  // Same pooling rule as the delete statement. Its two parameters are the new count and then the
  // row id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNumberOfAttempts;

  public OfflineActionDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineActionModel = new EntityInsertionAdapter<OfflineActionModel>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row whose id already exists makes the insert fail with a constraint
        // error rather than replacing the existing row.
        return "INSERT OR ABORT INTO `OfflineActionModel` (`id`,`task_id`,`waypoint_id`,`action`,`deviceInfo`,`jsonString`,`podJsonString`,`numberOfAttempts`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineActionModel value) {
        // Placeholder numbers follow the column order in createQuery. A null getter result is
        // bound as SQL NULL, because unboxing null would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTask_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTask_id());
        }
        if (value.getWaypoint_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWaypoint_id());
        }
        if (value.getAction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAction());
        }
        if (value.getDeviceInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceInfo());
        }
        if (value.getJsonString() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJsonString());
        }
        if (value.getPodJsonString() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPodJsonString());
        }
        if (value.getNumberOfAttempts() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getNumberOfAttempts());
        }
      }
    };
    this.__preparedStmtOfDeleteOfflineAction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the row id to remove.
        final String _query = "DELETE FROM OfflineActionModel WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNumberOfAttempts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new count and parameter 2 the row id; the binding order in
        // updateNumberOfAttempts must match.
        final String _query = "UPDATE OfflineActionModel SET numberOfAttempts = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOfflineAction(final OfflineActionModel offlineActionModel) {
    // Room's guard that throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failed insert throws before setTransactionSuccessful, so endTransaction rolls the
      // transaction back.
      __insertionAdapterOfOfflineActionModel.insert(offlineActionModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOfflineAction(final Integer id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding. It is released only after endTransaction, so it is
    // not handed to another caller while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfflineAction.acquire();
    // A null id binds NULL, and "id = NULL" never matches in SQL, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so deleting an id that is not present is a silent
      // no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOfflineAction.release(_stmt);
    }
  }

  @Override
  public void updateNumberOfAttempts(final Integer id, final Integer numberOfAttempts) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNumberOfAttempts.acquire();
    // A null count stores NULL in the numberOfAttempts column.
    if (numberOfAttempts == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, numberOfAttempts);
    }
    // As with delete, a null id matches no row and the update changes nothing.
    if (id == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNumberOfAttempts.release(_stmt);
    }
  }

  @Override
  public LiveData<List<OfflineActionModel>> getOfflineActions() {
    final String _sql = "SELECT * FROM OfflineActionModel";
    // The query has zero bind arguments. The statement lives as long as the LiveData and is
    // released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the OfflineActionModel table. The false flag runs the callable outside a
    // transaction, and each change to the table re-runs call() and posts a new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"OfflineActionModel"}, false, new Callable<List<OfflineActionModel>>() {
      @Override
      public List<OfflineActionModel> call() throws Exception {
        // The cursor is read directly, not copied, with no cancellation signal. It is closed in
        // finally even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run. A missing column throws
          // IllegalArgumentException instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          final int _cursorIndexOfWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoint_id");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfDeviceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceInfo");
          final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonString");
          final int _cursorIndexOfPodJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "podJsonString");
          final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
          // Presized to the row count. An empty table yields an empty list, never null.
          final List<OfflineActionModel> _result = new ArrayList<OfflineActionModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfflineActionModel _item;
            final Integer _tmpTask_id;
            // Each column is checked for NULL first, so a NULL stays null instead of being read as
            // a number.
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTask_id = null;
            } else {
              _tmpTask_id = _cursor.getInt(_cursorIndexOfTaskId);
            }
            final String _tmpWaypoint_id;
            if (_cursor.isNull(_cursorIndexOfWaypointId)) {
              _tmpWaypoint_id = null;
            } else {
              _tmpWaypoint_id = _cursor.getString(_cursorIndexOfWaypointId);
            }
            final String _tmpAction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpAction = null;
            } else {
              _tmpAction = _cursor.getString(_cursorIndexOfAction);
            }
            final String _tmpDeviceInfo;
            if (_cursor.isNull(_cursorIndexOfDeviceInfo)) {
              _tmpDeviceInfo = null;
            } else {
              _tmpDeviceInfo = _cursor.getString(_cursorIndexOfDeviceInfo);
            }
            final String _tmpJsonString;
            if (_cursor.isNull(_cursorIndexOfJsonString)) {
              _tmpJsonString = null;
            } else {
              _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
            }
            final String _tmpPodJsonString;
            if (_cursor.isNull(_cursorIndexOfPodJsonString)) {
              _tmpPodJsonString = null;
            } else {
              _tmpPodJsonString = _cursor.getString(_cursorIndexOfPodJsonString);
            }
            // The constructor argument order differs from the column order: jsonString and
            // podJsonString come before deviceInfo.
            _item = new OfflineActionModel(_tmpTask_id,_tmpWaypoint_id,_tmpAction,_tmpJsonString,_tmpPodJsonString,_tmpDeviceInfo);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            // id and numberOfAttempts are not constructor parameters, so they are set after
            // construction.
            _item.setId(_tmpId);
            final Integer _tmpNumberOfAttempts;
            if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
              _tmpNumberOfAttempts = null;
            } else {
              _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
            }
            _item.setNumberOfAttempts(_tmpNumberOfAttempts);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is garbage-collected, because the
      // LiveData may call call() any number of times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<OfflineActionModel> getFirstOfflineAction() {
    // Takes the row with the smallest id: with ids 3, 7 and 9 queued, it yields the row with id 3.
    final String _sql = "SELECT * FROM OfflineActionModel ORDER BY id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"OfflineActionModel"}, false, new Callable<OfflineActionModel>() {
      @Override
      public OfflineActionModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          final int _cursorIndexOfWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoint_id");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfDeviceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceInfo");
          final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonString");
          final int _cursorIndexOfPodJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "podJsonString");
          final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
          final OfflineActionModel _result;
          // On an empty table _result stays null, so observers receive null rather than an
          // exception.
          if(_cursor.moveToFirst()) {
            final Integer _tmpTask_id;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTask_id = null;
            } else {
              _tmpTask_id = _cursor.getInt(_cursorIndexOfTaskId);
            }
            final String _tmpWaypoint_id;
            if (_cursor.isNull(_cursorIndexOfWaypointId)) {
              _tmpWaypoint_id = null;
            } else {
              _tmpWaypoint_id = _cursor.getString(_cursorIndexOfWaypointId);
            }
            final String _tmpAction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpAction = null;
            } else {
              _tmpAction = _cursor.getString(_cursorIndexOfAction);
            }
            final String _tmpDeviceInfo;
            if (_cursor.isNull(_cursorIndexOfDeviceInfo)) {
              _tmpDeviceInfo = null;
            } else {
              _tmpDeviceInfo = _cursor.getString(_cursorIndexOfDeviceInfo);
            }
            final String _tmpJsonString;
            if (_cursor.isNull(_cursorIndexOfJsonString)) {
              _tmpJsonString = null;
            } else {
              _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
            }
            final String _tmpPodJsonString;
            if (_cursor.isNull(_cursorIndexOfPodJsonString)) {
              _tmpPodJsonString = null;
            } else {
              _tmpPodJsonString = _cursor.getString(_cursorIndexOfPodJsonString);
            }
            // Same constructor argument order as in getOfflineActions, with deviceInfo passed
            // last.
            _result = new OfflineActionModel(_tmpTask_id,_tmpWaypoint_id,_tmpAction,_tmpJsonString,_tmpPodJsonString,_tmpDeviceInfo);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Integer _tmpNumberOfAttempts;
            if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
              _tmpNumberOfAttempts = null;
            } else {
              _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
            }
            _result.setNumberOfAttempts(_tmpNumberOfAttempts);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
