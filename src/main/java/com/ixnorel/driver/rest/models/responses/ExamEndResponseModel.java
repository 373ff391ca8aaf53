/*
 * Receives the result of an ended exam from a JSON response: an id, score, totalScore,
 * scorePercentage, passPercentage and status. Each field is an Integer or a String, so a key
 * missing from the response leaves its field null and callers must check before unboxing.
 */
package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamEndResponseModel {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("score")
    @Expose
    private Integer score;
    @SerializedName("totalScore")
    @Expose
    private Integer totalScore;
    /**
     * scorePercentage arrives as an Integer while passPercentage arrives as a String, so comparing
     * the two needs a parse of passPercentage first, which fails if its text is not numeric.
     */
    @SerializedName("scorePercentage")
    @Expose
    private Integer scorePercentage;
    @SerializedName("passPercentage")
    @Expose
    private String passPercentage;
    @SerializedName("status")
    @Expose
    private Integer status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getScorePercentage() {
        return scorePercentage;
    }

    public void setScorePercentage(Integer scorePercentage) {
        this.scorePercentage = scorePercentage;
    }

    public String getPassPercentage() {
        return passPercentage;
    }

    public void setPassPercentage(String passPercentage) {
        this.passPercentage = passPercentage;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
