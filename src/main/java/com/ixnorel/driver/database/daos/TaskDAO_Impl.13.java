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
 * Room DAO for tasks. Each query returns LiveData that re-runs whenever the TaskModel or
 * TaskWaypoint tables change.
 */
public final class TaskDAO_Impl extends TaskDAO {
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  @Override
  public LiveData<List<WaypointTaskVO>> getWaypointsNotEqualStatus(final String status) {
    // The query returns only waypoints that are the current waypoint of their task, where the
    // task's status is ACCEPTED, PENDING or ISSUE, and the waypoint's status differs from the
    // argument. Rows come back sorted by orderUI. A task therefore contributes at most one row,
    // because currentWaypointId matches a single w.id.
    final String _sql = "SELECT w.* FROM TaskWaypoint w INNER JOIN TaskModel t ON t.id = w.taskId WHERE w.status != ? AND t.currentWaypointId = w.id AND t.status IN ('ACCEPTED','PENDING','ISSUE') ORDER BY w.orderUI ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null status the condition becomes "w.status != NULL". In SQL that is never true, so
    // the LiveData then always emits an empty list.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Both joined tables are listed here so that a change to either one invalidates the result.
    // The second argument makes the query run inside a transaction, which keeps the relation
    // lookup consistent with the main cursor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskModel","TaskWaypoint"}, true, new Callable<List<WaypointTaskVO>>() {
      @Override
      public List<WaypointTaskVO> call() throws Exception {
        // The transaction spans the waypoint query and the TaskModel lookup. Without it, another
        // writer could change TaskModel between the two reads, and a waypoint could end up paired
        // with a parent task that no longer matches it.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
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
            // The cash_amount and cash_currency columns fill the Cash object embedded in the
            // waypoint. They are not separate entity fields.
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_currency");
            // First pass: collect each distinct non-null taskId as a key with an empty list, so
            // the parent tasks can be loaded in one batch. Rows with a null taskId get no key.
            final LongSparseArray<ArrayList<TaskModel>> _collectionTaskParent = new LongSparseArray<ArrayList<TaskModel>>();
            while(_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                ArrayList<TaskModel> _tmpTaskParentCollection = _collectionTaskParent.get(_tmpKey);
                if (_tmpTaskParentCollection == null) {
                  _tmpTaskParentCollection = new ArrayList<TaskModel>();
                  _collectionTaskParent.put(_tmpKey, _tmpTaskParentCollection);
                }
              }
            }
            // Rewind to before the first row so the second pass starts at row 0. Without this the
            // second loop would see no rows.
            _cursor.moveToPosition(-1);
            // This fills the per-key lists with matching TaskModel rows. Each key's list comes
            // back mutated in place, and a key with no match keeps an empty list.
            __fetchRelationshipTaskModelAscomIxnorelDriverModelsTaskModel(_collectionTaskParent);
            final List<WaypointTaskVO> _result = new ArrayList<WaypointTaskVO>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TaskWaypoint _item;
              // A waypoint is built unless every column is null. An all-null row yields a VO with
              // data == null, not a skipped row.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfScheduledAt) && _cursor.isNull(_cursorIndexOfContact) && _cursor.isNull(_cursorIndexOfInventory) && _cursor.isNull(_cursorIndexOfCoord) && _cursor.isNull(_cursorIndexOfCheckincoord) && _cursor.isNull(_cursorIndexOfCheckoutcoord) && _cursor.isNull(_cursorIndexOfCheckinTime) && _cursor.isNull(_cursorIndexOfCheckoutTime) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfLate) && _cursor.isNull(_cursorIndexOfLateReason) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfOrderUI) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency))) {
                final Cash _tmpCash;
                // Cash stays null only when both amount and currency are null. If either is
                // present, a Cash object is created and the missing part is left null.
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
                _item = new TaskWaypoint();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final Integer _tmpNo;
                if (_cursor.isNull(_cursorIndexOfNo)) {
                  _tmpNo = null;
                } else {
                  _tmpNo = _cursor.getInt(_cursorIndexOfNo);
                }
                _item.setNo(_tmpNo);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                  _tmpNote = null;
                } else {
                  _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                _item.setNote(_tmpNote);
                // Timestamps are read as Long and handed to the DateConverter. A null column
                // passes null to fromTimestamp, so the converter decides what a null timestamp
                // becomes.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfScheduledAt);
                }
                _item.setScheduledAt(__dateConverter.fromTimestamp(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfContact)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfContact);
                }
                // Contact, inventory, coordinates and flag are stored as strings and decoded by
                // their static converters. Null columns are passed through as null.
                _item.setContact(ContactConverter.stringToContact(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfInventory)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfInventory);
                }
                _item.setInventory(ListInventoryConverter.stringToInventoryList(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCoord)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfCoord);
                }
                _item.setCoord(CoordConverter.stringToCoordModel(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCheckincoord)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCheckincoord);
                }
                _item.setCheckincoord(CoordConverter.stringToCoordModel(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCheckoutcoord)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfCheckoutcoord);
                }
                _item.setCheckoutcoord(CoordConverter.stringToCoordModel(_tmp_5));
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCheckinTime)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfCheckinTime);
                }
                _item.setCheckinTime(__dateConverter.fromTimestamp(_tmp_6));
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCheckoutTime)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfCheckoutTime);
                }
                _item.setCheckoutTime(__dateConverter.fromTimestamp(_tmp_7));
                // Booleans are stored as integers: 0 maps to false, any other value to true, and
                // null stays null. For example, 1 or 2 both give true.
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDone)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getInt(_cursorIndexOfDone);
                }
                final Boolean _tmpDone;
                if (_tmp_8 == null) {
                  _tmpDone = null;
                } else {
                  _tmpDone = _tmp_8 != 0;
                }
                _item.setDone(_tmpDone);
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfLate)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getInt(_cursorIndexOfLate);
                }
                final Boolean _tmpLate;
                if (_tmp_9 == null) {
                  _tmpLate = null;
                } else {
                  _tmpLate = _tmp_9 != 0;
                }
                _item.setLate(_tmpLate);
                final String _tmpLateReason;
                if (_cursor.isNull(_cursorIndexOfLateReason)) {
                  _tmpLateReason = null;
                } else {
                  _tmpLateReason = _cursor.getString(_cursorIndexOfLateReason);
                }
                _item.setLateReason(_tmpLateReason);
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfFlag)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfFlag);
                }
                _item.setFlag(FlagConverter.stringToFlagModel(_tmp_10));
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getInt(_cursorIndexOfDeleted);
                }
                final Boolean _tmpDeleted;
                if (_tmp_11 == null) {
                  _tmpDeleted = null;
                } else {
                  _tmpDeleted = _tmp_11 != 0;
                }
                _item.setDeleted(_tmpDeleted);
                final Long _tmp_12;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _item.setCreatedAt(__dateConverter.fromTimestamp(_tmp_12));
                final Long _tmp_13;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _item.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_13));
                final Integer _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                  _tmpTaskId = null;
                } else {
                  // taskId is read here with getInt, but the relation key was read with getLong. A
                  // value above Integer.MAX_VALUE would be truncated here while still matching its
                  // parent list.
                  _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                }
                _item.setTaskId(_tmpTaskId);
                final Integer _tmpOrderUI;
                if (_cursor.isNull(_cursorIndexOfOrderUI)) {
                  _tmpOrderUI = null;
                } else {
                  _tmpOrderUI = _cursor.getInt(_cursorIndexOfOrderUI);
                }
                _item.setOrderUI(_tmpOrderUI);
                _item.setCash(_tmpCash);
              } else {
                _item = null;
              }
              // The parent list is looked up by taskId. If the taskId is null or not in the map, a
              // fresh empty list is used instead, so setTaskParent never receives null.
              ArrayList<TaskModel> _tmpTaskParentCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfTaskId);
                _tmpTaskParentCollection_1 = _collectionTaskParent.get(_tmpKey_1);
              }
              if (_tmpTaskParentCollection_1 == null) {
                _tmpTaskParentCollection_1 = new ArrayList<TaskModel>();
              }
              WaypointTaskVO _item_1 = new WaypointTaskVO();
              _item_1.data = _item;
              _item_1.setTaskParent(_tmpTaskParentCollection_1);
              _result.add(_item_1);
            }
            // The transaction is marked successful only after every row is mapped. An exception
            // earlier makes endTransaction roll back, although the query itself only reads.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before endTransaction runs, because the finally blocks are
            // nested in that order.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
