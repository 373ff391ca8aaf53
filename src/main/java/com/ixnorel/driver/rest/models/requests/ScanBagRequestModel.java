package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of a bag scan: the bag number, the numbers inside it and the scan status.
 */
public class ScanBagRequestModel {

    @SerializedName("number")
    @Expose
    private String number;

    /**
     * Numbers of the items inside the bag. Gson keeps list order, and an empty list goes out as
     * [].
     */
    @SerializedName("childNumbers")
    @Expose
    private List<String> childNumbers;

    @SerializedName("status")
    @Expose
    private String status;

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Stores the caller's list itself, so changes made to it before sending show in the body.
     */
    public void setChildNumbers(List<String> childNumbers) {
        this.childNumbers = childNumbers;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
