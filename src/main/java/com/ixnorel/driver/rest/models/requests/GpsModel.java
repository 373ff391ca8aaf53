package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Altitude, speed and heading of a location report, as strings.
 */
public class GpsModel {

    /**
     * All three values are strings, so the caller formats any numbers before setting them.
     */
    @SerializedName("alt")
    @Expose
    private String alt;

    @SerializedName("speed")
    @Expose
    private String speed;

    @SerializedName("head")
    @Expose
    private String head;

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
