package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Gson model of one wallet transaction; amount is a signed string such as "-12.50".
 */
public class TransactionHistoryResponseModel {

    /**
     * Kept as text to keep the sign and decimals as sent. "-12.50" parses to -12.5 and drops the
     * trailing zero, so show the string itself.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("desc")
    @Expose
    private String desc;

    @SerializedName("ref")
    @Expose
    private String ref;

    /**
     * Integer status. Use equals, or null-check before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("timestamp")
    @Expose
    private Date timestamp;

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDesc() {
        return desc;
    }

    public String getRef() {
        return ref;
    }

    public Integer getStatus() {
        return status;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}
