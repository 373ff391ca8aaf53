package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a badge earned by the driver.
 */
public class BadgeModel {

    /**
     * Any field is null when its key is missing from the JSON. Check before display.
     */
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("altName")
    @Expose
    private String altName;

    @SerializedName("pic")
    @Expose
    private String pic;

    public String getName() {
        return name;
    }

    public String getAltName() {
        return altName;
    }

    public String getPic() {
        return pic;
    }
}
