package com.ixnorel.driver.rest.models.requests;

import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.models.Contact;
import com.ixnorel.driver.models.Dimension;
import com.ixnorel.driver.models.Weight;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a scan at acceptance: the consignment number, the chosen status and the details
 * that status needs.
 */
public class ScanAcceptanceTaskRequestModel {

    /**
     * Any field may stay null. Gson leaves null fields out of the body by default, so unset
     * details are not sent.
     */
    @SerializedName("consignmentNo")
    @Expose
    private String consignmentNo;

    /**
     * status and statusCode are separate keys. Both are strings here, unlike the Integer
     * statusCode in the scan result.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    @SerializedName("note")
    @Expose
    private String note;

    @SerializedName("itemType")
    @Expose
    private String itemType;

    @SerializedName("weight")
    @Expose
    private Weight weight;

    @SerializedName("dimension")
    @Expose
    private Dimension dimension;

    @SerializedName("cash")
    @Expose
    private Cash cash;

    /**
     * Boxed Integer, so an unset service stays null and is left out rather than sent as 0.
     */
    @SerializedName("serviceId")
    @Expose
    private Integer serviceId;

    @SerializedName("origin")
    @Expose
    private Contact origin;

    @SerializedName("destination")
    @Expose
    private Contact destination;

    /**
     * issue is a plain string here, not the TaskIssue object used in the offline report.
     */
    @SerializedName("issue")
    @Expose
    private String issue;

    /**
     * The three pod keys must match exactly, including the upper-case NRIC in podNRIC.
     */
    @SerializedName("podName")
    @Expose
    private String podName;

    @SerializedName("podNRIC")
    @Expose
    private String podNRIC;

    @SerializedName("podMobile")
    @Expose
    private String podMobile;

    /**
     * Setters only: the body is built field by field and then serialized.
     */
    public void setConsignmentNo(String consignmentNo) {
        this.consignmentNo = consignmentNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setWeight(Weight weight) {
        this.weight = weight;
    }

    public void setDimension(Dimension dimension) {
        this.dimension = dimension;
    }

    public void setCash(Cash cash) {
        this.cash = cash;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public void setOrigin(Contact origin) {
        this.origin = origin;
    }

    public void setDestination(Contact destination) {
        this.destination = destination;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setPodName(String podName) {
        this.podName = podName;
    }

    public void setPodNRIC(String podNRIC) {
        this.podNRIC = podNRIC;
    }

    public void setPodMobile(String podMobile) {
        this.podMobile = podMobile;
    }
}
