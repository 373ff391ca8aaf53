package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a wallet withdrawal to the driver's bank account.
 */
public class WithdrawRequestModel {

    /**
     * Boxed types let an unset accountId stay null and be left out, rather than sent as 0.
     */
    @SerializedName("accountId")
    @Expose
    private Integer accountId;

    @SerializedName("accountName")
    @Expose
    private String accountName;

    @SerializedName("bankName")
    @Expose
    private String bankName;

    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;

    /**
     * Double, not a string, so the amount goes out as a JSON number, e.g. 25.5 rather than
     * "25.50".
     */
    @SerializedName("amount")
    @Expose
    private Double amount;

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
