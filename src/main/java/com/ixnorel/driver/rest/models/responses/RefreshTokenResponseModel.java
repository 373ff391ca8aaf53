package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a refreshed access token.
 */
public class RefreshTokenResponseModel {

    /**
     * Only the access token is read from this answer; no new refresh token comes with it.
     */
    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
