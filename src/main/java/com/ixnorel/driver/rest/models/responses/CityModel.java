package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a city in the lookup list.
 */
public class CityModel {

    /**
     * city, state and countryCode are all strings, so a city is tied to its state by name, not by
     * id.
     */
    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
