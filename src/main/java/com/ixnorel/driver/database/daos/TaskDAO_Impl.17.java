package com.ixnorel.driver.database.daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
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

@SuppressWarnings({ "unchecked", "deprecation" })
public final class TaskDAO_Impl extends TaskDAO {
  private final DateConverter __dateConverter = new DateConverter();
  private final RoomDatabase __db;

  // Fills each list in the map with the TaskModel rows whose id equals that list's key. The map is
  // keyed by task id and the lists are appended to in place; keys with no matching row keep their
  // list unchanged, and rows whose id has no list are skipped.
  @SuppressWarnings("unchecked")
  private void __fetchRelationshipTaskModelAscomIxnorelDriverModelsTaskModel(
      final LongSparseArray<ArrayList<TaskModel>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement, so a larger map is split into
    // chunks of at most MAX_BIND_PARAMETER_CNT keys, each fetched by a recursive call. For
    // example, with a limit of 999 and 2,100 keys the calls handle 999, 999 and then 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The chunk map shares the same list objects as the outer map, so rows added during the
      // recursive call land in the caller's lists.
      LongSparseArray<ArrayList<TaskModel>> _tmpInnerMap = new LongSparseArray<ArrayList<TaskModel>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaskModelAscomIxnorelDriverModelsTaskModel(_tmpInnerMap);
          // A fresh chunk map is started after each flush so the next batch does not re-query the
          // keys already fetched.
          _tmpInnerMap = new LongSparseArray<ArrayList<TaskModel>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; when the key count is an exact multiple of the limit this
      // is skipped, because the chunk is empty.
      if(_tmpIndex > 0) {
        __fetchRelationshipTaskModelAscomIxnorelDriverModelsTaskModel(_tmpInnerMap);
      }
      // All rows were added by the chunked calls, so the single-query path below must not run for
      // the oversized map.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order in this SELECT must match the fixed cursor indexes assigned below; adding,
    // removing or reordering a column here requires renumbering those indexes.
    _stringBuilder.append("SELECT `id`,`companyId`,`userId`,`customerId`,`serviceId`,`serviceName`,`driverId`,`status`,`cn`,`note`,`sequence`,`podSign`,`podPin`,`podPicture`,`podName`,`podNRIC`,`podMobile`,`feedbackNote`,`feedbackStatus`,`feedbackIssue`,`feedbackPicture`,`deleted`,`createdAt`,`updatedAt`,`itemType`,`lastCoordinate`,`paymentTerm`,`commission`,`statusCode`,`no`,`orderId`,`currentWaypointId`,`price_amount`,`price_currency`,`cash_amount`,`cash_currency`,`distance_unit`,`distance_value`,`weight_unit`,`weight_value`,`duration_unit`,`duration_value`,`dimension_unit`,`dimension_width`,`dimension_height`,`dimension_length` FROM `TaskModel` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // One placeholder is written per map key, so the IN list length always equals the number of
    // bound arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes are one-based, and the keys are bound in the same order used to build
    // the placeholder list.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The query runs without cancellation and without forcing a copy of the cursor; the finally
    // block below is the only place it gets closed.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up by name so that a result missing the id column ends the method
      // quietly instead of failing on every row.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes are positions in the SELECT list above, not lookups by name, so they are
      // only valid while that list is unchanged.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCompanyId = 1;
      final int _cursorIndexOfUserId = 2;
      final int _cursorIndexOfCustomerId = 3;
      final int _cursorIndexOfServiceId = 4;
      final int _cursorIndexOfServiceName = 5;
      final int _cursorIndexOfDriverId = 6;
      final int _cursorIndexOfStatus = 7;
      final int _cursorIndexOfCn = 8;
      final int _cursorIndexOfNote = 9;
      final int _cursorIndexOfSequence = 10;
      final int _cursorIndexOfPodSign = 11;
      final int _cursorIndexOfPodPin = 12;
      final int _cursorIndexOfPodPicture = 13;
      final int _cursorIndexOfPodName = 14;
      final int _cursorIndexOfPodNRIC = 15;
      final int _cursorIndexOfPodMobile = 16;
      final int _cursorIndexOfFeedbackNote = 17;
      final int _cursorIndexOfFeedbackStatus = 18;
      final int _cursorIndexOfFeedbackIssue = 19;
      final int _cursorIndexOfFeedbackPicture = 20;
      final int _cursorIndexOfDeleted = 21;
      final int _cursorIndexOfCreatedAt = 22;
      final int _cursorIndexOfUpdatedAt = 23;
      final int _cursorIndexOfItemType = 24;
      final int _cursorIndexOfLastCoordinate = 25;
      final int _cursorIndexOfPaymentTerm = 26;
      final int _cursorIndexOfCommission = 27;
      final int _cursorIndexOfStatusCode = 28;
      final int _cursorIndexOfNo = 29;
      final int _cursorIndexOfOrderId = 30;
      final int _cursorIndexOfCurrentWaypointId = 31;
      final int _cursorIndexOfPriceAmount = 32;
      final int _cursorIndexOfPriceCurrency = 33;
      final int _cursorIndexOfCashAmount = 34;
      final int _cursorIndexOfCashCurrency = 35;
      final int _cursorIndexOfDistanceUnit = 36;
      final int _cursorIndexOfDistanceValue = 37;
      final int _cursorIndexOfWeightUnit = 38;
      final int _cursorIndexOfWeightValue = 39;
      final int _cursorIndexOfDurationUnit = 40;
      final int _cursorIndexOfDurationValue = 41;
      final int _cursorIndexOfDimensionUnit = 42;
      final int _cursorIndexOfDimensionWidth = 43;
      final int _cursorIndexOfDimensionHeight = 44;
      final int _cursorIndexOfDimensionLength = 45;
      while (_cursor.moveToNext()) {
        // A row with a null id cannot be matched to any key, so it is skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // A null list means the row's id is not one of the requested keys, and nothing is added
          // for that row.
          final ArrayList<TaskModel> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Price _tmpPrice;
            // An embedded Price is left null only when both of its columns are null; if either
            // column has a value, an object is built and the missing field is set to null.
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
            // Cash follows the same rule: it is null only when both amount and currency are null.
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
            // Distance is built unless both its unit and its value are null.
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
            // Weight is built unless both its unit and its value are null.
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
            // Duration is built unless both columns are null, and its value is read as an integer
            // rather than a double.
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
            final Dimension _tmpDimension;
            // Dimension is null only when all four of its columns are null. A row that has just a
            // width, for example, still yields a Dimension with a null unit, a null height and a
            // null length.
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
            final TaskModel _item_1;
            _item_1 = new TaskModel();
            final Integer _tmpId;
            // Each nullable column is checked before it is read, because the primitive cursor
            // getters would turn SQL NULL into 0 or 0.0 and the model fields are boxed types that
            // can hold null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _item_1.setCompanyId(_tmpCompanyId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item_1.setUserId(_tmpUserId);
            final Integer _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
            }
            _item_1.setCustomerId(_tmpCustomerId);
            final Integer _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
            }
            _item_1.setServiceId(_tmpServiceId);
            final String _tmpServiceName;
            if (_cursor.isNull(_cursorIndexOfServiceName)) {
              _tmpServiceName = null;
            } else {
              _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
            }
            _item_1.setServiceName(_tmpServiceName);
            final Integer _tmpDriverId;
            if (_cursor.isNull(_cursorIndexOfDriverId)) {
              _tmpDriverId = null;
            } else {
              _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
            }
            _item_1.setDriverId(_tmpDriverId);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item_1.setStatus(_tmpStatus);
            final String _tmpCn;
            if (_cursor.isNull(_cursorIndexOfCn)) {
              _tmpCn = null;
            } else {
              _tmpCn = _cursor.getString(_cursorIndexOfCn);
            }
            _item_1.setCn(_tmpCn);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item_1.setNote(_tmpNote);
            final Integer _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            _item_1.setSequence(_tmpSequence);
            final String _tmpPodSign;
            if (_cursor.isNull(_cursorIndexOfPodSign)) {
              _tmpPodSign = null;
            } else {
              _tmpPodSign = _cursor.getString(_cursorIndexOfPodSign);
            }
            _item_1.setPodSign(_tmpPodSign);
            final String _tmpPodPin;
            if (_cursor.isNull(_cursorIndexOfPodPin)) {
              _tmpPodPin = null;
            } else {
              _tmpPodPin = _cursor.getString(_cursorIndexOfPodPin);
            }
            _item_1.setPodPin(_tmpPodPin);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPodPicture)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPodPicture);
            }
            // The stored text is handed to the converter as is, including null; the resulting list
            // comes from ListStringConverter.
            _item_1.setPodPicture(ListStringConverter.stringToList(_tmp));
            final String _tmpPodName;
            if (_cursor.isNull(_cursorIndexOfPodName)) {
              _tmpPodName = null;
            } else {
              _tmpPodName = _cursor.getString(_cursorIndexOfPodName);
            }
            _item_1.setPodName(_tmpPodName);
            final String _tmpPodNRIC;
            if (_cursor.isNull(_cursorIndexOfPodNRIC)) {
              _tmpPodNRIC = null;
            } else {
              _tmpPodNRIC = _cursor.getString(_cursorIndexOfPodNRIC);
            }
            _item_1.setPodNRIC(_tmpPodNRIC);
            final String _tmpPodMobile;
            if (_cursor.isNull(_cursorIndexOfPodMobile)) {
              _tmpPodMobile = null;
            } else {
              _tmpPodMobile = _cursor.getString(_cursorIndexOfPodMobile);
            }
            _item_1.setPodMobile(_tmpPodMobile);
            final String _tmpFeedbackNote;
            if (_cursor.isNull(_cursorIndexOfFeedbackNote)) {
              _tmpFeedbackNote = null;
            } else {
              _tmpFeedbackNote = _cursor.getString(_cursorIndexOfFeedbackNote);
            }
            _item_1.setFeedbackNote(_tmpFeedbackNote);
            final Integer _tmpFeedbackStatus;
            if (_cursor.isNull(_cursorIndexOfFeedbackStatus)) {
              _tmpFeedbackStatus = null;
            } else {
              _tmpFeedbackStatus = _cursor.getInt(_cursorIndexOfFeedbackStatus);
            }
            _item_1.setFeedbackStatus(_tmpFeedbackStatus);
            final String _tmpFeedbackIssue;
            if (_cursor.isNull(_cursorIndexOfFeedbackIssue)) {
              _tmpFeedbackIssue = null;
            } else {
              _tmpFeedbackIssue = _cursor.getString(_cursorIndexOfFeedbackIssue);
            }
            _item_1.setFeedbackIssue(_tmpFeedbackIssue);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFeedbackPicture)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFeedbackPicture);
            }
            // Feedback pictures use the same text-to-list conversion as the POD pictures.
            _item_1.setFeedbackPicture(ListStringConverter.stringToList(_tmp_1));
            final Boolean _tmpDeleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            // The deleted flag is stored as an integer: NULL stays null, 0 becomes false and any
            // other value becomes true. For example, a stored 2 reads back as true.
            _tmpDeleted = _tmp_2 == null ? null : _tmp_2 != 0;
            _item_1.setDeleted(_tmpDeleted);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // The timestamp is read as a long and passed to the converter even when it is null, so
            // the converter decides the null result.
            _item_1.setCreatedAt(__dateConverter.fromTimestamp(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item_1.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_4));
            final String _tmpItemType;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmpItemType = null;
            } else {
              _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            }
            _item_1.setItemType(_tmpItemType);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastCoordinate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLastCoordinate);
            }
            // The last coordinate is stored as text and rebuilt by CoordConverter; a null column
            // is passed through as null.
            _item_1.setLastCoordinate(CoordConverter.stringToCoordModel(_tmp_5));
            final String _tmpPaymentTerm;
            if (_cursor.isNull(_cursorIndexOfPaymentTerm)) {
              _tmpPaymentTerm = null;
            } else {
              _tmpPaymentTerm = _cursor.getString(_cursorIndexOfPaymentTerm);
            }
            _item_1.setPaymentTerm(_tmpPaymentTerm);
            final String _tmpCommission;
            if (_cursor.isNull(_cursorIndexOfCommission)) {
              _tmpCommission = null;
            } else {
              _tmpCommission = _cursor.getString(_cursorIndexOfCommission);
            }
            _item_1.setCommission(_tmpCommission);
            final Integer _tmpStatusCode;
            if (_cursor.isNull(_cursorIndexOfStatusCode)) {
              _tmpStatusCode = null;
            } else {
              _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
            }
            _item_1.setStatusCode(_tmpStatusCode);
            final String _tmpNo;
            if (_cursor.isNull(_cursorIndexOfNo)) {
              _tmpNo = null;
            } else {
              _tmpNo = _cursor.getString(_cursorIndexOfNo);
            }
            _item_1.setNo(_tmpNo);
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            _item_1.setOrderId(_tmpOrderId);
            final String _tmpCurrentWaypointId;
            if (_cursor.isNull(_cursorIndexOfCurrentWaypointId)) {
              _tmpCurrentWaypointId = null;
            } else {
              _tmpCurrentWaypointId = _cursor.getString(_cursorIndexOfCurrentWaypointId);
            }
            _item_1.setCurrentWaypointId(_tmpCurrentWaypointId);
            // The embedded objects built at the top of the row are attached only after the scalar
            // fields have been set.
            _item_1.setPrice(_tmpPrice);
            _item_1.setCash(_tmpCash);
            _item_1.setDistance(_tmpDistance);
            _item_1.setWeight(_tmpWeight);
            _item_1.setDuration(_tmpDuration);
            _item_1.setDimension(_tmpDimension);
            // Each matching row is appended to the caller's list, so duplicate keys are not an
            // issue but any entries already in the list are kept.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the id column is
      // missing.
      _cursor.close();
    }
  }
}
