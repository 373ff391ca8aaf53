package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body asking which companies a username (email or phone) belongs to.
 */
public class UserNameModel {

    /**
     * The key is "username" for either kind of value; email and phone share it.
     */
    @SerializedName("username")
    @Expose
    private String username;

    public void setUsername(String username) {
        this.username = username;
    }
}
