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
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  @Override
  public LiveData<List<TaskVO>> getTasksVOAcceptedAnyDate() {
    // DISTINCT is required because the LEFT JOIN yields one row per waypoint; without it a task
    // with three waypoints would appear three times. The LEFT JOIN keeps tasks with no waypoints.
    // No waypoint column is selected, so the join does not change the columns read below. In
    // SQLite, tasks with a null sequence sort before all others.
    final String _sql = "SELECT DISTINCT t.* FROM TaskModel t LEFT JOIN TaskWaypoint w ON t.id = w.taskId WHERE t.status IN ('ACCEPTED','PENDING','ISSUE')  ORDER BY t.sequence";
    // The statement takes no bind arguments, so its argument count is zero. It is reused for every
    // re-run of the query and released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both table names must stay listed: the waypoint lists come from TaskWaypoint, so leaving it
    // out would stop waypoint edits from refreshing observers. The false flag means the query is
    // not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskWaypoint","TaskModel"}, false, new Callable<List<TaskVO>>() {
      @Override
      public List<TaskVO> call() throws Exception {
        // Each re-run opens a new cursor on the same statement, so the statement must not be
        // released while the LiveData can still fire.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Every index is resolved by name and throws if the column is missing, so the TaskModel
          // table must provide all of these columns. Columns of embedded objects carry a prefix,
          // such as price_ or dimension_.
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
          final int _cursorIndexOfPriceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "price_amount");
          final int _cursorIndexOfPriceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "price_currency");
          final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
          final int _cursorIndexOfCashCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_currency");
          final int _cursorIndexOfDistanceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_unit");
          final int _cursorIndexOfDistanceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_value");
          final int _cursorIndexOfWeightUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_unit");
          final int _cursorIndexOfWeightValue = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_value");
          final int _cursorIndexOfDurationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_unit");
          final int _cursorIndexOfDurationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_value");
          final int _cursorIndexOfDimensionUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_unit");
          final int _cursorIndexOfDimensionWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_width");
          final int _cursorIndexOfDimensionHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_height");
          final int _cursorIndexOfDimensionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_length");
          // Collect the task ids first so all waypoints can be loaded in one pass
          final LongSparseArray<ArrayList<TaskWaypoint>> _collectionTaskWaypoints = new LongSparseArray<ArrayList<TaskWaypoint>>();
          // This first pass only registers keys. Each distinct task id gets one empty list, and a
          // repeated id reuses the list already stored.
          while (_cursor.moveToNext()) {
            // Rows with a null id get no key here. They end up with an empty waypoint list in the
            // second pass.
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<TaskWaypoint> _tmpTaskWaypointsCollection = _collectionTaskWaypoints.get(_tmpKey);
              if (_tmpTaskWaypointsCollection == null) {
                _tmpTaskWaypointsCollection = new ArrayList<TaskWaypoint>();
                _collectionTaskWaypoints.put(_tmpKey, _tmpTaskWaypointsCollection);
              }
            }
          }
          // Rewinds to before the first row so the second loop's moveToNext starts at row 0.
          // Without this, the second loop would see no rows and the result would be empty.
          _cursor.moveToPosition(-1);
          // Fills the lists registered above, matched by task id. This must run before the second
          // pass, which only reads the filled lists.
          __fetchRelationshipTaskWaypointAscomIxnorelDriverModelsTaskWaypoint(_collectionTaskWaypoints);
          // Sized to the row count, which equals the number of tasks because of DISTINCT.
          final List<TaskVO> _result = new ArrayList<TaskVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskModel _tmpTask;
            final Boolean _tmp;
            // The TaskModel is left null only when every one of its columns is null. A single
            // non-null column produces a model, with the other fields left null.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfCustomerId) && _cursor.isNull(_cursorIndexOfServiceId) && _cursor.isNull(_cursorIndexOfServiceName) && _cursor.isNull(_cursorIndexOfDriverId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCn) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfSequence) && _cursor.isNull(_cursorIndexOfPodSign) && _cursor.isNull(_cursorIndexOfPodPin) && _cursor.isNull(_cursorIndexOfPodPicture) && _cursor.isNull(_cursorIndexOfPodName) && _cursor.isNull(_cursorIndexOfPodNRIC) && _cursor.isNull(_cursorIndexOfPodMobile) && _cursor.isNull(_cursorIndexOfFeedbackNote) && _cursor.isNull(_cursorIndexOfFeedbackStatus) && _cursor.isNull(_cursorIndexOfFeedbackIssue) && _cursor.isNull(_cursorIndexOfFeedbackPicture) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfItemType) && _cursor.isNull(_cursorIndexOfLastCoordinate) && _cursor.isNull(_cursorIndexOfPaymentTerm) && _cursor.isNull(_cursorIndexOfCommission) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfCurrentWaypointId) && _cursor.isNull(_cursorIndexOfPriceAmount) && _cursor.isNull(_cursorIndexOfPriceCurrency) && _cursor.isNull(_cursorIndexOfCashAmount) && _cursor.isNull(_cursorIndexOfCashCurrency) && _cursor.isNull(_cursorIndexOfDistanceUnit) && _cursor.isNull(_cursorIndexOfDistanceValue) && _cursor.isNull(_cursorIndexOfWeightUnit) && _cursor.isNull(_cursorIndexOfWeightValue) && _cursor.isNull(_cursorIndexOfDurationUnit) && _cursor.isNull(_cursorIndexOfDurationValue) && _cursor.isNull(_cursorIndexOfDimensionUnit) && _cursor.isNull(_cursorIndexOfDimensionWidth) && _cursor.isNull(_cursorIndexOfDimensionHeight) && _cursor.isNull(_cursorIndexOfDimensionLength)) {
              _tmpTask = null;
            } else {
              final Price _tmpPrice;
              // An embedded value is built unless all of its columns are null. For example,
              // price_amount 12.5 with a null price_currency gives a Price of 12.5 whose currency
              // is null, while both null gives no Price at all.
              if (_cursor.isNull(_cursorIndexOfPriceAmount) && _cursor.isNull(_cursorIndexOfPriceCurrency)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = new Price();
                final Double _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfPriceAmount)) {
                  _tmpAmount = null;
                } else {
                  _tmpAmount = _cursor.getDouble(_cursorIndexOfPriceAmount);
                }
                _tmpPrice.setAmount(_tmpAmount);
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfPriceCurrency)) {
                  _tmpCurrency = null;
                } else {
                  _tmpCurrency = _cursor.getString(_cursorIndexOfPriceCurrency);
                }
                _tmpPrice.setCurrency(_tmpCurrency);
              }
              final Cash _tmpCash;
              if (_cursor.isNull(_cursorIndexOfCashAmount) && _cursor.isNull(_cursorIndexOfCashCurrency)) {
                _tmpCash = null;
              } else {
                _tmpCash = new Cash();
                final Double _tmpAmount_1;
                if (_cursor.isNull(_cursorIndexOfCashAmount)) {
                  _tmpAmount_1 = null;
                } else {
                  _tmpAmount_1 = _cursor.getDouble(_cursorIndexOfCashAmount);
                }
                _tmpCash.setAmount(_tmpAmount_1);
                final String _tmpCurrency_1;
                if (_cursor.isNull(_cursorIndexOfCashCurrency)) {
                  _tmpCurrency_1 = null;
                } else {
                  _tmpCurrency_1 = _cursor.getString(_cursorIndexOfCashCurrency);
                }
                _tmpCash.setCurrency(_tmpCurrency_1);
              }
              final Distance _tmpDistance;
              if (_cursor.isNull(_cursorIndexOfDistanceUnit) && _cursor.isNull(_cursorIndexOfDistanceValue)) {
                _tmpDistance = null;
              } else {
                _tmpDistance = new Distance();
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfDistanceUnit)) {
                  _tmpUnit = null;
                } else {
                  _tmpUnit = _cursor.getString(_cursorIndexOfDistanceUnit);
                }
                _tmpDistance.setUnit(_tmpUnit);
                final Double _tmpValue;
                if (_cursor.isNull(_cursorIndexOfDistanceValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getDouble(_cursorIndexOfDistanceValue);
                }
                _tmpDistance.setValue(_tmpValue);
              }
              final Weight _tmpWeight;
              if (_cursor.isNull(_cursorIndexOfWeightUnit) && _cursor.isNull(_cursorIndexOfWeightValue)) {
                _tmpWeight = null;
              } else {
                _tmpWeight = new Weight();
                final String _tmpUnit_1;
                if (_cursor.isNull(_cursorIndexOfWeightUnit)) {
                  _tmpUnit_1 = null;
                } else {
                  _tmpUnit_1 = _cursor.getString(_cursorIndexOfWeightUnit);
                }
                _tmpWeight.setUnit(_tmpUnit_1);
                final Double _tmpValue_1;
                if (_cursor.isNull(_cursorIndexOfWeightValue)) {
                  _tmpValue_1 = null;
                } else {
                  _tmpValue_1 = _cursor.getDouble(_cursorIndexOfWeightValue);
                }
                _tmpWeight.setValue(_tmpValue_1);
              }
              final Duration _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfDurationUnit) && _cursor.isNull(_cursorIndexOfDurationValue)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = new Duration();
                final String _tmpUnit_2;
                if (_cursor.isNull(_cursorIndexOfDurationUnit)) {
                  _tmpUnit_2 = null;
                } else {
                  _tmpUnit_2 = _cursor.getString(_cursorIndexOfDurationUnit);
                }
                _tmpDuration.setUnit(_tmpUnit_2);
                // Duration holds an Integer value, while Distance and Weight hold Doubles. The
                // column is read to match.
                final Integer _tmpValue_2;
                if (_cursor.isNull(_cursorIndexOfDurationValue)) {
                  _tmpValue_2 = null;
                } else {
                  _tmpValue_2 = _cursor.getInt(_cursorIndexOfDurationValue);
                }
                _tmpDuration.setValue(_tmpValue_2);
              }
              final Dimension _tmpDimension;
              // Dimension is dropped only when the unit and all three measures are null. A unit
              // alone still creates a Dimension with null width, height and length.
              if (_cursor.isNull(_cursorIndexOfDimensionUnit) && _cursor.isNull(_cursorIndexOfDimensionWidth) && _cursor.isNull(_cursorIndexOfDimensionHeight) && _cursor.isNull(_cursorIndexOfDimensionLength)) {
                _tmpDimension = null;
              } else {
                _tmpDimension = new Dimension();
                final String _tmpUnit_3;
                if (_cursor.isNull(_cursorIndexOfDimensionUnit)) {
                  _tmpUnit_3 = null;
                } else {
                  _tmpUnit_3 = _cursor.getString(_cursorIndexOfDimensionUnit);
                }
                _tmpDimension.setUnit(_tmpUnit_3);
                // The measures are read as floats, so stored doubles lose precision here.
                final Float _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfDimensionWidth)) {
                  _tmpWidth = null;
                } else {
                  _tmpWidth = _cursor.getFloat(_cursorIndexOfDimensionWidth);
                }
                _tmpDimension.setWidth(_tmpWidth);
                final Float _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfDimensionHeight)) {
                  _tmpHeight = null;
                } else {
                  _tmpHeight = _cursor.getFloat(_cursorIndexOfDimensionHeight);
                }
                _tmpDimension.setHeight(_tmpHeight);
                final Float _tmpLength;
                if (_cursor.isNull(_cursorIndexOfDimensionLength)) {
                  _tmpLength = null;
                } else {
                  _tmpLength = _cursor.getFloat(_cursorIndexOfDimensionLength);
                }
                _tmpDimension.setLength(_tmpLength);
              }
              _tmpTask = new TaskModel();
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                // The model receives the id through getInt, while the waypoint lookup below reads
                // the same column with getLong.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpTask.setId(_tmpId);
              final String _tmpCompanyId;
              if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                _tmpCompanyId = null;
              } else {
                _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
              }
              _tmpTask.setCompanyId(_tmpCompanyId);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              _tmpTask.setUserId(_tmpUserId);
              final Integer _tmpCustomerId;
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpCustomerId = null;
              } else {
                _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
              }
              _tmpTask.setCustomerId(_tmpCustomerId);
              final Integer _tmpServiceId;
              if (_cursor.isNull(_cursorIndexOfServiceId)) {
                _tmpServiceId = null;
              } else {
                _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
              }
              _tmpTask.setServiceId(_tmpServiceId);
              final String _tmpServiceName;
              if (_cursor.isNull(_cursorIndexOfServiceName)) {
                _tmpServiceName = null;
              } else {
                _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
              }
              _tmpTask.setServiceName(_tmpServiceName);
              final Integer _tmpDriverId;
              if (_cursor.isNull(_cursorIndexOfDriverId)) {
                _tmpDriverId = null;
              } else {
                _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
              }
              _tmpTask.setDriverId(_tmpDriverId);
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpTask.setStatus(_tmpStatus);
              final String _tmpCn;
              if (_cursor.isNull(_cursorIndexOfCn)) {
                _tmpCn = null;
              } else {
                _tmpCn = _cursor.getString(_cursorIndexOfCn);
              }
              _tmpTask.setCn(_tmpCn);
              final String _tmpNote;
              if (_cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
              }
              _tmpTask.setNote(_tmpNote);
              final Integer _tmpSequence;
              if (_cursor.isNull(_cursorIndexOfSequence)) {
                _tmpSequence = null;
              } else {
                _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
              }
              _tmpTask.setSequence(_tmpSequence);
              final String _tmpPodSign;
              if (_cursor.isNull(_cursorIndexOfPodSign)) {
                _tmpPodSign = null;
              } else {
                _tmpPodSign = _cursor.getString(_cursorIndexOfPodSign);
              }
              _tmpTask.setPodSign(_tmpPodSign);
              final String _tmpPodPin;
              if (_cursor.isNull(_cursorIndexOfPodPin)) {
                _tmpPodPin = null;
              } else {
                _tmpPodPin = _cursor.getString(_cursorIndexOfPodPin);
              }
              _tmpTask.setPodPin(_tmpPodPin);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfPodPicture)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfPodPicture);
              }
              final List<String> _tmpPodPicture;
              // The converter is called even when the column is null, and receives null in that
              // case. Its handling of null decides what setPodPicture gets.
              _tmpPodPicture = ListStringConverter.stringToList(_tmp_1);
              _tmpTask.setPodPicture(_tmpPodPicture);
              final String _tmpPodName;
              if (_cursor.isNull(_cursorIndexOfPodName)) {
                _tmpPodName = null;
              } else {
                _tmpPodName = _cursor.getString(_cursorIndexOfPodName);
              }
              _tmpTask.setPodName(_tmpPodName);
              final String _tmpPodNRIC;
              if (_cursor.isNull(_cursorIndexOfPodNRIC)) {
                _tmpPodNRIC = null;
              } else {
                _tmpPodNRIC = _cursor.getString(_cursorIndexOfPodNRIC);
              }
              _tmpTask.setPodNRIC(_tmpPodNRIC);
              final String _tmpPodMobile;
              if (_cursor.isNull(_cursorIndexOfPodMobile)) {
                _tmpPodMobile = null;
              } else {
                _tmpPodMobile = _cursor.getString(_cursorIndexOfPodMobile);
              }
              _tmpTask.setPodMobile(_tmpPodMobile);
              final String _tmpFeedbackNote;
              if (_cursor.isNull(_cursorIndexOfFeedbackNote)) {
                _tmpFeedbackNote = null;
              } else {
                _tmpFeedbackNote = _cursor.getString(_cursorIndexOfFeedbackNote);
              }
              _tmpTask.setFeedbackNote(_tmpFeedbackNote);
              final Integer _tmpFeedbackStatus;
              if (_cursor.isNull(_cursorIndexOfFeedbackStatus)) {
                _tmpFeedbackStatus = null;
              } else {
                _tmpFeedbackStatus = _cursor.getInt(_cursorIndexOfFeedbackStatus);
              }
              _tmpTask.setFeedbackStatus(_tmpFeedbackStatus);
              final String _tmpFeedbackIssue;
              if (_cursor.isNull(_cursorIndexOfFeedbackIssue)) {
                _tmpFeedbackIssue = null;
              } else {
                _tmpFeedbackIssue = _cursor.getString(_cursorIndexOfFeedbackIssue);
              }
              _tmpTask.setFeedbackIssue(_tmpFeedbackIssue);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfFeedbackPicture)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfFeedbackPicture);
              }
              final List<String> _tmpFeedbackPicture;
              // As with podPicture, a null column reaches the converter as null.
              _tmpFeedbackPicture = ListStringConverter.stringToList(_tmp_2);
              _tmpTask.setFeedbackPicture(_tmpFeedbackPicture);
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDeleted)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
              }
              // The deleted flag is stored as an integer. Any non-zero value means true, so 1 or 2
              // gives true and 0 gives false. Null stays null rather than false.
              if (_tmp_3 == null) {
                _tmp = null;
              } else {
                _tmp = _tmp_3 != 0;
              }
              _tmpTask.setDeleted(_tmp);
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              // Timestamps are stored as longs, and a null column is passed to the converter as
              // null.
              _tmpTask.setCreatedAt(__dateConverter.fromTimestamp(_tmp_4));
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpTask.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_5));
              final String _tmpItemType;
              if (_cursor.isNull(_cursorIndexOfItemType)) {
                _tmpItemType = null;
              } else {
                _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
              }
              _tmpTask.setItemType(_tmpItemType);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfLastCoordinate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfLastCoordinate);
              }
              // The coordinate is stored as a string and rebuilt by CoordConverter. A null column
              // is passed through as null.
              _tmpTask.setLastCoordinate(CoordConverter.stringToCoordModel(_tmp_6));
              final String _tmpPaymentTerm;
              if (_cursor.isNull(_cursorIndexOfPaymentTerm)) {
                _tmpPaymentTerm = null;
              } else {
                _tmpPaymentTerm = _cursor.getString(_cursorIndexOfPaymentTerm);
              }
              _tmpTask.setPaymentTerm(_tmpPaymentTerm);
              final String _tmpCommission;
              if (_cursor.isNull(_cursorIndexOfCommission)) {
                _tmpCommission = null;
              } else {
                _tmpCommission = _cursor.getString(_cursorIndexOfCommission);
              }
              _tmpTask.setCommission(_tmpCommission);
              final Integer _tmpStatusCode;
              if (_cursor.isNull(_cursorIndexOfStatusCode)) {
                _tmpStatusCode = null;
              } else {
                _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
              }
              _tmpTask.setStatusCode(_tmpStatusCode);
              final String _tmpNo;
              if (_cursor.isNull(_cursorIndexOfNo)) {
                _tmpNo = null;
              } else {
                _tmpNo = _cursor.getString(_cursorIndexOfNo);
              }
              _tmpTask.setNo(_tmpNo);
              final String _tmpOrderId;
              if (_cursor.isNull(_cursorIndexOfOrderId)) {
                _tmpOrderId = null;
              } else {
                _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
              }
              _tmpTask.setOrderId(_tmpOrderId);
              final String _tmpCurrentWaypointId;
              if (_cursor.isNull(_cursorIndexOfCurrentWaypointId)) {
                _tmpCurrentWaypointId = null;
              } else {
                _tmpCurrentWaypointId = _cursor.getString(_cursorIndexOfCurrentWaypointId);
              }
              _tmpTask.setCurrentWaypointId(_tmpCurrentWaypointId);
              // The embedded values built at the top of this branch are attached last, and each
              // may be null independently of the others.
              _tmpTask.setPrice(_tmpPrice);
              _tmpTask.setCash(_tmpCash);
              _tmpTask.setDistance(_tmpDistance);
              _tmpTask.setWeight(_tmpWeight);
              _tmpTask.setDuration(_tmpDuration);
              _tmpTask.setDimension(_tmpDimension);
            }
            ArrayList<TaskWaypoint> _tmpTaskWaypointsCollection_1 = null;
            // The key is read as a long, to match the type used when the lists were registered and
            // filled.
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpTaskWaypointsCollection_1 = _collectionTaskWaypoints.get(_tmpKey_1);
            }
            // Tasks with a null id, or whose id has no entry, get a fresh empty list. Because of
            // this, setTaskWaypoints never receives null.
            if (_tmpTaskWaypointsCollection_1 == null) {
              _tmpTaskWaypointsCollection_1 = new ArrayList<TaskWaypoint>();
            }
            final TaskVO _item;
            _item = new TaskVO();
            // The task may be null here when every task column was null. The TaskVO is still added
            // with its waypoint list.
            _item.setTask(_tmpTask);
            _item.setTaskWaypoints(_tmpTaskWaypointsCollection_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or a converter throws partway through.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is finalized, because the LiveData may
        // run call() any number of times with the same statement.
        _statement.release();
      }
    });
  }
}
