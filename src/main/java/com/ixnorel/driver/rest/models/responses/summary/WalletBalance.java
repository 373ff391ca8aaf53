package com.ixnorel.driver.rest.models.responses.summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wallet balance in the summary; value is a number so it can be stored as the driver's balance.
 */
public class WalletBalance {

    @SerializedName("currency")
    @Expose
    private String currency;

    /**
     * Boxed Double, null when the key is missing. Check it before unboxing to store the balance.
     */
    @SerializedName("value")
    @Expose
    private Double value;

    public String getCurrency() {
        return currency;
    }

    public Double getValue() {
        return value;
    }
}
