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
  private final DateConverter __dateConverter = new DateConverter();
  private final RoomDatabase __db;

  @Override
  public LiveData<List<TaskVO>> getTasksByStatus(final String status) {
    final String _sql = "SELECT * FROM TaskModel t WHERE t.status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds SQL NULL, and "t.status = NULL" is never true, so a null status yields
    // an empty list, not the tasks whose status is null.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // The LiveData re-runs the query whenever either table changes, so waypoint edits refresh the
    // list even though the SQL reads only TaskModel. The second argument runs the callable inside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskWaypoint","TaskModel"}, true, new Callable<List<TaskVO>>() {
      @Override
      public List<TaskVO> call() throws Exception {
        // The transaction keeps the task rows and the waypoint rows fetched later from the same
        // database state; without it a write between the two reads could pair tasks with stale or
        // missing waypoints.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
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
            final LongSparseArray<ArrayList<TaskWaypoint>> _collectionTaskWaypoints = new LongSparseArray<ArrayList<TaskWaypoint>>();
            // The first pass only collects the distinct task ids as keys with empty lists, so all
            // waypoints can be loaded in one batch instead of one query per task.
            while(_cursor.moveToNext()) {
              // Rows with a null id get no entry; their task is later given an empty waypoint
              // list.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                // A repeated id reuses the existing list, so duplicates share one collection and
                // are fetched once.
                ArrayList<TaskWaypoint> _tmpTaskWaypointsCollection = _collectionTaskWaypoints.get(_tmpKey);
                if (_tmpTaskWaypointsCollection == null) {
                  _tmpTaskWaypointsCollection = new ArrayList<TaskWaypoint>();
                  _collectionTaskWaypoints.put(_tmpKey, _tmpTaskWaypointsCollection);
                }
              }
            }
            // Rewinds to before the first row so the second pass starts at row zero; moveToNext on
            // the first call then lands on it.
            _cursor.moveToPosition(-1);
            // Fills each list in the map in place; this must run before the second pass, which
            // reads the lists back by id.
            __fetchRelationshipTaskWaypointAscomIxnorelDriverModelsTaskWaypoint(_collectionTaskWaypoints);
            // Sized to the row count, since each row adds exactly one TaskVO, including rows whose
            // task is null.
            final List<TaskVO> _result = new ArrayList<TaskVO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TaskModel _tmpTask;
              // A row yields a null task only when every one of these columns is null; any single
              // non-null column is enough to build a TaskModel.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfCustomerId) && _cursor.isNull(_cursorIndexOfServiceId) && _cursor.isNull(_cursorIndexOfServiceName) && _cursor.isNull(_cursorIndexOfDriverId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCn) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfSequence) && _cursor.isNull(_cursorIndexOfPodSign) && _cursor.isNull(_cursorIndexOfPodPin) && _cursor.isNull(_cursorIndexOfPodPicture) && _cursor.isNull(_cursorIndexOfPodName) && _cursor.isNull(_cursorIndexOfPodNRIC) && _cursor.isNull(_cursorIndexOfPodMobile) && _cursor.isNull(_cursorIndexOfFeedbackNote) && _cursor.isNull(_cursorIndexOfFeedbackStatus) && _cursor.isNull(_cursorIndexOfFeedbackIssue) && _cursor.isNull(_cursorIndexOfFeedbackPicture) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfItemType) && _cursor.isNull(_cursorIndexOfLastCoordinate) && _cursor.isNull(_cursorIndexOfPaymentTerm) && _cursor.isNull(_cursorIndexOfCommission) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfCurrentWaypointId) && _cursor.isNull(_cursorIndexOfPriceAmount) && _cursor.isNull(_cursorIndexOfPriceCurrency) && _cursor.isNull(_cursorIndexOfCashAmount) && _cursor.isNull(_cursorIndexOfCashCurrency) && _cursor.isNull(_cursorIndexOfDistanceUnit) && _cursor.isNull(_cursorIndexOfDistanceValue) && _cursor.isNull(_cursorIndexOfWeightUnit) && _cursor.isNull(_cursorIndexOfWeightValue) && _cursor.isNull(_cursorIndexOfDurationUnit) && _cursor.isNull(_cursorIndexOfDurationValue) && _cursor.isNull(_cursorIndexOfDimensionUnit) && _cursor.isNull(_cursorIndexOfDimensionWidth) && _cursor.isNull(_cursorIndexOfDimensionHeight) && _cursor.isNull(_cursorIndexOfDimensionLength))) {
                final Price _tmpPrice;
                // An embedded value is null only when all of its columns are null; if any one is
                // set, an object is built and the remaining fields stay null.
                if (_cursor.isNull(_cursorIndexOfPriceAmount) && _cursor.isNull(_cursorIndexOfPriceCurrency)) {
                  _tmpPrice = null;
                }
                else {
                  _tmpPrice = new Price();
                  final Double _tmpAmount;
                  if (_cursor.isNull(_cursorIndexOfPriceAmount)) {
                    _tmpAmount = null;
                  }
                  else {
                    // Boxed Double lets a null column stay distinct from an amount of 0.0.
                    _tmpAmount = _cursor.getDouble(_cursorIndexOfPriceAmount);
                  }
                  _tmpPrice.setAmount(_tmpAmount);
                  final String _tmpCurrency;
                  if (_cursor.isNull(_cursorIndexOfPriceCurrency)) {
                    _tmpCurrency = null;
                  }
                  else {
                    _tmpCurrency = _cursor.getString(_cursorIndexOfPriceCurrency);
                  }
                  _tmpPrice.setCurrency(_tmpCurrency);
                }
                final Cash _tmpCash;
                if (_cursor.isNull(_cursorIndexOfCashAmount) && _cursor.isNull(_cursorIndexOfCashCurrency)) {
                  _tmpCash = null;
                }
                else {
                  _tmpCash = new Cash();
                  final Double _tmpAmount_1;
                  if (_cursor.isNull(_cursorIndexOfCashAmount)) {
                    _tmpAmount_1 = null;
                  }
                  else {
                    _tmpAmount_1 = _cursor.getDouble(_cursorIndexOfCashAmount);
                  }
                  _tmpCash.setAmount(_tmpAmount_1);
                  final String _tmpCurrency_1;
                  if (_cursor.isNull(_cursorIndexOfCashCurrency)) {
                    _tmpCurrency_1 = null;
                  }
                  else {
                    _tmpCurrency_1 = _cursor.getString(_cursorIndexOfCashCurrency);
                  }
                  _tmpCash.setCurrency(_tmpCurrency_1);
                }
                final Distance _tmpDistance;
                if (_cursor.isNull(_cursorIndexOfDistanceUnit) && _cursor.isNull(_cursorIndexOfDistanceValue)) {
                  _tmpDistance = null;
                }
                else {
                  _tmpDistance = new Distance();
                  final String _tmpUnit;
                  if (_cursor.isNull(_cursorIndexOfDistanceUnit)) {
                    _tmpUnit = null;
                  }
                  else {
                    _tmpUnit = _cursor.getString(_cursorIndexOfDistanceUnit);
                  }
                  _tmpDistance.setUnit(_tmpUnit);
                  final Double _tmpValue;
                  if (_cursor.isNull(_cursorIndexOfDistanceValue)) {
                    _tmpValue = null;
                  }
                  else {
                    _tmpValue = _cursor.getDouble(_cursorIndexOfDistanceValue);
                  }
                  _tmpDistance.setValue(_tmpValue);
                }
                final Weight _tmpWeight;
                if (_cursor.isNull(_cursorIndexOfWeightUnit) && _cursor.isNull(_cursorIndexOfWeightValue)) {
                  _tmpWeight = null;
                }
                else {
                  _tmpWeight = new Weight();
                  final String _tmpUnit_1;
                  if (_cursor.isNull(_cursorIndexOfWeightUnit)) {
                    _tmpUnit_1 = null;
                  }
                  else {
                    _tmpUnit_1 = _cursor.getString(_cursorIndexOfWeightUnit);
                  }
                  _tmpWeight.setUnit(_tmpUnit_1);
                  final Double _tmpValue_1;
                  if (_cursor.isNull(_cursorIndexOfWeightValue)) {
                    _tmpValue_1 = null;
                  }
                  else {
                    _tmpValue_1 = _cursor.getDouble(_cursorIndexOfWeightValue);
                  }
                  _tmpWeight.setValue(_tmpValue_1);
                }
                final Duration _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDurationUnit) && _cursor.isNull(_cursorIndexOfDurationValue)) {
                  _tmpDuration = null;
                }
                else {
                  _tmpDuration = new Duration();
                  final String _tmpUnit_2;
                  if (_cursor.isNull(_cursorIndexOfDurationUnit)) {
                    _tmpUnit_2 = null;
                  }
                  else {
                    _tmpUnit_2 = _cursor.getString(_cursorIndexOfDurationUnit);
                  }
                  _tmpDuration.setUnit(_tmpUnit_2);
                  final Integer _tmpValue_2;
                  if (_cursor.isNull(_cursorIndexOfDurationValue)) {
                    _tmpValue_2 = null;
                  }
                  else {
                    // Duration holds an Integer, so a stored fractional value is truncated by
                    // getInt.
                    _tmpValue_2 = _cursor.getInt(_cursorIndexOfDurationValue);
                  }
                  _tmpDuration.setValue(_tmpValue_2);
                }
                final Dimension _tmpDimension;
                // Dimension counts as absent only when unit and all three sizes are null.
                if (_cursor.isNull(_cursorIndexOfDimensionUnit) && _cursor.isNull(_cursorIndexOfDimensionWidth) && _cursor.isNull(_cursorIndexOfDimensionHeight) && _cursor.isNull(_cursorIndexOfDimensionLength)) {
                  _tmpDimension = null;
                }
                else {
                  _tmpDimension = new Dimension();
                  final String _tmpUnit_3;
                  if (_cursor.isNull(_cursorIndexOfDimensionUnit)) {
                    _tmpUnit_3 = null;
                  }
                  else {
                    _tmpUnit_3 = _cursor.getString(_cursorIndexOfDimensionUnit);
                  }
                  _tmpDimension.setUnit(_tmpUnit_3);
                  final Float _tmpWidth;
                  if (_cursor.isNull(_cursorIndexOfDimensionWidth)) {
                    _tmpWidth = null;
                  }
                  else {
                    // Sizes are read as float; values stored with more precision lose it here.
                    _tmpWidth = _cursor.getFloat(_cursorIndexOfDimensionWidth);
                  }
                  _tmpDimension.setWidth(_tmpWidth);
                  final Float _tmpHeight;
                  if (_cursor.isNull(_cursorIndexOfDimensionHeight)) {
                    _tmpHeight = null;
                  }
                  else {
                    _tmpHeight = _cursor.getFloat(_cursorIndexOfDimensionHeight);
                  }
                  _tmpDimension.setHeight(_tmpHeight);
                  final Float _tmpLength;
                  if (_cursor.isNull(_cursorIndexOfDimensionLength)) {
                    _tmpLength = null;
                  }
                  else {
                    _tmpLength = _cursor.getFloat(_cursorIndexOfDimensionLength);
                  }
                  _tmpDimension.setLength(_tmpLength);
                }
                _tmpTask = new TaskModel();
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                }
                else {
                  // The id is read as an int here but as a long for the waypoint key; ids beyond
                  // the int range would not match between the two.
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _tmpTask.setId(_tmpId);
                final String _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                  _tmpCompanyId = null;
                }
                else {
                  _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
                }
                _tmpTask.setCompanyId(_tmpCompanyId);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUserId = null;
                }
                else {
                  _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _tmpTask.setUserId(_tmpUserId);
                final Integer _tmpCustomerId;
                if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                  _tmpCustomerId = null;
                }
                else {
                  _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
                }
                _tmpTask.setCustomerId(_tmpCustomerId);
                final Integer _tmpServiceId;
                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                  _tmpServiceId = null;
                }
                else {
                  _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
                }
                _tmpTask.setServiceId(_tmpServiceId);
                final String _tmpServiceName;
                if (_cursor.isNull(_cursorIndexOfServiceName)) {
                  _tmpServiceName = null;
                }
                else {
                  _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
                }
                _tmpTask.setServiceName(_tmpServiceName);
                final Integer _tmpDriverId;
                if (_cursor.isNull(_cursorIndexOfDriverId)) {
                  _tmpDriverId = null;
                }
                else {
                  _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
                }
                _tmpTask.setDriverId(_tmpDriverId);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                }
                else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpTask.setStatus(_tmpStatus);
                final String _tmpCn;
                if (_cursor.isNull(_cursorIndexOfCn)) {
                  _tmpCn = null;
                }
                else {
                  _tmpCn = _cursor.getString(_cursorIndexOfCn);
                }
                _tmpTask.setCn(_tmpCn);
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                  _tmpNote = null;
                }
                else {
                  _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                _tmpTask.setNote(_tmpNote);
                final Integer _tmpSequence;
                if (_cursor.isNull(_cursorIndexOfSequence)) {
                  _tmpSequence = null;
                }
                else {
                  _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                }
                _tmpTask.setSequence(_tmpSequence);
                final String _tmpPodSign;
                if (_cursor.isNull(_cursorIndexOfPodSign)) {
                  _tmpPodSign = null;
                }
                else {
                  _tmpPodSign = _cursor.getString(_cursorIndexOfPodSign);
                }
                _tmpTask.setPodSign(_tmpPodSign);
                final String _tmpPodPin;
                if (_cursor.isNull(_cursorIndexOfPodPin)) {
                  _tmpPodPin = null;
                }
                else {
                  _tmpPodPin = _cursor.getString(_cursorIndexOfPodPin);
                }
                _tmpTask.setPodPin(_tmpPodPin);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPodPicture)) {
                  _tmp = null;
                }
                else {
                  _tmp = _cursor.getString(_cursorIndexOfPodPicture);
                }
                final List<String> _tmpPodPicture;
                // The converter receives the raw string, including null, and decides how a null or
                // empty value maps to a list.
                _tmpPodPicture = ListStringConverter.stringToList(_tmp);
                _tmpTask.setPodPicture(_tmpPodPicture);
                final String _tmpPodName;
                if (_cursor.isNull(_cursorIndexOfPodName)) {
                  _tmpPodName = null;
                }
                else {
                  _tmpPodName = _cursor.getString(_cursorIndexOfPodName);
                }
                _tmpTask.setPodName(_tmpPodName);
                final String _tmpPodNRIC;
                if (_cursor.isNull(_cursorIndexOfPodNRIC)) {
                  _tmpPodNRIC = null;
                }
                else {
                  _tmpPodNRIC = _cursor.getString(_cursorIndexOfPodNRIC);
                }
                _tmpTask.setPodNRIC(_tmpPodNRIC);
                final String _tmpPodMobile;
                if (_cursor.isNull(_cursorIndexOfPodMobile)) {
                  _tmpPodMobile = null;
                }
                else {
                  _tmpPodMobile = _cursor.getString(_cursorIndexOfPodMobile);
                }
                _tmpTask.setPodMobile(_tmpPodMobile);
                final String _tmpFeedbackNote;
                if (_cursor.isNull(_cursorIndexOfFeedbackNote)) {
                  _tmpFeedbackNote = null;
                }
                else {
                  _tmpFeedbackNote = _cursor.getString(_cursorIndexOfFeedbackNote);
                }
                _tmpTask.setFeedbackNote(_tmpFeedbackNote);
                final Integer _tmpFeedbackStatus;
                if (_cursor.isNull(_cursorIndexOfFeedbackStatus)) {
                  _tmpFeedbackStatus = null;
                }
                else {
                  _tmpFeedbackStatus = _cursor.getInt(_cursorIndexOfFeedbackStatus);
                }
                _tmpTask.setFeedbackStatus(_tmpFeedbackStatus);
                final String _tmpFeedbackIssue;
                if (_cursor.isNull(_cursorIndexOfFeedbackIssue)) {
                  _tmpFeedbackIssue = null;
                }
                else {
                  _tmpFeedbackIssue = _cursor.getString(_cursorIndexOfFeedbackIssue);
                }
                _tmpTask.setFeedbackIssue(_tmpFeedbackIssue);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfFeedbackPicture)) {
                  _tmp_1 = null;
                }
                else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfFeedbackPicture);
                }
                final List<String> _tmpFeedbackPicture;
                _tmpFeedbackPicture = ListStringConverter.stringToList(_tmp_1);
                _tmpTask.setFeedbackPicture(_tmpFeedbackPicture);
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmp_2 = null;
                }
                else {
                  // Booleans are stored as integers; any non-zero value reads as true, and a null
                  // column stays null rather than false.
                  _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                }
                final Boolean _tmpDeleted;
                if (_tmp_2 == null) {
                  _tmpDeleted = null;
                }
                else {
                  _tmpDeleted = _tmp_2 != 0;
                }
                _tmpTask.setDeleted(_tmpDeleted);
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_3 = null;
                }
                else {
                  _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                // The stored value is a numeric timestamp; a null column is handed to the
                // converter as null.
                _tmpTask.setCreatedAt(__dateConverter.fromTimestamp(_tmp_3));
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_4 = null;
                }
                else {
                  _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _tmpTask.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_4));
                final String _tmpItemType;
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                  _tmpItemType = null;
                }
                else {
                  _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
                }
                _tmpTask.setItemType(_tmpItemType);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfLastCoordinate)) {
                  _tmp_5 = null;
                }
                else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfLastCoordinate);
                }
                // Coordinates are stored as one string and parsed by the converter, which also
                // receives null when the column is empty.
                _tmpTask.setLastCoordinate(CoordConverter.stringToCoordModel(_tmp_5));
                final String _tmpPaymentTerm;
                if (_cursor.isNull(_cursorIndexOfPaymentTerm)) {
                  _tmpPaymentTerm = null;
                }
                else {
                  _tmpPaymentTerm = _cursor.getString(_cursorIndexOfPaymentTerm);
                }
                _tmpTask.setPaymentTerm(_tmpPaymentTerm);
                final String _tmpCommission;
                if (_cursor.isNull(_cursorIndexOfCommission)) {
                  _tmpCommission = null;
                }
                else {
                  _tmpCommission = _cursor.getString(_cursorIndexOfCommission);
                }
                _tmpTask.setCommission(_tmpCommission);
                final Integer _tmpStatusCode;
                if (_cursor.isNull(_cursorIndexOfStatusCode)) {
                  _tmpStatusCode = null;
                }
                else {
                  _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
                }
                _tmpTask.setStatusCode(_tmpStatusCode);
                final String _tmpNo;
                if (_cursor.isNull(_cursorIndexOfNo)) {
                  _tmpNo = null;
                }
                else {
                  _tmpNo = _cursor.getString(_cursorIndexOfNo);
                }
                _tmpTask.setNo(_tmpNo);
                final String _tmpOrderId;
                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                  _tmpOrderId = null;
                }
                else {
                  _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                }
                _tmpTask.setOrderId(_tmpOrderId);
                final String _tmpCurrentWaypointId;
                if (_cursor.isNull(_cursorIndexOfCurrentWaypointId)) {
                  _tmpCurrentWaypointId = null;
                }
                else {
                  _tmpCurrentWaypointId = _cursor.getString(_cursorIndexOfCurrentWaypointId);
                }
                _tmpTask.setCurrentWaypointId(_tmpCurrentWaypointId);
                // Embedded objects are attached after the scalar fields; each may be null as
                // decided above.
                _tmpTask.setPrice(_tmpPrice);
                _tmpTask.setCash(_tmpCash);
                _tmpTask.setDistance(_tmpDistance);
                _tmpTask.setWeight(_tmpWeight);
                _tmpTask.setDuration(_tmpDuration);
                _tmpTask.setDimension(_tmpDimension);
              }
              else  {
                _tmpTask = null;
              }
              final ArrayList<TaskWaypoint> _tmpTaskWaypointsCollection_1;
              final long _tmpKey_1;
              // A null id cannot be looked up in the map, so the task gets a new empty list
              // instead.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpTaskWaypointsCollection_1 = _collectionTaskWaypoints.get(_tmpKey_1);
              }
              else  {
                _tmpTaskWaypointsCollection_1 = null;
              }
              final ArrayList<TaskWaypoint> _tmpTaskWaypoints;
              // Callers always receive a non-null waypoint list, empty when nothing matched.
              if(_tmpTaskWaypointsCollection_1 != null) {
                _tmpTaskWaypoints = _tmpTaskWaypointsCollection_1;
              }
              else {
                _tmpTaskWaypoints = new ArrayList<TaskWaypoint>();
              }
              final TaskVO _item;
              _item = new TaskVO();
              _item.setTask(_tmpTask);
              // Lists come from the shared map, so two rows with the same id share one list
              // object.
              _item.setTaskWaypoints(_tmpTaskWaypoints);
              _result.add(_item);
            }
            // Marks the read transaction successful so endTransaction commits rather than rolling
            // back; it is skipped if mapping throws.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closed before endTransaction in the outer finally, so the cursor never outlives the
            // transaction.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused for every re-run of the query, so it is released only when the
        // callable itself is collected, not after each call.
        _statement.release();
      }
    });
  }
}
