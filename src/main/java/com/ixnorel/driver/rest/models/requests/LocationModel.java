/*
 * Combines an id, a coordinate, a DeviceRequestModel, a GpsModel and a driver id into one JSON
 * location object. Both this class and its nested device carry a "coord" key, so a body built from
 * it can hold two coordinate values at different depths.
 */
package com.ixnorel.driver.rest.models.requests;

import com.ixnorel.driver.models.CoordModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationModel {

    @SerializedName("id")
    @Expose
    private String id;


    @SerializedName("coord")
    @Expose(serialize = true, deserialize = false)
    private CoordModel coord;


    @SerializedName("device")
    @Expose
    private DeviceRequestModel device;


    @SerializedName("gps")
    @Expose
    private GpsModel gps;

    @SerializedName("driverId")
    @Expose
    private Integer driverId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CoordModel getCoord() {
        return coord;
    }

    public void setCoord(CoordModel coord) {
        this.coord = coord;
    }

    public DeviceRequestModel getDevice() {
        return device;
    }

    public void setDevice(DeviceRequestModel device) {
        this.device = device;
    }

    public GpsModel getGps() {
        return gps;
    }

    public void setGps(GpsModel gps) {
        this.gps = gps;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

}
