package com.ixnorel.driver.rest.models.responses;

import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.rest.models.responses.summary.WalletBalance;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Gson model of a customer top-up, before and after the driver confirms it.
 */
public class CustomerTopupResponseModel {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("code")
    @Expose
    private String code;

    /**
     * Integer code. It is null when absent, so null-check before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * amount is a Cash object, not a plain number.
     */
    @SerializedName("amount")
    @Expose
    private Cash amount;

    @SerializedName("customer")
    @Expose
    private CustomerResponseModel customer;

    /**
     * Gson parses createdAt, expiredAt and completedAt into Date with its configured format. Each
     * is null when its key is missing.
     */
    @SerializedName("createdAt")
    @Expose
    private Date createdAt;

    @SerializedName("expiredAt")
    @Expose
    private Date expiredAt;

    @SerializedName("completedAt")
    @Expose
    private Date completedAt;

    @SerializedName("agentId")
    @Expose
    private String agentId;

    @SerializedName("agentName")
    @Expose
    private String agentName;

    /**
     * The driver's own wallet, separate from the walletBalance string inside customer.
     */
    @SerializedName("personnelWalletBalance")
    @Expose
    private WalletBalance personnelWalletBalance;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public Integer getStatus() {
        return status;
    }

    public Cash getAmount() {
        return amount;
    }

    public CustomerResponseModel getCustomer() {
        return customer;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getExpiredAt() {
        return expiredAt;
    }

    public Date getCompletedAt() {
        return completedAt;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public WalletBalance getPersonnelWalletBalance() {
        return personnelWalletBalance;
    }
}
