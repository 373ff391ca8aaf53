package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a push token stored for the user.
 */
public class FirebaseTokenResponseModel {

    /**
     * Both are strings, and either is null when the JSON lacks its key.
     */
    @SerializedName("device")
    @Expose
    private String device;

    @SerializedName("token")
    @Expose
    private String token;

    public String getDevice() {
        return device;
    }

    public String getToken() {
        return token;
    }
}
