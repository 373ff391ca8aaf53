/*
 * Maps waypoint statuses to one- or two-letter codes and back.
 */
package com.ixnorel.driver.models;

public enum  TaskWaypointStatus {
    PENDING("P"), START("S"), CHECKED_IN("CI"), CHECKED_OUT("CO"), DONE("D"), ISSUE("I");

    private String status;

    TaskWaypointStatus(String type) {
        this.status = type;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Tests each constant in declaration order with a case-sensitive match, so "CI" gives
     * CHECKED_IN while "ci", null and any unknown code give null.
     */
    public static TaskWaypointStatus getStatus(String status) {

        if(PENDING.getStatus().equals(status))
            return PENDING;
        else if(START.getStatus().equals(status))
            return START;
        else if(CHECKED_IN.getStatus().equals(status))
            return CHECKED_IN;
        else if(CHECKED_OUT.getStatus().equals(status))
            return CHECKED_OUT;
        else if(DONE.getStatus().equals(status))
            return DONE;
        else if(ISSUE.getStatus().equals(status))
            return ISSUE;

        return null;
    }
}
