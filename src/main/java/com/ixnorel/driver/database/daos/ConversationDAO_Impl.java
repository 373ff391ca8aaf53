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
import com.ixnorel.driver.models.InboxModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The conversations table holds the columns of InboxModel, keyed by conversationId. The
 * queries in ConversationDAO name autoGenId, lastTimeStamp and readStatus, which InboxModel
 * has no field for; here they read conversationId, updatedAt (set on every incoming message)
 * and unreadMessages > 0.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDAO_Impl implements ConversationDAO {
  private final RoomDatabase __db;

  // The DAO keeps its own DateConverter instance for both binding and reading dates.
  private final DateConverter __dateConverter = new DateConverter();

  private final EntityInsertionAdapter<InboxModel> __insertionAdapterOfInboxModel;

  private final SharedSQLiteStatement __preparedStmtOfClearConversations;

  public ConversationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInboxModel = new EntityInsertionAdapter<InboxModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE swaps out the whole row for an existing conversationId. Every column
        // is bound from the model, so a field left null clears the stored value. If a list holds
        // two models with the same id, the last one wins.
        return "INSERT OR REPLACE INTO `conversations` (`name`,`lastText`,`lastName`,`lastDate`,`lastStatus`,`lastPic`,`conversationId`,`unreadMessages`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InboxModel value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getLastText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastText());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        // Dates go through DateConverter as longs. Whenever the converter returns null, the column
        // is stored as NULL.
        final Long _tmp = __dateConverter.dateToTimestamp(value.getLastDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getLastStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLastStatus());
        }
        if (value.getLastPic() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastPic());
        }
        // conversationId is NOT NULL with no default, so binding NULL makes the REPLACE conflict
        // rule abort the insert with a constraint exception.
        if (value.getConversationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getConversationId());
        }
        // This is bound with no null branch, matching the NOT NULL column. A model never given a
        // count stores whatever the getter returns.
        stmt.bindLong(8, value.getUnreadMessages());
        final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfClearConversations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations";
        return _query;
      }
    };
  }

  @Override
  public void insertConversation(final InboxModel conversation) {
    // This blocking call refuses to run inside a suspending Room transaction, whose thread it
    // cannot share.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Even a single row is wrapped in a transaction. Observers of conversations are notified
      // once, after the commit.
      __insertionAdapterOfInboxModel.insert(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllConversations(final List<InboxModel> conversations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so either every row lands or none does. An
      // empty list commits with no change.
      __insertionAdapterOfInboxModel.insert(conversations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearConversations() {
    __db.assertNotSuspendingTransaction();
    // The DELETE statement is compiled once and shared across calls. It is released in the finally
    // block so a failed delete does not keep it checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearConversations.acquire();
    __db.beginTransaction();
    try {
      // Every row is removed. LiveData queries on conversations rerun after the commit and then
      // see an empty table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearConversations.release(_stmt);
    }
  }

  @Override
  public LiveData<List<InboxModel>> getConversations() {
    // In DESC order, rows whose updatedAt is NULL sort after every dated row, since SQLite orders
    // NULL lowest.
    final String _sql = "SELECT * FROM conversations ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query reruns whenever conversations changes. The flag false means the rerun is not
    // wrapped in a transaction. The same bound statement serves every rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversations"}, false, new Callable<List<InboxModel>>() {
      @Override
      public List<InboxModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLastText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastText");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDate");
          final int _cursorIndexOfLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatus");
          final int _cursorIndexOfLastPic = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPic");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<InboxModel> _result = new ArrayList<InboxModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InboxModel _item;
            _item = new InboxModel();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpLastText;
            if (_cursor.isNull(_cursorIndexOfLastText)) {
              _tmpLastText = null;
            } else {
              _tmpLastText = _cursor.getString(_cursorIndexOfLastText);
            }
            _item.setLastText(_tmpLastText);
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            _item.setLastName(_tmpLastName);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastDate);
            }
            final Date _tmpLastDate = __dateConverter.fromTimestamp(_tmp);
            _item.setLastDate(_tmpLastDate);
            final Integer _tmpLastStatus;
            if (_cursor.isNull(_cursorIndexOfLastStatus)) {
              _tmpLastStatus = null;
            } else {
              _tmpLastStatus = _cursor.getInt(_cursorIndexOfLastStatus);
            }
            _item.setLastStatus(_tmpLastStatus);
            final String _tmpLastPic;
            if (_cursor.isNull(_cursorIndexOfLastPic)) {
              _tmpLastPic = null;
            } else {
              _tmpLastPic = _cursor.getString(_cursorIndexOfLastPic);
            }
            _item.setLastPic(_tmpLastPic);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _item.setConversationId(_tmpConversationId);
            // getInt is read without an isNull check because the schema forbids NULL here. A NULL
            // would read as 0.
            final int _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
            _item.setUnreadMessages(_tmpUnreadMessages);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt = __dateConverter.fromTimestamp(_tmp_1);
            _item.setUpdatedAt(_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is held as long as the Callable lives. It is returned only when the Callable
      // is finalized, not when the last observer leaves.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public InboxModel getConversationByIdSync(final String autoGenId) {
    // If autoGenId is null it binds NULL, and "= NULL" never matches in SQL, so the method returns
    // null.
    final String _sql = "SELECT * FROM conversations WHERE conversationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (autoGenId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, autoGenId);
    }
    // The query below throws on the main thread unless main-thread queries were allowed when the
    // database was built.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLastText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastText");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDate");
      final int _cursorIndexOfLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatus");
      final int _cursorIndexOfLastPic = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPic");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final InboxModel _result;
      // The filter is on the primary key, so at most one row comes back. When no row matches, the
      // method returns null instead of an empty model.
      if(_cursor.moveToFirst()) {
        _result = new InboxModel();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpLastText;
        if (_cursor.isNull(_cursorIndexOfLastText)) {
          _tmpLastText = null;
        } else {
          _tmpLastText = _cursor.getString(_cursorIndexOfLastText);
        }
        _result.setLastText(_tmpLastText);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _result.setLastName(_tmpLastName);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastDate);
        }
        final Date _tmpLastDate = __dateConverter.fromTimestamp(_tmp);
        _result.setLastDate(_tmpLastDate);
        final Integer _tmpLastStatus;
        if (_cursor.isNull(_cursorIndexOfLastStatus)) {
          _tmpLastStatus = null;
        } else {
          _tmpLastStatus = _cursor.getInt(_cursorIndexOfLastStatus);
        }
        _result.setLastStatus(_tmpLastStatus);
        final String _tmpLastPic;
        if (_cursor.isNull(_cursorIndexOfLastPic)) {
          _tmpLastPic = null;
        } else {
          _tmpLastPic = _cursor.getString(_cursorIndexOfLastPic);
        }
        _result.setLastPic(_tmpLastPic);
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        _result.setConversationId(_tmpConversationId);
        final int _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
        _result.setUnreadMessages(_tmpUnreadMessages);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmpUpdatedAt = __dateConverter.fromTimestamp(_tmp_1);
        _result.setUpdatedAt(_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, this statement is released right after the single use.
      _statement.release();
    }
  }

  @Override
  public LiveData<InboxModel> getUpdatedConversation() {
    // This is the same ordering as getConversations, but only the first row is mapped: the
    // conversation with the latest updatedAt. An empty table emits null.
    final String _sql = "SELECT * FROM conversations ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversations"}, false, new Callable<InboxModel>() {
      @Override
      public InboxModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLastText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastText");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDate");
          final int _cursorIndexOfLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatus");
          final int _cursorIndexOfLastPic = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPic");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final InboxModel _result;
          if(_cursor.moveToFirst()) {
            _result = new InboxModel();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpLastText;
            if (_cursor.isNull(_cursorIndexOfLastText)) {
              _tmpLastText = null;
            } else {
              _tmpLastText = _cursor.getString(_cursorIndexOfLastText);
            }
            _result.setLastText(_tmpLastText);
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            _result.setLastName(_tmpLastName);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastDate);
            }
            final Date _tmpLastDate = __dateConverter.fromTimestamp(_tmp);
            _result.setLastDate(_tmpLastDate);
            final Integer _tmpLastStatus;
            if (_cursor.isNull(_cursorIndexOfLastStatus)) {
              _tmpLastStatus = null;
            } else {
              _tmpLastStatus = _cursor.getInt(_cursorIndexOfLastStatus);
            }
            _result.setLastStatus(_tmpLastStatus);
            final String _tmpLastPic;
            if (_cursor.isNull(_cursorIndexOfLastPic)) {
              _tmpLastPic = null;
            } else {
              _tmpLastPic = _cursor.getString(_cursorIndexOfLastPic);
            }
            _result.setLastPic(_tmpLastPic);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _result.setConversationId(_tmpConversationId);
            final int _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
            _result.setUnreadMessages(_tmpUnreadMessages);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt = __dateConverter.fromTimestamp(_tmp_1);
            _result.setUpdatedAt(_tmpUpdatedAt);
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

  @Override
  public LiveData<Integer> getUnreadConversations() {
    // COUNT(*) always returns one row, with 0 on an empty table, so observers get 0 rather than
    // null. It counts conversations with unread messages, not the messages themselves.
    final String _sql = "SELECT COUNT(*) FROM conversations WHERE unreadMessages > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversations"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<InboxModel>> getConversationsTop4() {
    // Rows that share an updatedAt have no fixed order, so which of them fall inside the four can
    // change from one run to the next.
    final String _sql = "SELECT * FROM conversations ORDER BY updatedAt DESC LIMIT 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversations"}, false, new Callable<List<InboxModel>>() {
      @Override
      public List<InboxModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLastText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastText");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDate");
          final int _cursorIndexOfLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatus");
          final int _cursorIndexOfLastPic = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPic");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<InboxModel> _result = new ArrayList<InboxModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InboxModel _item;
            _item = new InboxModel();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpLastText;
            if (_cursor.isNull(_cursorIndexOfLastText)) {
              _tmpLastText = null;
            } else {
              _tmpLastText = _cursor.getString(_cursorIndexOfLastText);
            }
            _item.setLastText(_tmpLastText);
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            _item.setLastName(_tmpLastName);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastDate);
            }
            final Date _tmpLastDate = __dateConverter.fromTimestamp(_tmp);
            _item.setLastDate(_tmpLastDate);
            final Integer _tmpLastStatus;
            if (_cursor.isNull(_cursorIndexOfLastStatus)) {
              _tmpLastStatus = null;
            } else {
              _tmpLastStatus = _cursor.getInt(_cursorIndexOfLastStatus);
            }
            _item.setLastStatus(_tmpLastStatus);
            final String _tmpLastPic;
            if (_cursor.isNull(_cursorIndexOfLastPic)) {
              _tmpLastPic = null;
            } else {
              _tmpLastPic = _cursor.getString(_cursorIndexOfLastPic);
            }
            _item.setLastPic(_tmpLastPic);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _item.setConversationId(_tmpConversationId);
            final int _tmpUnreadMessages = _cursor.getInt(_cursorIndexOfUnreadMessages);
            _item.setUnreadMessages(_tmpUnreadMessages);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt = __dateConverter.fromTimestamp(_tmp_1);
            _item.setUpdatedAt(_tmpUpdatedAt);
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

  public static List<Class<?>> getRequiredConverters() {
    // Nothing has to be supplied from outside because the date converter is created inside the
    // DAO.
    return Collections.emptyList();
  }
}
