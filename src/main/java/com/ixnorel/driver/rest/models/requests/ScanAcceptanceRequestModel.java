/*
 * Pairs a consignment number with the scanning device's DeviceRequestModel in one JSON body. It
 * has the same two keys as ScanTaskRequestModel, which adds only a "feedbackNote".
 */
package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScanAcceptanceRequestModel {

    @SerializedName("consignmentNo")
    @Expose
    private String consignmentNo;

    @SerializedName("device")
    @Expose
    private DeviceRequestModel device;

    public String getConsignmentNo() {
        return consignmentNo;
    }

    public void setConsignmentNo(String consignmentNo) {
        this.consignmentNo = consignmentNo;
    }

    public DeviceRequestModel getDevice() {
        return device;
    }

    public void setDevice(DeviceRequestModel device) {
        this.device = device;
    }
}
