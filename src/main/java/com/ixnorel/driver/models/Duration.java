package com.ixnorel.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Embedded in TaskModel under the duration_ prefix; the value is whole units.
 */
public class Duration {

    @SerializedName("unit")
    @Expose
    private String unit;

    /**
     * Boxed so a missing value stays null; TaskModel.measure then shows the no-set text instead of
     * a number.
     */
    @SerializedName("value")
    @Expose
    private Integer value;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
