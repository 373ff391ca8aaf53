package com.ixnorel.driver.database.daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDAO_Impl extends TaskDAO {
  // One converter instance is shared by every read in this class and turns the long timestamps
  // into dates.
  private final DateConverter __dateConverter = new DateConverter();
  private final RoomDatabase __db;

  /**
   * Reads a single task with its waypoints and assembles the task view object.
   */
  @Override
  public TaskVO getTaskByIdSync(final Integer id) {
    final String _sql = "SELECT * FROM TaskModel t WHERE t.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Since "t.id = NULL" never matches in SQL, the method then returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Integer id is widened to a long for binding, so every int value fits.
      _statement.bindLong(_argIndex, id);
    }
    // Throws if called from inside a suspending transaction. This blocking read must run outside
    // one.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each lookup throws if the column is absent from the result. Renaming a column in the table
      // breaks this method at run time rather than yielding nulls.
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
      // First pass: collect every distinct non-null task id and give it its own empty list. All
      // the waypoints can then be loaded in one batched fetch instead of one query per row.
      final LongSparseArray<ArrayList<TaskWaypoint>> _collectionWaypoints = new LongSparseArray<ArrayList<TaskWaypoint>>();
      while(_cursor.moveToNext()) {
        // Rows whose id is null get no entry, so they never receive waypoints. The lookup further
        // down treats them as having an empty list.
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey;
          // The key is read as a long to match the LongSparseArray, while the task id itself is
          // read as an int below.
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // The get-then-put step keeps one list per id. A second row with the same id reuses the
          // existing list instead of replacing it.
          ArrayList<TaskWaypoint> _tmpWaypointsCollection = _collectionWaypoints.get(_tmpKey);
          if (_tmpWaypointsCollection == null) {
            _tmpWaypointsCollection = new ArrayList<TaskWaypoint>();
            _collectionWaypoints.put(_tmpKey, _tmpWaypointsCollection);
          }
        }
      }
      // The key pass above leaves the cursor after the last row, so it is rewound to before the
      // first row before the task is read.
      _cursor.moveToPosition(-1);
      // This call fills the lists in the map in place. It must run before the row is read, because
      // the task view object keeps the same list instance that was stored under its id.
      __fetchRelationshipTaskWaypointAscomIxnorelDriverModelsTaskWaypoint(_collectionWaypoints);
      final TaskVO _result;
      // Only the first row is turned into a result. Any further rows were used only to collect
      // waypoint keys.
      if(_cursor.moveToFirst()) {
        final TaskModel _tmpTask;
        // The task is null only when every column, including all the embedded ones, is null. Even
        // then a non-null TaskVO is returned, holding a null task and an empty waypoint list.
        if(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfCustomerId) && _cursor.isNull(_cursorIndexOfServiceId) && _cursor.isNull(_cursorIndexOfServiceName) && _cursor.isNull(_cursorIndexOfDriverId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCn) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfSequence) && _cursor.isNull(_cursorIndexOfPodSign) && _cursor.isNull(_cursorIndexOfPodPin) && _cursor.isNull(_cursorIndexOfPodPicture) && _cursor.isNull(_cursorIndexOfPodName) && _cursor.isNull(_cursorIndexOfPodNRIC) && _cursor.isNull(_cursorIndexOfPodMobile) && _cursor.isNull(_cursorIndexOfFeedbackNote) && _cursor.isNull(_cursorIndexOfFeedbackStatus) && _cursor.isNull(_cursorIndexOfFeedbackIssue) && _cursor.isNull(_cursorIndexOfFeedbackPicture) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfItemType) && _cursor.isNull(_cursorIndexOfLastCoordinate) && _cursor.isNull(_cursorIndexOfPaymentTerm) && _cursor.isNull(_cursorIndexOfCommission) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfCurrentWaypointId) && _cursor.isNull(_cursorIndexOfPriceAmount) && _cursor.isNull(_cursorIndexOfPriceCurrency) && _cursor.isNull(_cursorIndexOfCashAmount) && _cursor.isNull(_cursorIndexOfCashCurrency) && _cursor.isNull(_cursorIndexOfDistanceUnit) && _cursor.isNull(_cursorIndexOfDistanceValue) && _cursor.isNull(_cursorIndexOfWeightUnit) && _cursor.isNull(_cursorIndexOfWeightValue) && _cursor.isNull(_cursorIndexOfDurationUnit) && _cursor.isNull(_cursorIndexOfDurationValue) && _cursor.isNull(_cursorIndexOfDimensionUnit) && _cursor.isNull(_cursorIndexOfDimensionWidth) && _cursor.isNull(_cursorIndexOfDimensionHeight) && _cursor.isNull(_cursorIndexOfDimensionLength)) {
          _tmpTask = null;
        } else {
          _tmpTask = new TaskModel();
          final Integer _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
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
          // The converter is handed null when the column is null. Its result, whatever it returns
          // for null, becomes the picture list.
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
          // Any non-zero stored value means deleted. For example, 1 or 2 give true, 0 gives false,
          // and NULL stays null rather than false.
          _tmpDeleted = _tmp_2 == null ? null : _tmp_2 != 0;
          _tmpTask.setDeleted(_tmpDeleted);
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          // The converter turns the stored long timestamp into a date. A null column passes null
          // through to it.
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
          // The coordinate is stored as text and parsed by the converter. A null column is passed
          // to it unchanged.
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
          final Price _tmpPrice;
          // Price is left null only when both of its columns are null. With an amount of 5.0 and a
          // null currency, a Price is still built, holding a null currency.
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
          _tmpTask.setPrice(_tmpPrice);
          final Cash _tmpCash;
          // The same rule as Price applies: Cash exists if either its amount or its currency
          // column is non-null.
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
          _tmpTask.setCash(_tmpCash);
          final Distance _tmpDistance;
          // Distance is built when either its unit or its value is present. The missing part stays
          // null.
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
          _tmpTask.setDistance(_tmpDistance);
          final Weight _tmpWeight;
          // Weight follows the same rule as Distance: it is null only if both its unit and its
          // value are null.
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
          _tmpTask.setWeight(_tmpWeight);
          final Duration _tmpDuration;
          // Duration is read as an Integer, unlike the Double values of Distance and Weight. A
          // stored 12.7 would be read back through getInt, not as a fraction.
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
            final Integer _tmpValue_2;
            if (_cursor.isNull(_cursorIndexOfDurationValue)) {
              _tmpValue_2 = null;
            } else {
              _tmpValue_2 = _cursor.getInt(_cursorIndexOfDurationValue);
            }
            _tmpDuration.setValue(_tmpValue_2);
          }
          _tmpTask.setDuration(_tmpDuration);
          final Dimension _tmpDimension;
          // Dimension is null only when all four of its columns are null. A row with only a width
          // of 3.0 still yields a Dimension with a null unit, height and length.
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
            final Float _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfDimensionWidth)) {
              _tmpWidth = null;
            } else {
              // Width, height and length are read as floats, so stored doubles lose precision
              // beyond float range.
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
          _tmpTask.setDimension(_tmpDimension);
        }
        final ArrayList<TaskWaypoint> _waypointsCollection;
        // The waypoint key is read again from the current row. A null id skips the map lookup
        // entirely.
        final boolean _isNull = _cursor.isNull(_cursorIndexOfId);
        if (_isNull) {
          _waypointsCollection = null;
        } else {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _waypointsCollection = _collectionWaypoints.get(_tmpKey_1);
        }
        final ArrayList<TaskWaypoint> _tmpWaypointsCollection_1;
        // A null id, or an id with no map entry, gives a fresh empty list. The waypoint list
        // handed to the caller is never null.
        if (_waypointsCollection == null) {
          _tmpWaypointsCollection_1 = new ArrayList<TaskWaypoint>();
        } else {
          _tmpWaypointsCollection_1 = _waypointsCollection;
        }
        _result = new TaskVO();
        _result.setTask(_tmpTask);
        _result.setTaskWaypoints(_tmpWaypointsCollection_1);
      } else {
        // No matching row produces null rather than an empty view object. Callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
