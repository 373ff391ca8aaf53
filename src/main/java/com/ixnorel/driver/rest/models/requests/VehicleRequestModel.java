/*
 * Wraps a VehicleModel under "vehicle" and a MaintenanceVehicle under "maintenanceVehicle" in one
 * JSON request body. Either may be set alone; the one left null stays out of the output under
 * Gson's default settings, so a request can carry just one of them.
 */
package com.ixnorel.driver.rest.models.requests;

import com.ixnorel.driver.models.MaintenanceVehicle;
import com.ixnorel.driver.models.VehicleModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleRequestModel {

    @SerializedName("vehicle")
    @Expose
    private VehicleModel vehicle;

    @SerializedName("maintenanceVehicle")
    @Expose
    private MaintenanceVehicle maintenanceVehicle;

    public VehicleModel getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleModel vehicle) {
        this.vehicle = vehicle;
    }

    public MaintenanceVehicle getMaintenanceVehicle() {
        return maintenanceVehicle;
    }

    public void setMaintenanceVehicle(MaintenanceVehicle maintenanceVehicle) {
        this.maintenanceVehicle = maintenanceVehicle;
    }
}
