package com.ixnorel.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One parcel inside a scanned bag.
 */
public class BagChildModel {

    /**
     * Only the parcel's tracking number is read from each child entry.
     */
    @SerializedName("trackingNo")
    @Expose
    private String trackingNo;

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }
}
