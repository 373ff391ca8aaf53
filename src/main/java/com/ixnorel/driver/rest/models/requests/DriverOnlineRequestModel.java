/*
 * Carries a single "online" flag as an Integer in a JSON request body, filled directly by the
 * constructor argument or by setOnline.
 */
package com.ixnorel.driver.rest.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverOnlineRequestModel {

    @SerializedName("online")
    @Expose
    private Integer online;

    public DriverOnlineRequestModel() {
    }

    public DriverOnlineRequestModel(Integer online) {
        this.online = online;
    }

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    /**
     * Package-private enum pairing ONLINE with 1 and OFFLINE with 0; getDirverStatus returns that
     * int, which fits the Integer the constructor takes.
     */
    enum STATUS {

        ONLINE(1), OFFLINE(0);

        private int dirverStatus;

        STATUS(int dirverStatus) {
            this.dirverStatus = dirverStatus;
        }

        public int getDirverStatus() {
            return dirverStatus;
        }
    }
}
