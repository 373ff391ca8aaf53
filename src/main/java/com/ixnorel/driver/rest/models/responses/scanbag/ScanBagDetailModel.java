/*
 * Describes one consignment inside a scanned bag, as listed in ScanBagResponseModel's
 * "childNumbers" array. Each entry carries its own statusCode and message, so one child can report
 * a result different from the bag and from its siblings.
 */
package com.ixnorel.driver.rest.models.responses.scanbag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScanBagDetailModel {

    @SerializedName("consignmentNo")
    @Expose
    private String consignmentNo;

    /**
     * taskId exists only on the child entries, not on the bag-level response, and stays null when
     * the JSON leaves it out.
     */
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

    public void setConsignmentNo(String consignmentNo) {
        this.consignmentNo = consignmentNo;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
