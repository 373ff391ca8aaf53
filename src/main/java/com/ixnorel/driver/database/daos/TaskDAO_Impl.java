package com.ixnorel.driver.database.daos;

import android.database.Cursor;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnorel.driver.database.converters.ContactConverter;
import com.ixnorel.driver.database.converters.CoordConverter;
import com.ixnorel.driver.database.converters.DateConverter;
import com.ixnorel.driver.database.converters.FlagConverter;
import com.ixnorel.driver.database.converters.ListInventoryConverter;
import com.ixnorel.driver.database.converters.ListStringConverter;
import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.models.Dimension;
import com.ixnorel.driver.models.Distance;
import com.ixnorel.driver.models.Duration;
import com.ixnorel.driver.models.Price;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.models.Weight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * unchecked and deprecation warnings are suppressed for the whole class, so warnings from edits
 * made here will not show up either.
 *
 * Room-generated implementation of the task data access object: the insert, delete, update and
 * transactional write operations, along with the raw statements used to clear tables and shift
 * the display order.
 *
 * Room data access for tasks. It reads one TaskModel row together with its TaskWaypoint children
 * into a TaskVO and keeps that result observable as LiveData.
 *
 * Maps TaskModel rows plus their waypoints into TaskVO objects for observers.
 *
 * Data-access implementation for waypoints. Each row is mapped column by column, and a null column
 * stays null on the model instead of defaulting to 0 or false.
 *
 * Room DAO for tasks. Each query returns LiveData that re-runs whenever the TaskModel or
 * TaskWaypoint tables change.
 *
 * Room DAO implementation of TaskDAO. Each waypoint row is mapped field by field, and its parent
 * TaskModel rows are attached through a relation lookup keyed by taskId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDAO_Impl extends TaskDAO {
  // One converter instance is shared by all adapters for date and Long conversion. The other
  // converters are called statically.
  /**
   * One converter instance is shared by every mapping in this DAO for the createdAt and updatedAt
   * epoch values.
   */
  // One converter instance is shared by every read in this class and turns the long timestamps
  // into dates.
  // One converter instance is reused for every row and every query of this DAO.
  // Converts the createdAt and updatedAt columns, stored as Long, back into date objects. Null
  // passes through as null.
    // A single converter instance is shared by all timestamp columns in both queries.
  private final DateConverter __dateConverter = new DateConverter();

    // The database that every query here runs against. It supplies the invalidation tracker for
    // the observable query.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaskModel> __insertionAdapterOfTaskModel;

  private final EntityInsertionAdapter<TaskWaypoint> __insertionAdapterOfTaskWaypoint;

  private final EntityDeletionOrUpdateAdapter<TaskModel> __deletionAdapterOfTaskModel;

  private final EntityDeletionOrUpdateAdapter<TaskWaypoint> __deletionAdapterOfTaskWaypoint;

  private final EntityDeletionOrUpdateAdapter<TaskModel> __updateAdapterOfTaskModel;

  private final EntityDeletionOrUpdateAdapter<TaskWaypoint> __updateAdapterOfTaskWaypoint;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTasks;

  private final SharedSQLiteStatement __preparedStmtOfIncrementOrderUI;

  private final SharedSQLiteStatement __preparedStmtOfDecrementOrderUI;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWaypoints;

  // Builds every adapter and statement up front against the same database. The SQL inside each is
  // compiled lazily by Room when first used.
  public TaskDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter for TaskModel. bind() writes each getter into the 1-based slot that matches
    // the column order in createQuery().
    this.__insertionAdapterOfTaskModel = new EntityInsertionAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a unique key, such as the same `id`, is
        // deleted and rewritten from this entity, rather than raising an error. All 46 columns are
        // written, so any column left null on the entity becomes NULL in the table. The `?` count
        // and column order must match the 1-based indices used in bind() below.
        return "INSERT OR REPLACE INTO `TaskModel` (`id`,`companyId`,`userId`,`customerId`,`serviceId`,`serviceName`,`driverId`,`status`,`cn`,`note`,`sequence`,`podSign`,`podPin`,`podPicture`,`podName`,`podNRIC`,`podMobile`,`feedbackNote`,`feedbackStatus`,`feedbackIssue`,`feedbackPicture`,`deleted`,`createdAt`,`updatedAt`,`itemType`,`lastCoordinate`,`paymentTerm`,`commission`,`statusCode`,`no`,`orderId`,`currentWaypointId`,`price_amount`,`price_currency`,`cash_amount`,`cash_currency`,`distance_unit`,`distance_value`,`weight_unit`,`weight_value`,`duration_unit`,`duration_value`,`dimension_unit`,`dimension_width`,`dimension_height`,`dimension_length`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskModel value) {
        // Each nullable field takes one of two paths: bindNull for null, or the typed bind
        // otherwise. Calling bindLong on a null boxed value would throw while unboxing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCustomerId());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getServiceId());
        }
        if (value.getServiceName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceName());
        }
        if (value.getDriverId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDriverId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getCn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCn());
        }
        if (value.getNote() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNote());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSequence());
        }
        if (value.getPodSign() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPodSign());
        }
        if (value.getPodPin() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPodPin());
        }
        // The list is serialised to one string column by ListStringConverter. Whatever it returns
        // for an empty or null list decides between storing text and storing NULL.
        final String _tmp = ListStringConverter.ListToString(value.getPodPicture());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        if (value.getPodName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPodName());
        }
        if (value.getPodNRIC() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPodNRIC());
        }
        if (value.getPodMobile() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPodMobile());
        }
        if (value.getFeedbackNote() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFeedbackNote());
        }
        if (value.getFeedbackStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getFeedbackStatus());
        }
        if (value.getFeedbackIssue() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFeedbackIssue());
        }
        final String _tmp_1 = ListStringConverter.ListToString(value.getFeedbackPicture());
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_1);
        }
        // A nullable Boolean is stored as 1 or 0, and null stays NULL, so the column holds three
        // states. Collapsing null to 0 here would make "unknown" read back as false.
        final Integer _tmp_2;
        if (value.getDeleted() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDeleted() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_2);
        }
        // Dates go through the instance DateConverter into a Long. A null date, or a null result
        // from the converter, is stored as NULL rather than 0.
        final Long _tmp_3 = __dateConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_3);
        }
        final Long _tmp_4 = __dateConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_4);
        }
        if (value.getItemType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getItemType());
        }
        final String _tmp_5 = CoordConverter.coordModelToString(value.getLastCoordinate());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_5);
        }
        if (value.getPaymentTerm() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPaymentTerm());
        }
        if (value.getCommission() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCommission());
        }
        if (value.getStatusCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getStatusCode());
        }
        if (value.getNo() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getNo());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getOrderId());
        }
        if (value.getCurrentWaypointId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCurrentWaypointId());
        }
        // An embedded object is flattened into prefixed columns. A null Price writes NULL to both
        // price columns, which is the same as a Price whose amount and currency are both null. The
        // stored row cannot tell these two cases apart.
        final Price _tmpPrice = value.getPrice();
        if (_tmpPrice != null) {
          if (_tmpPrice.getAmount() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindDouble(33, _tmpPrice.getAmount());
          }
          if (_tmpPrice.getCurrency() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpPrice.getCurrency());
          }
        } else {
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
        // Cash uses the same flattened layout as Price, in columns 35 and 36. The waypoint
        // adapters reuse the Cash type but put it in their own slots 23 and 24.
        final Cash _tmpCash = value.getCash();
        if (_tmpCash != null) {
          if (_tmpCash.getAmount() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindDouble(35, _tmpCash.getAmount());
          }
          if (_tmpCash.getCurrency() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpCash.getCurrency());
          }
        } else {
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
        final Distance _tmpDistance = value.getDistance();
        if (_tmpDistance != null) {
          if (_tmpDistance.getUnit() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpDistance.getUnit());
          }
          if (_tmpDistance.getValue() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindDouble(38, _tmpDistance.getValue());
          }
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        final Weight _tmpWeight = value.getWeight();
        if (_tmpWeight != null) {
          if (_tmpWeight.getUnit() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpWeight.getUnit());
          }
          if (_tmpWeight.getValue() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindDouble(40, _tmpWeight.getValue());
          }
        } else {
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        final Duration _tmpDuration = value.getDuration();
        if (_tmpDuration != null) {
          if (_tmpDuration.getUnit() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpDuration.getUnit());
          }
          if (_tmpDuration.getValue() == null) {
            stmt.bindNull(42);
          } else {
            // Duration value is bound as an integer, while the other measure values (distance,
            // weight, dimension) are bound as doubles. Changing the model type needs a matching
            // change here and in the update adapter.
            stmt.bindLong(42, _tmpDuration.getValue());
          }
        } else {
          stmt.bindNull(41);
          stmt.bindNull(42);
        }
        // Dimension spans four columns, 43 to 46. When the whole object is null, all four must
        // still be bound to NULL so that no slot keeps a value from an earlier use of the reused
        // statement.
        final Dimension _tmpDimension = value.getDimension();
        if (_tmpDimension != null) {
          if (_tmpDimension.getUnit() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpDimension.getUnit());
          }
          if (_tmpDimension.getWidth() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindDouble(44, _tmpDimension.getWidth());
          }
          if (_tmpDimension.getHeight() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindDouble(45, _tmpDimension.getHeight());
          }
          if (_tmpDimension.getLength() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindDouble(46, _tmpDimension.getLength());
          }
        } else {
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
      }
    };
    // The waypoint table uses a string `id`, unlike TaskModel's numeric id. `taskId` holds the
    // numeric id of the parent task, and `orderUI` is the display position that the increment and
    // decrement statements rewrite.
    this.__insertionAdapterOfTaskWaypoint = new EntityInsertionAdapter<TaskWaypoint>(__db) {
      @Override
      public String createQuery() {
        // Like the task insert, this replaces a clashing row whole. The 24 placeholders map
        // one-to-one to the bind indices below, with the cash columns last.
        return "INSERT OR REPLACE INTO `TaskWaypoint` (`id`,`no`,`type`,`status`,`note`,`scheduledAt`,`contact`,`inventory`,`coord`,`checkincoord`,`checkoutcoord`,`checkinTime`,`checkoutTime`,`done`,`late`,`lateReason`,`flag`,`deleted`,`createdAt`,`updatedAt`,`taskId`,`orderUI`,`cash_amount`,`cash_currency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskWaypoint value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getNo());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        if (value.getNote() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNote());
        }
        final Long _tmp = __dateConverter.dateToTimestamp(value.getScheduledAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // Contact, inventory, coordinates and flag are each stored as one text column produced by
        // their converter. A null converter result is written as NULL.
        final String _tmp_1 = ContactConverter.contactToString(value.getContact());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = ListInventoryConverter.inventoryListToString(value.getInventory());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3 = CoordConverter.coordModelToString(value.getCoord());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4 = CoordConverter.coordModelToString(value.getCheckincoord());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = CoordConverter.coordModelToString(value.getCheckoutcoord());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final Long _tmp_6 = __dateConverter.dateToTimestamp(value.getCheckinTime());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_6);
        }
        final Long _tmp_7 = __dateConverter.dateToTimestamp(value.getCheckoutTime());
        if (_tmp_7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getDone() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getDone() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getLate() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getLate() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_9);
        }
        if (value.getLateReason() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLateReason());
        }
        final String _tmp_10 = FlagConverter.flagModelToString(value.getFlag());
        if (_tmp_10 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getDeleted() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getDeleted() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_11);
        }
        final Long _tmp_12 = __dateConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_12 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_12);
        }
        final Long _tmp_13 = __dateConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_13 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_13);
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getTaskId());
        }
        // orderUI may be NULL. Such rows are skipped by the reorder statements, since comparisons
        // with NULL are never true.
        if (value.getOrderUI() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getOrderUI());
        }
        final Cash _tmpCash = value.getCash();
        if (_tmpCash != null) {
          if (_tmpCash.getAmount() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindDouble(23, _tmpCash.getAmount());
          }
          if (_tmpCash.getCurrency() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpCash.getCurrency());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
      }
    };
    this.__deletionAdapterOfTaskModel = new EntityDeletionOrUpdateAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key only, so the other fields of the passed entity are ignored. A
        // null id binds NULL, which matches no row, and nothing is deleted.
        return "DELETE FROM `TaskModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__deletionAdapterOfTaskWaypoint = new EntityDeletionOrUpdateAdapter<TaskWaypoint>(__db) {
      @Override
      public String createQuery() {
        // Deletes by the string id. A waypoint with a null id deletes nothing.
        return "DELETE FROM `TaskWaypoint` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskWaypoint value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter for TaskModel. Its bind() repeats the insert binding for slots 1 to 46 and
    // adds the key at 47.
    this.__updateAdapterOfTaskModel = new EntityDeletionOrUpdateAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE sets every column, including `id`, and matches the row by the old `id`
        // in the final WHERE slot. If the new values collide with another row's unique key, SQLite
        // deletes that other row instead of failing. The bind order in the matching bind() must
        // follow this column list exactly, with the WHERE parameter as slot 47.
        return "UPDATE OR REPLACE `TaskModel` SET `id` = ?,`companyId` = ?,`userId` = ?,`customerId` = ?,`serviceId` = ?,`serviceName` = ?,`driverId` = ?,`status` = ?,`cn` = ?,`note` = ?,`sequence` = ?,`podSign` = ?,`podPin` = ?,`podPicture` = ?,`podName` = ?,`podNRIC` = ?,`podMobile` = ?,`feedbackNote` = ?,`feedbackStatus` = ?,`feedbackIssue` = ?,`feedbackPicture` = ?,`deleted` = ?,`createdAt` = ?,`updatedAt` = ?,`itemType` = ?,`lastCoordinate` = ?,`paymentTerm` = ?,`commission` = ?,`statusCode` = ?,`no` = ?,`orderId` = ?,`currentWaypointId` = ?,`price_amount` = ?,`price_currency` = ?,`cash_amount` = ?,`cash_currency` = ?,`distance_unit` = ?,`distance_value` = ?,`weight_unit` = ?,`weight_value` = ?,`duration_unit` = ?,`duration_value` = ?,`dimension_unit` = ?,`dimension_width` = ?,`dimension_height` = ?,`dimension_length` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCustomerId());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getServiceId());
        }
        if (value.getServiceName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceName());
        }
        if (value.getDriverId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDriverId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getCn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCn());
        }
        if (value.getNote() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNote());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSequence());
        }
        if (value.getPodSign() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPodSign());
        }
        if (value.getPodPin() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPodPin());
        }
        final String _tmp = ListStringConverter.ListToString(value.getPodPicture());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        if (value.getPodName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPodName());
        }
        if (value.getPodNRIC() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPodNRIC());
        }
        if (value.getPodMobile() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPodMobile());
        }
        if (value.getFeedbackNote() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFeedbackNote());
        }
        if (value.getFeedbackStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getFeedbackStatus());
        }
        if (value.getFeedbackIssue() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFeedbackIssue());
        }
        final String _tmp_1 = ListStringConverter.ListToString(value.getFeedbackPicture());
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getDeleted() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDeleted() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_2);
        }
        final Long _tmp_3 = __dateConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_3);
        }
        final Long _tmp_4 = __dateConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_4);
        }
        if (value.getItemType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getItemType());
        }
        final String _tmp_5 = CoordConverter.coordModelToString(value.getLastCoordinate());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_5);
        }
        if (value.getPaymentTerm() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPaymentTerm());
        }
        if (value.getCommission() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCommission());
        }
        if (value.getStatusCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getStatusCode());
        }
        if (value.getNo() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getNo());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getOrderId());
        }
        if (value.getCurrentWaypointId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCurrentWaypointId());
        }
        final Price _tmpPrice = value.getPrice();
        if (_tmpPrice != null) {
          if (_tmpPrice.getAmount() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindDouble(33, _tmpPrice.getAmount());
          }
          if (_tmpPrice.getCurrency() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpPrice.getCurrency());
          }
        } else {
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
        final Cash _tmpCash = value.getCash();
        if (_tmpCash != null) {
          if (_tmpCash.getAmount() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindDouble(35, _tmpCash.getAmount());
          }
          if (_tmpCash.getCurrency() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpCash.getCurrency());
          }
        } else {
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
        final Distance _tmpDistance = value.getDistance();
        if (_tmpDistance != null) {
          if (_tmpDistance.getUnit() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpDistance.getUnit());
          }
          if (_tmpDistance.getValue() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindDouble(38, _tmpDistance.getValue());
          }
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        final Weight _tmpWeight = value.getWeight();
        if (_tmpWeight != null) {
          if (_tmpWeight.getUnit() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpWeight.getUnit());
          }
          if (_tmpWeight.getValue() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindDouble(40, _tmpWeight.getValue());
          }
        } else {
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        final Duration _tmpDuration = value.getDuration();
        if (_tmpDuration != null) {
          if (_tmpDuration.getUnit() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpDuration.getUnit());
          }
          if (_tmpDuration.getValue() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmpDuration.getValue());
          }
        } else {
          stmt.bindNull(41);
          stmt.bindNull(42);
        }
        final Dimension _tmpDimension = value.getDimension();
        if (_tmpDimension != null) {
          if (_tmpDimension.getUnit() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpDimension.getUnit());
          }
          if (_tmpDimension.getWidth() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindDouble(44, _tmpDimension.getWidth());
          }
          if (_tmpDimension.getHeight() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindDouble(45, _tmpDimension.getHeight());
          }
          if (_tmpDimension.getLength() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindDouble(46, _tmpDimension.getLength());
          }
        } else {
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        // Slot 47 feeds the WHERE clause, so `id` is bound twice: once as the new value in slot 1
        // and once here as the match key. Both come from the same getter, so the row keeps its id.
        // A null id binds NULL, and `id = NULL` matches nothing, so the update silently changes
        // zero rows.
        if (value.getId() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getId());
        }
      }
    };
    // Update adapter for TaskWaypoint. Slots 1 to 24 mirror the waypoint insert, and slot 25 is
    // the key.
    this.__updateAdapterOfTaskWaypoint = new EntityDeletionOrUpdateAdapter<TaskWaypoint>(__db) {
      @Override
      public String createQuery() {
        // Same pattern as the TaskModel update: 24 SET slots, then `id` again as slot 25 for the
        // WHERE. On a unique-key conflict, REPLACE removes the clashing row rather than aborting.
        return "UPDATE OR REPLACE `TaskWaypoint` SET `id` = ?,`no` = ?,`type` = ?,`status` = ?,`note` = ?,`scheduledAt` = ?,`contact` = ?,`inventory` = ?,`coord` = ?,`checkincoord` = ?,`checkoutcoord` = ?,`checkinTime` = ?,`checkoutTime` = ?,`done` = ?,`late` = ?,`lateReason` = ?,`flag` = ?,`deleted` = ?,`createdAt` = ?,`updatedAt` = ?,`taskId` = ?,`orderUI` = ?,`cash_amount` = ?,`cash_currency` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskWaypoint value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getNo());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        if (value.getNote() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNote());
        }
        final Long _tmp = __dateConverter.dateToTimestamp(value.getScheduledAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final String _tmp_1 = ContactConverter.contactToString(value.getContact());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = ListInventoryConverter.inventoryListToString(value.getInventory());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3 = CoordConverter.coordModelToString(value.getCoord());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4 = CoordConverter.coordModelToString(value.getCheckincoord());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = CoordConverter.coordModelToString(value.getCheckoutcoord());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final Long _tmp_6 = __dateConverter.dateToTimestamp(value.getCheckinTime());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_6);
        }
        final Long _tmp_7 = __dateConverter.dateToTimestamp(value.getCheckoutTime());
        if (_tmp_7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getDone() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getDone() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getLate() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getLate() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_9);
        }
        if (value.getLateReason() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLateReason());
        }
        final String _tmp_10 = FlagConverter.flagModelToString(value.getFlag());
        if (_tmp_10 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getDeleted() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getDeleted() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_11);
        }
        final Long _tmp_12 = __dateConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_12 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_12);
        }
        final Long _tmp_13 = __dateConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_13 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_13);
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getTaskId());
        }
        if (value.getOrderUI() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getOrderUI());
        }
        final Cash _tmpCash = value.getCash();
        if (_tmpCash != null) {
          if (_tmpCash.getAmount() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindDouble(23, _tmpCash.getAmount());
          }
          if (_tmpCash.getCurrency() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpCash.getCurrency());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // The WHERE key for the waypoint update is the string id, bound after all 24 SET slots. A
        // null id updates no row, because `id = NULL` is never true.
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getId());
        }
      }
    };
    // SharedSQLiteStatement compiles the query once and hands out the same statement while it is
    // not in use. This is why these queries take only positional arguments and no per-call SQL.
    this.__preparedStmtOfDeleteAllTasks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every task row is removed. Waypoints are a separate table and are
        // cleared only by the statement below, unless a schema-level cascade does so.
        final String _query = "DELETE FROM TaskModel";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementOrderUI = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Shifts every waypoint at or after the given position up by one, to open a slot for an
        // insert. For example, orderUI 2,3,4 with argument 3 becomes 2,4,5, which leaves 3 free.
        // There is no taskId filter, so rows of all tasks in the table are shifted. Rows whose
        // orderUI is NULL never match the comparison and stay unchanged.
        final String _query = "UPDATE TaskWaypoint SET orderUI = (orderUI + 1) WHERE orderUI >= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDecrementOrderUI = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Shifts every waypoint at or before the given position down by one. For example, orderUI
        // 1,2,3 with argument 3 becomes 0,1,2, so values can go to zero or below. As with the
        // increment, this is not scoped to one task, and NULL orderUI rows are left untouched.
        final String _query = "UPDATE TaskWaypoint SET orderUI = (orderUI - 1) WHERE orderUI <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllWaypoints = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all waypoints of every task in one statement.
        final String _query = "DELETE FROM TaskWaypoint";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAllTask(final List<TaskModel> taskModels) {
    // Throws if called from a thread already inside a suspending (coroutine) transaction, where a
    // blocking transaction here could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per input element, in input order; an empty list yields an empty result
      // and still commits.
      final List<Long> _result = __insertionAdapterOfTaskModel.insertAndReturnIdsList(taskModels);
      // Only marking success before endTransaction commits; if the insert throws, this is skipped
      // and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertTask(final TaskModel taskModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfTaskModel.insertAndReturnId(taskModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAllWaypoints(final List<TaskWaypoint> waypoints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfTaskWaypoint.insertAndReturnIdsList(waypoints);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTask(final TaskModel taskModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by primary key only; a row that does not exist is not an error and simply changes
      // nothing.
      __deletionAdapterOfTaskModel.handle(taskModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTasks(final List<TaskModel> taskModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share this one transaction, so a failure on any element rolls back the whole
      // batch.
      __deletionAdapterOfTaskModel.handleMultiple(taskModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWaypoint(final TaskWaypoint taskWaypoint) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskWaypoint.handle(taskWaypoint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWaypoints(final List<TaskWaypoint> taskWaypoints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskWaypoint.handleMultiple(taskWaypoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTask(final TaskModel taskModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates by primary key; an entity whose key matches no row leaves the table unchanged.
      __updateAdapterOfTaskModel.handle(taskModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTasks(final List<TaskModel> taskModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskModel.handleMultiple(taskModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWaypoints(final List<TaskWaypoint> taskWaypoints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskWaypoint.handleMultiple(taskWaypoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWaypoint(final TaskWaypoint taskWaypoint) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskWaypoint.handle(taskWaypoint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike the single-statement writers, this does not call assertNotSuspendingTransaction; it
  // wraps the superclass body in one transaction so every insert it makes commits or rolls back
  // together.
  @Override
  public void insertTasksAndWaypoints(List<TaskModel> tasks) {
    __db.beginTransaction();
    try {
      super.insertTasksAndWaypoints(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAcceptedTask(TaskModel task) {
    __db.beginTransaction();
    try {
      super.insertAcceptedTask(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Delegates to the superclass upsert within a transaction so the read-then-write steps cannot
  // interleave with other writers.
  @Override
  public void upsertTasks(List<TaskModel> tasks) {
    __db.beginTransaction();
    try {
      super.upsertTasks(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass swap of two waypoints' order inside one transaction, so a failure part way
  // leaves neither waypoint changed.
  @Override
  public void updateOrderUIWaypoints(TaskWaypoint waypoint1, TaskWaypoint waypoint2) {
    __db.beginTransaction();
    try {
      super.updateOrderUIWaypoints(waypoint1, waypoint2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertWaypoints(List<TaskWaypoint> waypoints) {
    __db.beginTransaction();
    try {
      super.upsertWaypoints(waypoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTasks() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTasks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTasks.release(_stmt);
    }
  }

  @Override
  public void incrementOrderUI(final Integer indexFrom) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction, so it goes back to the pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementOrderUI.acquire();
    // Placeholders are numbered from 1, so the single argument binds at index 1.
    int _argIndex = 1;
    // A null index is bound as SQL NULL rather than rejected; the statement still runs, and how
    // NULL compares inside its condition decides which rows, if any, change.
    if (indexFrom == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, indexFrom);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementOrderUI.release(_stmt);
    }
  }

  @Override
  public void decrementOrderUI(final Integer indexTo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecrementOrderUI.acquire();
    int _argIndex = 1;
    if (indexTo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, indexTo);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDecrementOrderUI.release(_stmt);
    }
  }

  @Override
  public void deleteAllWaypoints() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWaypoints.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllWaypoints.release(_stmt);
    }
  }

  // Loads a task and its waypoints by id, observed as LiveData.
  @Override
  public LiveData<TaskVO> getTaskById(String id) {
    final String _sql = "SELECT * FROM TaskModel t WHERE t.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. In SQL, "t.id = NULL" is never true, so a null id matches no
    // row and the emitted value is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Both TaskWaypoint and TaskModel are observed, so a change to either table re-runs this query
    // and emits a fresh TaskVO. The waypoints come from a second query, so watching TaskModel
    // alone would miss their edits. The true flag runs the callable inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskWaypoint","TaskModel"}, true, new Callable<TaskVO>() {
      @Override
      public TaskVO call() throws Exception {
        // The task row and its waypoints are read in one transaction, so both reads see the same
        // state. Without it, a write landing between the two queries could pair a task with
        // waypoints from a different moment.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Each lookup throws IllegalArgumentException if the named column is absent from the
            // result. A renamed entity column therefore fails here instead of reading the wrong
            // data.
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
            // Embedded objects use prefixed column names such as price_amount. Those prefixes must
            // match the column names in the table schema.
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
            // This is the first pass over the rows. It makes one empty list per task id before any
            // waypoint is loaded. The relationship fetch fills exactly these list objects in
            // place. The lookup further down then finds them by the same key, so the key type used
            // here and there must stay the same.
            final LongSparseArray<ArrayList<TaskWaypoint>> _collectionTaskWaypoints = new LongSparseArray<ArrayList<TaskWaypoint>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                ArrayList<TaskWaypoint> _tmpTaskWaypointsCollection = _collectionTaskWaypoints.get(_tmpKey);
                if (_tmpTaskWaypointsCollection == null) {
                  _tmpTaskWaypointsCollection = new ArrayList<TaskWaypoint>();
                  _collectionTaskWaypoints.put(_tmpKey, _tmpTaskWaypointsCollection);
                }
              }
            }
            // Rewinds the cursor after the key-collecting pass. The row read below starts again
            // from the beginning instead of past the last row.
            _cursor.moveToPosition(-1);
            // Waypoints for all collected ids are loaded in one batch before any TaskVO is built.
            // Building the result first would hand out lists that are still empty.
            __fetchRelationshipTaskWaypointAscomIxnorelDriverModelsTaskWaypoint(_collectionTaskWaypoints);
            final TaskVO _result;
            // Only the first row is turned into a result. If no row matches, the LiveData emits
            // null rather than an empty TaskVO.
            if(_cursor.moveToFirst()) {
              final TaskModel _tmpTask;
              // The task is left null only when every column of the row is null. A row with even
              // one non-null column still yields a TaskModel. In either case a TaskVO is still
              // built around the waypoint list.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfCustomerId) && _cursor.isNull(_cursorIndexOfServiceId) && _cursor.isNull(_cursorIndexOfServiceName) && _cursor.isNull(_cursorIndexOfDriverId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCn) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfSequence) && _cursor.isNull(_cursorIndexOfPodSign) && _cursor.isNull(_cursorIndexOfPodPin) && _cursor.isNull(_cursorIndexOfPodPicture) && _cursor.isNull(_cursorIndexOfPodName) && _cursor.isNull(_cursorIndexOfPodNRIC) && _cursor.isNull(_cursorIndexOfPodMobile) && _cursor.isNull(_cursorIndexOfFeedbackNote) && _cursor.isNull(_cursorIndexOfFeedbackStatus) && _cursor.isNull(_cursorIndexOfFeedbackIssue) && _cursor.isNull(_cursorIndexOfFeedbackPicture) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfItemType) && _cursor.isNull(_cursorIndexOfLastCoordinate) && _cursor.isNull(_cursorIndexOfPaymentTerm) && _cursor.isNull(_cursorIndexOfCommission) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfCurrentWaypointId) && _cursor.isNull(_cursorIndexOfPriceAmount) && _cursor.isNull(_cursorIndexOfPriceCurrency) && _cursor.isNull(_cursorIndexOfCashAmount) && _cursor.isNull(_cursorIndexOfCashCurrency) && _cursor.isNull(_cursorIndexOfDistanceUnit) && _cursor.isNull(_cursorIndexOfDistanceValue) && _cursor.isNull(_cursorIndexOfWeightUnit) && _cursor.isNull(_cursorIndexOfWeightValue) && _cursor.isNull(_cursorIndexOfDurationUnit) && _cursor.isNull(_cursorIndexOfDurationValue) && _cursor.isNull(_cursorIndexOfDimensionUnit) && _cursor.isNull(_cursorIndexOfDimensionWidth) && _cursor.isNull(_cursorIndexOfDimensionHeight) && _cursor.isNull(_cursorIndexOfDimensionLength))) {
                final Price _tmpPrice;
                // Each embedded value object becomes null only when all of its own columns are
                // null. If just one column is set, for example an amount without a currency, you
                // get an object whose other fields are null.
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
                  final Integer _tmpValue_2;
                  if (_cursor.isNull(_cursorIndexOfDurationValue)) {
                    _tmpValue_2 = null;
                  } else {
                    // Duration's value is read as an integer, while distance and weight values are
                    // read as doubles. A fractional duration stored in the column is truncated
                    // here, so 2.7 comes back as 2.
                    _tmpValue_2 = _cursor.getInt(_cursorIndexOfDurationValue);
                  }
                  _tmpDuration.setValue(_tmpValue_2);
                }
                final Dimension _tmpDimension;
                // Dimension spans four columns: unit, width, height and length. It is null only
                // when all four are null.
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
                    // Dimension sizes are read as floats, which have less precision than the
                    // doubles used for price, cash, distance and weight.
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
                  // The id is read as an Integer for the model. The waypoint key for the same
                  // column is read as a long, so an id above the int range would differ between
                  // the model and the map key.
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
                // A null column is passed to the list converter as null. The converter decides
                // whether the task gets a null or an empty picture list.
                _tmpTask.setPodPicture(ListStringConverter.stringToList(_cursor.isNull(_cursorIndexOfPodPicture) ? null : _cursor.getString(_cursorIndexOfPodPicture)));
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
                _tmpTask.setFeedbackPicture(ListStringConverter.stringToList(_cursor.isNull(_cursorIndexOfFeedbackPicture) ? null : _cursor.getString(_cursorIndexOfFeedbackPicture)));
                final Boolean _tmpDeleted;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                }
                // A stored 0 maps to false and any other number maps to true. A null column stays
                // null rather than defaulting to false.
                _tmpDeleted = _tmp == null ? null : _tmp != 0;
                _tmpTask.setDeleted(_tmpDeleted);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                // The stored epoch value is passed to the date converter even when it is null. How
                // a null timestamp turns into a date is decided by DateConverter.
                _tmpTask.setCreatedAt(__dateConverter.fromTimestamp(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _tmpTask.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_2));
                final String _tmpItemType;
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                  _tmpItemType = null;
                } else {
                  _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
                }
                _tmpTask.setItemType(_tmpItemType);
                // The coordinate is stored as a single string, and a null column is passed to
                // CoordConverter unchanged.
                _tmpTask.setLastCoordinate(CoordConverter.stringToCoordModel(_cursor.isNull(_cursorIndexOfLastCoordinate) ? null : _cursor.getString(_cursorIndexOfLastCoordinate)));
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
                _tmpTask.setPrice(_tmpPrice);
                _tmpTask.setCash(_tmpCash);
                _tmpTask.setDistance(_tmpDistance);
                _tmpTask.setWeight(_tmpWeight);
                _tmpTask.setDuration(_tmpDuration);
                _tmpTask.setDimension(_tmpDimension);
              } else {
                _tmpTask = null;
              }
              final ArrayList<TaskWaypoint> _tmpTaskWaypointsCollection_1;
              final Long _tmpKey_1;
              // The waypoint list is found by the same long key used in the first pass. A null id
              // cannot be a key, so that row falls through to the empty list below.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpTaskWaypointsCollection_1 = _collectionTaskWaypoints.get(_tmpKey_1);
              } else {
                _tmpTaskWaypointsCollection_1 = null;
              }
              final ArrayList<TaskWaypoint> _tmpTaskWaypoints;
              // Callers always get a non-null waypoint list. It is an empty list when the id is
              // null or no waypoints were found.
              if (_tmpTaskWaypointsCollection_1 != null) {
                _tmpTaskWaypoints = _tmpTaskWaypointsCollection_1;
              } else {
                _tmpTaskWaypoints = new ArrayList<TaskWaypoint>();
              }
              _result = new TaskVO();
              _result.setTask(_tmpTask);
              _result.setTaskWaypoints(_tmpTaskWaypoints);
            } else {
              _result = null;
            }
            // The transaction is marked successful before returning. The endTransaction call in
            // the outer finally then commits. If an exception is thrown before this line,
            // endTransaction rolls the transaction back instead.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, including when mapping throws.
            // This keeps the cursor from outliving the transaction it was read in.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The same statement is reused every time the LiveData re-runs the callable after an
        // invalidation. It is released only when the callable itself is finalized. Releasing it at
        // the end of call() would leave later re-runs bound to a statement already returned to the
        // pool.
        _statement.release();
      }
    });
  }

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

  @Override
  public LiveData<List<TaskWaypoint>> getWaypoints() {
    // No ORDER BY, so observers receive rows in whatever order SQLite returns; getWaypointsSync
    // sorts by orderUI instead, and the two lists need not match in order.
    final String _sql = "SELECT * FROM TaskWaypoint t";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes only the TaskWaypoint table, so writes to that table re-run the query;
    // the false flag means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskWaypoint"}, false, new Callable<List<TaskWaypoint>>() {
      @Override
      protected void finalize() {
        // The pooled statement outlives each query here because the LiveData may re-run call() on
        // every invalidation; it is returned to the pool only when this callable is garbage
        // collected.
        _statement.release();
      }

      @Override
      public List<TaskWaypoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per query, so SELECT * stays correct if the
          // table's column order changes; a renamed or dropped column throws here rather than
          // reading the wrong data.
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
          // Sized from the row count so the list does not grow while rows are added; an empty
          // table gives an empty list, never null.
          final List<TaskWaypoint> _result = new ArrayList<TaskWaypoint>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Cash _tmpCash;
            // Cash is embedded as two prefixed columns; it becomes null only when both are NULL,
            // so a row with just one of them set still yields a Cash whose other field is null.
            if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCash = null;
            } else {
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
            }
            final TaskWaypoint _item;
            _item = new TaskWaypoint();
            final String _tmpId;
            // Every field keeps SQL NULL as Java null instead of the cursor's default of 0 or an
            // empty value, so callers must handle null for each boxed getter.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Integer _tmpNo;
            if (_cursor.isNull(_cursorIndexOfNo)) {
              _tmpNo = null;
            } else {
              _tmpNo = _cursor.getInt(_cursorIndexOfNo);
            }
            _item.setNo(_tmpNo);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfScheduledAt);
            }
            // Timestamps are stored as longs and turned into dates by the instance DateConverter;
            // a NULL column passes null into the converter.
            _item.setScheduledAt(__dateConverter.fromTimestamp(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContact);
            }
            // Contact, inventory, coordinates and flag are stored as text and parsed by static
            // converters; a NULL column passes null into each converter.
            _item.setContact(ContactConverter.stringToContact(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInventory)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInventory);
            }
            _item.setInventory(ListInventoryConverter.stringToInventoryList(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCoord)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCoord);
            }
            _item.setCoord(CoordConverter.stringToCoordModel(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCheckincoord)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCheckincoord);
            }
            _item.setCheckincoord(CoordConverter.stringToCoordModel(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCheckoutcoord)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCheckoutcoord);
            }
            _item.setCheckoutcoord(CoordConverter.stringToCoordModel(_tmp_5));
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCheckinTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCheckinTime);
            }
            _item.setCheckinTime(__dateConverter.fromTimestamp(_tmp_6));
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCheckoutTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfCheckoutTime);
            }
            _item.setCheckoutTime(__dateConverter.fromTimestamp(_tmp_7));
            final Boolean _tmpDone;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDone)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfDone);
            }
            // Booleans are stored as integers: NULL stays null, 0 is false and any other value is
            // true, so 2 or -1 both read as true.
            _tmpDone = _tmp_8 == null ? null : _tmp_8 != 0;
            _item.setDone(_tmpDone);
            final Boolean _tmpLate;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfLate);
            }
            _tmpLate = _tmp_9 == null ? null : _tmp_9 != 0;
            _item.setLate(_tmpLate);
            final String _tmpLateReason;
            if (_cursor.isNull(_cursorIndexOfLateReason)) {
              _tmpLateReason = null;
            } else {
              _tmpLateReason = _cursor.getString(_cursorIndexOfLateReason);
            }
            _item.setLateReason(_tmpLateReason);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfFlag);
            }
            _item.setFlag(FlagConverter.stringToFlagModel(_tmp_10));
            final Boolean _tmpDeleted;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            _tmpDeleted = _tmp_11 == null ? null : _tmp_11 != 0;
            _item.setDeleted(_tmpDeleted);
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(__dateConverter.fromTimestamp(_tmp_12));
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_13));
            final Integer _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
            }
            _item.setTaskId(_tmpTaskId);
            final Integer _tmpOrderUI;
            if (_cursor.isNull(_cursorIndexOfOrderUI)) {
              _tmpOrderUI = null;
            } else {
              _tmpOrderUI = _cursor.getInt(_cursorIndexOfOrderUI);
            }
            _item.setOrderUI(_tmpOrderUI);
            // Cash is built before the waypoint but attached last; the order has no effect because
            // the two objects are independent until this call.
            _item.setCash(_tmpCash);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, even when mapping throws, but the statement stays
          // acquired for later re-runs.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<TaskWaypoint> getWaypointsSync() {
    // Rows with a NULL orderUI sort first under SQLite's ascending order, ahead of every numbered
    // waypoint.
    final String _sql = "SELECT * FROM TaskWaypoint t ORDER BY t.orderUI ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read on the calling thread; Room checks that it is not inside a suspending
    // transaction, where a plain blocking query could deadlock or run on the wrong connection.
    __db.assertNotSuspendingTransaction();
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
      final List<TaskWaypoint> _result = new ArrayList<TaskWaypoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Cash _tmpCash;
        // Same rule as the LiveData query: Cash is null only when both cash columns are NULL.
        if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCash = null;
        } else {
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
        }
        final TaskWaypoint _item;
        _item = new TaskWaypoint();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpNo;
        if (_cursor.isNull(_cursorIndexOfNo)) {
          _tmpNo = null;
        } else {
          _tmpNo = _cursor.getInt(_cursorIndexOfNo);
        }
        _item.setNo(_tmpNo);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfScheduledAt);
        }
        _item.setScheduledAt(__dateConverter.fromTimestamp(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfContact)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfContact);
        }
        _item.setContact(ContactConverter.stringToContact(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfInventory)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfInventory);
        }
        _item.setInventory(ListInventoryConverter.stringToInventoryList(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCoord)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCoord);
        }
        _item.setCoord(CoordConverter.stringToCoordModel(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCheckincoord)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCheckincoord);
        }
        _item.setCheckincoord(CoordConverter.stringToCoordModel(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCheckoutcoord)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCheckoutcoord);
        }
        _item.setCheckoutcoord(CoordConverter.stringToCoordModel(_tmp_5));
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCheckinTime)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfCheckinTime);
        }
        _item.setCheckinTime(__dateConverter.fromTimestamp(_tmp_6));
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCheckoutTime)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfCheckoutTime);
        }
        _item.setCheckoutTime(__dateConverter.fromTimestamp(_tmp_7));
        final Boolean _tmpDone;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDone)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfDone);
        }
        // Same mapping as the LiveData query: NULL to null, 0 to false, any other integer to true.
        _tmpDone = _tmp_8 == null ? null : _tmp_8 != 0;
        _item.setDone(_tmpDone);
        final Boolean _tmpLate;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfLate);
        }
        _tmpLate = _tmp_9 == null ? null : _tmp_9 != 0;
        _item.setLate(_tmpLate);
        final String _tmpLateReason;
        if (_cursor.isNull(_cursorIndexOfLateReason)) {
          _tmpLateReason = null;
        } else {
          _tmpLateReason = _cursor.getString(_cursorIndexOfLateReason);
        }
        _item.setLateReason(_tmpLateReason);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(FlagConverter.stringToFlagModel(_tmp_10));
        final Boolean _tmpDeleted;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _tmpDeleted = _tmp_11 == null ? null : _tmp_11 != 0;
        _item.setDeleted(_tmpDeleted);
        final Long _tmp_12;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(__dateConverter.fromTimestamp(_tmp_12));
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_13));
        final Integer _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final Integer _tmpOrderUI;
        if (_cursor.isNull(_cursorIndexOfOrderUI)) {
          _tmpOrderUI = null;
        } else {
          _tmpOrderUI = _cursor.getInt(_cursorIndexOfOrderUI);
        }
        _item.setOrderUI(_tmpOrderUI);
        _item.setCash(_tmpCash);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData query, this statement is used once, so it goes back to the pool as
      // soon as the cursor is closed, even when mapping throws.
      _statement.release();
    }
  }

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

  @Override
  public LiveData<List<WaypointTaskVO>> getWaypointsNotEqualStatus(final String status) {
    // The query returns only waypoints that are the current waypoint of their task, where the
    // task's status is ACCEPTED, PENDING or ISSUE, and the waypoint's status differs from the
    // argument. Rows come back sorted by orderUI. A task therefore contributes at most one row,
    // because currentWaypointId matches a single w.id.
    final String _sql = "SELECT w.* FROM TaskWaypoint w INNER JOIN TaskModel t ON t.id = w.taskId WHERE w.status != ? AND t.currentWaypointId = w.id AND t.status IN ('ACCEPTED','PENDING','ISSUE') ORDER BY w.orderUI ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null status the condition becomes "w.status != NULL". In SQL that is never true, so
    // the LiveData then always emits an empty list.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Both joined tables are listed here so that a change to either one invalidates the result.
    // The second argument makes the query run inside a transaction, which keeps the relation
    // lookup consistent with the main cursor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskModel","TaskWaypoint"}, true, new Callable<List<WaypointTaskVO>>() {
      @Override
      public List<WaypointTaskVO> call() throws Exception {
        // The transaction spans the waypoint query and the TaskModel lookup. Without it, another
        // writer could change TaskModel between the two reads, and a waypoint could end up paired
        // with a parent task that no longer matches it.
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
            // The cash_amount and cash_currency columns fill the Cash object embedded in the
            // waypoint. They are not separate entity fields.
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_currency");
            // First pass: collect each distinct non-null taskId as a key with an empty list, so
            // the parent tasks can be loaded in one batch. Rows with a null taskId get no key.
            final LongSparseArray<ArrayList<TaskModel>> _collectionTaskParent = new LongSparseArray<ArrayList<TaskModel>>();
            while(_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                ArrayList<TaskModel> _tmpTaskParentCollection = _collectionTaskParent.get(_tmpKey);
                if (_tmpTaskParentCollection == null) {
                  _tmpTaskParentCollection = new ArrayList<TaskModel>();
                  _collectionTaskParent.put(_tmpKey, _tmpTaskParentCollection);
                }
              }
            }
            // Rewind to before the first row so the second pass starts at row 0. Without this the
            // second loop would see no rows.
            _cursor.moveToPosition(-1);
            // This fills the per-key lists with matching TaskModel rows. Each key's list comes
            // back mutated in place, and a key with no match keeps an empty list.
            __fetchRelationshipTaskModelAscomIxnorelDriverModelsTaskModel(_collectionTaskParent);
            final List<WaypointTaskVO> _result = new ArrayList<WaypointTaskVO>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TaskWaypoint _item;
              // A waypoint is built unless every column is null. An all-null row yields a VO with
              // data == null, not a skipped row.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfScheduledAt) && _cursor.isNull(_cursorIndexOfContact) && _cursor.isNull(_cursorIndexOfInventory) && _cursor.isNull(_cursorIndexOfCoord) && _cursor.isNull(_cursorIndexOfCheckincoord) && _cursor.isNull(_cursorIndexOfCheckoutcoord) && _cursor.isNull(_cursorIndexOfCheckinTime) && _cursor.isNull(_cursorIndexOfCheckoutTime) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfLate) && _cursor.isNull(_cursorIndexOfLateReason) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfOrderUI) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency))) {
                final Cash _tmpCash;
                // Cash stays null only when both amount and currency are null. If either is
                // present, a Cash object is created and the missing part is left null.
                if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpCash = null;
                } else {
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
                }
                _item = new TaskWaypoint();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final Integer _tmpNo;
                if (_cursor.isNull(_cursorIndexOfNo)) {
                  _tmpNo = null;
                } else {
                  _tmpNo = _cursor.getInt(_cursorIndexOfNo);
                }
                _item.setNo(_tmpNo);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                  _tmpNote = null;
                } else {
                  _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                _item.setNote(_tmpNote);
                // Timestamps are read as Long and handed to the DateConverter. A null column
                // passes null to fromTimestamp, so the converter decides what a null timestamp
                // becomes.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfScheduledAt);
                }
                _item.setScheduledAt(__dateConverter.fromTimestamp(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfContact)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfContact);
                }
                // Contact, inventory, coordinates and flag are stored as strings and decoded by
                // their static converters. Null columns are passed through as null.
                _item.setContact(ContactConverter.stringToContact(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfInventory)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfInventory);
                }
                _item.setInventory(ListInventoryConverter.stringToInventoryList(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCoord)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfCoord);
                }
                _item.setCoord(CoordConverter.stringToCoordModel(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCheckincoord)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCheckincoord);
                }
                _item.setCheckincoord(CoordConverter.stringToCoordModel(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCheckoutcoord)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfCheckoutcoord);
                }
                _item.setCheckoutcoord(CoordConverter.stringToCoordModel(_tmp_5));
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCheckinTime)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfCheckinTime);
                }
                _item.setCheckinTime(__dateConverter.fromTimestamp(_tmp_6));
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCheckoutTime)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfCheckoutTime);
                }
                _item.setCheckoutTime(__dateConverter.fromTimestamp(_tmp_7));
                // Booleans are stored as integers: 0 maps to false, any other value to true, and
                // null stays null. For example, 1 or 2 both give true.
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDone)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getInt(_cursorIndexOfDone);
                }
                final Boolean _tmpDone;
                if (_tmp_8 == null) {
                  _tmpDone = null;
                } else {
                  _tmpDone = _tmp_8 != 0;
                }
                _item.setDone(_tmpDone);
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfLate)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getInt(_cursorIndexOfLate);
                }
                final Boolean _tmpLate;
                if (_tmp_9 == null) {
                  _tmpLate = null;
                } else {
                  _tmpLate = _tmp_9 != 0;
                }
                _item.setLate(_tmpLate);
                final String _tmpLateReason;
                if (_cursor.isNull(_cursorIndexOfLateReason)) {
                  _tmpLateReason = null;
                } else {
                  _tmpLateReason = _cursor.getString(_cursorIndexOfLateReason);
                }
                _item.setLateReason(_tmpLateReason);
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfFlag)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfFlag);
                }
                _item.setFlag(FlagConverter.stringToFlagModel(_tmp_10));
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getInt(_cursorIndexOfDeleted);
                }
                final Boolean _tmpDeleted;
                if (_tmp_11 == null) {
                  _tmpDeleted = null;
                } else {
                  _tmpDeleted = _tmp_11 != 0;
                }
                _item.setDeleted(_tmpDeleted);
                final Long _tmp_12;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _item.setCreatedAt(__dateConverter.fromTimestamp(_tmp_12));
                final Long _tmp_13;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _item.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_13));
                final Integer _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                  _tmpTaskId = null;
                } else {
                  // taskId is read here with getInt, but the relation key was read with getLong. A
                  // value above Integer.MAX_VALUE would be truncated here while still matching its
                  // parent list.
                  _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                }
                _item.setTaskId(_tmpTaskId);
                final Integer _tmpOrderUI;
                if (_cursor.isNull(_cursorIndexOfOrderUI)) {
                  _tmpOrderUI = null;
                } else {
                  _tmpOrderUI = _cursor.getInt(_cursorIndexOfOrderUI);
                }
                _item.setOrderUI(_tmpOrderUI);
                _item.setCash(_tmpCash);
              } else {
                _item = null;
              }
              // The parent list is looked up by taskId. If the taskId is null or not in the map, a
              // fresh empty list is used instead, so setTaskParent never receives null.
              ArrayList<TaskModel> _tmpTaskParentCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfTaskId);
                _tmpTaskParentCollection_1 = _collectionTaskParent.get(_tmpKey_1);
              }
              if (_tmpTaskParentCollection_1 == null) {
                _tmpTaskParentCollection_1 = new ArrayList<TaskModel>();
              }
              WaypointTaskVO _item_1 = new WaypointTaskVO();
              _item_1.data = _item;
              _item_1.setTaskParent(_tmpTaskParentCollection_1);
              _result.add(_item_1);
            }
            // The transaction is marked successful only after every row is mapped. An exception
            // earlier makes endTransaction roll back, although the query itself only reads.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before endTransaction runs, because the finally blocks are
            // nested in that order.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WaypointTaskVO>> getWaypointsNotEqualStatusByDate(String status,
      String scheduledAt) {
    // The date filter divides scheduledAt by 1000 because it is stored in milliseconds, while
    // SQLite's 'unixepoch' modifier expects seconds. For example, 1700000000000 becomes
    // 1700000000. The result is a UTC 'YYYY-MM-DD' string, so scheduledAt must be passed in that
    // exact format for rows to match.
    final String _sql = "SELECT w.* FROM TaskWaypoint w INNER JOIN TaskModel t ON t.id = w.taskId WHERE w.status != ? AND t.currentWaypointId = w.id AND t.status IN ('ACCEPTED','PENDING','ISSUE') AND date(w.scheduledAt/1000, 'unixepoch') = ? ORDER BY w.orderUI ASC";
    // Two placeholders, bound in order: 1 is status, 2 is scheduledAt.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null status binds NULL, and "w.status != NULL" is never true in SQL, so no rows come back.
    // The same holds for a null scheduledAt.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (scheduledAt == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduledAt);
    }
    // The LiveData re-runs the query whenever TaskModel or TaskWaypoint changes. Both tables must
    // be listed, because the result depends on the join and on the related TaskModel rows. The
    // true flag makes the query run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskModel","TaskWaypoint"}, true, new Callable<List<WaypointTaskVO>>() {
      @Override
      public List<WaypointTaskVO> call() throws Exception {
        // The transaction keeps the waypoint query and the follow-up TaskModel lookup on one
        // consistent snapshot, so a parent list cannot disagree with its waypoint.
        __db.beginTransaction();
        try {
          // The cursor is fetched with the cancellation signal set to null, so the query cannot be
          // cancelled once it starts.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Every column must exist in the result, or getColumnIndexOrThrow fails. This holds
            // because the query selects w.* from TaskWaypoint.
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
            // The Cash fields come from the prefixed columns cash_amount and cash_currency.
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_currency");
            // First pass: collect task ids so their parent tasks can be loaded in one go
            final LongSparseArray<ArrayList<TaskModel>> _collectionTaskParent = new LongSparseArray<ArrayList<TaskModel>>();
            // Rows with a null taskId get no map entry. Duplicate taskIds share one list, so each
            // parent is loaded only once.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                ArrayList<TaskModel> _tmpTaskModelsCollection_1 = _collectionTaskParent.get(_tmpKey);
                if (_tmpTaskModelsCollection_1 == null) {
                  _tmpTaskModelsCollection_1 = new ArrayList<TaskModel>();
                  _collectionTaskParent.put(_tmpKey, _tmpTaskModelsCollection_1);
                }
              }
            }
            // The cursor is rewound to before the first row so the second loop can read every row
            // again.
            _cursor.moveToPosition(-1);
            // This fills each list in the map with the TaskModel rows whose id matches the key. It
            // must run before the mapping loop reads the lists.
            __fetchRelationshipTaskModelAscomIxnorelDriverModelsTaskModel(_collectionTaskParent);
            final List<WaypointTaskVO> _result = new ArrayList<WaypointTaskVO>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TaskWaypoint _item_1;
              // The row maps to a null waypoint only when every column is NULL. One non-null
              // column is enough to build an object.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfScheduledAt) && _cursor.isNull(_cursorIndexOfContact) && _cursor.isNull(_cursorIndexOfInventory) && _cursor.isNull(_cursorIndexOfCoord) && _cursor.isNull(_cursorIndexOfCheckincoord) && _cursor.isNull(_cursorIndexOfCheckoutcoord) && _cursor.isNull(_cursorIndexOfCheckinTime) && _cursor.isNull(_cursorIndexOfCheckoutTime) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfLate) && _cursor.isNull(_cursorIndexOfLateReason) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfOrderUI) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
                _item_1 = null;
              } else {
                final Cash _tmpCash;
                // Cash stays null only when both of its columns are NULL. Otherwise a Cash is
                // built, and either field may still be null.
                if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpCash = null;
                } else {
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
                }
                _item_1 = new TaskWaypoint();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item_1.setId(_tmpId);
                final Integer _tmpNo;
                if (_cursor.isNull(_cursorIndexOfNo)) {
                  _tmpNo = null;
                } else {
                  _tmpNo = _cursor.getInt(_cursorIndexOfNo);
                }
                _item_1.setNo(_tmpNo);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item_1.setType(_tmpType);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _item_1.setStatus(_tmpStatus);
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                  _tmpNote = null;
                } else {
                  _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                _item_1.setNote(_tmpNote);
                // Timestamps are read as nullable Longs and turned into dates by the
                // DateConverter. A NULL column reaches fromTimestamp as null.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfScheduledAt);
                }
                _item_1.setScheduledAt(__dateConverter.fromTimestamp(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfContact)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfContact);
                }
                // Contact, inventory, the coords and flag are stored as strings and parsed by
                // their converters. A NULL column reaches the converter as null.
                _item_1.setContact(ContactConverter.stringToContact(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfInventory)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfInventory);
                }
                _item_1.setInventory(ListInventoryConverter.stringToInventoryList(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCoord)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfCoord);
                }
                _item_1.setCoord(CoordConverter.stringToCoordModel(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCheckincoord)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCheckincoord);
                }
                _item_1.setCheckincoord(CoordConverter.stringToCoordModel(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCheckoutcoord)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfCheckoutcoord);
                }
                _item_1.setCheckoutcoord(CoordConverter.stringToCoordModel(_tmp_5));
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCheckinTime)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfCheckinTime);
                }
                _item_1.setCheckinTime(__dateConverter.fromTimestamp(_tmp_6));
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCheckoutTime)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfCheckoutTime);
                }
                _item_1.setCheckoutTime(__dateConverter.fromTimestamp(_tmp_7));
                final Boolean _tmpDone;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDone)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getInt(_cursorIndexOfDone);
                }
                // Booleans are stored as integers. Any non-zero value means true, 0 means false,
                // and NULL stays null.
                _tmpDone = _tmp_8 == null ? null : _tmp_8 != 0;
                _item_1.setDone(_tmpDone);
                final Boolean _tmpLate;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfLate)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getInt(_cursorIndexOfLate);
                }
                _tmpLate = _tmp_9 == null ? null : _tmp_9 != 0;
                _item_1.setLate(_tmpLate);
                final String _tmpLateReason;
                if (_cursor.isNull(_cursorIndexOfLateReason)) {
                  _tmpLateReason = null;
                } else {
                  _tmpLateReason = _cursor.getString(_cursorIndexOfLateReason);
                }
                _item_1.setLateReason(_tmpLateReason);
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfFlag)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfFlag);
                }
                _item_1.setFlag(FlagConverter.stringToFlagModel(_tmp_10));
                final Boolean _tmpDeleted;
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getInt(_cursorIndexOfDeleted);
                }
                _tmpDeleted = _tmp_11 == null ? null : _tmp_11 != 0;
                _item_1.setDeleted(_tmpDeleted);
                final Long _tmp_12;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _item_1.setCreatedAt(__dateConverter.fromTimestamp(_tmp_12));
                final Long _tmp_13;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _item_1.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_13));
                final Integer _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                  _tmpTaskId = null;
                } else {
                  // taskId is read as an int for the model. The relation lookup at 285 reads the
                  // same column as a long, so the map key matches the one used in the first pass.
                  _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                }
                _item_1.setTaskId(_tmpTaskId);
                final Integer _tmpOrderUI;
                if (_cursor.isNull(_cursorIndexOfOrderUI)) {
                  _tmpOrderUI = null;
                } else {
                  _tmpOrderUI = _cursor.getInt(_cursorIndexOfOrderUI);
                }
                _item_1.setOrderUI(_tmpOrderUI);
                _item_1.setCash(_tmpCash);
              }
              final ArrayList<TaskModel> _tmpTaskParentCollection;
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfTaskId);
                _tmpTaskParentCollection = _collectionTaskParent.get(_tmpKey_1);
              } else {
                _tmpTaskParentCollection = null;
              }
              // A waypoint with a null taskId, or with no loaded parents, gets an empty list
              // instead of null. Callers can therefore iterate taskParent without a null check.
              final ArrayList<TaskModel> _tmpTaskParent = _tmpTaskParentCollection != null ? _tmpTaskParentCollection : new ArrayList<TaskModel>();
              final WaypointTaskVO _item = new WaypointTaskVO();
              _item.data = _item_1;
              _item.setTaskParent(_tmpTaskParent);
              _result.add(_item);
            }
            // This marks the read transaction successful so endTransaction commits instead of
            // rolling back. It runs only if the mapping finished without throwing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed even when mapping throws. It is closed before the transaction
            // ends, matching the order in which they were opened.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every re-run of the LiveData query. It is returned to the
        // pool only when this Callable is garbage-collected, so it must not be released earlier.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WaypointTaskVO>> getWaypointsNotEqualStatusAnyDate(String status) {
    // Only waypoints that are their task's current waypoint are returned, for tasks in one of
    // three statuses, with no date filter; the join drops waypoints whose taskId matches no task.
    final String _sql = "SELECT w.* FROM TaskWaypoint w INNER JOIN TaskModel t ON t.id = w.taskId WHERE w.status != ? AND t.currentWaypointId = w.id AND t.status IN ('ACCEPTED','PENDING','ISSUE') ORDER BY w.orderUI ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds SQL NULL, and "w.status != NULL" is never true, so a null argument
    // always gives an empty list.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Observes both tables, so a change to either TaskModel or TaskWaypoint reruns this callable
    // and emits a fresh list; the true flag marks the callable as running in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskModel","TaskWaypoint"}, true, new Callable<List<WaypointTaskVO>>() {
      @Override
      public List<WaypointTaskVO> call() throws Exception {
        // The waypoint query and the TaskModel relation query run inside one transaction so both
        // read the same database state; a write between them could pair waypoints with missing or
        // changed tasks.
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
            final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
            final int _cursorIndexOfCashCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_currency");
            // Keys are the distinct non-null taskId values of the result rows; each value starts
            // as an empty list that the relation fetch below fills with matching TaskModel rows,
            // so parents load in one batch instead of one query per waypoint.
            final LongSparseArray<ArrayList<TaskModel>> _collectionTaskParent = new LongSparseArray<ArrayList<TaskModel>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                ArrayList<TaskModel> _tmpTaskParentCollection = _collectionTaskParent.get(_tmpKey);
                if (_tmpTaskParentCollection == null) {
                  _tmpTaskParentCollection = new ArrayList<TaskModel>();
                  _collectionTaskParent.put(_tmpKey, _tmpTaskParentCollection);
                }
              }
            }
            // Rewinds to before the first row so the second pass reads the same rows again; the
            // first pass left the cursor past the end, and skipping this would yield an empty
            // result.
            _cursor.moveToPosition(-1);
            // Must run after the key pass and before the mapping pass: the second loop only looks
            // up lists in this array and does no querying of its own.
            __fetchRelationshipTaskModelAscomIxnorelDriverModelsTaskModel(_collectionTaskParent);
            // Sized to the row count because every row, including one mapped to a null waypoint,
            // adds one item.
            final List<WaypointTaskVO> _result = new ArrayList<WaypointTaskVO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TaskWaypoint _tmpData;
              // The waypoint becomes null only when every mapped column is null; a row with any
              // one value set yields an object, with the remaining fields left null.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfScheduledAt) && _cursor.isNull(_cursorIndexOfContact) && _cursor.isNull(_cursorIndexOfInventory) && _cursor.isNull(_cursorIndexOfCoord) && _cursor.isNull(_cursorIndexOfCheckincoord) && _cursor.isNull(_cursorIndexOfCheckoutcoord) && _cursor.isNull(_cursorIndexOfCheckinTime) && _cursor.isNull(_cursorIndexOfCheckoutTime) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfLate) && _cursor.isNull(_cursorIndexOfLateReason) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfOrderUI) && _cursor.isNull(_cursorIndexOfCashAmount) && _cursor.isNull(_cursorIndexOfCashCurrency)) {
                _tmpData = null;
              } else {
                final Cash _tmpCash;
                // Cash stays null only when both embedded columns are null; with only one set, a
                // Cash is built with the other field null.
                if (_cursor.isNull(_cursorIndexOfCashAmount) && _cursor.isNull(_cursorIndexOfCashCurrency)) {
                  _tmpCash = null;
                } else {
                  _tmpCash = new Cash();
                  final Double _tmpAmount;
                  if (_cursor.isNull(_cursorIndexOfCashAmount)) {
                    _tmpAmount = null;
                  } else {
                    _tmpAmount = _cursor.getDouble(_cursorIndexOfCashAmount);
                  }
                  _tmpCash.setAmount(_tmpAmount);
                  final String _tmpCurrency;
                  if (_cursor.isNull(_cursorIndexOfCashCurrency)) {
                    _tmpCurrency = null;
                  } else {
                    _tmpCurrency = _cursor.getString(_cursorIndexOfCashCurrency);
                  }
                  _tmpCash.setCurrency(_tmpCurrency);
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
                // Timestamps are read as Long and handed to the converter still nullable, so a
                // null column reaches fromTimestamp as null.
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
                // Booleans are stored as integers: 0 maps to false, any other value to true, and
                // SQL NULL stays null instead of defaulting to false.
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
                  // Read with getInt here but with getLong for the relation key; a taskId beyond
                  // the int range would be truncated on the model while still matching its parent
                  // by its full value.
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
              }
              final ArrayList<TaskModel> _tmpTaskParentCollection_1;
              // A waypoint with a null taskId gets no lookup and ends with an empty parent list.
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfTaskId);
                _tmpTaskParentCollection_1 = _collectionTaskParent.get(_tmpKey_1);
              } else {
                _tmpTaskParentCollection_1 = null;
              }
              final ArrayList<TaskModel> _tmpTaskParent;
              // A key with no matching TaskModel, or a null taskId, yields an empty list rather
              // than null, so callers can read taskParent without a null check.
              if (_tmpTaskParentCollection_1 == null) {
                _tmpTaskParent = new ArrayList<TaskModel>();
              } else {
                _tmpTaskParent = _tmpTaskParentCollection_1;
              }
              final WaypointTaskVO _item = new WaypointTaskVO();
              _item.data = _tmpData;
              _item.setTaskParent(_tmpTaskParent);
              _result.add(_item);
            }
            // Marked successful only after every row has mapped; an exception thrown by a
            // converter or a missing column skips this, and the finally block then ends the
            // transaction without committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closed before the transaction ends because the inner finally runs first, on both
            // normal return and exceptions.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound statement is shared by every rerun of the callable, so it is returned to the
      // pool only when the callable itself is collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WaypointTaskVO>> getWaypointsByTaskStatus(final String status) {
    final String _sql = "SELECT w.* FROM TaskWaypoint w INNER JOIN TaskModel t ON t.id = w.taskId WHERE t.status = ? ORDER BY w.orderUI ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Observes both joined tables, so a write to either one runs the query again. The true flag
    // makes the callable run inside a transaction, matching the begin and end calls below.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TaskModel","TaskWaypoint"}, true, new Callable<List<WaypointTaskVO>>() {
      @Override
      public List<WaypointTaskVO> call() throws Exception {
        // The main query and the related-row lookup run in one transaction, so both see the same
        // snapshot of the tables.
        __db.beginTransaction();
        try {
          // The true argument lets the cursor be read in a way that avoids window limits for large
          // results. The cursor is closed before the transaction ends, because the inner finally
          // runs first.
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
            final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
            final int _cursorIndexOfCashCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_currency");
            // Keys are task ids taken from the waypoint rows, each with one empty list. Rows with
            // a null taskId add no key, and a repeated id reuses the list that is already there,
            // so each id is looked up once.
            final LongSparseArray<ArrayList<TaskModel>> _collectionTaskParent = new LongSparseArray<ArrayList<TaskModel>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfTaskId);
                ArrayList<TaskModel> _tmpTaskParentCollection = _collectionTaskParent.get(_tmpKey);
                if (_tmpTaskParentCollection == null) {
                  _tmpTaskParentCollection = new ArrayList<TaskModel>();
                  _collectionTaskParent.put(_tmpKey, _tmpTaskParentCollection);
                }
              }
            }
            // Rewinds to just before the first row so the second pass walks every row again;
            // without it the second loop would see no rows and the result would be empty.
            _cursor.moveToPosition(-1);
            // Runs after every key is known and before any row is built, so the lists read in the
            // second pass are the ones this call has handed over.
            __fetchRelationshipTaskModelAscomIxnorelDriverModelsTaskModel(_collectionTaskParent);
            // The list is sized to the row count, because each row adds exactly one entry,
            // including rows whose data is null.
            final List<WaypointTaskVO> _result = new ArrayList<WaypointTaskVO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TaskWaypoint _item;
              // an all-null row yields no embedded waypoint
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNo) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfScheduledAt) && _cursor.isNull(_cursorIndexOfContact) && _cursor.isNull(_cursorIndexOfInventory) && _cursor.isNull(_cursorIndexOfCoord) && _cursor.isNull(_cursorIndexOfCheckincoord) && _cursor.isNull(_cursorIndexOfCheckoutcoord) && _cursor.isNull(_cursorIndexOfCheckinTime) && _cursor.isNull(_cursorIndexOfCheckoutTime) && _cursor.isNull(_cursorIndexOfDone) && _cursor.isNull(_cursorIndexOfLate) && _cursor.isNull(_cursorIndexOfLateReason) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfOrderUI) && _cursor.isNull(_cursorIndexOfCashAmount) && _cursor.isNull(_cursorIndexOfCashCurrency)) {
                _item = null;
              } else {
                final Cash _tmpCash;
                // Cash is left null only when both of its columns are null. If either one is
                // present, a Cash is built, and the missing part stays null.
                if (_cursor.isNull(_cursorIndexOfCashAmount) && _cursor.isNull(_cursorIndexOfCashCurrency)) {
                  _tmpCash = null;
                } else {
                  _tmpCash = new Cash();
                  final Double _tmpAmount;
                  if (_cursor.isNull(_cursorIndexOfCashAmount)) {
                    _tmpAmount = null;
                  } else {
                    _tmpAmount = _cursor.getDouble(_cursorIndexOfCashAmount);
                  }
                  _tmpCash.setAmount(_tmpAmount);
                  final String _tmpCurrency;
                  if (_cursor.isNull(_cursorIndexOfCashCurrency)) {
                    _tmpCurrency = null;
                  } else {
                    _tmpCurrency = _cursor.getString(_cursorIndexOfCashCurrency);
                  }
                  _tmpCash.setCurrency(_tmpCurrency);
                }
                _item = new TaskWaypoint();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final Integer _tmpNo;
                if (_cursor.isNull(_cursorIndexOfNo)) {
                  _tmpNo = null;
                } else {
                  _tmpNo = _cursor.getInt(_cursorIndexOfNo);
                }
                _item.setNo(_tmpNo);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                  _tmpNote = null;
                } else {
                  _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                _item.setNote(_tmpNote);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfScheduledAt);
                }
                // Timestamps are read as nullable Long and passed to the converter, so a null
                // column is never read as 0.
                _item.setScheduledAt(__dateConverter.fromTimestamp(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfContact)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfContact);
                }
                // Contact, inventory, coordinates and flag are stored as text and turned into
                // objects by the converters. A null column is passed through as null.
                _item.setContact(ContactConverter.stringToContact(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfInventory)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfInventory);
                }
                _item.setInventory(ListInventoryConverter.stringToInventoryList(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCoord)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfCoord);
                }
                _item.setCoord(CoordConverter.stringToCoordModel(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCheckincoord)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCheckincoord);
                }
                _item.setCheckincoord(CoordConverter.stringToCoordModel(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCheckoutcoord)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfCheckoutcoord);
                }
                _item.setCheckoutcoord(CoordConverter.stringToCoordModel(_tmp_5));
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCheckinTime)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfCheckinTime);
                }
                _item.setCheckinTime(__dateConverter.fromTimestamp(_tmp_6));
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCheckoutTime)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfCheckoutTime);
                }
                _item.setCheckoutTime(__dateConverter.fromTimestamp(_tmp_7));
                final Boolean _tmpDone;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDone)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getInt(_cursorIndexOfDone);
                }
                // Booleans are stored as integers. Null stays null, 0 becomes false, and any other
                // value, such as 1 or -1, becomes true.
                _tmpDone = _tmp_8 == null ? null : _tmp_8 != 0;
                _item.setDone(_tmpDone);
                final Boolean _tmpLate;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfLate)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getInt(_cursorIndexOfLate);
                }
                _tmpLate = _tmp_9 == null ? null : _tmp_9 != 0;
                _item.setLate(_tmpLate);
                final String _tmpLateReason;
                if (_cursor.isNull(_cursorIndexOfLateReason)) {
                  _tmpLateReason = null;
                } else {
                  _tmpLateReason = _cursor.getString(_cursorIndexOfLateReason);
                }
                _item.setLateReason(_tmpLateReason);
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfFlag)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfFlag);
                }
                _item.setFlag(FlagConverter.stringToFlagModel(_tmp_10));
                final Boolean _tmpDeleted;
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfDeleted)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getInt(_cursorIndexOfDeleted);
                }
                _tmpDeleted = _tmp_11 == null ? null : _tmp_11 != 0;
                _item.setDeleted(_tmpDeleted);
                final Long _tmp_12;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _item.setCreatedAt(__dateConverter.fromTimestamp(_tmp_12));
                final Long _tmp_13;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _item.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_13));
                final Integer _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                  _tmpTaskId = null;
                } else {
                  _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                }
                _item.setTaskId(_tmpTaskId);
                final Integer _tmpOrderUI;
                if (_cursor.isNull(_cursorIndexOfOrderUI)) {
                  _tmpOrderUI = null;
                } else {
                  _tmpOrderUI = _cursor.getInt(_cursorIndexOfOrderUI);
                }
                _item.setOrderUI(_tmpOrderUI);
                _item.setCash(_tmpCash);
              }
              final ArrayList<TaskModel> _tmpTaskParentCollection_1;
              // A row with a null taskId, or an id that got no list, gets an empty list below
              // rather than null, so callers never see a null task parent.
              if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfTaskId);
                _tmpTaskParentCollection_1 = _collectionTaskParent.get(_tmpKey_1);
              } else {
                _tmpTaskParentCollection_1 = null;
              }
              ArrayList<TaskModel> _tmpTaskParent = _tmpTaskParentCollection_1;
              if (_tmpTaskParent == null) {
                _tmpTaskParent = new ArrayList<TaskModel>();
              }
              final WaypointTaskVO _item_1 = new WaypointTaskVO();
              // Each entry holds the waypoint row, which may be null, and the list of tasks found
              // for its taskId.
              _item_1.data = _item;
              _item_1.setTaskParent(_tmpTaskParent);
              _result.add(_item_1);
            }
            // Only reached when every row is built. Any exception skips this line, so
            // endTransaction in the outer finally rolls back instead of committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is kept for the life of the LiveData because each refresh reruns it. It goes
      // back to the pool only when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns null both when the table is empty and when every orderUI is null, since MAX gives one
  // null row in either case.
  @Override
  public Integer getMaxWaypointOrderUI() {
    final String _sql = "SELECT MAX(t.orderUI) FROM TaskWaypoint t";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking read. The assert is there to fail fast when it is called from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // An aggregate query always gives one row, so the else branch is reached only if the cursor
      // comes back empty.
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
      // This statement is released right after use because it is not kept for reuse, unlike the
      // one held by the LiveData above.
      _statement.release();
    }
  }

  // Returns an empty list, so no type converters are listed as required for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private void __fetchRelationshipTaskWaypointAscomIxnorelDriverModelsTaskWaypoint(
      final LongSparseArray<ArrayList<TaskWaypoint>> _map) {
    // An empty key set returns at once, which avoids building an IN () clause with no
    // placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // split large key sets into batches that fit SQLite's bind-parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<TaskWaypoint>> _tmpInnerMap = new LongSparseArray<ArrayList<TaskWaypoint>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaskWaypointAscomIxnorelDriverModelsTaskWaypoint(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TaskWaypoint>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. When the key count is an exact multiple of the limit, the
      // counter is zero here and no empty query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipTaskWaypointAscomIxnorelDriverModelsTaskWaypoint(_tmpInnerMap);
      }
      // The large map has been handled batch by batch, so the single-query path below must not run
      // on it as well.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`no`,`type`,`status`,`note`,`scheduledAt`,`contact`,`inventory`,`coord`,`checkincoord`,`checkoutcoord`,`checkinTime`,`checkoutTime`,`done`,`late`,`lateReason`,`flag`,`deleted`,`createdAt`,`updatedAt`,`taskId`,`orderUI`,`cash_amount`,`cash_currency` FROM `TaskWaypoint` WHERE `taskId` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per key, so the bind count below equals the map size and never goes above the
    // limit checked above.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding in keyAt order fills placeholders 1 through n, one per key.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "taskId");
      // If the result has no taskId column, rows cannot be matched to keys, so the method returns
      // and every list stays as it was. The finally still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT list built above. Reordering
      // that list without updating them would read the wrong fields.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfNo = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfStatus = 3;
      final int _cursorIndexOfNote = 4;
      final int _cursorIndexOfScheduledAt = 5;
      final int _cursorIndexOfContact = 6;
      final int _cursorIndexOfInventory = 7;
      final int _cursorIndexOfCoord = 8;
      final int _cursorIndexOfCheckincoord = 9;
      final int _cursorIndexOfCheckoutcoord = 10;
      final int _cursorIndexOfCheckinTime = 11;
      final int _cursorIndexOfCheckoutTime = 12;
      final int _cursorIndexOfDone = 13;
      final int _cursorIndexOfLate = 14;
      final int _cursorIndexOfLateReason = 15;
      final int _cursorIndexOfFlag = 16;
      final int _cursorIndexOfDeleted = 17;
      final int _cursorIndexOfCreatedAt = 18;
      final int _cursorIndexOfUpdatedAt = 19;
      final int _cursorIndexOfTaskId = 20;
      final int _cursorIndexOfOrderUI = 21;
      final int _cursorIndexOfCashAmount = 22;
      final int _cursorIndexOfCashCurrency = 23;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<TaskWaypoint> _tmpRelation = _map.get(_tmpKey);
          // Rows whose key is not in this map are skipped, so a batch only fills its own lists.
          if (_tmpRelation != null) {
            final Cash _tmpCash;
            // Same rule as the main query: Cash is null only when both cash_amount and
            // cash_currency are null.
            if (_cursor.isNull(_cursorIndexOfCashAmount) && _cursor.isNull(_cursorIndexOfCashCurrency)) {
              _tmpCash = null;
            } else {
              _tmpCash = new Cash();
              final Double _tmpAmount;
              if (_cursor.isNull(_cursorIndexOfCashAmount)) {
                _tmpAmount = null;
              } else {
                _tmpAmount = _cursor.getDouble(_cursorIndexOfCashAmount);
              }
              _tmpCash.setAmount(_tmpAmount);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfCashCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfCashCurrency);
              }
              _tmpCash.setCurrency(_tmpCurrency);
            }
            final TaskWaypoint _item_1;
            _item_1 = new TaskWaypoint();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final Integer _tmpNo;
            if (_cursor.isNull(_cursorIndexOfNo)) {
              _tmpNo = null;
            } else {
              _tmpNo = _cursor.getInt(_cursorIndexOfNo);
            }
            _item_1.setNo(_tmpNo);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(_tmpType);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item_1.setStatus(_tmpStatus);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item_1.setNote(_tmpNote);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfScheduledAt);
            }
            _item_1.setScheduledAt(__dateConverter.fromTimestamp(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContact);
            }
            _item_1.setContact(ContactConverter.stringToContact(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInventory)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInventory);
            }
            _item_1.setInventory(ListInventoryConverter.stringToInventoryList(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCoord)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCoord);
            }
            _item_1.setCoord(CoordConverter.stringToCoordModel(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCheckincoord)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCheckincoord);
            }
            _item_1.setCheckincoord(CoordConverter.stringToCoordModel(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCheckoutcoord)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCheckoutcoord);
            }
            _item_1.setCheckoutcoord(CoordConverter.stringToCoordModel(_tmp_5));
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCheckinTime)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCheckinTime);
            }
            _item_1.setCheckinTime(__dateConverter.fromTimestamp(_tmp_6));
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCheckoutTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfCheckoutTime);
            }
            _item_1.setCheckoutTime(__dateConverter.fromTimestamp(_tmp_7));
            final Boolean _tmpDone;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDone)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfDone);
            }
            _tmpDone = _tmp_8 == null ? null : _tmp_8 != 0;
            _item_1.setDone(_tmpDone);
            final Boolean _tmpLate;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfLate);
            }
            _tmpLate = _tmp_9 == null ? null : _tmp_9 != 0;
            _item_1.setLate(_tmpLate);
            final String _tmpLateReason;
            if (_cursor.isNull(_cursorIndexOfLateReason)) {
              _tmpLateReason = null;
            } else {
              _tmpLateReason = _cursor.getString(_cursorIndexOfLateReason);
            }
            _item_1.setLateReason(_tmpLateReason);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfFlag);
            }
            _item_1.setFlag(FlagConverter.stringToFlagModel(_tmp_10));
            final Boolean _tmpDeleted;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            _tmpDeleted = _tmp_11 == null ? null : _tmp_11 != 0;
            _item_1.setDeleted(_tmpDeleted);
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item_1.setCreatedAt(__dateConverter.fromTimestamp(_tmp_12));
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item_1.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_13));
            final Integer _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
            }
            _item_1.setTaskId(_tmpTaskId);
            final Integer _tmpOrderUI;
            if (_cursor.isNull(_cursorIndexOfOrderUI)) {
              _tmpOrderUI = null;
            } else {
              _tmpOrderUI = _cursor.getInt(_cursorIndexOfOrderUI);
            }
            _item_1.setOrderUI(_tmpOrderUI);
            _item_1.setCash(_tmpCash);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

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
