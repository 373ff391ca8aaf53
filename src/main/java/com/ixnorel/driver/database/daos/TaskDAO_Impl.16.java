package com.ixnorel.driver.database.daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDAO_Impl extends TaskDAO {
  private final DateConverter __dateConverter = new DateConverter();

  private final RoomDatabase __db;

  @Override
  public LiveData<List<WaypointTaskVO>> getWaypointsByTaskStatus(final String status) {
    final String _sql = "SELECT w.* FROM TaskWaypoint w INNER JOIN TaskModel t ON t.id = w.taskId WHERE t.status = ? ORDER BY w.orderUI ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Observes both joined tables, so a write to either one runs the query again. The true flag
    // makes the callable run inside a transaction, matching the begin and end calls below.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskModel","TaskWaypoint"}, true, new Callable<List<WaypointTaskVO>>() {
      @Override
      public List<WaypointTaskVO> call() throws Exception {
        // The main query and the related-row lookup run in one transaction, so both see the same
        // snapshot of the tables.
        __db.beginTransaction();
        try {
          // The true argument lets the cursor be read in a way that avoids window limits for large
          // results. The cursor is closed before the transaction ends, because the inner finally
          // runs first.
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
            // Keys are task ids taken from the waypoint rows, each with one empty list. Rows with
            // a null taskId add no key, and a repeated id reuses the list that is already there,
            // so each id is looked up once.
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
            // Rewinds to just before the first row so the second pass walks every row again;
            // without it the second loop would see no rows and the result would be empty.
            _cursor.moveToPosition(-1);
            // Runs after every key is known and before any row is built, so the lists read in the
            // second pass are the ones this call has handed over.
            __fetchRelationshipTaskModelAscomIxnorelDriverModelsTaskModel(_collectionTaskParent);
            // The list is sized to the row count, because each row adds exactly one entry,
            // including rows whose data is null.
            final List<WaypointTaskVO> _result = new ArrayList<WaypointTaskVO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TaskWaypoint _item;
              // an all-null row yields no embedded waypoint
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfScheduledAt) && _cursor.isNull(_cursorIndexOfContact) && _cursor.isNull(_cursorIndexOfInventory) && _cursor.isNull(_cursorIndexOfCoord) && _cursor.isNull(_cursorIndexOfCheckincoord) && _cursor.isNull(_cursorIndexOfCheckoutcoord) && _cursor.isNull(_cursorIndexOfCheckinTime) && _cursor.isNull(_cursorIndexOfCheckoutTime) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfLate) && _cursor.isNull(_cursorIndexOfLateReason) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfOrderUI) && _cursor.isNull(_cursorIndexOfCashAmount) && _cursor.isNull(_cursorIndexOfCashCurrency)) {
                _item = null;
              } else {
                final Cash _tmpCash;
                // Cash is left null only when both of its columns are null. If either one is
                // present, a Cash is built, and the missing part stays null.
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
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfScheduledAt);
                }
                // Timestamps are read as nullable Long and passed to the converter, so a null
                // column is never read as 0.
                _item.setScheduledAt(__dateConverter.fromTimestamp(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfContact)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfContact);
                }
                // Contact, inventory, coordinates and flag are stored as text and turned into
                // objects by the converters. A null column is passed through as null.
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
                final Boolean _tmpDone;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDone)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getInt(_cursorIndexOfDone);
                }
                // Booleans are stored as integers. Null stays null, 0 becomes false, and any other
                // value, such as 1 or -1, becomes true.
                _tmpDone = _tmp_8 == null ? null : _tmp_8 != 0;
                _item.setDone(_tmpDone);
                final Boolean _tmpLate;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfLate)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getInt(_cursorIndexOfLate);
                }
                _tmpLate = _tmp_9 == null ? null : _tmp_9 != 0;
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
                final Boolean _tmpDeleted;
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getInt(_cursorIndexOfDeleted);
                }
                _tmpDeleted = _tmp_11 == null ? null : _tmp_11 != 0;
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
              }
              final ArrayList<TaskModel> _tmpTaskParentCollection_1;
              // A row with a null taskId, or an id that got no list, gets an empty list below
              // rather than null, so callers never see a null task parent.
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfTaskId);
                _tmpTaskParentCollection_1 = _collectionTaskParent.get(_tmpKey_1);
              } else {
                _tmpTaskParentCollection_1 = null;
              }
              ArrayList<TaskModel> _tmpTaskParent = _tmpTaskParentCollection_1;
              if (_tmpTaskParent == null) {
                _tmpTaskParent = new ArrayList<TaskModel>();
              }
              final WaypointTaskVO _item_1 = new WaypointTaskVO();
              // Each entry holds the waypoint row, which may be null, and the list of tasks found
              // for its taskId.
              _item_1.data = _item;
              _item_1.setTaskParent(_tmpTaskParent);
              _result.add(_item_1);
            }
            // Only reached when every row is built. Any exception skips this line, so
            // endTransaction in the outer finally rolls back instead of committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is kept for the life of the LiveData because each refresh reruns it. It goes
      // back to the pool only when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns null both when the table is empty and when every orderUI is null, since MAX gives one
  // null row in either case.
  @Override
  public Integer getMaxWaypointOrderUI() {
    final String _sql = "SELECT MAX(t.orderUI) FROM TaskWaypoint t";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking read. The assert is there to fail fast when it is called from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // An aggregate query always gives one row, so the else branch is reached only if the cursor
      // comes back empty.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is released right after use because it is not kept for reuse, unlike the
      // one held by the LiveData above.
      _statement.release();
    }
  }

  // Returns an empty list, so no type converters are listed as required for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private void __fetchRelationshipTaskWaypointAscomIxnorelDriverModelsTaskWaypoint(
      final LongSparseArray<ArrayList<TaskWaypoint>> _map) {
    // An empty key set returns at once, which avoids building an IN () clause with no
    // placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // split large key sets into batches that fit SQLite's bind-parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<TaskWaypoint>> _tmpInnerMap = new LongSparseArray<ArrayList<TaskWaypoint>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaskWaypointAscomIxnorelDriverModelsTaskWaypoint(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TaskWaypoint>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. When the key count is an exact multiple of the limit, the
      // counter is zero here and no empty query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipTaskWaypointAscomIxnorelDriverModelsTaskWaypoint(_tmpInnerMap);
      }
      // The large map has been handled batch by batch, so the single-query path below must not run
      // on it as well.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`no`,`type`,`status`,`note`,`scheduledAt`,`contact`,`inventory`,`coord`,`checkincoord`,`checkoutcoord`,`checkinTime`,`checkoutTime`,`done`,`late`,`lateReason`,`flag`,`deleted`,`createdAt`,`updatedAt`,`taskId`,`orderUI`,`cash_amount`,`cash_currency` FROM `TaskWaypoint` WHERE `taskId` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per key, so the bind count below equals the map size and never goes above the
    // limit checked above.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding in keyAt order fills placeholders 1 through n, one per key.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "taskId");
      // If the result has no taskId column, rows cannot be matched to keys, so the method returns
      // and every list stays as it was. The finally still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT list built above. Reordering
      // that list without updating them would read the wrong fields.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfNo = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfStatus = 3;
      final int _cursorIndexOfNote = 4;
      final int _cursorIndexOfScheduledAt = 5;
      final int _cursorIndexOfContact = 6;
      final int _cursorIndexOfInventory = 7;
      final int _cursorIndexOfCoord = 8;
      final int _cursorIndexOfCheckincoord = 9;
      final int _cursorIndexOfCheckoutcoord = 10;
      final int _cursorIndexOfCheckinTime = 11;
      final int _cursorIndexOfCheckoutTime = 12;
      final int _cursorIndexOfDone = 13;
      final int _cursorIndexOfLate = 14;
      final int _cursorIndexOfLateReason = 15;
      final int _cursorIndexOfFlag = 16;
      final int _cursorIndexOfDeleted = 17;
      final int _cursorIndexOfCreatedAt = 18;
      final int _cursorIndexOfUpdatedAt = 19;
      final int _cursorIndexOfTaskId = 20;
      final int _cursorIndexOfOrderUI = 21;
      final int _cursorIndexOfCashAmount = 22;
      final int _cursorIndexOfCashCurrency = 23;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<TaskWaypoint> _tmpRelation = _map.get(_tmpKey);
          // Rows whose key is not in this map are skipped, so a batch only fills its own lists.
          if (_tmpRelation != null) {
            final Cash _tmpCash;
            // Same rule as the main query: Cash is null only when both cash_amount and
            // cash_currency are null.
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
            final TaskWaypoint _item_1;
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
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
