package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body registering the device's push token for the user.
 */
public class FirebaseTokenRequestModel {

    /**
     * The fields only have setters; Gson reads them directly when building the body.
     */
    @SerializedName("device")
    @Expose
    private String device;

    @SerializedName("token")
    @Expose
    private String token;

    public void setDevice(String device) {
        this.device = device;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
