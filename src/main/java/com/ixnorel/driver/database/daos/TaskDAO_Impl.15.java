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

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDAO_Impl extends TaskDAO {
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  @Override
  public LiveData<List<WaypointTaskVO>> getWaypointsNotEqualStatusAnyDate(String status) {
    // Only waypoints that are their task's current waypoint are returned, for tasks in one of
    // three statuses, with no date filter; the join drops waypoints whose taskId matches no task.
    final String _sql = "SELECT w.* FROM TaskWaypoint w INNER JOIN TaskModel t ON t.id = w.taskId WHERE w.status != ? AND t.currentWaypointId = w.id AND t.status IN ('ACCEPTED','PENDING','ISSUE') ORDER BY w.orderUI ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds SQL NULL, and "w.status != NULL" is never true, so a null argument
    // always gives an empty list.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Observes both tables, so a change to either TaskModel or TaskWaypoint reruns this callable
    // and emits a fresh list; the true flag marks the callable as running in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskModel","TaskWaypoint"}, true, new Callable<List<WaypointTaskVO>>() {
      @Override
      public List<WaypointTaskVO> call() throws Exception {
        // The waypoint query and the TaskModel relation query run inside one transaction so both
        // read the same database state; a write between them could pair waypoints with missing or
        // changed tasks.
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
            final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
            final int _cursorIndexOfCashCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_currency");
            // Keys are the distinct non-null taskId values of the result rows; each value starts
            // as an empty list that the relation fetch below fills with matching TaskModel rows,
            // so parents load in one batch instead of one query per waypoint.
            final LongSparseArray<ArrayList<TaskModel>> _collectionTaskParent = new LongSparseArray<ArrayList<TaskModel>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                ArrayList<TaskModel> _tmpTaskParentCollection = _collectionTaskParent.get(_tmpKey);
                if (_tmpTaskParentCollection == null) {
                  _tmpTaskParentCollection = new ArrayList<TaskModel>();
                  _collectionTaskParent.put(_tmpKey, _tmpTaskParentCollection);
                }
              }
            }
            // Rewinds to before the first row so the second pass reads the same rows again; the
            // first pass left the cursor past the end, and skipping this would yield an empty
            // result.
            _cursor.moveToPosition(-1);
            // Must run after the key pass and before the mapping pass: the second loop only looks
            // up lists in this array and does no querying of its own.
            __fetchRelationshipTaskModelAscomIxnorelDriverModelsTaskModel(_collectionTaskParent);
            // Sized to the row count because every row, including one mapped to a null waypoint,
            // adds one item.
            final List<WaypointTaskVO> _result = new ArrayList<WaypointTaskVO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TaskWaypoint _tmpData;
              // The waypoint becomes null only when every mapped column is null; a row with any
              // one value set yields an object, with the remaining fields left null.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfScheduledAt) && _cursor.isNull(_cursorIndexOfContact) && _cursor.isNull(_cursorIndexOfInventory) && _cursor.isNull(_cursorIndexOfCoord) && _cursor.isNull(_cursorIndexOfCheckincoord) && _cursor.isNull(_cursorIndexOfCheckoutcoord) && _cursor.isNull(_cursorIndexOfCheckinTime) && _cursor.isNull(_cursorIndexOfCheckoutTime) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfLate) && _cursor.isNull(_cursorIndexOfLateReason) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfOrderUI) && _cursor.isNull(_cursorIndexOfCashAmount) && _cursor.isNull(_cursorIndexOfCashCurrency)) {
                _tmpData = null;
              } else {
                final Cash _tmpCash;
                // Cash stays null only when both embedded columns are null; with only one set, a
                // Cash is built with the other field null.
                if (_cursor.isNull(_cursorIndexOfCashAmount) && _cursor.isNull(_cursorIndexOfCashCurrency)) {
                  _tmpCash = null;
                } else {
                  _tmpCash = new Cash();
                  final Double _tmpAmount;
                  if (_cursor.isNull(_cursorIndexOfCashAmount)) {
                    _tmpAmount = null;
                  } else {
                    _tmpAmount = _cursor.getDouble(_cursorIndexOfCashAmount);
                  }
                  _tmpCash.setAmount(_tmpAmount);
                  final String _tmpCurrency;
                  if (_cursor.isNull(_cursorIndexOfCashCurrency)) {
                    _tmpCurrency = null;
                  } else {
                    _tmpCurrency = _cursor.getString(_cursorIndexOfCashCurrency);
                  }
                  _tmpCash.setCurrency(_tmpCurrency);
                }
                _tmpData = new TaskWaypoint();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _tmpData.setId(_tmpId);
                final Integer _tmpNo;
                if (_cursor.isNull(_cursorIndexOfNo)) {
                  _tmpNo = null;
                } else {
                  _tmpNo = _cursor.getInt(_cursorIndexOfNo);
                }
                _tmpData.setNo(_tmpNo);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _tmpData.setType(_tmpType);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpData.setStatus(_tmpStatus);
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                  _tmpNote = null;
                } else {
                  _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                _tmpData.setNote(_tmpNote);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfScheduledAt);
                }
                // Timestamps are read as Long and handed to the converter still nullable, so a
                // null column reaches fromTimestamp as null.
                _tmpData.setScheduledAt(__dateConverter.fromTimestamp(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfContact)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfContact);
                }
                _tmpData.setContact(ContactConverter.stringToContact(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfInventory)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfInventory);
                }
                _tmpData.setInventory(ListInventoryConverter.stringToInventoryList(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCoord)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfCoord);
                }
                _tmpData.setCoord(CoordConverter.stringToCoordModel(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCheckincoord)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCheckincoord);
                }
                _tmpData.setCheckincoord(CoordConverter.stringToCoordModel(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCheckoutcoord)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfCheckoutcoord);
                }
                _tmpData.setCheckoutcoord(CoordConverter.stringToCoordModel(_tmp_5));
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCheckinTime)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfCheckinTime);
                }
                _tmpData.setCheckinTime(__dateConverter.fromTimestamp(_tmp_6));
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCheckoutTime)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfCheckoutTime);
                }
                _tmpData.setCheckoutTime(__dateConverter.fromTimestamp(_tmp_7));
                final Boolean _tmpDone;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDone)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getInt(_cursorIndexOfDone);
                }
                // Booleans are stored as integers: 0 maps to false, any other value to true, and
                // SQL NULL stays null instead of defaulting to false.
                if (_tmp_8 == null) {
                  _tmpDone = null;
                } else {
                  _tmpDone = _tmp_8 != 0;
                }
                _tmpData.setDone(_tmpDone);
                final Boolean _tmpLate;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfLate)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getInt(_cursorIndexOfLate);
                }
                if (_tmp_9 == null) {
                  _tmpLate = null;
                } else {
                  _tmpLate = _tmp_9 != 0;
                }
                _tmpData.setLate(_tmpLate);
                final String _tmpLateReason;
                if (_cursor.isNull(_cursorIndexOfLateReason)) {
                  _tmpLateReason = null;
                } else {
                  _tmpLateReason = _cursor.getString(_cursorIndexOfLateReason);
                }
                _tmpData.setLateReason(_tmpLateReason);
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfFlag)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfFlag);
                }
                _tmpData.setFlag(FlagConverter.stringToFlagModel(_tmp_10));
                final Boolean _tmpDeleted;
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getInt(_cursorIndexOfDeleted);
                }
                if (_tmp_11 == null) {
                  _tmpDeleted = null;
                } else {
                  _tmpDeleted = _tmp_11 != 0;
                }
                _tmpData.setDeleted(_tmpDeleted);
                final Long _tmp_12;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _tmpData.setCreatedAt(__dateConverter.fromTimestamp(_tmp_12));
                final Long _tmp_13;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _tmpData.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_13));
                final Integer _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                  _tmpTaskId = null;
                } else {
                  // Read with getInt here but with getLong for the relation key; a taskId beyond
                  // the int range would be truncated on the model while still matching its parent
                  // by its full value.
                  _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                }
                _tmpData.setTaskId(_tmpTaskId);
                final Integer _tmpOrderUI;
                if (_cursor.isNull(_cursorIndexOfOrderUI)) {
                  _tmpOrderUI = null;
                } else {
                  _tmpOrderUI = _cursor.getInt(_cursorIndexOfOrderUI);
                }
                _tmpData.setOrderUI(_tmpOrderUI);
                _tmpData.setCash(_tmpCash);
              }
              final ArrayList<TaskModel> _tmpTaskParentCollection_1;
              // A waypoint with a null taskId gets no lookup and ends with an empty parent list.
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfTaskId);
                _tmpTaskParentCollection_1 = _collectionTaskParent.get(_tmpKey_1);
              } else {
                _tmpTaskParentCollection_1 = null;
              }
              final ArrayList<TaskModel> _tmpTaskParent;
              // A key with no matching TaskModel, or a null taskId, yields an empty list rather
              // than null, so callers can read taskParent without a null check.
              if (_tmpTaskParentCollection_1 == null) {
                _tmpTaskParent = new ArrayList<TaskModel>();
              } else {
                _tmpTaskParent = _tmpTaskParentCollection_1;
              }
              final WaypointTaskVO _item = new WaypointTaskVO();
              _item.data = _tmpData;
              _item.setTaskParent(_tmpTaskParent);
              _result.add(_item);
            }
            // Marked successful only after every row has mapped; an exception thrown by a
            // converter or a missing column skips this, and the finally block then ends the
            // transaction without committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closed before the transaction ends because the inner finally runs first, on both
            // normal return and exceptions.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound statement is shared by every rerun of the callable, so it is returned to the
      // pool only when the callable itself is collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
