package com.ixnorel.driver.database.daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ixnorel.driver.database.converters.ContactConverter;
import com.ixnorel.driver.database.converters.CoordConverter;
import com.ixnorel.driver.database.converters.DateConverter;
import com.ixnorel.driver.database.converters.FlagConverter;
import com.ixnorel.driver.database.converters.ListInventoryConverter;
import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation of TaskDAO. Each waypoint row is mapped field by field, and its parent
 * TaskModel rows are attached through a relation lookup keyed by taskId.
 */
public final class TaskDAO_Impl extends TaskDAO {
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  @Override
  public LiveData<List<WaypointTaskVO>> getWaypointsNotEqualStatusByDate(String status,
      String scheduledAt) {
    // The date filter divides scheduledAt by 1000 because it is stored in milliseconds, while
    // SQLite's 'unixepoch' modifier expects seconds. For example, 1700000000000 becomes
    // 1700000000. The result is a UTC 'YYYY-MM-DD' string, so scheduledAt must be passed in that
    // exact format for rows to match.
    final String _sql = "SELECT w.* FROM TaskWaypoint w INNER JOIN TaskModel t ON t.id = w.taskId WHERE w.status != ? AND t.currentWaypointId = w.id AND t.status IN ('ACCEPTED','PENDING','ISSUE') AND date(w.scheduledAt/1000, 'unixepoch') = ? ORDER BY w.orderUI ASC";
    // Two placeholders, bound in order: 1 is status, 2 is scheduledAt.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null status binds NULL, and "w.status != NULL" is never true in SQL, so no rows come back.
    // The same holds for a null scheduledAt.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (scheduledAt == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduledAt);
    }
    // The LiveData re-runs the query whenever TaskModel or TaskWaypoint changes. Both tables must
    // be listed, because the result depends on the join and on the related TaskModel rows. The
    // true flag makes the query run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskModel","TaskWaypoint"}, true, new Callable<List<WaypointTaskVO>>() {
      @Override
      public List<WaypointTaskVO> call() throws Exception {
        // The transaction keeps the waypoint query and the follow-up TaskModel lookup on one
        // consistent snapshot, so a parent list cannot disagree with its waypoint.
        __db.beginTransaction();
        try {
          // The cursor is fetched with the cancellation signal set to null, so the query cannot be
          // cancelled once it starts.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Every column must exist in the result, or getColumnIndexOrThrow fails. This holds
            // because the query selects w.* from TaskWaypoint.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "no");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
            final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
            final int _cursorIndexOfInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory");
            final int _cursorIndexOfCoord = CursorUtil.getColumnIndexOrThrow(_cursor, "coord");
            final int _cursorIndexOfCheckincoord = CursorUtil.getColumnIndexOrThrow(_cursor, "checkincoord");
            final int _cursorIndexOfCheckoutcoord = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutcoord");
            final int _cursorIndexOfCheckinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinTime");
            final int _cursorIndexOfCheckoutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutTime");
            final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
            final int _cursorIndexOfLate = CursorUtil.getColumnIndexOrThrow(_cursor, "late");
            final int _cursorIndexOfLateReason = CursorUtil.getColumnIndexOrThrow(_cursor, "lateReason");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfOrderUI = CursorUtil.getColumnIndexOrThrow(_cursor, "orderUI");
            // The Cash fields come from the prefixed columns cash_amount and cash_currency.
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_currency");
            // First pass: collect task ids so their parent tasks can be loaded in one go
            final LongSparseArray<ArrayList<TaskModel>> _collectionTaskParent = new LongSparseArray<ArrayList<TaskModel>>();
            // Rows with a null taskId get no map entry. Duplicate taskIds share one list, so each
            // parent is loaded only once.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                ArrayList<TaskModel> _tmpTaskModelsCollection_1 = _collectionTaskParent.get(_tmpKey);
                if (_tmpTaskModelsCollection_1 == null) {
                  _tmpTaskModelsCollection_1 = new ArrayList<TaskModel>();
                  _collectionTaskParent.put(_tmpKey, _tmpTaskModelsCollection_1);
                }
              }
            }
            // The cursor is rewound to before the first row so the second loop can read every row
            // again.
            _cursor.moveToPosition(-1);
            // This fills each list in the map with the TaskModel rows whose id matches the key. It
            // must run before the mapping loop reads the lists.
            __fetchRelationshipTaskModelAscomIxnorelDriverModelsTaskModel(_collectionTaskParent);
            final List<WaypointTaskVO> _result = new ArrayList<WaypointTaskVO>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TaskWaypoint _item_1;
              // The row maps to a null waypoint only when every column is NULL. One non-null
              // column is enough to build an object.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfScheduledAt) && _cursor.isNull(_cursorIndexOfContact) && _cursor.isNull(_cursorIndexOfInventory) && _cursor.isNull(_cursorIndexOfCoord) && _cursor.isNull(_cursorIndexOfCheckincoord) && _cursor.isNull(_cursorIndexOfCheckoutcoord) && _cursor.isNull(_cursorIndexOfCheckinTime) && _cursor.isNull(_cursorIndexOfCheckoutTime) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfLate) && _cursor.isNull(_cursorIndexOfLateReason) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfOrderUI) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
                _item_1 = null;
              } else {
                final Cash _tmpCash;
                // Cash stays null only when both of its columns are NULL. Otherwise a Cash is
                // built, and either field may still be null.
                if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpCash = null;
                } else {
                  _tmpCash = new Cash();
                  final Double _tmpAmount;
                  if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                  } else {
                    _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                  }
                  _tmpCash.setAmount(_tmpAmount);
                  final String _tmpCurrency;
                  if (_cursor.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null;
                  } else {
                    _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                  }
                  _tmpCash.setCurrency(_tmpCurrency);
                }
                _item_1 = new TaskWaypoint();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item_1.setId(_tmpId);
                final Integer _tmpNo;
                if (_cursor.isNull(_cursorIndexOfNo)) {
                  _tmpNo = null;
                } else {
                  _tmpNo = _cursor.getInt(_cursorIndexOfNo);
                }
                _item_1.setNo(_tmpNo);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item_1.setType(_tmpType);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _item_1.setStatus(_tmpStatus);
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                  _tmpNote = null;
                } else {
                  _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                _item_1.setNote(_tmpNote);
                // Timestamps are read as nullable Longs and turned into dates by the
                // DateConverter. A NULL column reaches fromTimestamp as null.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfScheduledAt);
                }
                _item_1.setScheduledAt(__dateConverter.fromTimestamp(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfContact)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfContact);
                }
                // Contact, inventory, the coords and flag are stored as strings and parsed by
                // their converters. A NULL column reaches the converter as null.
                _item_1.setContact(ContactConverter.stringToContact(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfInventory)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfInventory);
                }
                _item_1.setInventory(ListInventoryConverter.stringToInventoryList(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCoord)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfCoord);
                }
                _item_1.setCoord(CoordConverter.stringToCoordModel(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCheckincoord)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCheckincoord);
                }
                _item_1.setCheckincoord(CoordConverter.stringToCoordModel(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCheckoutcoord)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfCheckoutcoord);
                }
                _item_1.setCheckoutcoord(CoordConverter.stringToCoordModel(_tmp_5));
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCheckinTime)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfCheckinTime);
                }
                _item_1.setCheckinTime(__dateConverter.fromTimestamp(_tmp_6));
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCheckoutTime)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfCheckoutTime);
                }
                _item_1.setCheckoutTime(__dateConverter.fromTimestamp(_tmp_7));
                final Boolean _tmpDone;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDone)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getInt(_cursorIndexOfDone);
                }
                // Booleans are stored as integers. Any non-zero value means true, 0 means false,
                // and NULL stays null.
                _tmpDone = _tmp_8 == null ? null : _tmp_8 != 0;
                _item_1.setDone(_tmpDone);
                final Boolean _tmpLate;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfLate)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getInt(_cursorIndexOfLate);
                }
                _tmpLate = _tmp_9 == null ? null : _tmp_9 != 0;
                _item_1.setLate(_tmpLate);
                final String _tmpLateReason;
                if (_cursor.isNull(_cursorIndexOfLateReason)) {
                  _tmpLateReason = null;
                } else {
                  _tmpLateReason = _cursor.getString(_cursorIndexOfLateReason);
                }
                _item_1.setLateReason(_tmpLateReason);
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfFlag)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfFlag);
                }
                _item_1.setFlag(FlagConverter.stringToFlagModel(_tmp_10));
                final Boolean _tmpDeleted;
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getInt(_cursorIndexOfDeleted);
                }
                _tmpDeleted = _tmp_11 == null ? null : _tmp_11 != 0;
                _item_1.setDeleted(_tmpDeleted);
                final Long _tmp_12;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _item_1.setCreatedAt(__dateConverter.fromTimestamp(_tmp_12));
                final Long _tmp_13;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _item_1.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_13));
                final Integer _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                  _tmpTaskId = null;
                } else {
                  // taskId is read as an int for the model. The relation lookup at 285 reads the
                  // same column as a long, so the map key matches the one used in the first pass.
                  _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                }
                _item_1.setTaskId(_tmpTaskId);
                final Integer _tmpOrderUI;
                if (_cursor.isNull(_cursorIndexOfOrderUI)) {
                  _tmpOrderUI = null;
                } else {
                  _tmpOrderUI = _cursor.getInt(_cursorIndexOfOrderUI);
                }
                _item_1.setOrderUI(_tmpOrderUI);
                _item_1.setCash(_tmpCash);
              }
              final ArrayList<TaskModel> _tmpTaskParentCollection;
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfTaskId);
                _tmpTaskParentCollection = _collectionTaskParent.get(_tmpKey_1);
              } else {
                _tmpTaskParentCollection = null;
              }
              // A waypoint with a null taskId, or with no loaded parents, gets an empty list
              // instead of null. Callers can therefore iterate taskParent without a null check.
              final ArrayList<TaskModel> _tmpTaskParent = _tmpTaskParentCollection != null ? _tmpTaskParentCollection : new ArrayList<TaskModel>();
              final WaypointTaskVO _item = new WaypointTaskVO();
              _item.data = _item_1;
              _item.setTaskParent(_tmpTaskParent);
              _result.add(_item);
            }
            // This marks the read transaction successful so endTransaction commits instead of
            // rolling back. It runs only if the mapping finished without throwing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed even when mapping throws. It is closed before the transaction
            // ends, matching the order in which they were opened.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every re-run of the LiveData query. It is returned to the
        // pool only when this Callable is garbage-collected, so it must not be released earlier.
        _statement.release();
      }
    });
  }

}
