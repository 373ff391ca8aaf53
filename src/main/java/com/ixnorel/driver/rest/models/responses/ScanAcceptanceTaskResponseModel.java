package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson result of a scan at acceptance.
 */
public class ScanAcceptanceTaskResponseModel {

    @SerializedName("consignmentNo")
    @Expose
    private String consignmentNo;

    @SerializedName("taskId")
    @Expose
    private Integer taskId;

    @SerializedName("driverId")
    @Expose
    private Integer driverId;

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    public String getConsignmentNo() {
        return consignmentNo;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
