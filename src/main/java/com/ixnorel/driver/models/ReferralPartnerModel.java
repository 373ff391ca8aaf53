package com.ixnorel.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A referred partner and the commission earned from it.
 */
public class ReferralPartnerModel {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Shown as sent; nothing here maps it from a status code.
     */
    @SerializedName("statusText")
    @Expose
    private String statusText;

    /**
     * Kept as text exactly as the server sends it; nothing here parses it as a number.
     */
    @SerializedName("commission")
    @Expose
    private String commission;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
