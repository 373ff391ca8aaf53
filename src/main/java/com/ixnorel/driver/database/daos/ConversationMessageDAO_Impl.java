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

import com.ixnorel.driver.database.converters.ConversationAttachmentConverter;
import com.ixnorel.driver.database.converters.DateConverter;
import com.ixnorel.driver.models.ConversationAttachmentModel;
import com.ixnorel.driver.models.ConversationMessageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationMessageDAO_Impl implements ConversationMessageDAO {
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  private final EntityInsertionAdapter<ConversationMessageModel> __insertionAdapterOfConversationMessageModel;

  private final SharedSQLiteStatement __preparedStmtOfClearConversationMessages;

  // The insert adapter and the delete statement are built once here and reused by every call on
  // this instance.
  public ConversationMessageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationMessageModel = new EntityInsertionAdapter<ConversationMessageModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 7 below; reordering one side without
        // the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `ConversationMessageModel` (`id`,`conversationId`,`userId`,`text`,`attachment`,`photoUri`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
      }

      // bindString does not take null, so every nullable field is checked and bound as SQL NULL
      // instead.
      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationMessageModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConversationId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        // The attachment list is stored as one text column; a null from the converter is stored as
        // NULL.
        final String _tmp = ConversationAttachmentConverter.conversationAttachmentToString(value.getAttachment());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getPhotoUri() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotoUri());
        }
        // createdAt is stored as a number, and every ORDER BY createdAt relies on it. A null date
        // is stored as NULL, which sorts lowest in SQLite, so with DESC such messages come after
        // all dated ones.
        final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfClearConversationMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ConversationMessageModel";
        return _query;
      }
    };
  }

  @Override
  public void insertMessage(final ConversationMessageModel message) {
    // Throws if called inside a suspending transaction, which this blocking transaction cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationMessageModel.insert(message);
      // Marked successful only after the insert returns; if the insert throws, endTransaction
      // rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessages(final List<ConversationMessageModel> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: if one row fails, none of the rows is kept. An empty
      // list writes nothing and still commits.
      __insertionAdapterOfConversationMessageModel.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearConversationMessages() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from a shared pool before the transaction. It is given back in the
    // finally block after endTransaction, so it returns even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearConversationMessages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearConversationMessages.release(_stmt);
    }
  }

  @Override
  public LiveData<ConversationMessageModel> getLastMessage(final String conversationId) {
    final String _sql = "SELECT * FROM ConversationMessageModel WHERE conversationId = ? ORDER BY createdAt DESC LIMIT 1";
    // The statement is reused on every re-run of the LiveData, so it is not released here but only
    // in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and "= NULL" matches no row in SQL, so the LiveData then emits
    // null.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // Watches the whole table: any insert or delete, even in another conversation, reruns this
    // query on a background thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ConversationMessageModel"}, false, new Callable<ConversationMessageModel>() {
      @Override
      public ConversationMessageModel call() throws Exception {
        // The cursor is closed in finally even when a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws instead of misreading data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final ConversationMessageModel _result;
          // No matching row yields null rather than an empty model.
          if(_cursor.moveToFirst()) {
            _result = new ConversationMessageModel();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _result.setConversationId(_tmpConversationId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _result.setText(_tmpText);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAttachment)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAttachment);
            }
            final List<ConversationAttachmentModel> _tmpAttachment = ConversationAttachmentConverter.stringToConversationAttachment(_tmp);
            _result.setAttachment(_tmpAttachment);
            final String _tmpPhotoUri;
            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
              _tmpPhotoUri = null;
            } else {
              _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
            }
            _result.setPhotoUri(_tmpPhotoUri);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // A NULL timestamp reaches the converter as null.
            final Date _tmpCreatedAt = __dateConverter.fromTimestamp(_tmp_1);
            _result.setCreatedAt(_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this callable is garbage collected, because the
      // LiveData may re-run it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getMessagesQuantity(final String conversationId) {
    final String _sql = "SELECT COUNT(*) FROM ConversationMessageModel WHERE conversationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ConversationMessageModel"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one non-null row, so an empty conversation emits 0, not
          // null.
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
  public LiveData<List<ConversationMessageModel>> getMessages(final String conversationId, final int limit, final int offset) {
    final String _sql = "SELECT * FROM ConversationMessageModel WHERE conversationId = ? ORDER BY createdAt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 2;
    // With limit 20 and offset 40 the query returns the 41st to 60th newest messages. In SQLite a
    // negative limit means no limit.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ConversationMessageModel"}, false, new Callable<List<ConversationMessageModel>>() {
      @Override
      public List<ConversationMessageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // Sized to the row count up front; an empty page gives an empty list, never null.
          final List<ConversationMessageModel> _result = new ArrayList<ConversationMessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConversationMessageModel _item;
            _item = new ConversationMessageModel();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _item.setConversationId(_tmpConversationId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item.setText(_tmpText);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAttachment)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAttachment);
            }
            final List<ConversationAttachmentModel> _tmpAttachment = ConversationAttachmentConverter.stringToConversationAttachment(_tmp);
            _item.setAttachment(_tmpAttachment);
            final String _tmpPhotoUri;
            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
              _tmpPhotoUri = null;
            } else {
              _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
            }
            _item.setPhotoUri(_tmpPhotoUri);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt = __dateConverter.fromTimestamp(_tmp_1);
            _item.setCreatedAt(_tmpCreatedAt);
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

  // Empty because this class creates its own DateConverter and calls
  // ConversationAttachmentConverter statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
