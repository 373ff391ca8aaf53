package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body that PATCHes only the driver's payout details (bank, account number, account name).
 */
public class PaymentDetailsRequestModel {

    @SerializedName("payBank")
    @Expose
    private String payBank;

    @SerializedName("payAccount")
    @Expose
    private String payAccount;

    @SerializedName("payName")
    @Expose
    private String payName;

    /**
     * The no-argument form leaves all three fields null until the setters fill them.
     */
    public PaymentDetailsRequestModel() {
    }

    /**
     * Order is bank, account number, account name. The last two are both strings, so swapping them
     * still compiles and sends them in the wrong fields.
     */
    public PaymentDetailsRequestModel(String payBank, String payAccount, String payName) {
        this.payBank = payBank;
        this.payAccount = payAccount;
        this.payName = payName;
    }

    public String getPayBank() {
        return payBank;
    }

    public void setPayBank(String payBank) {
        this.payBank = payBank;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
