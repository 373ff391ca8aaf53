package com.ixnorel.driver.database.daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.ixnorel.driver.database.converters.CoordConverter;
import com.ixnorel.driver.database.converters.DateConverter;
import com.ixnorel.driver.database.converters.ListStringConverter;
import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.models.Dimension;
import com.ixnorel.driver.models.Distance;
import com.ixnorel.driver.models.Duration;
import com.ixnorel.driver.models.Price;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.models.Weight;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDAO_Impl extends TaskDAO {
  // Converts the createdAt and updatedAt columns, stored as Long, back into date objects. Null
  // passes through as null.
  private final DateConverter __dateConverter = new DateConverter();
  private final RoomDatabase __db;

  // Returns tasks whose status is ACCEPTED, PENDING or ISSUE and that have at least one waypoint
  // scheduled on the given day. The day string must use SQLite's date() format, YYYY-MM-DD, or no
  // row matches. A null day binds NULL, and since "= NULL" is never true, the result is then
  // always empty.
  @Override
  public LiveData<List<TaskVO>> getTasksVOAcceptedByDate(final String params) {
    // scheduledAt is stored in milliseconds, so it is divided by 1000 before 'unixepoch'. For
    // example, 1700000000000 becomes 1700000000 seconds, and date() gives the UTC calendar day of
    // that instant, not the device's local day. DISTINCT collapses a task that has several
    // waypoints on that day into one row. The WHERE test on w.scheduledAt drops tasks with no
    // waypoint, even though the join is a LEFT JOIN.
    final String _sql = "SELECT DISTINCT t.* FROM TaskModel t LEFT JOIN TaskWaypoint w ON t.id = w.taskId WHERE t.status IN ('ACCEPTED','PENDING','ISSUE') AND date(w.scheduledAt/1000, 'unixepoch') = ? ORDER BY t.sequence";
    // The second argument is the number of bind placeholders. It must match the single '?' in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (params == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, params);
    }
    // The LiveData re-runs the query whenever either table changes. Both tables are listed because
    // a waypoint change can alter which tasks match the date filter. With false, the query runs
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskWaypoint","TaskModel"}, false, new Callable<List<TaskVO>>() {
      @Override
      public List<TaskVO> call() throws Exception {
        // Passing true makes the cursor copy its rows into memory, so the cursor can be walked
        // twice below.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Column indexes are looked up by name once, before any row is read. A renamed or
          // missing column throws here rather than silently reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCn = CursorUtil.getColumnIndexOrThrow(_cursor, "cn");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfPodSign = CursorUtil.getColumnIndexOrThrow(_cursor, "podSign");
          final int _cursorIndexOfPodPin = CursorUtil.getColumnIndexOrThrow(_cursor, "podPin");
          final int _cursorIndexOfPodPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "podPicture");
          final int _cursorIndexOfPodName = CursorUtil.getColumnIndexOrThrow(_cursor, "podName");
          final int _cursorIndexOfPodNRIC = CursorUtil.getColumnIndexOrThrow(_cursor, "podNRIC");
          final int _cursorIndexOfPodMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "podMobile");
          final int _cursorIndexOfFeedbackNote = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackNote");
          final int _cursorIndexOfFeedbackStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackStatus");
          final int _cursorIndexOfFeedbackIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackIssue");
          final int _cursorIndexOfFeedbackPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackPicture");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfLastCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCoordinate");
          final int _cursorIndexOfPaymentTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTerm");
          final int _cursorIndexOfCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "commission");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "no");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfCurrentWaypointId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWaypointId");
          // Embedded objects are stored with prefixed column names, for example price_amount and
          // cash_amount. That is why these indexes carry _1, _2 and _3 suffixes instead of
          // clashing.
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "price_amount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "price_currency");
          final int _cursorIndexOfAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
          final int _cursorIndexOfCurrency_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_currency");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_unit");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_value");
          final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_unit");
          final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_value");
          final int _cursorIndexOfUnit_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_unit");
          final int _cursorIndexOfValue_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_value");
          final int _cursorIndexOfUnit_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_unit");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_height");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_length");
          // First pass: collect every distinct task id and give it an empty waypoint list.
          // Waypoints for all tasks can then be fetched in one batch instead of one query per row.
          // Rows with a null id get no entry.
          final LongSparseArray<ArrayList<TaskWaypoint>> _collectionTaskWaypoints = new LongSparseArray<ArrayList<TaskWaypoint>>();
          while (_cursor.moveToNext()) {
            final long _tmpId;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              ArrayList<TaskWaypoint> _taskWaypointsCollection = _collectionTaskWaypoints.get(_tmpId);
              if (_taskWaypointsCollection == null) {
                _taskWaypointsCollection = new ArrayList<TaskWaypoint>();
                _collectionTaskWaypoints.put(_tmpId, _taskWaypointsCollection);
              }
            }
          }
          // Rewind to before the first row so the second pass starts again at row 0.
          _cursor.moveToPosition(-1);
          // Fills the lists in _collectionTaskWaypoints in place, keyed by task id. It must run
          // before the second pass reads them.
          __fetchRelationshipTaskWaypointAscomIxnorelDriverModelsTaskWaypoint(_collectionTaskWaypoints);
          // Sized to the row count, since each cursor row produces exactly one TaskVO.
          final List<TaskVO> _result = new ArrayList<TaskVO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaskModel _item;
            // The task is treated as absent only when every column, including all embedded ones,
            // is NULL. In that case the TaskVO carries a null task but is still added to the
            // result.
            final boolean _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfCustomerId) && _cursor.isNull(_cursorIndexOfServiceId) && _cursor.isNull(_cursorIndexOfServiceName) && _cursor.isNull(_cursorIndexOfDriverId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCn) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfSequence) && _cursor.isNull(_cursorIndexOfPodSign) && _cursor.isNull(_cursorIndexOfPodPin) && _cursor.isNull(_cursorIndexOfPodPicture) && _cursor.isNull(_cursorIndexOfPodName) && _cursor.isNull(_cursorIndexOfPodNRIC) && _cursor.isNull(_cursorIndexOfPodMobile) && _cursor.isNull(_cursorIndexOfFeedbackNote) && _cursor.isNull(_cursorIndexOfFeedbackStatus) && _cursor.isNull(_cursorIndexOfFeedbackIssue) && _cursor.isNull(_cursorIndexOfFeedbackPicture) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfItemType) && _cursor.isNull(_cursorIndexOfLastCoordinate) && _cursor.isNull(_cursorIndexOfPaymentTerm) && _cursor.isNull(_cursorIndexOfCommission) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfCurrentWaypointId) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrency_1) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfUnit_1) && _cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit_2) && _cursor.isNull(_cursorIndexOfValue_2) && _cursor.isNull(_cursorIndexOfUnit_3) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfLength);
            if (_isNull) {
              _item = null;
            } else {
              final Price _tmpPrice;
              // An embedded group is left null only when all of its columns are NULL. If any one
              // column has a value, the object is built and the missing fields are set to null
              // individually. The same rule applies to Cash, Distance, Weight, Duration and
              // Dimension.
              if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = new Price();
                final Double _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                  _tmpAmount = null;
                } else {
                  _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                }
                _tmpPrice.setAmount(_tmpAmount);
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpCurrency = null;
                } else {
                  _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                }
                _tmpPrice.setCurrency(_tmpCurrency);
              }
              final Cash _tmpCash;
              if (_cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrency_1)) {
                _tmpCash = null;
              } else {
                _tmpCash = new Cash();
                final Double _tmpAmount_1;
                if (_cursor.isNull(_cursorIndexOfAmount_1)) {
                  _tmpAmount_1 = null;
                } else {
                  _tmpAmount_1 = _cursor.getDouble(_cursorIndexOfAmount_1);
                }
                _tmpCash.setAmount(_tmpAmount_1);
                final String _tmpCurrency_1;
                if (_cursor.isNull(_cursorIndexOfCurrency_1)) {
                  _tmpCurrency_1 = null;
                } else {
                  _tmpCurrency_1 = _cursor.getString(_cursorIndexOfCurrency_1);
                }
                _tmpCash.setCurrency(_tmpCurrency_1);
              }
              final Distance _tmpDistance;
              if (_cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfValue)) {
                _tmpDistance = null;
              } else {
                _tmpDistance = new Distance();
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                  _tmpUnit = null;
                } else {
                  _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                }
                _tmpDistance.setUnit(_tmpUnit);
                final Double _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
                }
                _tmpDistance.setValue(_tmpValue);
              }
              final Weight _tmpWeight;
              if (_cursor.isNull(_cursorIndexOfUnit_1) && _cursor.isNull(_cursorIndexOfValue_1)) {
                _tmpWeight = null;
              } else {
                _tmpWeight = new Weight();
                final String _tmpUnit_1;
                if (_cursor.isNull(_cursorIndexOfUnit_1)) {
                  _tmpUnit_1 = null;
                } else {
                  _tmpUnit_1 = _cursor.getString(_cursorIndexOfUnit_1);
                }
                _tmpWeight.setUnit(_tmpUnit_1);
                final Double _tmpValue_1;
                if (_cursor.isNull(_cursorIndexOfValue_1)) {
                  _tmpValue_1 = null;
                } else {
                  _tmpValue_1 = _cursor.getDouble(_cursorIndexOfValue_1);
                }
                _tmpWeight.setValue(_tmpValue_1);
              }
              final Duration _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfUnit_2) && _cursor.isNull(_cursorIndexOfValue_2)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = new Duration();
                final String _tmpUnit_2;
                if (_cursor.isNull(_cursorIndexOfUnit_2)) {
                  _tmpUnit_2 = null;
                } else {
                  _tmpUnit_2 = _cursor.getString(_cursorIndexOfUnit_2);
                }
                _tmpDuration.setUnit(_tmpUnit_2);
                final Integer _tmpValue_2;
                if (_cursor.isNull(_cursorIndexOfValue_2)) {
                  _tmpValue_2 = null;
                } else {
                  // The duration value is read as an int. Any fractional part stored in this
                  // column is truncated.
                  _tmpValue_2 = _cursor.getInt(_cursorIndexOfValue_2);
                }
                _tmpDuration.setValue(_tmpValue_2);
              }
              final Dimension _tmpDimension;
              // Dimension has four columns, so all four must be NULL for the object to stay null.
              if (_cursor.isNull(_cursorIndexOfUnit_3) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfLength)) {
                _tmpDimension = null;
              } else {
                _tmpDimension = new Dimension();
                final String _tmpUnit_3;
                if (_cursor.isNull(_cursorIndexOfUnit_3)) {
                  _tmpUnit_3 = null;
                } else {
                  _tmpUnit_3 = _cursor.getString(_cursorIndexOfUnit_3);
                }
                _tmpDimension.setUnit(_tmpUnit_3);
                final Float _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                  _tmpWidth = null;
                } else {
                  // Width, height and length are read as float. A value stored with more precision
                  // is narrowed.
                  _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
                }
                _tmpDimension.setWidth(_tmpWidth);
                final Float _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                  _tmpHeight = null;
                } else {
                  _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
                }
                _tmpDimension.setHeight(_tmpHeight);
                final Float _tmpLength;
                if (_cursor.isNull(_cursorIndexOfLength)) {
                  _tmpLength = null;
                } else {
                  _tmpLength = _cursor.getFloat(_cursorIndexOfLength);
                }
                _tmpDimension.setLength(_tmpLength);
              }
              _item = new TaskModel();
              final Integer _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId_1 = null;
              } else {
                // The id is read here as an int, while the waypoint lookup keys use getLong on the
                // same column. The two only agree while ids fit in an int.
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
              }
              _item.setId(_tmpId_1);
              final String _tmpCompanyId;
              if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                _tmpCompanyId = null;
              } else {
                _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
              }
              _item.setCompanyId(_tmpCompanyId);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
              final Integer _tmpCustomerId;
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpCustomerId = null;
              } else {
                _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
              }
              _item.setCustomerId(_tmpCustomerId);
              final Integer _tmpServiceId;
              if (_cursor.isNull(_cursorIndexOfServiceId)) {
                _tmpServiceId = null;
              } else {
                _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
              }
              _item.setServiceId(_tmpServiceId);
              final String _tmpServiceName;
              if (_cursor.isNull(_cursorIndexOfServiceName)) {
                _tmpServiceName = null;
              } else {
                _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
              }
              _item.setServiceName(_tmpServiceName);
              final Integer _tmpDriverId;
              if (_cursor.isNull(_cursorIndexOfDriverId)) {
                _tmpDriverId = null;
              } else {
                _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
              }
              _item.setDriverId(_tmpDriverId);
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              _item.setStatus(_tmpStatus);
              final String _tmpCn;
              if (_cursor.isNull(_cursorIndexOfCn)) {
                _tmpCn = null;
              } else {
                _tmpCn = _cursor.getString(_cursorIndexOfCn);
              }
              _item.setCn(_tmpCn);
              final String _tmpNote;
              if (_cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
              }
              _item.setNote(_tmpNote);
              final Integer _tmpSequence;
              if (_cursor.isNull(_cursorIndexOfSequence)) {
                _tmpSequence = null;
              } else {
                _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
              }
              _item.setSequence(_tmpSequence);
              final String _tmpPodSign;
              if (_cursor.isNull(_cursorIndexOfPodSign)) {
                _tmpPodSign = null;
              } else {
                _tmpPodSign = _cursor.getString(_cursorIndexOfPodSign);
              }
              _item.setPodSign(_tmpPodSign);
              final String _tmpPodPin;
              if (_cursor.isNull(_cursorIndexOfPodPin)) {
                _tmpPodPin = null;
              } else {
                _tmpPodPin = _cursor.getString(_cursorIndexOfPodPin);
              }
              _item.setPodPin(_tmpPodPin);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfPodPicture)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfPodPicture);
              }
              // The stored text is turned back into a list by ListStringConverter. What a null
              // input yields depends on that converter.
              final List<String> _tmpPodPicture = ListStringConverter.stringToList(_tmp);
              _item.setPodPicture(_tmpPodPicture);
              final String _tmpPodName;
              if (_cursor.isNull(_cursorIndexOfPodName)) {
                _tmpPodName = null;
              } else {
                _tmpPodName = _cursor.getString(_cursorIndexOfPodName);
              }
              _item.setPodName(_tmpPodName);
              final String _tmpPodNRIC;
              if (_cursor.isNull(_cursorIndexOfPodNRIC)) {
                _tmpPodNRIC = null;
              } else {
                _tmpPodNRIC = _cursor.getString(_cursorIndexOfPodNRIC);
              }
              _item.setPodNRIC(_tmpPodNRIC);
              final String _tmpPodMobile;
              if (_cursor.isNull(_cursorIndexOfPodMobile)) {
                _tmpPodMobile = null;
              } else {
                _tmpPodMobile = _cursor.getString(_cursorIndexOfPodMobile);
              }
              _item.setPodMobile(_tmpPodMobile);
              final String _tmpFeedbackNote;
              if (_cursor.isNull(_cursorIndexOfFeedbackNote)) {
                _tmpFeedbackNote = null;
              } else {
                _tmpFeedbackNote = _cursor.getString(_cursorIndexOfFeedbackNote);
              }
              _item.setFeedbackNote(_tmpFeedbackNote);
              final Integer _tmpFeedbackStatus;
              if (_cursor.isNull(_cursorIndexOfFeedbackStatus)) {
                _tmpFeedbackStatus = null;
              } else {
                _tmpFeedbackStatus = _cursor.getInt(_cursorIndexOfFeedbackStatus);
              }
              _item.setFeedbackStatus(_tmpFeedbackStatus);
              final String _tmpFeedbackIssue;
              if (_cursor.isNull(_cursorIndexOfFeedbackIssue)) {
                _tmpFeedbackIssue = null;
              } else {
                _tmpFeedbackIssue = _cursor.getString(_cursorIndexOfFeedbackIssue);
              }
              _item.setFeedbackIssue(_tmpFeedbackIssue);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfFeedbackPicture)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfFeedbackPicture);
              }
              final List<String> _tmpFeedbackPicture = ListStringConverter.stringToList(_tmp_1);
              _item.setFeedbackPicture(_tmpFeedbackPicture);
              // deleted is stored as an integer. Null stays null, 0 becomes false, and any other
              // value becomes true.
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDeleted)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
              }
              final Boolean _tmpDeleted;
              if (_tmp_2 == null) {
                _tmpDeleted = null;
              } else {
                _tmpDeleted = _tmp_2 != 0;
              }
              _item.setDeleted(_tmpDeleted);
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _item.setCreatedAt(__dateConverter.fromTimestamp(_tmp_3));
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _item.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_4));
              final String _tmpItemType;
              if (_cursor.isNull(_cursorIndexOfItemType)) {
                _tmpItemType = null;
              } else {
                _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
              }
              _item.setItemType(_tmpItemType);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLastCoordinate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfLastCoordinate);
              }
              // lastCoordinate is stored as a string and parsed into a coordinate model by
              // CoordConverter.
              _item.setLastCoordinate(CoordConverter.stringToCoordModel(_tmp_5));
              final String _tmpPaymentTerm;
              if (_cursor.isNull(_cursorIndexOfPaymentTerm)) {
                _tmpPaymentTerm = null;
              } else {
                _tmpPaymentTerm = _cursor.getString(_cursorIndexOfPaymentTerm);
              }
              _item.setPaymentTerm(_tmpPaymentTerm);
              final String _tmpCommission;
              if (_cursor.isNull(_cursorIndexOfCommission)) {
                _tmpCommission = null;
              } else {
                _tmpCommission = _cursor.getString(_cursorIndexOfCommission);
              }
              _item.setCommission(_tmpCommission);
              final Integer _tmpStatusCode;
              if (_cursor.isNull(_cursorIndexOfStatusCode)) {
                _tmpStatusCode = null;
              } else {
                _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
              }
              _item.setStatusCode(_tmpStatusCode);
              final String _tmpNo;
              if (_cursor.isNull(_cursorIndexOfNo)) {
                _tmpNo = null;
              } else {
                _tmpNo = _cursor.getString(_cursorIndexOfNo);
              }
              _item.setNo(_tmpNo);
              final String _tmpOrderId;
              if (_cursor.isNull(_cursorIndexOfOrderId)) {
                _tmpOrderId = null;
              } else {
                _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
              }
              _item.setOrderId(_tmpOrderId);
              final String _tmpCurrentWaypointId;
              if (_cursor.isNull(_cursorIndexOfCurrentWaypointId)) {
                _tmpCurrentWaypointId = null;
              } else {
                _tmpCurrentWaypointId = _cursor.getString(_cursorIndexOfCurrentWaypointId);
              }
              _item.setCurrentWaypointId(_tmpCurrentWaypointId);
              // The embedded objects are built before the TaskModel but attached only after the
              // plain fields are set. Each may be null, following the all-NULL rule above.
              _item.setPrice(_tmpPrice);
              _item.setCash(_tmpCash);
              _item.setDistance(_tmpDistance);
              _item.setWeight(_tmpWeight);
              _item.setDuration(_tmpDuration);
              _item.setDimension(_tmpDimension);
            }
            // Second lookup of the waypoint list for this row's id. It uses the lists filled by
            // the batch fetch.
            final ArrayList<TaskWaypoint> _tmpTaskWaypointsCollection;
            final long _tmpId_2;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpId_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpTaskWaypointsCollection = _collectionTaskWaypoints.get(_tmpId_2);
            } else {
              _tmpTaskWaypointsCollection = null;
            }
            final ArrayList<TaskWaypoint> _taskWaypointsCollection_1;
            // A row with a null id, or an id the batch never saw, gets an empty list rather than
            // null. Callers can therefore always iterate the waypoints.
            if (_tmpTaskWaypointsCollection == null) {
              _taskWaypointsCollection_1 = new ArrayList<TaskWaypoint>();
            } else {
              _taskWaypointsCollection_1 = _tmpTaskWaypointsCollection;
            }
            final TaskVO _item_1 = new TaskVO();
            _item_1.setTask(_item);
            _item_1.setTaskWaypoints(_taskWaypointsCollection_1);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a column lookup or a converter
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
