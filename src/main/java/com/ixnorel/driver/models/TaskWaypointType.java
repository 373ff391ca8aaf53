/*
 * Names the two waypoint types and converts raw strings into them. Both lookups return null for
 * null or any unknown string, and getTypeAction labels DROPOFF as "DELIVER".
 */
package com.ixnorel.driver.models;

public enum TaskWaypointType {
    PICKUP("PICKUP"), DROPOFF("DROPOFF");

    private String type;

    TaskWaypointType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static TaskWaypointType getType(String type) {

        if(PICKUP.getType().equals(type))
            return PICKUP;

        if(DROPOFF.getType().equals(type))
            return DROPOFF;

        return null;
    }

    public static String getTypeAction(String type) {

        if(PICKUP.getType().equals(type))
            return "PICKUP";

        if(DROPOFF.getType().equals(type))
            return "DELIVER";

        return null;
    }
}
