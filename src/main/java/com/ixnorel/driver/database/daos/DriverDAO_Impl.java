/*
 * Stores one driver record and its documents in two Room tables, and reads them back either once
 * or as LiveData that re-runs its query whenever the watched table changes. Every write goes
 * through a reusable adapter or shared statement. It runs inside a begin, mark-successful, end
 * transaction on the single RoomDatabase given to the constructor, so a failure rolls back that
 * call's changes. Objects become rows by binding getters to numbered SQL parameters in column-list
 * order. Rows become objects by looking up column indexes by name and calling setters. One
 * DateConverter instance is shared by every timestamp bind and read, and the embedded wallet
 * balance is flattened into two prefixed columns on write and rebuilt on read.
 */
package com.ixnorel.driver.database.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnorel.driver.database.converters.DateConverter;
import com.ixnorel.driver.database.converters.DriverDocumentsTypeConverter;
import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.models.DriverDocumentModel;
import com.ixnorel.driver.models.DriverModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DriverDAO with one long-lived adapter or shared statement per write operation and a
 * fresh pooled query object per read call. Unchecked-conversion warnings are suppressed for the
 * whole class.
 */
@SuppressWarnings("unchecked")
public final class DriverDAO_Impl implements DriverDAO {
  /**
   * Database that every adapter, shared statement and query here is bound to; it also supplies the
   * transaction calls and the invalidation tracker behind the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full DriverModel row and replaces any row it clashes with on a uniqueness constraint;
   * built once in the constructor and reused by every insertDriver call.
   */
  private final EntityInsertionAdapter<DriverModel> __insertionAdapterOfDriverModel;

  /**
   * Writes DriverDocumentModel rows with the same replace-on-conflict rule; serves both the
   * single-document and the list insert.
   */
  private final EntityInsertionAdapter<DriverDocumentModel> __insertionAdapterOfDriverDocumentModel;

  /**
   * Converts the Date fields to and from Long timestamps through instance methods; this one object
   * is used by both insertion adapters, the update adapter and all three full-row readers.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Deletes a DriverModel row matched only on its id; every other field of the object passed in is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DriverModel> __deletionAdapterOfDriverModel;

  /**
   * Deletes a DriverDocumentModel row matched only on its id, with no effect on the driver table.
   */
  private final EntityDeletionOrUpdateAdapter<DriverDocumentModel> __deletionAdapterOfDriverDocumentModel;

  /**
   * Rewrites every column of the DriverModel row whose id equals the object's id; it never inserts
   * a row that is not already there.
   */
  private final EntityDeletionOrUpdateAdapter<DriverModel> __updateAdapterOfDriverModel;

  /**
   * Reusable UPDATE that changes only walletBalance_amount for one id and leaves
   * walletBalance_currency as it was.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDriverWalletBalanceAmount;

  /**
   * Reusable UPDATE of totalSummaryJson keyed by userId rather than by id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDriverSummaryJson;

  /**
   * Reusable statement that empties the DriverModel table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearDriver;

  /**
   * Reusable statement that empties the DriverDocumentModel table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearDocuments;

  /**
   * Builds every write adapter and shared statement up front. Nothing reaches the database yet:
   * each one compiles its SQL only when first acquired, and later calls reuse that compiled
   * statement while it is free.
   */
  public DriverDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverModel = new EntityInsertionAdapter<DriverModel>(__db) {
      @Override
      public String createQuery() {
        // The column list and its 53 placeholders must stay in step with the bind indexes below:
        // position n in this list receives parameter n. OR REPLACE means that a row violating a
        // uniqueness constraint, such as an existing row with the same key, is deleted and the new
        // row written in its place. Inserting a driver that is already stored therefore overwrites
        // it instead of failing.
        return "INSERT OR REPLACE INTO `DriverModel` (`id`,`userId`,`companyId`,`online`,`status`,`profile`,`training`,`exam`,`identity`,`license`,`licenseType`,`address1`,`address2`,`city`,`postcode`,`state`,`country`,`emergencyContactName`,`emergencyContactNo`,`type`,`payTerm`,`payCycle`,`payValue`,`payDay`,`overTimeType`,`overTimeValue`,`commissionType`,`commissionValue`,`payMethod`,`payBank`,`payAccount`,`payName`,`deleted`,`createdAt`,`updatedAt`,`prefWorkDay`,`prefWorkHour`,`shortBio`,`language`,`location`,`totalTask`,`totalScore`,`avgStar`,`unitNo`,`vehicleId`,`walletId`,`pic`,`totalSummaryJson`,`extId`,`extIdType`,`referralCode`,`walletBalance_amount`,`walletBalance_currency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverModel value) {
        // Each nullable getter is checked first because the typed binders take primitives or
        // non-null strings; a null field becomes SQL NULL, not a default such as 0 or an empty
        // string.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer id is widened to long for bindLong. The readers get it back with getInt,
          // so only ids that fit in 32 bits come back unchanged.
          stmt.bindLong(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyId());
        }
        if (value.getOnline() == null) {
          stmt.bindNull(4);
        } else {
          // online, status, profile, training and exam are stored as plain SQLite integers;
          // nothing here checks their range or meaning.
          stmt.bindLong(4, value.getOnline());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStatus());
        }
        if (value.getProfile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getProfile());
        }
        if (value.getTraining() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTraining());
        }
        if (value.getExam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getExam());
        }
        if (value.getIdentity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdentity());
        }
        if (value.getLicense() == null) {
          stmt.bindNull(10);
        } else {
          // Identity, license and address fields are stored as text exactly as the model holds
          // them, with no trimming or validation.
          stmt.bindString(10, value.getLicense());
        }
        if (value.getLicenseType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLicenseType());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress2());
        }
        if (value.getCity() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCity());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPostcode());
        }
        if (value.getState() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCountry());
        }
        if (value.getEmergencyContactName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEmergencyContactName());
        }
        if (value.getEmergencyContactNo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEmergencyContactNo());
        }
        if (value.getType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getType());
        }
        if (value.getPayTerm() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPayTerm());
        }
        if (value.getPayCycle() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPayCycle());
        }
        if (value.getPayValue() == null) {
          stmt.bindNull(23);
        } else {
          // payValue, overTimeValue and commissionValue are bound as strings, so they are stored
          // as text exactly as given, with no numeric parsing or rounding.
          stmt.bindString(23, value.getPayValue());
        }
        if (value.getPayDay() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPayDay());
        }
        if (value.getOverTimeType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOverTimeType());
        }
        if (value.getOverTimeValue() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getOverTimeValue());
        }
        if (value.getCommissionType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCommissionType());
        }
        if (value.getCommissionValue() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCommissionValue());
        }
        if (value.getPayMethod() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPayMethod());
        }
        if (value.getPayBank() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPayBank());
        }
        if (value.getPayAccount() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPayAccount());
        }
        if (value.getPayName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPayName());
        }
        // deleted is a nullable Boolean stored as 1 for true, 0 for false, or NULL. This keeps all
        // three states through a round trip; on read any non-zero integer maps back to true.
        final Integer _tmp;
        if (value.getDeleted() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDeleted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp);
        }
        // Dates pass through the shared converter, and whatever Long it returns is bound; a null
        // result binds NULL.
        final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_1);
        }
        final Long _tmp_2 = __dateConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_2);
        }
        if (value.getPrefWorkDay() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPrefWorkDay());
        }
        if (value.getPrefWorkHour() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPrefWorkHour());
        }
        if (value.getShortBio() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getShortBio());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getLanguage());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getLocation());
        }
        if (value.getTotalTask() == null) {
          stmt.bindNull(41);
        } else {
          // totalTask is bound as a whole number; totalScore and avgStar below go in as doubles
          // and carry floating-point precision, not exact decimals.
          stmt.bindLong(41, value.getTotalTask());
        }
        if (value.getTotalScore() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindDouble(42, value.getTotalScore());
        }
        if (value.getAvgStar() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindDouble(43, value.getAvgStar());
        }
        if (value.getUnitNo() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getUnitNo());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(45);
        } else {
          // vehicleId and walletId are Integer ids stored as integers and read back with getInt,
          // like the row id.
          stmt.bindLong(45, value.getVehicleId());
        }
        if (value.getWalletId() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getWalletId());
        }
        if (value.getPic() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getPic());
        }
        if (value.getTotalSummaryJson() == null) {
          stmt.bindNull(48);
        } else {
          // totalSummaryJson is stored as an opaque string; nothing in this class parses it or
          // checks that it is valid JSON.
          stmt.bindString(48, value.getTotalSummaryJson());
        }
        if (value.getExtId() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getExtId());
        }
        if (value.getExtIdType() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getExtIdType());
        }
        if (value.getReferralCode() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getReferralCode());
        }
        // The embedded Cash object is flattened into walletBalance_amount and
        // walletBalance_currency at parameters 52 and 53. Example: amount 40.0 with null currency
        // binds 40.0 and NULL, and reads back as a Cash with amount 40.0 and null currency.
        final Cash _cashWalletBalance = value.getWalletBalance();
        if (_cashWalletBalance != null) {
          if (_cashWalletBalance.getAmount() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindDouble(52, _cashWalletBalance.getAmount());
          }
          if (_cashWalletBalance.getCurrency() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _cashWalletBalance.getCurrency());
          }
        } else {
          // A null wallet writes NULL to both columns. That row looks the same as a Cash whose
          // amount and currency are both null, and the full-row readers rebuild either case as a
          // null wallet.
          stmt.bindNull(52);
          stmt.bindNull(53);
        }
      }
    };
    // Adapter for document rows; its query and bind order must be kept in step just like the
    // driver adapter's.
    this.__insertionAdapterOfDriverDocumentModel = new EntityInsertionAdapter<DriverDocumentModel>(__db) {
      @Override
      public String createQuery() {
        // Ten columns, in the order bound below; OR REPLACE gives the same overwrite-on-conflict
        // behaviour as the driver insert.
        return "INSERT OR REPLACE INTO `DriverDocumentModel` (`id`,`userId`,`companyId`,`driverId`,`url`,`type`,`status`,`deleted`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverDocumentModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyId());
        }
        if (value.getDriverId() == null) {
          stmt.bindNull(4);
        } else {
          // driverId is stored as an integer and is the value getDocumentsByDriverId filters on,
          // so a document with a null driverId is never returned by that query.
          stmt.bindLong(4, value.getDriverId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        // The document type is turned into text by a static converter method, not through the
        // shared instance. A null string from it stores NULL, and stringToDocumentType performs
        // the reverse step on read.
        final String _tmp = DriverDocumentsTypeConverter.documentTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStatus());
        }
        // Same three-state Boolean encoding as the driver's deleted column: 1, 0 or NULL.
        final Integer _tmp_1;
        if (value.getDeleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDeleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        // Document timestamps go through the same shared converter as the driver's, so both tables
        // store dates in the same form.
        final Long _tmp_2 = __dateConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final Long _tmp_3 = __dateConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
      }
    };
    // Delete adapters bind only the id; handle runs the DELETE once for the object given.
    this.__deletionAdapterOfDriverModel = new EntityDeletionOrUpdateAdapter<DriverModel>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an object that
        // has no id removes nothing and raises no error.
        return "DELETE FROM `DriverModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__deletionAdapterOfDriverDocumentModel = new EntityDeletionOrUpdateAdapter<DriverDocumentModel>(__db) {
      @Override
      public String createQuery() {
        // Documents are matched the same way, by id alone; removing a document leaves the driver
        // row untouched.
        return "DELETE FROM `DriverDocumentModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverDocumentModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter for full driver rows; it shares the insert adapter's column order and adds
    // one trailing parameter for the row key.
    this.__updateAdapterOfDriverModel = new EntityDeletionOrUpdateAdapter<DriverModel>(__db) {
      @Override
      public String createQuery() {
        // The query sets all 53 columns, then a 54th parameter picks the row by id. Because both
        // ids come from the same object, the row keeps its id, and every other column is
        // overwritten, including with NULL for each null field. OR REPLACE means that if the new
        // values clash with another row's uniqueness constraint, that other row is deleted. When
        // no row has this id, nothing changes.
        return "UPDATE OR REPLACE `DriverModel` SET `id` = ?,`userId` = ?,`companyId` = ?,`online` = ?,`status` = ?,`profile` = ?,`training` = ?,`exam` = ?,`identity` = ?,`license` = ?,`licenseType` = ?,`address1` = ?,`address2` = ?,`city` = ?,`postcode` = ?,`state` = ?,`country` = ?,`emergencyContactName` = ?,`emergencyContactNo` = ?,`type` = ?,`payTerm` = ?,`payCycle` = ?,`payValue` = ?,`payDay` = ?,`overTimeType` = ?,`overTimeValue` = ?,`commissionType` = ?,`commissionValue` = ?,`payMethod` = ?,`payBank` = ?,`payAccount` = ?,`payName` = ?,`deleted` = ?,`createdAt` = ?,`updatedAt` = ?,`prefWorkDay` = ?,`prefWorkHour` = ?,`shortBio` = ?,`language` = ?,`location` = ?,`totalTask` = ?,`totalScore` = ?,`avgStar` = ?,`unitNo` = ?,`vehicleId` = ?,`walletId` = ?,`pic` = ?,`totalSummaryJson` = ?,`extId` = ?,`extIdType` = ?,`referralCode` = ?,`walletBalance_amount` = ?,`walletBalance_currency` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverModel value) {
        // Parameters 1 to 53 repeat the insert adapter's order and null handling exactly, so a
        // column added to the entity must be added to both binds and both queries.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyId());
        }
        if (value.getOnline() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOnline());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStatus());
        }
        if (value.getProfile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getProfile());
        }
        if (value.getTraining() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTraining());
        }
        if (value.getExam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getExam());
        }
        if (value.getIdentity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIdentity());
        }
        if (value.getLicense() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLicense());
        }
        if (value.getLicenseType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLicenseType());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress2());
        }
        if (value.getCity() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCity());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPostcode());
        }
        if (value.getState() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCountry());
        }
        if (value.getEmergencyContactName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEmergencyContactName());
        }
        if (value.getEmergencyContactNo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEmergencyContactNo());
        }
        if (value.getType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getType());
        }
        if (value.getPayTerm() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPayTerm());
        }
        if (value.getPayCycle() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPayCycle());
        }
        if (value.getPayValue() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPayValue());
        }
        if (value.getPayDay() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPayDay());
        }
        if (value.getOverTimeType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOverTimeType());
        }
        if (value.getOverTimeValue() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getOverTimeValue());
        }
        if (value.getCommissionType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCommissionType());
        }
        if (value.getCommissionValue() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCommissionValue());
        }
        if (value.getPayMethod() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPayMethod());
        }
        if (value.getPayBank() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPayBank());
        }
        if (value.getPayAccount() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPayAccount());
        }
        if (value.getPayName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPayName());
        }
        final Integer _tmp;
        if (value.getDeleted() == null) {
          _tmp = null;
        } else {
          // Same Boolean-to-integer encoding as on insert, so an update never changes how deleted
          // is stored.
          _tmp = value.getDeleted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp);
        }
        final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_1);
        }
        final Long _tmp_2 = __dateConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_2);
        }
        if (value.getPrefWorkDay() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPrefWorkDay());
        }
        if (value.getPrefWorkHour() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPrefWorkHour());
        }
        if (value.getShortBio() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getShortBio());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getLanguage());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getLocation());
        }
        if (value.getTotalTask() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getTotalTask());
        }
        if (value.getTotalScore() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindDouble(42, value.getTotalScore());
        }
        if (value.getAvgStar() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindDouble(43, value.getAvgStar());
        }
        if (value.getUnitNo() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getUnitNo());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getVehicleId());
        }
        if (value.getWalletId() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getWalletId());
        }
        if (value.getPic() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getPic());
        }
        if (value.getTotalSummaryJson() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getTotalSummaryJson());
        }
        if (value.getExtId() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getExtId());
        }
        if (value.getExtIdType() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getExtIdType());
        }
        if (value.getReferralCode() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getReferralCode());
        }
        // The wallet is flattened to positions 52 and 53 as on insert; a null Cash clears both
        // columns on the stored row.
        final Cash _cashWalletBalance = value.getWalletBalance();
        if (_cashWalletBalance != null) {
          if (_cashWalletBalance.getAmount() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindDouble(52, _cashWalletBalance.getAmount());
          }
          if (_cashWalletBalance.getCurrency() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _cashWalletBalance.getCurrency());
          }
        } else {
          stmt.bindNull(52);
          stmt.bindNull(53);
        }
        // Parameter 54 is the WHERE key. It repeats the value bound at position 1, and a null id
        // updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getId());
        }
      }
    };
    // Shared statements for the narrow updates and clears; each hands out its cached compiled
    // statement through acquire and takes it back through release.
    this.__preparedStmtOfUpdateDriverWalletBalanceAmount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the amount column changes: parameter 1 is the new balance and parameter 2 is the
        // driver id.
        final String _query = "UPDATE DriverModel SET walletBalance_amount = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDriverSummaryJson = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row is matched by userId, so every row that shares that userId gets the same summary
        // text.
        final String _query = "UPDATE DriverModel SET totalSummaryJson = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearDriver = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every driver row is removed in one statement.
        final String _query = "DELETE FROM DriverModel";
        return _query;
      }
    };
    this.__preparedStmtOfClearDocuments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every document row. clearDriver does not touch this table, so a full reset needs
        // both calls.
        final String _query = "DELETE FROM DriverDocumentModel";
        return _query;
      }
    };
  }

  @Override
  public void insertDriver(final DriverModel result) {
    // Throws if called from inside a suspending transaction, because this blocking call would run
    // outside that transaction's context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDriverModel.insert(result);
      // The success mark must be the last step inside try; endTransaction in finally commits only
      // when this line was reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDocument(final DriverDocumentModel result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDriverDocumentModel.insert(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDocuments(final List<DriverDocumentModel> documents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDriverDocumentModel.insert(documents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDriver(final DriverModel result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, but the count is dropped here, so a caller
      // cannot tell whether any row matched.
      __deletionAdapterOfDriverModel.handle(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDocument(final DriverDocumentModel driverDocumentModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDriverDocumentModel.handle(driverDocumentModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDriver(final DriverModel result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDriverModel.handle(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDriverWalletBalanceAmount(Integer id, Double newBalance) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement when it is free, or a new one when another
    // caller holds it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDriverWalletBalanceAmount.acquire();
    int _argIndex = 1;
    // A null balance writes NULL to the amount and leaves the currency in place. If a currency is
    // still set, the full-row readers still build a Cash, with a null amount.
    if (newBalance == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, newBalance);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so an unknown id changes zero rows without any error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release follows endTransaction inside finally, so the statement is returned on every path,
      // including when the update throws.
      __preparedStmtOfUpdateDriverWalletBalanceAmount.release(_stmt);
    }
  }

  @Override
  public void updateDriverSummaryJson(String userId, String totalSummaryJson) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDriverSummaryJson.acquire();
    int _argIndex = 1;
    if (totalSummaryJson == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, totalSummaryJson);
    }
    _argIndex = 2;
    // A null userId binds NULL, and `userId = NULL` matches no rows, so nothing is written.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDriverSummaryJson.release(_stmt);
    }
  }

  @Override
  public void clearDriver() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDriver.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDriver.release(_stmt);
    }
  }

  @Override
  public void clearDocuments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDocuments.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDocuments.release(_stmt);
    }
  }

  @Override
  public LiveData<DriverModel> getDriverByUserId(String userId) {
    final String _sql = "SELECT * FROM DriverModel d WHERE d.userId = ?";
    // The query object comes from Room's shared pool with one argument slot. It must outlive this
    // method, because the callable re-runs it on every change, so it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The table array tells the invalidation tracker what to watch, so changes to
    // DriverDocumentModel never re-run this query; false means each run is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DriverModel"}, false, new Callable<DriverModel>() {
      @Override
      public DriverModel call() throws Exception {
        // Each run opens a fresh cursor over the same bound statement and closes it in finally.
        // The false flag leaves the cursor as returned instead of copying it, and no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name because SELECT * gives no fixed order; a
          // missing column throws IllegalArgumentException instead of silently reading the wrong
          // field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfTraining = CursorUtil.getColumnIndexOrThrow(_cursor, "training");
          final int _cursorIndexOfExam = CursorUtil.getColumnIndexOrThrow(_cursor, "exam");
          final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
          final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseType");
          final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfEmergencyContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContactName");
          final int _cursorIndexOfEmergencyContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContactNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPayTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "payTerm");
          final int _cursorIndexOfPayCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "payCycle");
          final int _cursorIndexOfPayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "payValue");
          final int _cursorIndexOfPayDay = CursorUtil.getColumnIndexOrThrow(_cursor, "payDay");
          final int _cursorIndexOfOverTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "overTimeType");
          final int _cursorIndexOfOverTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "overTimeValue");
          final int _cursorIndexOfCommissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionType");
          final int _cursorIndexOfCommissionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionValue");
          final int _cursorIndexOfPayMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payMethod");
          final int _cursorIndexOfPayBank = CursorUtil.getColumnIndexOrThrow(_cursor, "payBank");
          final int _cursorIndexOfPayAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "payAccount");
          final int _cursorIndexOfPayName = CursorUtil.getColumnIndexOrThrow(_cursor, "payName");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfPrefWorkDay = CursorUtil.getColumnIndexOrThrow(_cursor, "prefWorkDay");
          final int _cursorIndexOfPrefWorkHour = CursorUtil.getColumnIndexOrThrow(_cursor, "prefWorkHour");
          final int _cursorIndexOfShortBio = CursorUtil.getColumnIndexOrThrow(_cursor, "shortBio");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfTotalTask = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTask");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
          final int _cursorIndexOfAvgStar = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStar");
          final int _cursorIndexOfUnitNo = CursorUtil.getColumnIndexOrThrow(_cursor, "unitNo");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
          final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
          final int _cursorIndexOfTotalSummaryJson = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSummaryJson");
          final int _cursorIndexOfExtId = CursorUtil.getColumnIndexOrThrow(_cursor, "extId");
          final int _cursorIndexOfExtIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "extIdType");
          final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
          final int _cursorIndexOfWalletBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "walletBalance_amount");
          final int _cursorIndexOfWalletBalanceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "walletBalance_currency");
          final DriverModel _result;
          // Only the first row is mapped. The query has no ORDER BY, so if several drivers share
          // the userId, which one is returned depends on the order SQLite yields.
          if(_cursor.moveToFirst()) {
            final Cash _tmpWalletBalance;
            // The wallet is rebuilt only when at least one of its two columns is non-null.
            // Example: amount 12.5 with currency NULL gives a Cash of 12.5 and null currency,
            // while both NULL gives a null Cash.
            if (! (_cursor.isNull(_cursorIndexOfWalletBalanceAmount) && _cursor.isNull(_cursorIndexOfWalletBalanceCurrency))) {
              _tmpWalletBalance = new Cash();
              final Double _tmpAmount;
              if (_cursor.isNull(_cursorIndexOfWalletBalanceAmount)) {
                _tmpAmount = null;
              } else {
                _tmpAmount = _cursor.getDouble(_cursorIndexOfWalletBalanceAmount);
              }
              _tmpWalletBalance.setAmount(_tmpAmount);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfWalletBalanceCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfWalletBalanceCurrency);
              }
              _tmpWalletBalance.setCurrency(_tmpCurrency);
            } else {
              _tmpWalletBalance = null;
            }
            _result = new DriverModel();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // Read with getInt to match the Integer field, so the stored id must fit in 32 bits
              // to come back intact.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _result.setCompanyId(_tmpCompanyId);
            final Integer _tmpOnline;
            if (_cursor.isNull(_cursorIndexOfOnline)) {
              _tmpOnline = null;
            } else {
              _tmpOnline = _cursor.getInt(_cursorIndexOfOnline);
            }
            _result.setOnline(_tmpOnline);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            _result.setStatus(_tmpStatus);
            final Integer _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getInt(_cursorIndexOfProfile);
            }
            _result.setProfile(_tmpProfile);
            final Integer _tmpTraining;
            if (_cursor.isNull(_cursorIndexOfTraining)) {
              _tmpTraining = null;
            } else {
              _tmpTraining = _cursor.getInt(_cursorIndexOfTraining);
            }
            _result.setTraining(_tmpTraining);
            final Integer _tmpExam;
            if (_cursor.isNull(_cursorIndexOfExam)) {
              _tmpExam = null;
            } else {
              _tmpExam = _cursor.getInt(_cursorIndexOfExam);
            }
            _result.setExam(_tmpExam);
            final String _tmpIdentity;
            if (_cursor.isNull(_cursorIndexOfIdentity)) {
              _tmpIdentity = null;
            } else {
              _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
            }
            _result.setIdentity(_tmpIdentity);
            final String _tmpLicense;
            if (_cursor.isNull(_cursorIndexOfLicense)) {
              _tmpLicense = null;
            } else {
              _tmpLicense = _cursor.getString(_cursorIndexOfLicense);
            }
            _result.setLicense(_tmpLicense);
            final String _tmpLicenseType;
            if (_cursor.isNull(_cursorIndexOfLicenseType)) {
              _tmpLicenseType = null;
            } else {
              _tmpLicenseType = _cursor.getString(_cursorIndexOfLicenseType);
            }
            _result.setLicenseType(_tmpLicenseType);
            final String _tmpAddress1;
            if (_cursor.isNull(_cursorIndexOfAddress1)) {
              _tmpAddress1 = null;
            } else {
              _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
            }
            _result.setAddress1(_tmpAddress1);
            final String _tmpAddress2;
            if (_cursor.isNull(_cursorIndexOfAddress2)) {
              _tmpAddress2 = null;
            } else {
              _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
            }
            _result.setAddress2(_tmpAddress2);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            _result.setCity(_tmpCity);
            final String _tmpPostcode;
            if (_cursor.isNull(_cursorIndexOfPostcode)) {
              _tmpPostcode = null;
            } else {
              _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            }
            _result.setPostcode(_tmpPostcode);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _result.setState(_tmpState);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _result.setCountry(_tmpCountry);
            final String _tmpEmergencyContactName;
            if (_cursor.isNull(_cursorIndexOfEmergencyContactName)) {
              _tmpEmergencyContactName = null;
            } else {
              _tmpEmergencyContactName = _cursor.getString(_cursorIndexOfEmergencyContactName);
            }
            _result.setEmergencyContactName(_tmpEmergencyContactName);
            final String _tmpEmergencyContactNo;
            if (_cursor.isNull(_cursorIndexOfEmergencyContactNo)) {
              _tmpEmergencyContactNo = null;
            } else {
              _tmpEmergencyContactNo = _cursor.getString(_cursorIndexOfEmergencyContactNo);
            }
            _result.setEmergencyContactNo(_tmpEmergencyContactNo);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final String _tmpPayTerm;
            if (_cursor.isNull(_cursorIndexOfPayTerm)) {
              _tmpPayTerm = null;
            } else {
              _tmpPayTerm = _cursor.getString(_cursorIndexOfPayTerm);
            }
            _result.setPayTerm(_tmpPayTerm);
            final String _tmpPayCycle;
            if (_cursor.isNull(_cursorIndexOfPayCycle)) {
              _tmpPayCycle = null;
            } else {
              _tmpPayCycle = _cursor.getString(_cursorIndexOfPayCycle);
            }
            _result.setPayCycle(_tmpPayCycle);
            final String _tmpPayValue;
            if (_cursor.isNull(_cursorIndexOfPayValue)) {
              _tmpPayValue = null;
            } else {
              _tmpPayValue = _cursor.getString(_cursorIndexOfPayValue);
            }
            _result.setPayValue(_tmpPayValue);
            final String _tmpPayDay;
            if (_cursor.isNull(_cursorIndexOfPayDay)) {
              _tmpPayDay = null;
            } else {
              _tmpPayDay = _cursor.getString(_cursorIndexOfPayDay);
            }
            _result.setPayDay(_tmpPayDay);
            final String _tmpOverTimeType;
            if (_cursor.isNull(_cursorIndexOfOverTimeType)) {
              _tmpOverTimeType = null;
            } else {
              _tmpOverTimeType = _cursor.getString(_cursorIndexOfOverTimeType);
            }
            _result.setOverTimeType(_tmpOverTimeType);
            final String _tmpOverTimeValue;
            if (_cursor.isNull(_cursorIndexOfOverTimeValue)) {
              _tmpOverTimeValue = null;
            } else {
              _tmpOverTimeValue = _cursor.getString(_cursorIndexOfOverTimeValue);
            }
            _result.setOverTimeValue(_tmpOverTimeValue);
            final String _tmpCommissionType;
            if (_cursor.isNull(_cursorIndexOfCommissionType)) {
              _tmpCommissionType = null;
            } else {
              _tmpCommissionType = _cursor.getString(_cursorIndexOfCommissionType);
            }
            _result.setCommissionType(_tmpCommissionType);
            final String _tmpCommissionValue;
            if (_cursor.isNull(_cursorIndexOfCommissionValue)) {
              _tmpCommissionValue = null;
            } else {
              _tmpCommissionValue = _cursor.getString(_cursorIndexOfCommissionValue);
            }
            _result.setCommissionValue(_tmpCommissionValue);
            final String _tmpPayMethod;
            if (_cursor.isNull(_cursorIndexOfPayMethod)) {
              _tmpPayMethod = null;
            } else {
              _tmpPayMethod = _cursor.getString(_cursorIndexOfPayMethod);
            }
            _result.setPayMethod(_tmpPayMethod);
            final String _tmpPayBank;
            if (_cursor.isNull(_cursorIndexOfPayBank)) {
              _tmpPayBank = null;
            } else {
              _tmpPayBank = _cursor.getString(_cursorIndexOfPayBank);
            }
            _result.setPayBank(_tmpPayBank);
            final String _tmpPayAccount;
            if (_cursor.isNull(_cursorIndexOfPayAccount)) {
              _tmpPayAccount = null;
            } else {
              _tmpPayAccount = _cursor.getString(_cursorIndexOfPayAccount);
            }
            _result.setPayAccount(_tmpPayAccount);
            final String _tmpPayName;
            if (_cursor.isNull(_cursorIndexOfPayName)) {
              _tmpPayName = null;
            } else {
              _tmpPayName = _cursor.getString(_cursorIndexOfPayName);
            }
            _result.setPayName(_tmpPayName);
            final Boolean _tmpDeleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp == null) {
              _tmpDeleted = null;
            } else {
              // Any non-zero integer reads as true: 1 or 2 becomes true, 0 becomes false, and NULL
              // stays null.
              _tmpDeleted = _tmp != 0;
            }
            _result.setDeleted(_tmpDeleted);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // A NULL column reaches the converter as a null Long; the Date it returns for that
            // case is decided by the converter.
            _result.setCreatedAt(__dateConverter.fromTimestamp(_tmp_1));
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _result.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_2));
            final String _tmpPrefWorkDay;
            if (_cursor.isNull(_cursorIndexOfPrefWorkDay)) {
              _tmpPrefWorkDay = null;
            } else {
              _tmpPrefWorkDay = _cursor.getString(_cursorIndexOfPrefWorkDay);
            }
            _result.setPrefWorkDay(_tmpPrefWorkDay);
            final String _tmpPrefWorkHour;
            if (_cursor.isNull(_cursorIndexOfPrefWorkHour)) {
              _tmpPrefWorkHour = null;
            } else {
              _tmpPrefWorkHour = _cursor.getString(_cursorIndexOfPrefWorkHour);
            }
            _result.setPrefWorkHour(_tmpPrefWorkHour);
            final String _tmpShortBio;
            if (_cursor.isNull(_cursorIndexOfShortBio)) {
              _tmpShortBio = null;
            } else {
              _tmpShortBio = _cursor.getString(_cursorIndexOfShortBio);
            }
            _result.setShortBio(_tmpShortBio);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _result.setLanguage(_tmpLanguage);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _result.setLocation(_tmpLocation);
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            _result.setTotalTask(_tmpTotalTask);
            final Double _tmpTotalScore;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotalScore = null;
            } else {
              // Score and star average come back as doubles, mirroring how they were bound.
              _tmpTotalScore = _cursor.getDouble(_cursorIndexOfTotalScore);
            }
            _result.setTotalScore(_tmpTotalScore);
            final Double _tmpAvgStar;
            if (_cursor.isNull(_cursorIndexOfAvgStar)) {
              _tmpAvgStar = null;
            } else {
              _tmpAvgStar = _cursor.getDouble(_cursorIndexOfAvgStar);
            }
            _result.setAvgStar(_tmpAvgStar);
            final String _tmpUnitNo;
            if (_cursor.isNull(_cursorIndexOfUnitNo)) {
              _tmpUnitNo = null;
            } else {
              _tmpUnitNo = _cursor.getString(_cursorIndexOfUnitNo);
            }
            _result.setUnitNo(_tmpUnitNo);
            final Integer _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
            }
            _result.setVehicleId(_tmpVehicleId);
            final Integer _tmpWalletId;
            if (_cursor.isNull(_cursorIndexOfWalletId)) {
              _tmpWalletId = null;
            } else {
              _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
            }
            _result.setWalletId(_tmpWalletId);
            final String _tmpPic;
            if (_cursor.isNull(_cursorIndexOfPic)) {
              _tmpPic = null;
            } else {
              _tmpPic = _cursor.getString(_cursorIndexOfPic);
            }
            _result.setPic(_tmpPic);
            final String _tmpTotalSummaryJson;
            if (_cursor.isNull(_cursorIndexOfTotalSummaryJson)) {
              _tmpTotalSummaryJson = null;
            } else {
              _tmpTotalSummaryJson = _cursor.getString(_cursorIndexOfTotalSummaryJson);
            }
            _result.setTotalSummaryJson(_tmpTotalSummaryJson);
            final String _tmpExtId;
            if (_cursor.isNull(_cursorIndexOfExtId)) {
              _tmpExtId = null;
            } else {
              _tmpExtId = _cursor.getString(_cursorIndexOfExtId);
            }
            _result.setExtId(_tmpExtId);
            final String _tmpExtIdType;
            if (_cursor.isNull(_cursorIndexOfExtIdType)) {
              _tmpExtIdType = null;
            } else {
              _tmpExtIdType = _cursor.getString(_cursorIndexOfExtIdType);
            }
            _result.setExtIdType(_tmpExtIdType);
            final String _tmpReferralCode;
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _tmpReferralCode = null;
            } else {
              _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
            }
            _result.setReferralCode(_tmpReferralCode);
            // The wallet built before the driver object is attached last; it is null when both
            // wallet columns were NULL.
            _result.setWalletBalance(_tmpWalletBalance);
          } else {
            // No matching row yields null, and the LiveData emits that null to observers as an
            // ordinary value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released when the callable is garbage-collected. The LiveData may run
      // it many times and has no other marker for its last use, so the exact release time depends
      // on the collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DriverModel getDriverByUserIdSynchronus(String userId) {
    final String _sql = "SELECT * FROM DriverModel d WHERE d.userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The suspending-transaction check runs after binding and before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfTraining = CursorUtil.getColumnIndexOrThrow(_cursor, "training");
      final int _cursorIndexOfExam = CursorUtil.getColumnIndexOrThrow(_cursor, "exam");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
      final int _cursorIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseType");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfEmergencyContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContactName");
      final int _cursorIndexOfEmergencyContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContactNo");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPayTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "payTerm");
      final int _cursorIndexOfPayCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "payCycle");
      final int _cursorIndexOfPayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "payValue");
      final int _cursorIndexOfPayDay = CursorUtil.getColumnIndexOrThrow(_cursor, "payDay");
      final int _cursorIndexOfOverTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "overTimeType");
      final int _cursorIndexOfOverTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "overTimeValue");
      final int _cursorIndexOfCommissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionType");
      final int _cursorIndexOfCommissionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionValue");
      final int _cursorIndexOfPayMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payMethod");
      final int _cursorIndexOfPayBank = CursorUtil.getColumnIndexOrThrow(_cursor, "payBank");
      final int _cursorIndexOfPayAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "payAccount");
      final int _cursorIndexOfPayName = CursorUtil.getColumnIndexOrThrow(_cursor, "payName");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPrefWorkDay = CursorUtil.getColumnIndexOrThrow(_cursor, "prefWorkDay");
      final int _cursorIndexOfPrefWorkHour = CursorUtil.getColumnIndexOrThrow(_cursor, "prefWorkHour");
      final int _cursorIndexOfShortBio = CursorUtil.getColumnIndexOrThrow(_cursor, "shortBio");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfTotalTask = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTask");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
      final int _cursorIndexOfAvgStar = CursorUtil.getColumnIndexOrThrow(_cursor, "avgStar");
      final int _cursorIndexOfUnitNo = CursorUtil.getColumnIndexOrThrow(_cursor, "unitNo");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfTotalSummaryJson = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSummaryJson");
      final int _cursorIndexOfExtId = CursorUtil.getColumnIndexOrThrow(_cursor, "extId");
      final int _cursorIndexOfExtIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "extIdType");
      final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
      final int _cursorIndexOfWalletBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "walletBalance_amount");
      final int _cursorIndexOfWalletBalanceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "walletBalance_currency");
      final DriverModel _result;
      // Only the first matching row is mapped, with the same unordered-duplicates caveat as the
      // LiveData reader.
      if(_cursor.moveToFirst()) {
        final Cash _tmpWalletBalance;
        // Same wallet rule as the LiveData reader: a null Cash only when both wallet columns are
        // NULL.
        if (! (_cursor.isNull(_cursorIndexOfWalletBalanceAmount) && _cursor.isNull(_cursorIndexOfWalletBalanceCurrency))) {
          _tmpWalletBalance = new Cash();
          final Double _tmpAmount;
          if (_cursor.isNull(_cursorIndexOfWalletBalanceAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _cursor.getDouble(_cursorIndexOfWalletBalanceAmount);
          }
          _tmpWalletBalance.setAmount(_tmpAmount);
          final String _tmpCurrency;
          if (_cursor.isNull(_cursorIndexOfWalletBalanceCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfWalletBalanceCurrency);
          }
          _tmpWalletBalance.setCurrency(_tmpCurrency);
        } else {
          _tmpWalletBalance = null;
        }
        _result = new DriverModel();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        }
        _result.setCompanyId(_tmpCompanyId);
        final Integer _tmpOnline;
        if (_cursor.isNull(_cursorIndexOfOnline)) {
          _tmpOnline = null;
        } else {
          _tmpOnline = _cursor.getInt(_cursorIndexOfOnline);
        }
        _result.setOnline(_tmpOnline);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Integer _tmpProfile;
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _tmpProfile = null;
        } else {
          _tmpProfile = _cursor.getInt(_cursorIndexOfProfile);
        }
        _result.setProfile(_tmpProfile);
        final Integer _tmpTraining;
        if (_cursor.isNull(_cursorIndexOfTraining)) {
          _tmpTraining = null;
        } else {
          _tmpTraining = _cursor.getInt(_cursorIndexOfTraining);
        }
        _result.setTraining(_tmpTraining);
        final Integer _tmpExam;
        if (_cursor.isNull(_cursorIndexOfExam)) {
          _tmpExam = null;
        } else {
          _tmpExam = _cursor.getInt(_cursorIndexOfExam);
        }
        _result.setExam(_tmpExam);
        final String _tmpIdentity;
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _tmpIdentity = null;
        } else {
          _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        }
        _result.setIdentity(_tmpIdentity);
        final String _tmpLicense;
        if (_cursor.isNull(_cursorIndexOfLicense)) {
          _tmpLicense = null;
        } else {
          _tmpLicense = _cursor.getString(_cursorIndexOfLicense);
        }
        _result.setLicense(_tmpLicense);
        final String _tmpLicenseType;
        if (_cursor.isNull(_cursorIndexOfLicenseType)) {
          _tmpLicenseType = null;
        } else {
          _tmpLicenseType = _cursor.getString(_cursorIndexOfLicenseType);
        }
        _result.setLicenseType(_tmpLicenseType);
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        _result.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        if (_cursor.isNull(_cursorIndexOfAddress2)) {
          _tmpAddress2 = null;
        } else {
          _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        }
        _result.setAddress2(_tmpAddress2);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpPostcode;
        if (_cursor.isNull(_cursorIndexOfPostcode)) {
          _tmpPostcode = null;
        } else {
          _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
        }
        _result.setPostcode(_tmpPostcode);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _result.setCountry(_tmpCountry);
        final String _tmpEmergencyContactName;
        if (_cursor.isNull(_cursorIndexOfEmergencyContactName)) {
          _tmpEmergencyContactName = null;
        } else {
          _tmpEmergencyContactName = _cursor.getString(_cursorIndexOfEmergencyContactName);
        }
        _result.setEmergencyContactName(_tmpEmergencyContactName);
        final String _tmpEmergencyContactNo;
        if (_cursor.isNull(_cursorIndexOfEmergencyContactNo)) {
          _tmpEmergencyContactNo = null;
        } else {
          _tmpEmergencyContactNo = _cursor.getString(_cursorIndexOfEmergencyContactNo);
        }
        _result.setEmergencyContactNo(_tmpEmergencyContactNo);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpPayTerm;
        if (_cursor.isNull(_cursorIndexOfPayTerm)) {
          _tmpPayTerm = null;
        } else {
          _tmpPayTerm = _cursor.getString(_cursorIndexOfPayTerm);
        }
        _result.setPayTerm(_tmpPayTerm);
        final String _tmpPayCycle;
        if (_cursor.isNull(_cursorIndexOfPayCycle)) {
          _tmpPayCycle = null;
        } else {
          _tmpPayCycle = _cursor.getString(_cursorIndexOfPayCycle);
        }
        _result.setPayCycle(_tmpPayCycle);
        final String _tmpPayValue;
        if (_cursor.isNull(_cursorIndexOfPayValue)) {
          _tmpPayValue = null;
        } else {
          _tmpPayValue = _cursor.getString(_cursorIndexOfPayValue);
        }
        _result.setPayValue(_tmpPayValue);
        final String _tmpPayDay;
        if (_cursor.isNull(_cursorIndexOfPayDay)) {
          _tmpPayDay = null;
        } else {
          _tmpPayDay = _cursor.getString(_cursorIndexOfPayDay);
        }
        _result.setPayDay(_tmpPayDay);
        final String _tmpOverTimeType;
        if (_cursor.isNull(_cursorIndexOfOverTimeType)) {
          _tmpOverTimeType = null;
        } else {
          _tmpOverTimeType = _cursor.getString(_cursorIndexOfOverTimeType);
        }
        _result.setOverTimeType(_tmpOverTimeType);
        final String _tmpOverTimeValue;
        if (_cursor.isNull(_cursorIndexOfOverTimeValue)) {
          _tmpOverTimeValue = null;
        } else {
          _tmpOverTimeValue = _cursor.getString(_cursorIndexOfOverTimeValue);
        }
        _result.setOverTimeValue(_tmpOverTimeValue);
        final String _tmpCommissionType;
        if (_cursor.isNull(_cursorIndexOfCommissionType)) {
          _tmpCommissionType = null;
        } else {
          _tmpCommissionType = _cursor.getString(_cursorIndexOfCommissionType);
        }
        _result.setCommissionType(_tmpCommissionType);
        final String _tmpCommissionValue;
        if (_cursor.isNull(_cursorIndexOfCommissionValue)) {
          _tmpCommissionValue = null;
        } else {
          _tmpCommissionValue = _cursor.getString(_cursorIndexOfCommissionValue);
        }
        _result.setCommissionValue(_tmpCommissionValue);
        final String _tmpPayMethod;
        if (_cursor.isNull(_cursorIndexOfPayMethod)) {
          _tmpPayMethod = null;
        } else {
          _tmpPayMethod = _cursor.getString(_cursorIndexOfPayMethod);
        }
        _result.setPayMethod(_tmpPayMethod);
        final String _tmpPayBank;
        if (_cursor.isNull(_cursorIndexOfPayBank)) {
          _tmpPayBank = null;
        } else {
          _tmpPayBank = _cursor.getString(_cursorIndexOfPayBank);
        }
        _result.setPayBank(_tmpPayBank);
        final String _tmpPayAccount;
        if (_cursor.isNull(_cursorIndexOfPayAccount)) {
          _tmpPayAccount = null;
        } else {
          _tmpPayAccount = _cursor.getString(_cursorIndexOfPayAccount);
        }
        _result.setPayAccount(_tmpPayAccount);
        final String _tmpPayName;
        if (_cursor.isNull(_cursorIndexOfPayName)) {
          _tmpPayName = null;
        } else {
          _tmpPayName = _cursor.getString(_cursorIndexOfPayName);
        }
        _result.setPayName(_tmpPayName);
        final Boolean _tmpDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        }
        if (_tmp == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp != 0;
        }
        _result.setDeleted(_tmpDeleted);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(__dateConverter.fromTimestamp(_tmp_1));
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _result.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_2));
        final String _tmpPrefWorkDay;
        if (_cursor.isNull(_cursorIndexOfPrefWorkDay)) {
          _tmpPrefWorkDay = null;
        } else {
          _tmpPrefWorkDay = _cursor.getString(_cursorIndexOfPrefWorkDay);
        }
        _result.setPrefWorkDay(_tmpPrefWorkDay);
        final String _tmpPrefWorkHour;
        if (_cursor.isNull(_cursorIndexOfPrefWorkHour)) {
          _tmpPrefWorkHour = null;
        } else {
          _tmpPrefWorkHour = _cursor.getString(_cursorIndexOfPrefWorkHour);
        }
        _result.setPrefWorkHour(_tmpPrefWorkHour);
        final String _tmpShortBio;
        if (_cursor.isNull(_cursorIndexOfShortBio)) {
          _tmpShortBio = null;
        } else {
          _tmpShortBio = _cursor.getString(_cursorIndexOfShortBio);
        }
        _result.setShortBio(_tmpShortBio);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _result.setLanguage(_tmpLanguage);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final Integer _tmpTotalTask;
        if (_cursor.isNull(_cursorIndexOfTotalTask)) {
          _tmpTotalTask = null;
        } else {
          _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
        }
        _result.setTotalTask(_tmpTotalTask);
        final Double _tmpTotalScore;
        if (_cursor.isNull(_cursorIndexOfTotalScore)) {
          _tmpTotalScore = null;
        } else {
          _tmpTotalScore = _cursor.getDouble(_cursorIndexOfTotalScore);
        }
        _result.setTotalScore(_tmpTotalScore);
        final Double _tmpAvgStar;
        if (_cursor.isNull(_cursorIndexOfAvgStar)) {
          _tmpAvgStar = null;
        } else {
          _tmpAvgStar = _cursor.getDouble(_cursorIndexOfAvgStar);
        }
        _result.setAvgStar(_tmpAvgStar);
        final String _tmpUnitNo;
        if (_cursor.isNull(_cursorIndexOfUnitNo)) {
          _tmpUnitNo = null;
        } else {
          _tmpUnitNo = _cursor.getString(_cursorIndexOfUnitNo);
        }
        _result.setUnitNo(_tmpUnitNo);
        final Integer _tmpVehicleId;
        if (_cursor.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
        }
        _result.setVehicleId(_tmpVehicleId);
        final Integer _tmpWalletId;
        if (_cursor.isNull(_cursorIndexOfWalletId)) {
          _tmpWalletId = null;
        } else {
          _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        }
        _result.setWalletId(_tmpWalletId);
        final String _tmpPic;
        if (_cursor.isNull(_cursorIndexOfPic)) {
          _tmpPic = null;
        } else {
          _tmpPic = _cursor.getString(_cursorIndexOfPic);
        }
        _result.setPic(_tmpPic);
        final String _tmpTotalSummaryJson;
        if (_cursor.isNull(_cursorIndexOfTotalSummaryJson)) {
          _tmpTotalSummaryJson = null;
        } else {
          _tmpTotalSummaryJson = _cursor.getString(_cursorIndexOfTotalSummaryJson);
        }
        _result.setTotalSummaryJson(_tmpTotalSummaryJson);
        final String _tmpExtId;
        if (_cursor.isNull(_cursorIndexOfExtId)) {
          _tmpExtId = null;
        } else {
          _tmpExtId = _cursor.getString(_cursorIndexOfExtId);
        }
        _result.setExtId(_tmpExtId);
        final String _tmpExtIdType;
        if (_cursor.isNull(_cursorIndexOfExtIdType)) {
          _tmpExtIdType = null;
        } else {
          _tmpExtIdType = _cursor.getString(_cursorIndexOfExtIdType);
        }
        _result.setExtIdType(_tmpExtIdType);
        final String _tmpReferralCode;
        if (_cursor.isNull(_cursorIndexOfReferralCode)) {
          _tmpReferralCode = null;
        } else {
          _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
        }
        _result.setReferralCode(_tmpReferralCode);
        _result.setWalletBalance(_tmpWalletBalance);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released here, unlike in the LiveData readers,
      // because this query runs exactly once.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Cash> getDriverWallet(String userId) {
    // The aliases only rename the columns; the callable reads by position, 0 then 1, so the order
    // in the select list is what matters.
    final String _sql = "SELECT d.walletBalance_amount AS amount,d.walletBalance_currency AS currency FROM DriverModel d WHERE d.userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"DriverModel"}, false, new Callable<Cash>() {
      @Override
      public Cash call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Cash _result;
          // Unlike the full-row readers, a matching row here always yields a non-null Cash, even
          // when both columns are NULL; only a missing row gives null.
          if(_cursor.moveToFirst()) {
            _result = new Cash();
            final Double _tmpAmount;
            if (_cursor.isNull(0)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getDouble(0);
            }
            _result.setAmount(_tmpAmount);
            final String _tmpCurrency;
            if (_cursor.isNull(1)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(1);
            }
            _result.setCurrency(_tmpCurrency);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when reading a column throws.
          _cursor.close();
        }
      }

      // The pooled query is released on garbage collection of the callable, as in the other
      // LiveData readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DriverDocumentModel>> getDocumentsByDriverId(Integer driverId) {
    final String _sql = "SELECT * FROM DriverDocumentModel d WHERE d.driverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (driverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A null driverId binds NULL, and `driverId = NULL` matches nothing, so the emitted list is
      // empty.
      _statement.bindLong(_argIndex, driverId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"DriverDocumentModel"}, false, new Callable<List<DriverDocumentModel>>() {
      @Override
      public List<DriverDocumentModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // The list is presized from the row count. It is never null and stays empty when nothing
          // matches; rows come in SQLite's own order because there is no ORDER BY.
          final List<DriverDocumentModel> _result = new ArrayList<DriverDocumentModel>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and stops
          // after the last.
          while(_cursor.moveToNext()) {
            final DriverDocumentModel _item;
            _item = new DriverDocumentModel();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _item.setCompanyId(_tmpCompanyId);
            final Integer _tmpDriverId;
            if (_cursor.isNull(_cursorIndexOfDriverId)) {
              _tmpDriverId = null;
            } else {
              _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
            }
            _item.setDriverId(_tmpDriverId);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // The stored text goes back through the static converter; a NULL column passes null to
            // stringToDocumentType.
            _item.setType(DriverDocumentsTypeConverter.stringToDocumentType(_tmp));
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final Boolean _tmpDeleted;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp_1 == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp_1 != 0;
            }
            _item.setDeleted(_tmpDeleted);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(__dateConverter.fromTimestamp(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_3));
            // Each document is fully built before it is added, so the list never holds a
            // half-filled item.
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

  @Override
  public LiveData<DriverDocumentModel> getDocumentsById(String id) {
    final String _sql = "SELECT * FROM DriverDocumentModel d WHERE d.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A null id binds NULL, which matches no row, so observers receive null.
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"DriverDocumentModel"}, false, new Callable<DriverDocumentModel>() {
      @Override
      public DriverDocumentModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final DriverDocumentModel _result;
          // Only the first row is mapped; further matching rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new DriverDocumentModel();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _result.setCompanyId(_tmpCompanyId);
            final Integer _tmpDriverId;
            if (_cursor.isNull(_cursorIndexOfDriverId)) {
              _tmpDriverId = null;
            } else {
              _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
            }
            _result.setDriverId(_tmpDriverId);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // Document type is decoded from its stored text by the same static method the list
            // reader uses.
            _result.setType(DriverDocumentsTypeConverter.stringToDocumentType(_tmp));
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            _result.setStatus(_tmpStatus);
            final Boolean _tmpDeleted;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp_1 == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp_1 != 0;
            }
            _result.setDeleted(_tmpDeleted);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(__dateConverter.fromTimestamp(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _result.setUpdatedAt(__dateConverter.fromTimestamp(_tmp_3));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists the converter classes that must be handed to the database builder. The list is empty
   * because DateConverter is created directly in this class and the document-type converter is
   * only called through static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
