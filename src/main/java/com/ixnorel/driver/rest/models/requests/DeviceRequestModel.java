/*
 * Holds a device snapshot that Gson writes as a JSON object with the keys id, coord, signal, batt
 * and cn; the other request models in this package nest it under their "device" key. Every field
 * is an object type, so an unset one stays null and Gson, by default, leaves it out of the output.
 */
package com.ixnorel.driver.rest.models.requests;

import com.ixnorel.driver.models.CoordModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceRequestModel {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The JSON key is "coord" and the accessors are getCoord/setCoord, while the field itself is
     * named coords.
     */
    @SerializedName("coord")
    @Expose
    private CoordModel coords;

    @SerializedName("signal")
    @Expose
    private Integer signal;

    @SerializedName("batt")
    @Expose
    private Integer batt;

    @SerializedName("cn")
    @Expose
    private String cn;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CoordModel getCoord() {
        return coords;
    }

    public void setCoord(CoordModel coords) {
        this.coords = coords;
    }

    public Integer getSignal() {
        return signal;
    }

    public void setSignal(Integer signal) {
        this.signal = signal;
    }

    public Integer getBatt() {
        return batt;
    }

    public void setBatt(Integer batt) {
        this.batt = batt;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }
}
