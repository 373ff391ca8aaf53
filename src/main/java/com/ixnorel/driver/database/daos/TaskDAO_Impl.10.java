package com.ixnorel.driver.database.daos;

import android.database.Cursor;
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
import com.ixnorel.driver.models.Weight;

import java.util.ArrayList;
import java.util.List;

public final class TaskDAO_Impl extends TaskDAO {

  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Reads all task rows and maps each row onto a TaskModel together with its embedded
   * price, cash, distance, weight, duration and dimension values.
   */
  @Override
  public List<TaskModel> getTasksSync() {
    final String _sql = "SELECT * FROM TaskModel t";
    // The statement takes zero bind arguments because the query has no placeholders. It is
    // borrowed from Room's pool and must be released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if the call is made while a suspending transaction is open. That stops this
    // blocking read from running on a thread that transaction does not own.
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place, without a copy and without a cancellation signal. A long table
    // is therefore read in full on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent from the result, so a renamed or dropped
      // column fails here before any row is mapped.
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
      // Embedded objects are stored flat, with a prefix on each column name. These names must
      // match the prefixes declared for the embedded fields on TaskModel, or the lookup above
      // throws.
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
      // The list is sized from the cursor's row count, so it does not grow while rows are added.
      // An empty table gives an empty list, never null.
      final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last one, so every row
      // is visited exactly once in cursor order. The query has no ORDER BY, so callers should not
      // rely on a particular order.
      while (_cursor.moveToNext()) {
        final TaskModel _item;
        final Integer _tmpId;
        // Each column is checked with isNull before reading, because Cursor.getInt returns 0 for a
        // NULL column. Without the check, a missing id could not be told apart from a real id of
        // 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final Integer _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        }
        final Integer _tmpServiceId;
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _tmpServiceId = null;
        } else {
          _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
        }
        final String _tmpServiceName;
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _tmpServiceName = null;
        } else {
          _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        final Integer _tmpDriverId;
        if (_cursor.isNull(_cursorIndexOfDriverId)) {
          _tmpDriverId = null;
        } else {
          _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpCn;
        if (_cursor.isNull(_cursorIndexOfCn)) {
          _tmpCn = null;
        } else {
          _tmpCn = _cursor.getString(_cursorIndexOfCn);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final Integer _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        }
        final String _tmpPodSign;
        if (_cursor.isNull(_cursorIndexOfPodSign)) {
          _tmpPodSign = null;
        } else {
          _tmpPodSign = _cursor.getString(_cursorIndexOfPodSign);
        }
        final String _tmpPodPin;
        if (_cursor.isNull(_cursorIndexOfPodPin)) {
          _tmpPodPin = null;
        } else {
          _tmpPodPin = _cursor.getString(_cursorIndexOfPodPin);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPodPicture)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPodPicture);
        }
        // The stored text is turned into a list by ListStringConverter. When the column is NULL,
        // the converter receives null, and what it returns in that case decides whether podPicture
        // ends up null or empty.
        final List<String> _tmpPodPicture = ListStringConverter.stringToList(_tmp);
        final String _tmpPodName;
        if (_cursor.isNull(_cursorIndexOfPodName)) {
          _tmpPodName = null;
        } else {
          _tmpPodName = _cursor.getString(_cursorIndexOfPodName);
        }
        final String _tmpPodNRIC;
        if (_cursor.isNull(_cursorIndexOfPodNRIC)) {
          _tmpPodNRIC = null;
        } else {
          _tmpPodNRIC = _cursor.getString(_cursorIndexOfPodNRIC);
        }
        final String _tmpPodMobile;
        if (_cursor.isNull(_cursorIndexOfPodMobile)) {
          _tmpPodMobile = null;
        } else {
          _tmpPodMobile = _cursor.getString(_cursorIndexOfPodMobile);
        }
        final String _tmpFeedbackNote;
        if (_cursor.isNull(_cursorIndexOfFeedbackNote)) {
          _tmpFeedbackNote = null;
        } else {
          _tmpFeedbackNote = _cursor.getString(_cursorIndexOfFeedbackNote);
        }
        final Integer _tmpFeedbackStatus;
        if (_cursor.isNull(_cursorIndexOfFeedbackStatus)) {
          _tmpFeedbackStatus = null;
        } else {
          _tmpFeedbackStatus = _cursor.getInt(_cursorIndexOfFeedbackStatus);
        }
        final String _tmpFeedbackIssue;
        if (_cursor.isNull(_cursorIndexOfFeedbackIssue)) {
          _tmpFeedbackIssue = null;
        } else {
          _tmpFeedbackIssue = _cursor.getString(_cursorIndexOfFeedbackIssue);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFeedbackPicture)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFeedbackPicture);
        }
        // feedbackPicture goes through the same list converter as podPicture, so both columns must
        // be written in the same text format.
        final List<String> _tmpFeedbackPicture = ListStringConverter.stringToList(_tmp_1);
        final Boolean _tmpDeleted;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        // SQLite has no boolean type, so deleted is stored as an integer. A NULL column stays a
        // null Boolean instead of becoming false. Any non-zero value counts as true, so both 1 and
        // 2 map to true and only 0 maps to false.
        if (_tmp_2 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_2 != 0;
        }
        // createdAt and updatedAt are stored as integer timestamps. Each is read as a Long,
        // keeping NULL as null, and only turned into a date by the date converter when the model
        // is filled in.
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final String _tmpItemType;
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmpItemType = null;
        } else {
          _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        }
        // lastCoordinate is stored as text and turned into a coordinate object only when it is set
        // on the model. A NULL column reaches CoordConverter as null.
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLastCoordinate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfLastCoordinate);
        }
        final String _tmpPaymentTerm;
        if (_cursor.isNull(_cursorIndexOfPaymentTerm)) {
          _tmpPaymentTerm = null;
        } else {
          _tmpPaymentTerm = _cursor.getString(_cursorIndexOfPaymentTerm);
        }
        final String _tmpCommission;
        if (_cursor.isNull(_cursorIndexOfCommission)) {
          _tmpCommission = null;
        } else {
          _tmpCommission = _cursor.getString(_cursorIndexOfCommission);
        }
        final Integer _tmpStatusCode;
        if (_cursor.isNull(_cursorIndexOfStatusCode)) {
          _tmpStatusCode = null;
        } else {
          _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        }
        final String _tmpNo;
        if (_cursor.isNull(_cursorIndexOfNo)) {
          _tmpNo = null;
        } else {
          _tmpNo = _cursor.getString(_cursorIndexOfNo);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpCurrentWaypointId;
        if (_cursor.isNull(_cursorIndexOfCurrentWaypointId)) {
          _tmpCurrentWaypointId = null;
        } else {
          _tmpCurrentWaypointId = _cursor.getString(_cursorIndexOfCurrentWaypointId);
        }
        final Price _tmpPrice;
        // Price is left null only when both of its columns are NULL. If either one holds a value,
        // a Price is built and the missing part is set to null. For example, price_currency set
        // with price_amount NULL gives a Price whose amount is null.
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
          // Duration's value is read with getInt, while distance and weight use getDouble. A
          // fractional duration stored in this column is truncated toward zero, so 2.7 becomes 2.
          final Integer _tmpValue_2;
          if (_cursor.isNull(_cursorIndexOfDurationValue)) {
            _tmpValue_2 = null;
          } else {
            _tmpValue_2 = _cursor.getInt(_cursorIndexOfDurationValue);
          }
          _tmpDuration.setValue(_tmpValue_2);
        }
        final Dimension _tmpDimension;
        // The same rule covers all four dimension columns. Dimension is null only if unit, width,
        // height and length are all NULL, so a single stored width is enough to produce a
        // Dimension with the other three fields null.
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
          // The dimension sizes are read as Float, so values stored with double precision lose
          // digits. For example, 0.1 comes back as the nearest float, not the exact double.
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
        // The TaskModel is created only after every column of the row has been read. A converter
        // or cursor exception therefore leaves no partly filled item in the result list.
        _item = new TaskModel();
        _item.setId(_tmpId);
        _item.setCompanyId(_tmpCompanyId);
        _item.setUserId(_tmpUserId);
        _item.setCustomerId(_tmpCustomerId);
        _item.setServiceId(_tmpServiceId);
        _item.setServiceName(_tmpServiceName);
        _item.setDriverId(_tmpDriverId);
        _item.setStatus(_tmpStatus);
        _item.setCn(_tmpCn);
        _item.setNote(_tmpNote);
        _item.setSequence(_tmpSequence);
        _item.setPodSign(_tmpPodSign);
        _item.setPodPin(_tmpPodPin);
        _item.setPodPicture(_tmpPodPicture);
        _item.setPodName(_tmpPodName);
        _item.setPodNRIC(_tmpPodNRIC);
        _item.setPodMobile(_tmpPodMobile);
        _item.setFeedbackNote(_tmpFeedbackNote);
        _item.setFeedbackStatus(_tmpFeedbackStatus);
        _item.setFeedbackIssue(_tmpFeedbackIssue);
        _item.setFeedbackPicture(_tmpFeedbackPicture);
        _item.setDeleted(_tmpDeleted);
        // The same DateConverter instance is used for every row and both timestamp fields.
        _item.setCreatedAt(__dateConverter.fromTimestamp(_tmp_3));
        _item.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_4));
        _item.setItemType(_tmpItemType);
        _item.setLastCoordinate(CoordConverter.stringToCoordModel(_tmp_5));
        _item.setPaymentTerm(_tmpPaymentTerm);
        _item.setCommission(_tmpCommission);
        _item.setStatusCode(_tmpStatusCode);
        _item.setNo(_tmpNo);
        _item.setOrderId(_tmpOrderId);
        _item.setCurrentWaypointId(_tmpCurrentWaypointId);
        _item.setPrice(_tmpPrice);
        _item.setCash(_tmpCash);
        _item.setDistance(_tmpDistance);
        _item.setWeight(_tmpWeight);
        _item.setDuration(_tmpDuration);
        _item.setDimension(_tmpDimension);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
