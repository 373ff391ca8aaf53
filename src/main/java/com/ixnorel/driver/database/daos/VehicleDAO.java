/*
 * Caches vehicles in Room. Inserts skip rows whose key already exists, updates replace them, and
 * the LiveData reads re-emit whenever the VehicleModel table changes.
 */
package com.ixnorel.driver.database.daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixnorel.driver.models.VehicleModel;

import java.util.List;

@Dao
public interface VehicleDAO {
    /**
     * IGNORE leaves an existing vehicle untouched; updateVehicle must be used to change it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertVehicle(VehicleModel vehicle);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertVehicles(List<VehicleModel> vehicleList);

    @Delete
    void deleteVehicle(VehicleModel vehicle);

    @Query("select * from VehicleModel where id = :vehicleId")
    LiveData<VehicleModel> getVehicleById(Integer vehicleId);

    @Query("select * from VehicleModel")
    LiveData<List<VehicleModel>> getVehicles();

    @Query("DELETE FROM VehicleModel")
    void clearVehicles();

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateVehicle(VehicleModel vehicle);

    /**
     * Picks the row with the largest updatedAtMS and emits null while the table is empty.
     */
    @Query("select * from VehicleModel order by updatedAtMS DESC limit 1")
    LiveData<VehicleModel> getLastUpdated();

}
