package com.ixnorel.driver.rest.models.responses;

import com.ixnorel.driver.rest.models.responses.scanbag.ScanBagDetailModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson result of a bulk scan: an overall status and one result per consignment.
 */
public class ScanBulkResponseModel {

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Per-consignment results reuse the bag scan detail type. The statusCode and message above
     * describe the whole call.
     */
    @SerializedName("results")
    @Expose
    private List<ScanBagDetailModel> results;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<ScanBagDetailModel> getResults() {
        return results;
    }
}
