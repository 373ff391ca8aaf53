package com.ixnorel.driver.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Tokens returned by log-in, sign-up and token exchange; also the body of the refresh-token call.
 */
@Entity(tableName = "AuthModel")
public class AuthModel {

    /**
     * Rows are told apart by access token, not by user. It must be set before the row is stored,
     * since Room will not accept a null key.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    @SerializedName("refreshToken")
    @Expose
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
