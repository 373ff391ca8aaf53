/*
 * Wraps one Integer under the JSON key "vehicleId"; left unset it stays null, which Gson by
 * default omits rather than sending as zero.
 */
package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverVehicleRequestModel {

    @SerializedName("vehicleId")
    @Expose
    private Integer vehicleId;

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }
}
