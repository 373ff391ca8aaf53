/*
 * Singleton that exposes vehicle rows from the local database as LiveData, either by id or the row
 * that the DAO's getLastUpdated query selects; nothing here touches the network.
 */
package com.ixnorel.driver.repositories;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.models.VehicleModel;
import com.ixnorel.driver.singletons.VelbenoApp;

public class VehicleRepository {

    private static VehicleRepository instance;

    /**
     * Created lazily under the class lock so that a race on the first call yields one instance.
     */
    public static VehicleRepository getInstance() {
        if (instance == null) {
            synchronized (VehicleRepository.class) {
                if (instance == null) {
                    instance = new VehicleRepository();
                }
            }
        }
        return instance;
    }

    public LiveData<VehicleModel> getVehicleById (Integer vehicleId) {
        return VelbenoApp.app.getDb().vehicleDao().getVehicleById(vehicleId);
    }

    public LiveData<VehicleModel> getUpdatedVehicleFromDB() {
        return VelbenoApp.app.getDb().vehicleDao().getLastUpdated();
    }

}
