package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an uploaded profile photo.
 */
public class ProfilePhotoResponseModel {

    /**
     * null when the answer carries no photoPath key.
     */
    @SerializedName("photoPath")
    @Expose
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }
}
