package com.ixnorel.driver.database.daos;

import android.database.Cursor;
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
import com.ixnorel.driver.models.TaskWaypoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDAO_Impl extends TaskDAO {
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  @Override
  public LiveData<List<TaskWaypoint>> getWaypoints() {
    // No ORDER BY, so observers receive rows in whatever order SQLite returns; getWaypointsSync
    // sorts by orderUI instead, and the two lists need not match in order.
    final String _sql = "SELECT * FROM TaskWaypoint t";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes only the TaskWaypoint table, so writes to that table re-run the query;
    // the false flag means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskWaypoint"}, false, new Callable<List<TaskWaypoint>>() {
      @Override
      protected void finalize() {
        // The pooled statement outlives each query here because the LiveData may re-run call() on
        // every invalidation; it is returned to the pool only when this callable is garbage
        // collected.
        _statement.release();
      }

      @Override
      public List<TaskWaypoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per query, so SELECT * stays correct if the
          // table's column order changes; a renamed or dropped column throws here rather than
          // reading the wrong data.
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
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_currency");
          // Sized from the row count so the list does not grow while rows are added; an empty
          // table gives an empty list, never null.
          final List<TaskWaypoint> _result = new ArrayList<TaskWaypoint>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Cash _tmpCash;
            // Cash is embedded as two prefixed columns; it becomes null only when both are NULL,
            // so a row with just one of them set still yields a Cash whose other field is null.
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
            final TaskWaypoint _item;
            _item = new TaskWaypoint();
            final String _tmpId;
            // Every field keeps SQL NULL as Java null instead of the cursor's default of 0 or an
            // empty value, so callers must handle null for each boxed getter.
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
            // Timestamps are stored as longs and turned into dates by the instance DateConverter;
            // a NULL column passes null into the converter.
            _item.setScheduledAt(__dateConverter.fromTimestamp(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContact);
            }
            // Contact, inventory, coordinates and flag are stored as text and parsed by static
            // converters; a NULL column passes null into each converter.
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
            // Booleans are stored as integers: NULL stays null, 0 is false and any other value is
            // true, so 2 or -1 both read as true.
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
            // Cash is built before the waypoint but attached last; the order has no effect because
            // the two objects are independent until this call.
            _item.setCash(_tmpCash);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, even when mapping throws, but the statement stays
          // acquired for later re-runs.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<TaskWaypoint> getWaypointsSync() {
    // Rows with a NULL orderUI sort first under SQLite's ascending order, ahead of every numbered
    // waypoint.
    final String _sql = "SELECT * FROM TaskWaypoint t ORDER BY t.orderUI ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read on the calling thread; Room checks that it is not inside a suspending
    // transaction, where a plain blocking query could deadlock or run on the wrong connection.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_currency");
      final List<TaskWaypoint> _result = new ArrayList<TaskWaypoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Cash _tmpCash;
        // Same rule as the LiveData query: Cash is null only when both cash columns are NULL.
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
        final TaskWaypoint _item;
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
        _item.setScheduledAt(__dateConverter.fromTimestamp(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfContact)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfContact);
        }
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
        // Same mapping as the LiveData query: NULL to null, 0 to false, any other integer to true.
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData query, this statement is used once, so it goes back to the pool as
      // soon as the cursor is closed, even when mapping throws.
      _statement.release();
    }
  }
}
