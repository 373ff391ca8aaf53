package com.ixnorel.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A scanned bag and the parcels it holds.
 */
public class BagModel {

    @SerializedName("trackingNo")
    @Expose
    private String trackingNo;

    /**
     * The JSON key is spelled childrens, so keep the SerializedName as it is. The list stays null
     * when the key is absent.
     */
    @SerializedName("childrens")
    @Expose
    private List<BagChildModel> childrens;

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }

    public List<BagChildModel> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<BagChildModel> childrens) {
        this.childrens = childrens;
    }
}
