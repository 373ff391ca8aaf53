package com.ixnorel.driver.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixnorel.driver.database.daos.ConversationDAO;
import com.ixnorel.driver.database.daos.ConversationDAO_Impl;
import com.ixnorel.driver.database.daos.ConversationMessageDAO;
import com.ixnorel.driver.database.daos.ConversationMessageDAO_Impl;
import com.ixnorel.driver.database.daos.DriverDAO;
import com.ixnorel.driver.database.daos.DriverDAO_Impl;
import com.ixnorel.driver.database.daos.LocationDAO;
import com.ixnorel.driver.database.daos.LocationDAO_Impl;
import com.ixnorel.driver.database.daos.LovsDAO;
import com.ixnorel.driver.database.daos.LovsDAO_Impl;
import com.ixnorel.driver.database.daos.OfflineActionDAO;
import com.ixnorel.driver.database.daos.OfflineActionDAO_Impl;
import com.ixnorel.driver.database.daos.TaskDAO;
import com.ixnorel.driver.database.daos.TaskDAO_Impl;
import com.ixnorel.driver.database.daos.UserDAO;
import com.ixnorel.driver.database.daos.UserDAO_Impl;
import com.ixnorel.driver.database.daos.VehicleDAO;
import com.ixnorel.driver.database.daos.VehicleDAO_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * Schema of version 5: the tables and columns are the ones the DAO implementations read and write.
 * Schema validation after a migration is not done (onValidateSchema accepts the database as is).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The DAO fields are volatile so the unlocked first read in each accessor sees a fully built
  // instance. That makes one DAO per database safe across threads.
  private volatile TaskDAO _taskDAO;

  private volatile DriverDAO _driverDAO;

  private volatile UserDAO _userDAO;

  private volatile VehicleDAO _vehicleDAO;

  private volatile LovsDAO _lovsDAO;

  private volatile LocationDAO _locationDAO;

  private volatile OfflineActionDAO _offlineActionDAO;

  private volatile ConversationDAO _conversationDAO;

  private volatile ConversationMessageDAO _conversationMessageDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is declared INTEGER with no NOT NULL, so it aliases the rowid. A row inserted
        // with a null id is given the next rowid rather than rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskModel` (`id` INTEGER, `companyId` TEXT, `userId` TEXT, `customerId` INTEGER, `serviceId` INTEGER, `serviceName` TEXT, `driverId` INTEGER, `status` TEXT, `cn` TEXT, `note` TEXT, `sequence` INTEGER, `podSign` TEXT, `podPin` TEXT, `podPicture` TEXT, `podName` TEXT, `podNRIC` TEXT, `podMobile` TEXT, `feedbackNote` TEXT, `feedbackStatus` INTEGER, `feedbackIssue` TEXT, `feedbackPicture` TEXT, `deleted` INTEGER, `createdAt` INTEGER, `updatedAt` INTEGER, `itemType` TEXT, `lastCoordinate` TEXT, `paymentTerm` TEXT, `commission` TEXT, `statusCode` INTEGER, `no` TEXT, `orderId` TEXT, `currentWaypointId` TEXT, `price_amount` REAL, `price_currency` TEXT, `cash_amount` REAL, `cash_currency` TEXT, `distance_unit` TEXT, `distance_value` REAL, `weight_unit` TEXT, `weight_value` REAL, `duration_unit` TEXT, `duration_value` INTEGER, `dimension_unit` TEXT, `dimension_width` REAL, `dimension_height` REAL, `dimension_length` REAL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskWaypoint` (`id` TEXT NOT NULL, `no` INTEGER, `type` TEXT, `status` TEXT, `note` TEXT, `scheduledAt` INTEGER, `contact` TEXT, `inventory` TEXT, `coord` TEXT, `checkincoord` TEXT, `checkoutcoord` TEXT, `checkinTime` INTEGER, `checkoutTime` INTEGER, `done` INTEGER, `late` INTEGER, `lateReason` TEXT, `flag` TEXT, `deleted` INTEGER, `createdAt` INTEGER, `updatedAt` INTEGER, `taskId` INTEGER, `orderUI` INTEGER, `cash_amount` REAL, `cash_currency` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DriverModel` (`id` INTEGER, `userId` TEXT, `companyId` TEXT, `online` INTEGER, `status` INTEGER, `profile` INTEGER, `training` INTEGER, `exam` INTEGER, `identity` TEXT, `license` TEXT, `licenseType` TEXT, `address1` TEXT, `address2` TEXT, `city` TEXT, `postcode` TEXT, `state` TEXT, `country` TEXT, `emergencyContactName` TEXT, `emergencyContactNo` TEXT, `type` TEXT, `payTerm` TEXT, `payCycle` TEXT, `payValue` TEXT, `payDay` TEXT, `overTimeType` TEXT, `overTimeValue` TEXT, `commissionType` TEXT, `commissionValue` TEXT, `payMethod` TEXT, `payBank` TEXT, `payAccount` TEXT, `payName` TEXT, `deleted` INTEGER, `createdAt` INTEGER, `updatedAt` INTEGER, `prefWorkDay` TEXT, `prefWorkHour` TEXT, `shortBio` TEXT, `language` TEXT, `location` TEXT, `totalTask` INTEGER, `totalScore` REAL, `avgStar` REAL, `unitNo` TEXT, `vehicleId` INTEGER, `walletId` INTEGER, `pic` TEXT, `totalSummaryJson` TEXT, `extId` TEXT, `extIdType` TEXT, `referralCode` TEXT, `walletBalance_amount` REAL, `walletBalance_currency` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DriverDocumentModel` (`id` INTEGER, `userId` TEXT, `companyId` TEXT, `driverId` INTEGER, `url` TEXT, `type` TEXT, `status` INTEGER, `deleted` INTEGER, `createdAt` INTEGER, `updatedAt` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserModel` (`id` TEXT NOT NULL, `userName` TEXT, `name` TEXT, `email` TEXT, `mobile` TEXT, `profilePic` TEXT, `companyId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthModel` (`accessToken` TEXT NOT NULL, `refreshToken` TEXT, PRIMARY KEY(`accessToken`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleModel` (`id` INTEGER, `name` TEXT, `regNo` TEXT, `type` TEXT, `updatedAtMS` INTEGER, PRIMARY KEY(`id`))");
        // conversationId is the only key and cannot be NULL. unreadMessages is also NOT NULL,
        // which is why it is bound and read without a null check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`name` TEXT, `lastText` TEXT, `lastName` TEXT, `lastDate` INTEGER, `lastStatus` INTEGER, `lastPic` TEXT, `conversationId` TEXT NOT NULL, `unreadMessages` INTEGER NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`conversationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConversationMessageModel` (`id` TEXT NOT NULL, `conversationId` TEXT, `userId` TEXT, `text` TEXT, `attachment` TEXT, `photoUri` TEXT, `createdAt` INTEGER, PRIMARY KEY(`id`))");
        // AUTOINCREMENT means ids are never reused. The DELETE in clearAllTables leaves the
        // sequence counter in place, so ids keep rising after a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `createdAt` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineActionModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `task_id` INTEGER, `waypoint_id` TEXT, `action` TEXT, `deviceInfo` TEXT, `jsonString` TEXT, `podJsonString` TEXT, `numberOfAttempts` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskStatusModel` (`code` TEXT NOT NULL, `label` TEXT, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskIssue` (`id` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ServiceCompany` (`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ItemType` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Any change to the CREATE statements above needs a new hash both here and in the
        // RoomOpenHelper constructor argument. On open, the stored hash is compared with the
        // expected one, and a mismatch fails the identity check instead of opening the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de14bf67a46abace64f407ab965db313')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TaskModel`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskWaypoint`");
        _db.execSQL("DROP TABLE IF EXISTS `DriverModel`");
        _db.execSQL("DROP TABLE IF EXISTS `DriverDocumentModel`");
        _db.execSQL("DROP TABLE IF EXISTS `UserModel`");
        _db.execSQL("DROP TABLE IF EXISTS `AuthModel`");
        _db.execSQL("DROP TABLE IF EXISTS `VehicleModel`");
        _db.execSQL("DROP TABLE IF EXISTS `conversations`");
        _db.execSQL("DROP TABLE IF EXISTS `ConversationMessageModel`");
        _db.execSQL("DROP TABLE IF EXISTS `LocationModel`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineActionModel`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskStatusModel`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskIssue`");
        _db.execSQL("DROP TABLE IF EXISTS `ServiceCompany`");
        _db.execSQL("DROP TABLE IF EXISTS `ItemType`");
        // Callbacks are told after every table is dropped, so they see the emptied database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // The tracker is set up before the callbacks run, so any write a callback makes in onOpen
        // already reaches observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "de14bf67a46abace64f407ab965db313");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory only builds the helper here. The file is opened, created or migrated on the
    // first readable or writable database request.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements exactly, including the lowercase conversations.
    // A table left out here would never refresh the LiveData queries that read it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TaskModel","TaskWaypoint","DriverModel","DriverDocumentModel","UserModel","AuthModel","VehicleModel","conversations","ConversationMessageModel","LocationModel","OfflineActionModel","TaskStatusModel","TaskIssue","ServiceCompany","ItemType");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless the database was built to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All fifteen DELETEs commit together. If one throws, setTransactionSuccessful is skipped
      // and endTransaction rolls every table back. The transaction goes through RoomDatabase
      // rather than _db so Room's own transaction handling applies.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TaskModel`");
      _db.execSQL("DELETE FROM `TaskWaypoint`");
      _db.execSQL("DELETE FROM `DriverModel`");
      _db.execSQL("DELETE FROM `DriverDocumentModel`");
      _db.execSQL("DELETE FROM `UserModel`");
      _db.execSQL("DELETE FROM `AuthModel`");
      _db.execSQL("DELETE FROM `VehicleModel`");
      _db.execSQL("DELETE FROM `conversations`");
      _db.execSQL("DELETE FROM `ConversationMessageModel`");
      _db.execSQL("DELETE FROM `LocationModel`");
      _db.execSQL("DELETE FROM `OfflineActionModel`");
      _db.execSQL("DELETE FROM `TaskStatusModel`");
      _db.execSQL("DELETE FROM `TaskIssue`");
      _db.execSQL("DELETE FROM `ServiceCompany`");
      _db.execSQL("DELETE FROM `ItemType`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the commit, a FULL checkpoint moves the write-ahead log into the main file so the
      // deleted rows do not linger in the log. The cursor query returns is closed at once because
      // only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. endTransaction unwinds only one level, so if a
      // caller still holds an outer transaction, the tables are emptied but the file is not
      // compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TaskDAO taskDao() {
    // The fast path skips the lock once the DAO exists. The second null check under the lock stops
    // two threads from each building one.
    if (_taskDAO != null) {
      return _taskDAO;
    } else {
      synchronized(this) {
        if(_taskDAO == null) {
          _taskDAO = new TaskDAO_Impl(this);
        }
        return _taskDAO;
      }
    }
  }

  @Override
  public DriverDAO driverDao() {
    if (_driverDAO != null) {
      return _driverDAO;
    } else {
      synchronized(this) {
        if(_driverDAO == null) {
          _driverDAO = new DriverDAO_Impl(this);
        }
        return _driverDAO;
      }
    }
  }

  @Override
  public UserDAO userDao() {
    if (_userDAO != null) {
      return _userDAO;
    } else {
      synchronized(this) {
        if(_userDAO == null) {
          _userDAO = new UserDAO_Impl(this);
        }
        return _userDAO;
      }
    }
  }

  @Override
  public VehicleDAO vehicleDao() {
    if (_vehicleDAO != null) {
      return _vehicleDAO;
    } else {
      synchronized(this) {
        if(_vehicleDAO == null) {
          _vehicleDAO = new VehicleDAO_Impl(this);
        }
        return _vehicleDAO;
      }
    }
  }

  @Override
  public LovsDAO lovsDao() {
    if (_lovsDAO != null) {
      return _lovsDAO;
    } else {
      synchronized(this) {
        if(_lovsDAO == null) {
          _lovsDAO = new LovsDAO_Impl(this);
        }
        return _lovsDAO;
      }
    }
  }

  @Override
  public LocationDAO locationDao() {
    if (_locationDAO != null) {
      return _locationDAO;
    } else {
      synchronized(this) {
        if(_locationDAO == null) {
          _locationDAO = new LocationDAO_Impl(this);
        }
        return _locationDAO;
      }
    }
  }

  @Override
  public OfflineActionDAO offlineActionDAO() {
    if (_offlineActionDAO != null) {
      return _offlineActionDAO;
    } else {
      synchronized(this) {
        if(_offlineActionDAO == null) {
          _offlineActionDAO = new OfflineActionDAO_Impl(this);
        }
        return _offlineActionDAO;
      }
    }
  }

  @Override
  public ConversationDAO conversationDao() {
    if (_conversationDAO != null) {
      return _conversationDAO;
    } else {
      synchronized(this) {
        if(_conversationDAO == null) {
          _conversationDAO = new ConversationDAO_Impl(this);
        }
        return _conversationDAO;
      }
    }
  }

  @Override
  public ConversationMessageDAO conversationMessageDao() {
    if (_conversationMessageDAO != null) {
      return _conversationMessageDAO;
    } else {
      synchronized(this) {
        if(_conversationMessageDAO == null) {
          _conversationMessageDAO = new ConversationMessageDAO_Impl(this);
        }
        return _conversationMessageDAO;
      }
    }
  }
}
