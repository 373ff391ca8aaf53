package com.ixnorel.driver.database.daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixnorel.driver.models.ItemType;
import com.ixnorel.driver.models.ServiceCompany;
import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.models.TaskStatusModel;

import java.util.List;

/**
 * Lookup lists (LOVs) cached from the server; REPLACE keeps one row per key on every refresh.
 */
@Dao
public interface LovsDAO {

    /**
     * Each list is written in one transaction, so a refresh is stored whole or not at all.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItemTypes(List<ItemType> itemTypes);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertServiceCompanies(List<ServiceCompany> serviceCompanies);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTaskStatusCodes(List<TaskStatusModel> taskStatusCodes);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTasksIssues(List<TaskIssue> taskIssues);

    /**
     * These reads have no ORDER BY, so row order is whatever SQLite returns. An empty table gives
     * an empty list.
     */
    @Query("SELECT * FROM ItemType")
    LiveData<List<ItemType>> getItemTypes();

    @Query("SELECT * FROM ServiceCompany")
    LiveData<List<ServiceCompany>> getServiceCompanies();

    @Query("SELECT * FROM TaskStatusModel")
    LiveData<List<TaskStatusModel>> getTaskStatusCodes();

    @Query("SELECT * FROM TaskIssue")
    LiveData<List<TaskIssue>> getTasksIssues();
}
