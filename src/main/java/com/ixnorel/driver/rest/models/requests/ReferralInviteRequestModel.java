package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a referral invite: the comma-joined addresses and the referral type.
 */
public class ReferralInviteRequestModel {

    /**
     * One string, not a list. The key is "emails" even though the value may hold several
     * addresses.
     */
    @SerializedName("emails")
    @Expose
    private String emails;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Only setters, because Gson reads the fields directly when writing the body.
     */
    public void setEmails(String emails) {
        this.emails = emails;
    }

    public void setType(String type) {
        this.type = type;
    }
}
