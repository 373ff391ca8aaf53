package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Gson model of a country; its name is what a spinner shows.
 */
public class CountryModel {

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    @SerializedName("name")
    @Expose
    private String name;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Equal when the countryCode matches, so a list lookup with a model holding only that field
     * finds the entry.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CountryModel && Objects.equals(countryCode, ((CountryModel) o).countryCode);
    }

    @Override
    public int hashCode() {
        // Hashes only countryCode, matching equals. A null code hashes to 0, and models with a
        // null code equal each other.
        return Objects.hashCode(countryCode);
    }

    @Override
    public String toString() {
        // A null name gives a null label. Equality is unaffected because it looks only at
        // countryCode.
        return name;
    }
}
