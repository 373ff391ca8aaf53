package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model counting the invites sent and the ones that failed.
 */
public class ReferralInviteResponseModel {

    /**
     * Counts only: the answer says how many invites failed, not which addresses.
     */
    @SerializedName("success")
    @Expose
    private Integer success;

    @SerializedName("fail")
    @Expose
    private Integer fail;

    public Integer getSuccess() {
        return success;
    }

    public Integer getFail() {
        return fail;
    }
}
