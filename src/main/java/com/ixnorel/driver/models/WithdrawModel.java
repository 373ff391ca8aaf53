package com.ixnorel.driver.models;

import com.ixnorel.driver.rest.models.responses.summary.WalletBalance;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a withdrawal request: the wallet balance left after it.
 */
public class WithdrawModel {

    /**
     * Null when the response carries no walletBalance object.
     */
    @SerializedName("walletBalance")
    @Expose
    private WalletBalance walletBalance;

    public WalletBalance getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(WalletBalance walletBalance) {
        this.walletBalance = walletBalance;
    }
}
