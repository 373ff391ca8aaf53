package com.ixnorel.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Embedded in TaskModel under the distance_ prefix.
 */
public class Distance {

    @SerializedName("unit")
    @Expose
    private String unit;

    /**
     * Boxed Double that is null when the JSON omits it; read it together with unit.
     */
    @SerializedName("value")
    @Expose
    private Double value;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
