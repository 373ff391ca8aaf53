/*
 * Bundles driverId, companyId and questionSetId into one JSON request body, each under its own
 * key.
 */
package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamStartRequestModel {

    @SerializedName("driverId")
    @Expose
    private Integer driverId;
    /**
     * companyId is a String, unlike the two Integer ids, so it goes into the JSON as a quoted
     * value, for example "7" rather than 7.
     */
    @SerializedName("companyId")
    @Expose
    private String companyId;
    @SerializedName("questionSetId")
    @Expose
    private Integer questionSetId;

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Integer getQuestionSetId() {
        return questionSetId;
    }

    public void setQuestionSetId(Integer questionSetId) {
        this.questionSetId = questionSetId;
    }

}
