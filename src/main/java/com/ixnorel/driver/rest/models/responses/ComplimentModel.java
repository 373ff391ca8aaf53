package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a compliment left for the driver; createdAt stays a string.
 */
public class ComplimentModel {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * Kept as the server's text, unlike the Date fields of other models, so the caller formats it
     * for display.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
