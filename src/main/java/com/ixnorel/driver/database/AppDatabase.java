package com.ixnorel.driver.database;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixnorel.driver.database.converters.ContactConverter;
import com.ixnorel.driver.database.converters.ConversationAttachmentConverter;
import com.ixnorel.driver.database.converters.ConversationMessageConverter;
import com.ixnorel.driver.database.converters.CoordConverter;
import com.ixnorel.driver.database.converters.DateConverter;
import com.ixnorel.driver.database.converters.DriverDocumentsTypeConverter;
import com.ixnorel.driver.database.converters.FlagConverter;
import com.ixnorel.driver.database.converters.ListDoubleConverter;
import com.ixnorel.driver.database.converters.ListInventoryConverter;
import com.ixnorel.driver.database.converters.ListStringConverter;
import com.ixnorel.driver.database.converters.TaskWaypointsConverter;
import com.ixnorel.driver.database.daos.ConversationDAO;
import com.ixnorel.driver.database.daos.ConversationMessageDAO;
import com.ixnorel.driver.database.daos.DriverDAO;
import com.ixnorel.driver.database.daos.LocationDAO;
import com.ixnorel.driver.database.daos.LovsDAO;
import com.ixnorel.driver.database.daos.OfflineActionDAO;
import com.ixnorel.driver.database.daos.TaskDAO;
import com.ixnorel.driver.database.daos.UserDAO;
import com.ixnorel.driver.database.daos.VehicleDAO;
import com.ixnorel.driver.models.AuthModel;
import com.ixnorel.driver.models.ConversationMessageModel;
import com.ixnorel.driver.models.DriverDocumentModel;
import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.models.InboxModel;
import com.ixnorel.driver.models.ItemType;
import com.ixnorel.driver.models.LocationModel;
import com.ixnorel.driver.models.OfflineActionModel;
import com.ixnorel.driver.models.ServiceCompany;
import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskStatusModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.UserModel;
import com.ixnorel.driver.models.VehicleModel;

/**
 * The app's local store. Room finds the implementation, AppDatabase_Impl, by name when
 * VelbenoApp builds it.
 */
@Database(entities = {TaskModel.class, TaskWaypoint.class, DriverModel.class, DriverDocumentModel.class,
        UserModel.class, AuthModel.class, VehicleModel.class, InboxModel.class, ConversationMessageModel.class,
        LocationModel.class, OfflineActionModel.class, TaskStatusModel.class, TaskIssue.class,
        ServiceCompany.class, ItemType.class}, version = 5, exportSchema = false)
@TypeConverters({DateConverter.class, ListStringConverter.class, ListDoubleConverter.class, CoordConverter.class,
        ContactConverter.class, FlagConverter.class, ListInventoryConverter.class, TaskWaypointsConverter.class,
        DriverDocumentsTypeConverter.class, ConversationMessageConverter.class, ConversationAttachmentConverter.class})
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Version 5 adds the queue of task actions recorded while offline; every other table is kept.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `OfflineActionModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `task_id` INTEGER, `waypoint_id` TEXT, `action` TEXT, `deviceInfo` TEXT, `jsonString` TEXT, `podJsonString` TEXT, `numberOfAttempts` INTEGER)");
        }
    };

    public abstract TaskDAO taskDao();

    public abstract DriverDAO driverDao();

    public abstract UserDAO userDao();

    public abstract VehicleDAO vehicleDao();

    public abstract LovsDAO lovsDao();

    public abstract LocationDAO locationDao();

    public abstract OfflineActionDAO offlineActionDAO();

    public abstract ConversationDAO conversationDao();

    public abstract ConversationMessageDAO conversationMessageDao();
}
