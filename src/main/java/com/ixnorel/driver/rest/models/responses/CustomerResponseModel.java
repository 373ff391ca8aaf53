package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a customer account found by a scanned code.
 */
public class CustomerResponseModel {

    /**
     * id and accountNo are strings, unlike the Integer ids of most other models here.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("accountNo")
    @Expose
    private String accountNo;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * A string as sent, so parse it before any arithmetic. WalletBalance, by contrast, holds a
     * Double.
     */
    @SerializedName("walletBalance")
    @Expose
    private String walletBalance;

    public String getId() {
        return id;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getWalletBalance() {
        return walletBalance;
    }
}
