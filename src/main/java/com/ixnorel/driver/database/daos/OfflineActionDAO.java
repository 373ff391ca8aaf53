package com.ixnorel.driver.database.daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixnorel.driver.models.OfflineActionModel;

import java.util.List;

/**
 * Data access for queued offline actions, read and changed by row id.
 */
@Dao
public interface OfflineActionDAO {

    /**
     * ABORT makes inserting an id that already exists throw and leaves the stored row as it was.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertOfflineAction(OfflineActionModel offlineActionModel);

    @Query("DELETE FROM OfflineActionModel WHERE id = :id")
    void deleteOfflineAction(Integer id);

    @Query("UPDATE OfflineActionModel SET numberOfAttempts = :numberOfAttempts WHERE id = :id")
    void updateNumberOfAttempts(Integer id, Integer numberOfAttempts);

    @Query("SELECT * FROM OfflineActionModel")
    LiveData<List<OfflineActionModel>> getOfflineActions();

    /**
     * Emits the lowest-id row, null when the table is empty, and emits again on every table
     * change.
     */
    @Query("SELECT * FROM OfflineActionModel ORDER BY id ASC LIMIT 1")
    LiveData<OfflineActionModel> getFirstOfflineAction();
}
