package com.ixnorel.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Amount and currency of a task's price; embedded in TaskModel under the price_ prefix.
 */
public class Price {

    /**
     * Boxed so a missing amount stays null; TaskModel.getPayment then shows the no-set text rather
     * than "0.00".
     */
    @SerializedName("amount")
    @Expose
    private Double amount;

    @SerializedName("currency")
    @Expose
    private String currency;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
