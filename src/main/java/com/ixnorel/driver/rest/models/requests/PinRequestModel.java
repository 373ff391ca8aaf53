package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body carrying the proof-of-delivery PIN to verify.
 */
public class PinRequestModel {

    /**
     * The key must stay "pin". Renaming the Java field is safe because the serialized name is
     * fixed.
     */
    @SerializedName("pin")
    @Expose
    private String pin;

    /**
     * Empty constructor for building the body with setPin. The other constructor sets the PIN at
     * once.
     */
    public PinRequestModel() {
    }

    public PinRequestModel(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
