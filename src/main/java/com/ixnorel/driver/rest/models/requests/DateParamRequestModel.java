package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A from/to pair of date strings used as the range of a date query.
 */
public class DateParamRequestModel {

    /**
     * Both dates pass through as strings unchanged. Whatever format the caller builds is exactly
     * what is sent.
     */
    @SerializedName("dateFrom")
    @Expose
    private String dateFrom;

    @SerializedName("dateTo")
    @Expose
    private String dateTo;

    /**
     * The no-argument form leaves both ends null until the setters fill them.
     */
    public DateParamRequestModel() {
    }

    public DateParamRequestModel(String dateFrom, String dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }
}
