package com.ixnorel.driver.rest.models.responses.summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Average speed in the summary, as value and unit strings.
 */
public class AvgSpeed {

    /**
     * value is text, so it is shown as sent beside its unit, without rounding.
     */
    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("unit")
    @Expose
    private String unit;

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
