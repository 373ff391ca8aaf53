package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one exam question and its answer texts.
 */
public class ExamQuestionsResponseModel {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("question")
    @Expose
    private String question;

    /**
     * Kept in JSON order. The list is null if the key is missing, so check it before indexing.
     */
    @SerializedName("choices")
    @Expose
    private List<String> choices;

    public Integer getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getChoices() {
        return choices;
    }
}
