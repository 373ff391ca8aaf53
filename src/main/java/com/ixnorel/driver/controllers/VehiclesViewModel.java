/*
 * Exposes vehicle data to the UI as LiveData by passing each request to one of two repositories
 * created with this view model. It lists a driver's vehicles, looks one up by id, reads the most
 * recently updated vehicle from the local database, and adds or updates a vehicle for the driver
 * held in the current user session. One vehicle can also be kept in memory through setVehicle and
 * getVehicle; the repositories never see it.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.VehicleModel;
import com.ixnorel.driver.repositories.DriverRepository;
import com.ixnorel.driver.repositories.VehicleRepository;
import com.ixnorel.driver.rest.models.requests.VehicleRequestModel;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class VehiclesViewModel extends ViewModel {

    private DriverRepository driverRepository;
    private VehicleRepository vehicleRepository;
    /**
     * Replaced on each findDriverVehicles call, so only the LiveData from the latest request is
     * kept.
     */
    private LiveData<Resource<List<VehicleModel>>> vehiclesList;
    /**
     * Null until setVehicle is called.
     */
    private VehicleModel vehicle;

    public VehiclesViewModel() {
        driverRepository = new DriverRepository();
        vehicleRepository = new VehicleRepository();
    }

    public LiveData<Resource<List<VehicleModel>>> findDriverVehicles(Integer driverId) {
        vehiclesList = driverRepository.getDriverVehicles(driverId, true);
        return vehiclesList;
    }

    public LiveData<VehicleModel> getVehicleById(Integer vehicleId) {
        return vehicleRepository.getVehicleById(vehicleId);
    }

    public LiveData<VehicleModel> getLastUpdatedVehicleFromDB() {
        return vehicleRepository.getUpdatedVehicleFromDB();
    }

    public LiveData<Resource<VehicleModel>> updateVehicle(VehicleRequestModel requestModel) {
        // The driver id is read from the UserSession singleton at call time, so a driver must
        // already be in the session; addVehicle relies on the same rule.
        return driverRepository.updateVehicle(UserSession.getInstance().getDriver().getId(), requestModel);
    }

    public LiveData<Resource<VehicleModel>> addVehicle(VehicleModel vehicle) {
        return driverRepository.addVehicle(UserSession.getInstance().getDriver().getId(), vehicle);
    }

    public VehicleModel getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleModel vehicle) {
        this.vehicle = vehicle;
    }

}
