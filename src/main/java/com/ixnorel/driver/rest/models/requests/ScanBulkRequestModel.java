package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body that gives one status code to many scanned consignment numbers.
 */
public class ScanBulkRequestModel {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    /**
     * The single statusCode applies to every number here. The answer carries one result per entry.
     */
    @SerializedName("consignmentNos")
    @Expose
    private List<String> consignmentNos;

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setConsignmentNos(List<String> consignmentNos) {
        this.consignmentNos = consignmentNos;
    }
}
