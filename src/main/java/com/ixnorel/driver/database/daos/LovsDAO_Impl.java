package com.ixnorel.driver.database.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnorel.driver.models.ItemType;
import com.ixnorel.driver.models.ServiceCompany;
import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.models.TaskStatusModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LovsDAO_Impl implements LovsDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ItemType> __insertionAdapterOfItemType;

  private final EntityInsertionAdapter<ServiceCompany> __insertionAdapterOfServiceCompany;

  private final EntityInsertionAdapter<TaskStatusModel> __insertionAdapterOfTaskStatusModel;

  private final EntityInsertionAdapter<TaskIssue> __insertionAdapterOfTaskIssue;

  public LovsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemType = new EntityInsertionAdapter<ItemType>(__db) {
      @Override
      public String createQuery() {
        // ItemType has a single column, so name alone decides what REPLACE treats as the same row.
        return "INSERT OR REPLACE INTO `ItemType` (`name`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemType value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__insertionAdapterOfServiceCompany = new EntityInsertionAdapter<ServiceCompany>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ServiceCompany` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceCompany value) {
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
      }
    };
    this.__insertionAdapterOfTaskStatusModel = new EntityInsertionAdapter<TaskStatusModel>(__db) {
      @Override
      public String createQuery() {
        // The column order code, label fixes bind index 1 for code and 2 for label.
        return "INSERT OR REPLACE INTO `TaskStatusModel` (`code`,`label`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskStatusModel value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
      }
    };
    this.__insertionAdapterOfTaskIssue = new EntityInsertionAdapter<TaskIssue>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TaskIssue` (`id`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskIssue value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
  }

  // Throws if called inside a suspending transaction. If the insert throws, the list is rolled
  // back because setTransactionSuccessful is never reached.
  @Override
  public void insertItemTypes(final List<ItemType> itemTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A refresh only adds or overwrites rows; entries missing from the new list stay in the
      // table.
      __insertionAdapterOfItemType.insert(itemTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertServiceCompanies(final List<ServiceCompany> serviceCompanies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceCompany.insert(serviceCompanies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTaskStatusCodes(final List<TaskStatusModel> taskStatusCodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskStatusModel.insert(taskStatusCodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTasksIssues(final List<TaskIssue> taskIssues) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskIssue.insert(taskIssues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ItemType>> getItemTypes() {
    final String _sql = "SELECT * FROM ItemType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only its own table, so refreshing another lookup list does not rerun this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ItemType"}, false, new Callable<List<ItemType>>() {
      @Override
      public List<ItemType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<ItemType> _result = new ArrayList<ItemType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemType _item;
            _item = new ItemType();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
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
  public LiveData<List<ServiceCompany>> getServiceCompanies() {
    final String _sql = "SELECT * FROM ServiceCompany";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ServiceCompany"}, false, new Callable<List<ServiceCompany>>() {
      @Override
      public List<ServiceCompany> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<ServiceCompany> _result = new ArrayList<ServiceCompany>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ServiceCompany _item;
            _item = new ServiceCompany();
            // A NULL id stays null instead of reading as 0.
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
  public LiveData<List<TaskStatusModel>> getTaskStatusCodes() {
    final String _sql = "SELECT * FROM TaskStatusModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskStatusModel"}, false, new Callable<List<TaskStatusModel>>() {
      @Override
      public List<TaskStatusModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final List<TaskStatusModel> _result = new ArrayList<TaskStatusModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Built through the two-argument constructor rather than setters; the argument order
            // is code then label, so swapping them would mix the fields up without error.
            final TaskStatusModel _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item = new TaskStatusModel(_tmpCode,_tmpLabel);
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
  public LiveData<List<TaskIssue>> getTasksIssues() {
    final String _sql = "SELECT * FROM TaskIssue";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskIssue"}, false, new Callable<List<TaskIssue>>() {
      @Override
      public List<TaskIssue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<TaskIssue> _result = new ArrayList<TaskIssue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskIssue _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            // The argument order is id then value, matching the constructor; a swap compiles but
            // stores each field in the other.
            _item = new TaskIssue(_tmpId,_tmpValue);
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

  // No converters are needed, because every column here is a plain string or integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
