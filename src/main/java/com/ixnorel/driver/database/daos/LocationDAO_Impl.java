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

import com.ixnorel.driver.database.converters.DateConverter;
import com.ixnorel.driver.models.LocationModel;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDAO_Impl implements LocationDAO {
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  private final EntityInsertionAdapter<LocationModel> __insertionAdapterOfLocationModel;

  private final SharedSQLiteStatement __preparedStmtOfClearLocation;

  public LocationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationModel = new EntityInsertionAdapter<LocationModel>(__db) {
      @Override
      public String createQuery() {
        // REPLACE overwrites a stored location that has the same id.
        return "INSERT OR REPLACE INTO `LocationModel` (`id`,`latitude`,`longitude`,`createdAt`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Latitude and longitude are primitives, so they are bound without a null check.
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        // A null date is stored as NULL, which puts that row last in getLastLocation.
        final Long _tmp = __dateConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocationModel";
        return _query;
      }
    };
  }

  @Override
  public void insertLocation(final LocationModel location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationModel.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearLocation() {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is released in finally after endTransaction, so it goes back to the
    // pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearLocation.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearLocation.release(_stmt);
    }
  }

  @Override
  public LiveData<LocationModel> getLastLocation() {
    final String _sql = "SELECT * FROM LocationModel ORDER BY createdAt DESC LIMIT 1";
    // The query takes no arguments, so the pooled statement needs no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any change to LocationModel reruns the query and pushes the new newest row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LocationModel"}, false, new Callable<LocationModel>() {
      @Override
      public LocationModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final LocationModel _result;
          // An empty table emits null, for example right after clearLocation.
          if(_cursor.moveToFirst()) {
            _result = new LocationModel();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            // The model holds primitive doubles, so no null branch is used here.
            final double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.setLatitude(_tmpLatitude);
            final double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.setLongitude(_tmpLongitude);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt = __dateConverter.fromTimestamp(_tmp);
            _result.setCreatedAt(_tmpCreatedAt);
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

  // Empty because DateConverter is created directly by this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
