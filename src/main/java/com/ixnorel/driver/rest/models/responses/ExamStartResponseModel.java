package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a started exam: its id, number of questions and pass mark in percent.
 */
public class ExamStartResponseModel {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("total")
    @Expose
    private Integer total;

    /**
     * A percent: with total 10 and passScore 80, 8 correct answers reach the mark.
     */
    @SerializedName("passScore")
    @Expose
    private Integer passScore;

    public Integer getId() {
        return id;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getPassScore() {
        return passScore;
    }
}
