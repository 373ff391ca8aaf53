package com.ixnorel.driver.database.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnorel.driver.models.VehicleModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of VehicleDAO. Writes are transactional, and reads are LiveData that track
 * the VehicleModel table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VehicleDAO_Impl implements VehicleDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VehicleModel> __insertionAdapterOfVehicleModel;

  private final EntityDeletionOrUpdateAdapter<VehicleModel> __deletionAdapterOfVehicleModel;

  private final EntityDeletionOrUpdateAdapter<VehicleModel> __updateAdapterOfVehicleModel;

  private final SharedSQLiteStatement __preparedStmtOfClearVehicles;

  public VehicleDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleModel = new EntityInsertionAdapter<VehicleModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that conflicts on a unique key and keeps the stored values.
        // Inserting an existing vehicle changes nothing, so updateVehicle is needed to change it.
        return "INSERT OR IGNORE INTO `VehicleModel` (`id`,`name`,`regNo`,`type`,`updatedAtMS`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer id is widened to long to bind. It is read back with getInt.
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getRegNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegNo());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getUpdatedAtMS() == null) {
          stmt.bindNull(5);
        } else {
          // updatedAtMS is the sort key for getLastUpdated. A null here sorts that row last there.
          stmt.bindLong(5, value.getUpdatedAtMS());
        }
      }
    };
    this.__deletionAdapterOfVehicleModel = new EntityDeletionOrUpdateAdapter<VehicleModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched and all other fields are ignored. A null id matches nothing and
        // deletes nothing.
        return "DELETE FROM `VehicleModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfVehicleModel = new EntityDeletionOrUpdateAdapter<VehicleModel>(__db) {
      @Override
      public String createQuery() {
        // Same double id binding as the user update: slot 1 sets id and slot 6 selects the row, so
        // a vehicle keeps its id.
        return "UPDATE OR REPLACE `VehicleModel` SET `id` = ?,`name` = ?,`regNo` = ?,`type` = ?,`updatedAtMS` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getRegNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegNo());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getUpdatedAtMS() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUpdatedAtMS());
        }
        // This binding fills the WHERE placeholder, so it must stay last to match slot 6.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfClearVehicles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VehicleModel";
        return _query;
      }
    };
  }

  @Override
  public void insertVehicle(final VehicleModel vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicleModel.insert(vehicle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertVehicles(final List<VehicleModel> vehicleList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. A conflicting row is skipped without
      // stopping the batch, but any thrown error rolls back every row.
      __insertionAdapterOfVehicleModel.insert(vehicleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVehicle(final VehicleModel vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned. Deleting a vehicle that is not stored passes
      // without error.
      __deletionAdapterOfVehicleModel.handle(vehicle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVehicle(final VehicleModel vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVehicleModel.handle(vehicle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearVehicles() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it ends, in finally, so the shared
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearVehicles.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearVehicles.release(_stmt);
    }
  }

  @Override
  public LiveData<VehicleModel> getVehicleById(final Integer vehicleId) {
    final String _sql = "select * from VehicleModel where id = ?";
    // A null vehicleId never matches, so the LiveData emits null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, vehicleId);
    }
    // Any change to VehicleModel re-runs this query, even a change to a different vehicle.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VehicleModel"}, false, new Callable<VehicleModel>() {
      @Override
      public VehicleModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "regNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUpdatedAtMS = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtMS");
          final VehicleModel _result;
          if(_cursor.moveToFirst()) {
            _result = new VehicleModel();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // Read as int to fit the Integer field.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpRegNo;
            if (_cursor.isNull(_cursorIndexOfRegNo)) {
              _tmpRegNo = null;
            } else {
              _tmpRegNo = _cursor.getString(_cursorIndexOfRegNo);
            }
            _result.setRegNo(_tmpRegNo);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final Long _tmpUpdatedAtMS;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtMS)) {
              _tmpUpdatedAtMS = null;
            } else {
              _tmpUpdatedAtMS = _cursor.getLong(_cursorIndexOfUpdatedAtMS);
            }
            _result.setUpdatedAtMS(_tmpUpdatedAtMS);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage collected, since every re-run
      // reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<VehicleModel>> getVehicles() {
    final String _sql = "select * from VehicleModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"VehicleModel"}, false, new Callable<List<VehicleModel>>() {
      @Override
      public List<VehicleModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "regNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUpdatedAtMS = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtMS");
          // Sized from the row count. An empty table yields an empty list, never null.
          final List<VehicleModel> _result = new ArrayList<VehicleModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VehicleModel _item;
            _item = new VehicleModel();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpRegNo;
            if (_cursor.isNull(_cursorIndexOfRegNo)) {
              _tmpRegNo = null;
            } else {
              _tmpRegNo = _cursor.getString(_cursorIndexOfRegNo);
            }
            _item.setRegNo(_tmpRegNo);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final Long _tmpUpdatedAtMS;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtMS)) {
              _tmpUpdatedAtMS = null;
            } else {
              _tmpUpdatedAtMS = _cursor.getLong(_cursorIndexOfUpdatedAtMS);
            }
            _item.setUpdatedAtMS(_tmpUpdatedAtMS);
            _result.add(_item);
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

  @Override
  public LiveData<VehicleModel> getLastUpdated() {
    // In SQLite, NULLs sort last under DESC, so a row with no updatedAtMS is returned only when
    // every row lacks one. Ties pick an unspecified row, and an empty table gives null.
    final String _sql = "select * from VehicleModel order by updatedAtMS DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"VehicleModel"}, false, new Callable<VehicleModel>() {
      @Override
      public VehicleModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "regNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUpdatedAtMS = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAtMS");
          final VehicleModel _result;
          // Only the top row after sorting is mapped.
          if(_cursor.moveToFirst()) {
            _result = new VehicleModel();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpRegNo;
            if (_cursor.isNull(_cursorIndexOfRegNo)) {
              _tmpRegNo = null;
            } else {
              _tmpRegNo = _cursor.getString(_cursorIndexOfRegNo);
            }
            _result.setRegNo(_tmpRegNo);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final Long _tmpUpdatedAtMS;
            if (_cursor.isNull(_cursorIndexOfUpdatedAtMS)) {
              _tmpUpdatedAtMS = null;
            } else {
              _tmpUpdatedAtMS = _cursor.getLong(_cursorIndexOfUpdatedAtMS);
            }
            _result.setUpdatedAtMS(_tmpUpdatedAtMS);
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

  // No type converters are needed: ids and times are bound as longs and text columns as strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
