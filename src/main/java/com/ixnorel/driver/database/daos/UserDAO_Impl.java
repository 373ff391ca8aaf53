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

import com.ixnorel.driver.models.AuthModel;
import com.ixnorel.driver.models.UserModel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of UserDAO. Each write runs in its own transaction, and the LiveData queries
 * run again whenever their table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDAO_Impl implements UserDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserModel> __insertionAdapterOfUserModel;

  private final EntityInsertionAdapter<AuthModel> __insertionAdapterOfAuthModel;

  private final EntityDeletionOrUpdateAdapter<UserModel> __updateAdapterOfUserModel;

  private final SharedSQLiteStatement __preparedStmtOfClearUser;

  private final SharedSQLiteStatement __preparedStmtOfClearAuth;

  public UserDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row that conflicts on a unique key and writes the new one, so
        // saving the same user twice overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `UserModel` (`id`,`userName`,`name`,`email`,`mobile`,`profilePic`,`companyId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        // Null fields are bound with bindNull because bindString does not accept null; the column
        // then stores SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobile());
        }
        if (value.getProfilePic() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfilePic());
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompanyId());
        }
      }
    };
    this.__insertionAdapterOfAuthModel = new EntityInsertionAdapter<AuthModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE here too, so a conflicting token row is overwritten; clearAuth is the only
        // way shown to remove old rows.
        return "INSERT OR REPLACE INTO `AuthModel` (`accessToken`,`refreshToken`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthModel value) {
        if (value.getAccessToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessToken());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRefreshToken());
        }
      }
    };
    this.__updateAdapterOfUserModel = new EntityDeletionOrUpdateAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // id appears twice. Slot 1 rewrites it and slot 8 matches the row, both from getId, so the
        // update never moves a row to a new id.
        return "UPDATE OR REPLACE `UserModel` SET `id` = ?,`userName` = ?,`name` = ?,`email` = ?,`mobile` = ?,`profilePic` = ?,`companyId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobile());
        }
        if (value.getProfilePic() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfilePic());
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompanyId());
        }
        // This binding fills the WHERE placeholder, so it must stay last to match slot 8. A null
        // id gives "id = NULL", which matches no row, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfClearUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from UserModel";
        return _query;
      }
    };
    this.__preparedStmtOfClearAuth = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from AuthModel";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final UserModel user) {
    // This call blocks the caller and refuses to run inside a suspending transaction on this
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserModel.insert(user);
      // Only a transaction marked successful commits in endTransaction. An exception from insert
      // skips this line, and the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAuth(final AuthModel authUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAuthModel.insert(authUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final UserModel user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserModel.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearUser() {
    __db.assertNotSuspendingTransaction();
    // The shared compiled statement is taken before the transaction and released in finally after
    // it ends, so later calls can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUser.acquire();
    __db.beginTransaction();
    try {
      // The statement has no WHERE, so every user row is deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUser.release(_stmt);
    }
  }

  @Override
  public void clearAuth() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAuth.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAuth.release(_stmt);
    }
  }

  @Override
  public UserModel getUserByUserNameSynchronus(final String userName) {
    // With no ORDER BY, which match LIMIT 1 returns is unspecified when several rows share a
    // userName. A null userName compares as NULL and never matches, so the result is null.
    final String _sql = "Select * from UserModel WHERE userName = ? limit 1";
    // The query comes from a shared pool sized for one argument and must be released exactly once,
    // as in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and returns only when the read is done.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, and the lookup throws if one is missing. A changed schema
      // fails here instead of filling fields from the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePic");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final UserModel _result;
      // Only the first row is read. An empty result gives null, not an empty model.
      if(_cursor.moveToFirst()) {
        _result = new UserModel();
        final String _tmpId;
        // A SQL NULL is kept as a null field rather than turned into a value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _result.setUserName(_tmpUserName);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        _result.setMobile(_tmpMobile);
        final String _tmpProfilePic;
        if (_cursor.isNull(_cursorIndexOfProfilePic)) {
          _tmpProfilePic = null;
        } else {
          _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
        }
        _result.setProfilePic(_tmpProfilePic);
        final String _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        }
        _result.setCompanyId(_tmpCompanyId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<UserModel> getUserById(final String userId) {
    // With no LIMIT, only the first matching row is mapped and any others are ignored.
    final String _sql = "select * from UserModel where id = ?";
    // This statement is not released after each run. The LiveData runs it again on every
    // invalidation, so it is held until finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Watches the whole UserModel table, so a change to any user, not only this id, re-runs the
    // query. It emits null when no row matches.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserModel"}, false, new Callable<UserModel>() {
      @Override
      public UserModel call() throws Exception {
        // Runs on Room's query executor each time the LiveData is active and the table has
        // changed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePic");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final UserModel _result;
          if(_cursor.moveToFirst()) {
            _result = new UserModel();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            _result.setUserName(_tmpUserName);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            _result.setMobile(_tmpMobile);
            final String _tmpProfilePic;
            if (_cursor.isNull(_cursorIndexOfProfilePic)) {
              _tmpProfilePic = null;
            } else {
              _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
            }
            _result.setProfilePic(_tmpProfilePic);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _result.setCompanyId(_tmpCompanyId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back only when this callable is garbage collected, so when that
      // happens depends on GC.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Live form of getAuthByToken. It re-emits on any AuthModel change, and a null token never
  // matches, so it emits null.
  @Override
  public LiveData<AuthModel> getAuthByTokenAsync(final String accessToken) {
    final String _sql = "Select * from AuthModel where accessToken = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"AuthModel"}, false, new Callable<AuthModel>() {
      @Override
      public AuthModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only these two columns are mapped. Any other AuthModel column is read past.
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final AuthModel _result;
          if(_cursor.moveToFirst()) {
            _result = new AuthModel();
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            _result.setAccessToken(_tmpAccessToken);
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            }
            _result.setRefreshToken(_tmpRefreshToken);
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

  // Blocking lookup by token. It returns null when no row matches, or when the token is null,
  // because "= NULL" is never true.
  @Override
  public AuthModel getAuthByToken(final String accessToken) {
    final String _sql = "Select * from AuthModel where accessToken = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accessToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessToken);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final AuthModel _result;
      if(_cursor.moveToFirst()) {
        _result = new AuthModel();
        final String _tmpAccessToken;
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _tmpAccessToken = null;
        } else {
          _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        _result.setAccessToken(_tmpAccessToken);
        final String _tmpRefreshToken;
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _tmpRefreshToken = null;
        } else {
          _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        _result.setRefreshToken(_tmpRefreshToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps straight to a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
