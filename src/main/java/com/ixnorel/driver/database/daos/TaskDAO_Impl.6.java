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

/**
 * Maps TaskModel rows plus their waypoints into TaskVO objects for observers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDAO_Impl extends TaskDAO {
  // One converter instance is reused for every row and every query of this DAO.
  private final DateConverter __dateConverter = new DateConverter();

  private final RoomDatabase __db;

  @Override
  public LiveData<List<TaskVO>> getTasksVO() {
    final String _sql = "SELECT * FROM TaskModel t";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs this query whenever either table changes, so a change to waypoints
    // alone still yields a fresh list; the flag is false, so the query runs outside a transaction
    // even though it reads two tables.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskWaypoint","TaskModel"}, false, new Callable<List<TaskVO>>() {
      @Override
      public List<TaskVO> call() throws Exception {
        // The cursor is opened with cancellation support and no signal; it is read twice, once for
        // keys and once for values, so it has to stay open and scrollable until the finally block
        // closes it.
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
          final int _cursorIndexOfTaskModelPriceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "price_amount");
          final int _cursorIndexOfTaskModelPriceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "price_currency");
          final int _cursorIndexOfTaskModelCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
          final int _cursorIndexOfTaskModelCashCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_currency");
          final int _cursorIndexOfTaskModelDistanceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_unit");
          final int _cursorIndexOfTaskModelDistanceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_value");
          final int _cursorIndexOfTaskModelWeightUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_unit");
          final int _cursorIndexOfTaskModelWeightValue = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_value");
          final int _cursorIndexOfTaskModelDurationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_unit");
          final int _cursorIndexOfTaskModelDurationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_value");
          final int _cursorIndexOfTaskModelDimensionUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_unit");
          final int _cursorIndexOfTaskModelDimensionWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_width");
          final int _cursorIndexOfTaskModelDimensionHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_height");
          final int _cursorIndexOfTaskModelDimensionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_length");
          // Collect the task ids first so their waypoints can be loaded in one batch.
          final LongSparseArray<ArrayList<TaskWaypoint>> _collectionTaskWaypoints = new LongSparseArray<ArrayList<TaskWaypoint>>();
          while (_cursor.moveToNext()) {
            // Rows with a null id get no map entry, so their waypoints are never fetched; the
            // second pass gives them an empty list.
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // Duplicate ids share one list, so two rows with the same id get the same waypoint
              // list object rather than two copies.
              ArrayList<TaskWaypoint> _tmpTaskWaypointsCollection = _collectionTaskWaypoints.get(_tmpKey);
              if (_tmpTaskWaypointsCollection == null) {
                _tmpTaskWaypointsCollection = new ArrayList<TaskWaypoint>();
                _collectionTaskWaypoints.put(_tmpKey, _tmpTaskWaypointsCollection);
              }
            }
          }
          // Rewinds to before the first row so the second pass can walk the same rows again;
          // without it the second loop would see no rows, because the first pass left the cursor
          // after the last one.
          _cursor.moveToPosition(-1);
          // Waypoints must be loaded before any TaskVO is built, because each item takes its list
          // straight from this map; the lists are filled in place, so the map entries put above
          // are the same objects handed to the items.
          __fetchRelationshipTaskWaypointAscomIxnorelDriverModelsTaskWaypoint(_collectionTaskWaypoints);
          // Sized to the row count, which is exact because every row, including an all-null one,
          // yields one item.
          final List<TaskVO> _result = new ArrayList<TaskVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskModel _tmpTask;
            // A task is built unless every mapped column is null, which can only happen when the
            // row has no task data at all; in that case the TaskVO still gets added, with a null
            // task and an empty waypoint list.
            if ( !(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfCustomerId) && _cursor.isNull(_cursorIndexOfServiceId) && _cursor.isNull(_cursorIndexOfServiceName) && _cursor.isNull(_cursorIndexOfDriverId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCn) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfSequence) && _cursor.isNull(_cursorIndexOfPodSign) && _cursor.isNull(_cursorIndexOfPodPin) && _cursor.isNull(_cursorIndexOfPodPicture) && _cursor.isNull(_cursorIndexOfPodName) && _cursor.isNull(_cursorIndexOfPodNRIC) && _cursor.isNull(_cursorIndexOfPodMobile) && _cursor.isNull(_cursorIndexOfFeedbackNote) && _cursor.isNull(_cursorIndexOfFeedbackStatus) && _cursor.isNull(_cursorIndexOfFeedbackIssue) && _cursor.isNull(_cursorIndexOfFeedbackPicture) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfItemType) && _cursor.isNull(_cursorIndexOfLastCoordinate) && _cursor.isNull(_cursorIndexOfPaymentTerm) && _cursor.isNull(_cursorIndexOfCommission) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfCurrentWaypointId) && _cursor.isNull(_cursorIndexOfTaskModelPriceAmount) && _cursor.isNull(_cursorIndexOfTaskModelPriceCurrency) && _cursor.isNull(_cursorIndexOfTaskModelCashAmount) && _cursor.isNull(_cursorIndexOfTaskModelCashCurrency) && _cursor.isNull(_cursorIndexOfTaskModelDistanceUnit) && _cursor.isNull(_cursorIndexOfTaskModelDistanceValue) && _cursor.isNull(_cursorIndexOfTaskModelWeightUnit) && _cursor.isNull(_cursorIndexOfTaskModelWeightValue) && _cursor.isNull(_cursorIndexOfTaskModelDurationUnit) && _cursor.isNull(_cursorIndexOfTaskModelDurationValue) && _cursor.isNull(_cursorIndexOfTaskModelDimensionUnit) && _cursor.isNull(_cursorIndexOfTaskModelDimensionWidth) && _cursor.isNull(_cursorIndexOfTaskModelDimensionHeight) && _cursor.isNull(_cursorIndexOfTaskModelDimensionLength))) {
              final Price _tmpPrice;
              // Price is left null only when both its columns are null; if either one holds a
              // value, a Price is made and the missing field is set to null.
              if (_cursor.isNull(_cursorIndexOfTaskModelPriceAmount) && _cursor.isNull(_cursorIndexOfTaskModelPriceCurrency)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = new Price();
                final Double _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfTaskModelPriceAmount)) {
                  _tmpAmount = null;
                } else {
                  _tmpAmount = _cursor.getDouble(_cursorIndexOfTaskModelPriceAmount);
                }
                _tmpPrice.setAmount(_tmpAmount);
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfTaskModelPriceCurrency)) {
                  _tmpCurrency = null;
                } else {
                  _tmpCurrency = _cursor.getString(_cursorIndexOfTaskModelPriceCurrency);
                }
                _tmpPrice.setCurrency(_tmpCurrency);
              }
              final Cash _tmpCash;
              // Same rule as Price: a Cash object exists as soon as either amount or currency is
              // present.
              if (_cursor.isNull(_cursorIndexOfTaskModelCashAmount) && _cursor.isNull(_cursorIndexOfTaskModelCashCurrency)) {
                _tmpCash = null;
              } else {
                _tmpCash = new Cash();
                final Double _tmpAmount_1;
                if (_cursor.isNull(_cursorIndexOfTaskModelCashAmount)) {
                  _tmpAmount_1 = null;
                } else {
                  _tmpAmount_1 = _cursor.getDouble(_cursorIndexOfTaskModelCashAmount);
                }
                _tmpCash.setAmount(_tmpAmount_1);
                final String _tmpCurrency_1;
                if (_cursor.isNull(_cursorIndexOfTaskModelCashCurrency)) {
                  _tmpCurrency_1 = null;
                } else {
                  _tmpCurrency_1 = _cursor.getString(_cursorIndexOfTaskModelCashCurrency);
                }
                _tmpCash.setCurrency(_tmpCurrency_1);
              }
              final Distance _tmpDistance;
              // Distance is null only if both unit and value are null; a unit with no value still
              // gives a Distance whose value is null.
              if (_cursor.isNull(_cursorIndexOfTaskModelDistanceUnit) && _cursor.isNull(_cursorIndexOfTaskModelDistanceValue)) {
                _tmpDistance = null;
              } else {
                _tmpDistance = new Distance();
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfTaskModelDistanceUnit)) {
                  _tmpUnit = null;
                } else {
                  _tmpUnit = _cursor.getString(_cursorIndexOfTaskModelDistanceUnit);
                }
                _tmpDistance.setUnit(_tmpUnit);
                final Double _tmpValue;
                if (_cursor.isNull(_cursorIndexOfTaskModelDistanceValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getDouble(_cursorIndexOfTaskModelDistanceValue);
                }
                _tmpDistance.setValue(_tmpValue);
              }
              final Weight _tmpWeight;
              if (_cursor.isNull(_cursorIndexOfTaskModelWeightUnit) && _cursor.isNull(_cursorIndexOfTaskModelWeightValue)) {
                _tmpWeight = null;
              } else {
                _tmpWeight = new Weight();
                final String _tmpUnit_1;
                if (_cursor.isNull(_cursorIndexOfTaskModelWeightUnit)) {
                  _tmpUnit_1 = null;
                } else {
                  _tmpUnit_1 = _cursor.getString(_cursorIndexOfTaskModelWeightUnit);
                }
                _tmpWeight.setUnit(_tmpUnit_1);
                final Double _tmpValue_1;
                if (_cursor.isNull(_cursorIndexOfTaskModelWeightValue)) {
                  _tmpValue_1 = null;
                } else {
                  _tmpValue_1 = _cursor.getDouble(_cursorIndexOfTaskModelWeightValue);
                }
                _tmpWeight.setValue(_tmpValue_1);
              }
              final Duration _tmpDuration;
              // Duration value is read as an integer, unlike the other values, which are read as
              // doubles; a stored fraction such as 2.5 comes back as 2.
              if (_cursor.isNull(_cursorIndexOfTaskModelDurationUnit) && _cursor.isNull(_cursorIndexOfTaskModelDurationValue)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = new Duration();
                final String _tmpUnit_2;
                if (_cursor.isNull(_cursorIndexOfTaskModelDurationUnit)) {
                  _tmpUnit_2 = null;
                } else {
                  _tmpUnit_2 = _cursor.getString(_cursorIndexOfTaskModelDurationUnit);
                }
                _tmpDuration.setUnit(_tmpUnit_2);
                final Integer _tmpValue_2;
                if (_cursor.isNull(_cursorIndexOfTaskModelDurationValue)) {
                  _tmpValue_2 = null;
                } else {
                  _tmpValue_2 = _cursor.getInt(_cursorIndexOfTaskModelDurationValue);
                }
                _tmpDuration.setValue(_tmpValue_2);
              }
              final Dimension _tmpDimension;
              // Dimension needs all four of its columns to be null to stay null; any single width,
              // height, length or unit makes the object.
              if (_cursor.isNull(_cursorIndexOfTaskModelDimensionUnit) && _cursor.isNull(_cursorIndexOfTaskModelDimensionWidth) && _cursor.isNull(_cursorIndexOfTaskModelDimensionHeight) && _cursor.isNull(_cursorIndexOfTaskModelDimensionLength)) {
                _tmpDimension = null;
              } else {
                _tmpDimension = new Dimension();
                final String _tmpUnit_3;
                if (_cursor.isNull(_cursorIndexOfTaskModelDimensionUnit)) {
                  _tmpUnit_3 = null;
                } else {
                  _tmpUnit_3 = _cursor.getString(_cursorIndexOfTaskModelDimensionUnit);
                }
                _tmpDimension.setUnit(_tmpUnit_3);
                // Width, height and length are read as Float, so stored doubles lose precision on
                // the way in.
                final Float _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfTaskModelDimensionWidth)) {
                  _tmpWidth = null;
                } else {
                  _tmpWidth = _cursor.getFloat(_cursorIndexOfTaskModelDimensionWidth);
                }
                _tmpDimension.setWidth(_tmpWidth);
                final Float _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfTaskModelDimensionHeight)) {
                  _tmpHeight = null;
                } else {
                  _tmpHeight = _cursor.getFloat(_cursorIndexOfTaskModelDimensionHeight);
                }
                _tmpDimension.setHeight(_tmpHeight);
                final Float _tmpLength;
                if (_cursor.isNull(_cursorIndexOfTaskModelDimensionLength)) {
                  _tmpLength = null;
                } else {
                  _tmpLength = _cursor.getFloat(_cursorIndexOfTaskModelDimensionLength);
                }
                _tmpDimension.setLength(_tmpLength);
              }
              _tmpTask = new TaskModel();
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                // The id is read as a 32-bit int here, while the waypoint key above reads it as a
                // long; an id above Integer.MAX_VALUE would be truncated in the task but still
                // match its waypoints by key.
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
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfPodPicture)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfPodPicture);
              }
              // The stored text is handed to the converter even when null, so what the list
              // becomes for a null column is up to ListStringConverter.
              _tmpTask.setPodPicture(ListStringConverter.stringToList(_tmp));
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
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfFeedbackPicture)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfFeedbackPicture);
              }
              _tmpTask.setFeedbackPicture(ListStringConverter.stringToList(_tmp_1));
              final Boolean _tmpDeleted;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDeleted)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
              }
              // Keeps three states: null stays null, 0 becomes false, and any other integer, such
              // as 1 or -1, becomes true.
              if (_tmp_2 == null) {
                _tmpDeleted = null;
              } else {
                _tmpDeleted = _tmp_2 != 0;
              }
              _tmpTask.setDeleted(_tmpDeleted);
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              // Epoch values are read as long before conversion, so they are not truncated; null
              // timestamps are passed to the converter as null.
              _tmpTask.setCreatedAt(__dateConverter.fromTimestamp(_tmp_3));
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpTask.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_4));
              final String _tmpItemType;
              if (_cursor.isNull(_cursorIndexOfItemType)) {
                _tmpItemType = null;
              } else {
                _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
              }
              _tmpTask.setItemType(_tmpItemType);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLastCoordinate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfLastCoordinate);
              }
              // The coordinate is stored as text and rebuilt by the converter; a null column is
              // passed through as null.
              _tmpTask.setLastCoordinate(CoordConverter.stringToCoordModel(_tmp_5));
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
              // The embedded objects are set last; they were built before the TaskModel, and a
              // null here means all of their columns were null.
              _tmpTask.setPrice(_tmpPrice);
              _tmpTask.setCash(_tmpCash);
              _tmpTask.setDistance(_tmpDistance);
              _tmpTask.setWeight(_tmpWeight);
              _tmpTask.setDuration(_tmpDuration);
              _tmpTask.setDimension(_tmpDimension);
            }  else  {
              _tmpTask = null;
            }
            ArrayList<TaskWaypoint> _tmpTaskWaypointsCollection_1 = null;
            // The waypoint lookup uses the same long key as the first pass, so each item finds the
            // list filled by the batch fetch.
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpTaskWaypointsCollection_1 = _collectionTaskWaypoints.get(_tmpKey_1);
            }
            // Missing keys give an empty list, never null, so consumers of TaskVO can iterate the
            // waypoints without a null check.
            if (_tmpTaskWaypointsCollection_1 == null) {
              _tmpTaskWaypointsCollection_1 = new ArrayList<TaskWaypoint>();
            }
            final TaskVO _item = new TaskVO();
            _item.setTask(_tmpTask);
            _item.setTaskWaypoints(_tmpTaskWaypointsCollection_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so an exception while mapping, such as a converter failing, does not
          // leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to the pool only when this callable is collected, because
        // the LiveData may re-run the query many times until then.
        _statement.release();
      }
    });
  }

}
