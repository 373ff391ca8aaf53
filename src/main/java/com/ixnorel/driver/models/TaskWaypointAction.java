/*
 * Pairs each waypoint action with a short code; ARRIVED and DONE share the codes of the CHECKED_IN
 * and CHECKED_OUT statuses.
 */
package com.ixnorel.driver.models;

public enum TaskWaypointAction {
    START("S"),
    ARRIVED("CI"),
    DONE("CO"),
    ISSUE("I");

    private String action;

    TaskWaypointAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
