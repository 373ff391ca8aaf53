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
import java.util.concurrent.Callable;

/**
 * Data-access implementation for waypoints. Each row is mapped column by column, and a null column
 * stays null on the model instead of defaulting to 0 or false.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDAO_Impl extends TaskDAO {

    // The database that every query here runs against. It supplies the invalidation tracker for
    // the observable query.
    private final RoomDatabase __db;

    // A single converter instance is shared by all timestamp columns in both queries.
    private final DateConverter __dateConverter = new DateConverter();



    // Observable lookup of one waypoint together with its parent task list. It emits null when no
    // row matches.
    @Override
    public LiveData<WaypointTaskVO> getWaypointById(final String id) {
        // The inner join drops a waypoint whose task row is absent, so such an id emits null even
        // though the waypoint exists. The synchronous lookup below has no join and would still
        // return it.
        final String _sql = "SELECT w.* FROM TaskWaypoint w INNER JOIN TaskModel t ON t.id = w.taskId WHERE w.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds SQL NULL, and "w.id = NULL" never matches, so the result is null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Both tables are observed, so a change to either the waypoint or its task re-runs the
        // query and emits a fresh value. The true flag runs the callable inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"TaskModel","TaskWaypoint"}, true, new Callable<WaypointTaskVO>() {
            @Override
            public WaypointTaskVO call() throws Exception {
                // The waypoint row and the related task rows are read in one transaction, so a
                // write between the two reads cannot make them disagree.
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
                        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
                        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_currency");
                        // Collect every parent task id first so the related tasks are loaded in one pass
                        final LongSparseArray<ArrayList<TaskModel>> _collectionTaskParent = new LongSparseArray<ArrayList<TaskModel>>();
                        // First pass over the cursor only gathers the distinct task ids. The
                        // waypoint objects are built in a second pass.
                        while (_cursor.moveToNext()) {
                            // A waypoint with a null taskId has no parent to load, so it adds no
                            // key.
                            if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                                final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                                // Duplicate task ids keep a single list, so each task is fetched
                                // once however many rows share it.
                                if (_collectionTaskParent.get(_tmpKey) == null) {
                                    _collectionTaskParent.put(_tmpKey, new ArrayList<TaskModel>());
                                }
                            }
                        }
                        // The cursor is rewound after the key pass so it can be walked again from
                        // the start.
                        _cursor.moveToPosition(-1);
                        // This fills each list in the map with the tasks whose id equals its key.
                        // Lists with no matching task stay empty.
                        __fetchRelationshipTaskModelAscomIxnorelDriverModelsTaskModel(_collectionTaskParent);
                        final WaypointTaskVO _result;
                        // Only the first row is used. Since w.id is matched exactly, at most one
                        // row is expected.
                        if (_cursor.moveToFirst()) {
                            final TaskWaypoint _tmpData;
                            // A row whose columns are all null maps to no waypoint
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfScheduledAt) && _cursor.isNull(_cursorIndexOfContact) && _cursor.isNull(_cursorIndexOfInventory) && _cursor.isNull(_cursorIndexOfCoord) && _cursor.isNull(_cursorIndexOfCheckincoord) && _cursor.isNull(_cursorIndexOfCheckoutcoord) && _cursor.isNull(_cursorIndexOfCheckinTime) && _cursor.isNull(_cursorIndexOfCheckoutTime) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfLate) && _cursor.isNull(_cursorIndexOfLateReason) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfOrderUI) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency))) {
                                final Cash _tmpCash;
                                // Cash is an embedded pair. It is null only when both amount and
                                // currency are null, and if one of them is set the other is left
                                // null inside Cash.
                                if (!(_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency))) {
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
                                } else {
                                    _tmpCash = null;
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
                                // The timestamp is passed to the converter even when the column is
                                // null, so the converter decides what a missing date becomes.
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
                                // Booleans are stored as integers. NULL stays null, and any
                                // non-zero value reads as true: 1 and 2 both give true, 0 gives
                                // false.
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
                                    // The task id is read as an int here, while the relation key
                                    // in the first pass was read as a long from the same column.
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
                            } else {
                                _tmpData = null;
                            }
                            // The parent list is looked up with the same taskId key that was used
                            // when collecting keys.
                            final ArrayList<TaskModel> _tmpTaskParentCollection;
                            final long _tmpKey_1;
                            if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                                _tmpKey_1 = _cursor.getLong(_cursorIndexOfTaskId);
                                _tmpTaskParentCollection = _collectionTaskParent.get(_tmpKey_1);
                            } else {
                                _tmpTaskParentCollection = null;
                            }
                            ArrayList<TaskModel> _tmpTaskParent;
                            // The parent list is never null. A null taskId or a task with no
                            // matching row gives an empty list.
                            _tmpTaskParent = _tmpTaskParentCollection != null ? _tmpTaskParentCollection : new ArrayList<TaskModel>();
                            _result = new WaypointTaskVO();
                            _result.data = _tmpData;
                            _result.setTaskParent(_tmpTaskParent);
                        } else {
                            // No matching row emits null rather than an empty view object.
                            _result = null;
                        }
                        // The transaction is marked successful only after mapping completes. An
                        // exception in a converter ends it without success.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed on every path, but the statement is kept because
                        // the callable runs again on each invalidation.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // The statement is released only when the callable itself is collected, since every
            // re-run reuses the same bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking lookup of a waypoint by id with no join and no parent tasks. It returns null when
    // no row matches.
    @Override
    public TaskWaypoint getWaypointByIdSync(final String id) {
        final String _sql = "SELECT w.* FROM TaskWaypoint w WHERE w.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // This fails if called from inside a suspending transaction, because a blocking read there
        // would run outside that transaction's connection.
        __db.assertNotSuspendingTransaction();
        // Unlike the observable query, this one runs once on the caller's thread without a
        // transaction and without a copied cursor.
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
            final TaskWaypoint _result;
            // Only the first row is mapped. Unlike the observable query, there is no
            // all-columns-null check, so any returned row produces a waypoint.
            if(_cursor.moveToFirst()) {
                final Cash _tmpCash;
                // Cash is null only when both amount and currency are null, matching the
                // observable query.
                if (!(_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency))) {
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
                } else {
                    _tmpCash = null;
                }
                _result = new TaskWaypoint();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final Integer _tmpNo;
                if (_cursor.isNull(_cursorIndexOfNo)) {
                    _tmpNo = null;
                } else {
                    _tmpNo = _cursor.getInt(_cursorIndexOfNo);
                }
                _result.setNo(_tmpNo);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.setStatus(_tmpStatus);
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                _result.setNote(_tmpNote);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfScheduledAt);
                }
                _result.setScheduledAt(__dateConverter.fromTimestamp(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfContact)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfContact);
                }
                _result.setContact(ContactConverter.stringToContact(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfInventory)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfInventory);
                }
                _result.setInventory(ListInventoryConverter.stringToInventoryList(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCoord)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCoord);
                }
                _result.setCoord(CoordConverter.stringToCoordModel(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCheckincoord)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCheckincoord);
                }
                _result.setCheckincoord(CoordConverter.stringToCoordModel(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCheckoutcoord)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCheckoutcoord);
                }
                _result.setCheckoutcoord(CoordConverter.stringToCoordModel(_tmp_5));
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCheckinTime)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getLong(_cursorIndexOfCheckinTime);
                }
                _result.setCheckinTime(__dateConverter.fromTimestamp(_tmp_6));
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCheckoutTime)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfCheckoutTime);
                }
                _result.setCheckoutTime(__dateConverter.fromTimestamp(_tmp_7));
                final Boolean _tmpDone;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDone)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfDone);
                }
                // NULL stays null. Otherwise any non-zero integer reads as true.
                if (_tmp_8 == null) {
                    _tmpDone = null;
                } else {
                    _tmpDone = _tmp_8 != 0;
                }
                _result.setDone(_tmpDone);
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
                _result.setLate(_tmpLate);
                final String _tmpLateReason;
                if (_cursor.isNull(_cursorIndexOfLateReason)) {
                    _tmpLateReason = null;
                } else {
                    _tmpLateReason = _cursor.getString(_cursorIndexOfLateReason);
                }
                _result.setLateReason(_tmpLateReason);
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfFlag)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfFlag);
                }
                _result.setFlag(FlagConverter.stringToFlagModel(_tmp_10));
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
                _result.setDeleted(_tmpDeleted);
                final Long _tmp_12;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _result.setCreatedAt(__dateConverter.fromTimestamp(_tmp_12));
                final Long _tmp_13;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _result.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_13));
                final Integer _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                }
                _result.setTaskId(_tmpTaskId);
                final Integer _tmpOrderUI;
                if (_cursor.isNull(_cursorIndexOfOrderUI)) {
                    _tmpOrderUI = null;
                } else {
                    _tmpOrderUI = _cursor.getInt(_cursorIndexOfOrderUI);
                }
                _result.setOrderUI(_tmpOrderUI);
                // Cash is attached last, and it is null when both of its columns were null.
                _result.setCash(_tmpCash);
            } else {
                // An absent id, or a null id bound as SQL NULL, returns null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released right after a single use, because this query is never
            // re-run.
            _statement.release();
        }
    }

}
