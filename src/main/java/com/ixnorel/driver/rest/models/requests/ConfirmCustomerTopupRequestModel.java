package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body confirming a customer top-up by its id and the scanned code.
 */
public class ConfirmCustomerTopupRequestModel {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("code")
    @Expose
    private String code;

    /**
     * There are no setters, so the id and code are fixed when the body is built.
     */
    public ConfirmCustomerTopupRequestModel(String id, String code) {
        this.id = id;
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
