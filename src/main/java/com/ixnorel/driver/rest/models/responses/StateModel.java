package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Gson model of a state of a country.
 */
public class StateModel {

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Equal when the state matches, so a list lookup with a model holding only that field
     * finds the entry.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof StateModel && Objects.equals(state, ((StateModel) o).state);
    }

    @Override
    public int hashCode() {
        // Hashes only state, matching equals. Two states with the same name in different countries
        // therefore compare equal and collide.
        return Objects.hashCode(state);
    }
}
