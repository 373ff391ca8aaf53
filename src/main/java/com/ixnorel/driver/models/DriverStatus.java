/*
 * Pairs each of three driver states with an int code, which here equals its ordinal position.
 */
package com.ixnorel.driver.models;

public enum DriverStatus {
    INACTIVE(0), ACTIVE(1), PENDING(2);

    private int status;

    DriverStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
