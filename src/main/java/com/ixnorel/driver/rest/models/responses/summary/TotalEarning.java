package com.ixnorel.driver.rest.models.responses.summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Total earnings in the summary, as currency and value strings.
 */
public class TotalEarning {

    /**
     * value is text. Compare amounts only after parsing them into numbers.
     */
    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("value")
    @Expose
    private String value;

    public String getCurrency() {
        return currency;
    }

    public String getValue() {
        return value;
    }
}
