package com.ixnorel.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Embedded in TaskModel under the dimension_ prefix; sizes are read back as Float.
 */
public class Dimension {

    @SerializedName("unit")
    @Expose
    private String unit;

    /**
     * Boxed so a missing size stays null instead of zero.
     */
    @SerializedName("width")
    @Expose
    private Float width;

    @SerializedName("height")
    @Expose
    private Float height;

    @SerializedName("length")
    @Expose
    private Float length;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Float getWidth() {
        return width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Float getLength() {
        return length;
    }

    public void setLength(Float length) {
        this.length = length;
    }

    /**
     * Primitive overloads: a float argument such as 2f picks these and is boxed into the field,
     * while null can only go through the Float setters.
     */
    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setLength(float length) {
        this.length = length;
    }
}
