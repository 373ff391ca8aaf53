package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body with the answer texts chosen for one exam question.
 */
public class ExamAnswerRequestModel {

    /**
     * A list, so one question can carry several answers. The texts are sent, not indexes.
     */
    @SerializedName("answer")
    @Expose
    private List<String> answer;

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }
}
