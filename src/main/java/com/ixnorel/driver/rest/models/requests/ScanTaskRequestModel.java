/*
 * Sends a consignment number, the scanning device's state as a nested DeviceRequestModel, and a
 * free-text feedback note in one JSON body.
 */
package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScanTaskRequestModel {

    @SerializedName("consignmentNo")
    @Expose
    private String consignmentNo;

    @SerializedName("device")
    @Expose
    private DeviceRequestModel device;

    /**
     * Only this field sets the class apart from ScanAcceptanceRequestModel; if left null, Gson by
     * default drops the "feedbackNote" key from the output.
     */
    @SerializedName("feedbackNote")
    @Expose
    private String feedbackNote;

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

    public String getFeedbackNote() {
        return feedbackNote;
    }

    public void setFeedbackNote(String feedbackNote) {
        this.feedbackNote = feedbackNote;
    }
}
