package com.ixnorel.driver.database.daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixnorel.driver.models.LocationModel;

/**
 * Holds the last known device location; callers clear the table before each insert.
 */
@Dao
public interface LocationDAO {

    /**
     * Callers clear the table first, so the table keeps one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLocation(LocationModel location);

    @Query("DELETE FROM LocationModel")
    void clearLocation();

    /**
     * Emits null on an empty table. A null createdAt sorts last under DESC.
     */
    @Query("SELECT * FROM LocationModel ORDER BY createdAt DESC LIMIT 1")
    LiveData<LocationModel> getLastLocation();
}
