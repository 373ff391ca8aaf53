package com.ixnorel.driver.database.daos;

import android.database.Cursor;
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
import com.ixnorel.driver.models.Weight;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDAO_Impl extends TaskDAO {
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  @Override
  public LiveData<List<String>> getAllDatesWithAcceptedTaskWaypoints() {
    // The date is taken from scheduledAt divided by 1000, so scheduledAt is stored as epoch
    // milliseconds; 'unixepoch' reads whole seconds and date() formats as YYYY-MM-DD in UTC, not
    // device local time. Example: 1700000000000 becomes 1700000000 seconds, which yields
    // 2023-11-14.
    final String _sql = "SELECT DISTINCT(date(w.scheduledAt/1000, 'unixepoch')) date FROM TaskModel t INNER JOIN TaskWaypoint w ON t.id = w.taskId WHERE t.status IN ('ACCEPTED','PENDING','ISSUE')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both joined tables are observed, so a write to either TaskModel or TaskWaypoint reruns the
    // query; dropping a name here would leave the LiveData stale when only that table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskModel",
        "TaskWaypoint"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // The query runs on the LiveData's background executor each time it is invalidated,
        // reusing the same acquired statement. It has no bind arguments, so reuse needs no
        // rebinding.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // A null scheduledAt gives a null date, and DISTINCT keeps it as a single null entry,
            // so callers must handle a null element in the list.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is garbage collected, because the
      // LiveData may rerun it for as long as it is observed; releasing it after the first call
      // would break later reruns.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TaskModel>> getTasks() {
    // SELECT * must return every column looked up below, including the prefixed price_, cash_,
    // distance_, weight_, duration_ and dimension_ columns. getColumnIndexOrThrow fails the whole
    // load if any one of them is missing from the schema.
    final String _sql = "SELECT * FROM TaskModel t";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only TaskModel is observed here, because the query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskModel"}, false, new Callable<List<TaskModel>>() {
      @Override
      public List<TaskModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once by name before the loop rather than per row, so the
          // mapping does not depend on column order in the table.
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
          // The result list is presized to the row count, which avoids regrowth while rows are
          // added.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Price _tmpPrice;
            // An embedded object is left null only when all of its columns are null. If any one
            // column has a value, an object is built and the remaining fields stay null, so a
            // Price may carry an amount with a null currency.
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
              // The duration value is read with getInt, so a stored fractional value is cut to a
              // whole number, unlike distance and weight, which are read as doubles.
              final Integer _tmpValue_2;
              if (_cursor.isNull(_cursorIndexOfDurationValue)) {
                _tmpValue_2 = null;
              } else {
                _tmpValue_2 = _cursor.getInt(_cursorIndexOfDurationValue);
              }
              _tmpDuration.setValue(_tmpValue_2);
            }
            final Dimension _tmpDimension;
            // Dimension has four columns and is null only when all four are null. A row with just
            // a unit, for example, still yields a Dimension with null width, height and length.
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
                // Width, height and length are read as Float, so stored doubles lose precision on
                // load.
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
            // The embedded objects are built first and attached after all the scalar fields, which
            // keeps each one's null check apart from the TaskModel fields.
            final TaskModel _item;
            _item = new TaskModel();
            final Integer _tmpId;
            // Every column is checked with isNull before it is read, because the getters would
            // turn SQL NULL into 0 or an empty value; boxed types keep null distinct from zero.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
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
            // podPicture is stored as one string and split back into a list by
            // ListStringConverter; null is handed to the converter unchanged, so the converter
            // decides what a missing value becomes.
            _item.setPodPicture(ListStringConverter.stringToList(_tmp));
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
            _item.setFeedbackPicture(ListStringConverter.stringToList(_tmp_1));
            final Boolean _tmpDeleted;
            final Integer _tmp_2;
            // deleted is stored as an integer. A null column stays null rather than being read as
            // false, and any nonzero value counts as true, so both 1 and 2 read as deleted.
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
            }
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
            // createdAt and updatedAt are stored as long timestamps and turned into dates by the
            // shared DateConverter instance, which receives null when the column is empty.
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
            // lastCoordinate is stored as text and parsed by CoordConverter, so the format written
            // on save must match what stringToCoordModel reads.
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
