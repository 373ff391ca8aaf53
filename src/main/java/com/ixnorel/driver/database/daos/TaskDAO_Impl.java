package com.ixnorel.driver.database.daos;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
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
import com.ixnorel.driver.models.Weight;

/**
 * unchecked and deprecation warnings are suppressed for the whole class, so warnings from edits
 * made here will not show up either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDAO_Impl extends TaskDAO {
  // One converter instance is shared by all adapters for date and Long conversion. The other
  // converters are called statically.
  private final DateConverter __dateConverter = new DateConverter();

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

}
