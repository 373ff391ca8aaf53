package com.ixnorel.driver.database.daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.models.DriverDocumentModel;
import com.ixnorel.driver.models.DriverModel;

import java.util.List;

@Dao
public interface DriverDAO {

    /**
     * REPLACE overwrites a driver row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDriver(DriverModel result);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDocument(DriverDocumentModel result);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDocuments(List<DriverDocumentModel> documents);

    @Delete
    void deleteDriver(DriverModel result);

    @Delete
    void deleteDocument(DriverDocumentModel driverDocumentModel);

    /**
     * Matches rows by primary key only; a driver that is not stored yet is not inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateDriver(DriverModel result);

    /**
     * Keyed by id, while the other driver queries here are keyed by userId.
     */
    @Query("UPDATE DriverModel SET walletBalance_amount = :newBalance WHERE id = :id")
    void updateDriverWalletBalanceAmount(Integer id, Double newBalance);

    /**
     * Writes the JSON text as given, with no parsing.
     */
    @Query("UPDATE DriverModel SET totalSummaryJson = :totalSummaryJson WHERE userId = :userId")
    void updateDriverSummaryJson(String userId, String totalSummaryJson);

    /**
     * Documents are separate and need clearDocuments.
     */
    @Query("DELETE FROM DriverModel")
    void clearDriver();

    @Query("DELETE FROM DriverDocumentModel")
    void clearDocuments();

    @Query("SELECT * FROM DriverModel d WHERE d.userId = :userId")
    LiveData<DriverModel> getDriverByUserId(String userId);

    /**
     * Blocking read: it must run off the main thread, and it returns null when no row matches.
     */
    @Query("SELECT * FROM DriverModel d WHERE d.userId = :userId")
    DriverModel getDriverByUserIdSynchronus(String userId);

    /**
     * The aliases amount and currency are what map the two columns onto Cash. The LiveData emits
     * null when the driver has no row.
     */
    @Query("SELECT d.walletBalance_amount AS amount,d.walletBalance_currency AS currency FROM DriverModel d WHERE d.userId = :userId")
    LiveData<Cash> getDriverWallet(String userId);

    @Query("SELECT * FROM DriverDocumentModel d WHERE d.driverId = :driverId")
    LiveData<List<DriverDocumentModel>> getDocumentsByDriverId(Integer driverId);

    @Query("SELECT * FROM DriverDocumentModel d WHERE d.id = :id")
    LiveData<DriverDocumentModel> getDocumentsById(String id);
}
