/*
 * Receives the result of scanning a bag: the bag's consignmentNo, driverId, statusCode and
 * message, plus a list of ScanBagDetailModel entries for the consignments inside. The bag-level
 * status and each child's status are separate fields, so reading the outcome for one consignment
 * means finding its entry in childNumbers.
 */
package com.ixnorel.driver.rest.models.responses.scanbag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScanBagResponseModel {

    @SerializedName("consignmentNo")
    @Expose
    private String consignmentNo;
    @SerializedName("driverId")
    @Expose
    private Integer driverId;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Starts null and stays null when the response has no "childNumbers" key, so an absent list
     * must be told apart from an empty one before iterating.
     */
    @SerializedName("childNumbers")
    @Expose
    private List<ScanBagDetailModel> childNumbers = null;

    public String getConsignmentNo() {
        return consignmentNo;
    }

    public void setConsignmentNo(String consignmentNo) {
        this.consignmentNo = consignmentNo;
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

    public List<ScanBagDetailModel> getChildNumbers() {
        return childNumbers;
    }

    public void setChildNumbers(List<ScanBagDetailModel> childNumbers) {
        this.childNumbers = childNumbers;
    }

}
