/*
 * Links each of three task kinds to a marker icon name, for example BOX to "pin_box".
 */
package com.ixnorel.driver.models;

public enum TaskType {

    BOX("pin_box"), WALK("pin_walk"), FOOD("pin_food");

    private String markerIcon;

    TaskType(String markerIcon) {
        this.markerIcon = markerIcon;
    }

    public String getMarkerIcon() {
        return markerIcon;
    }

}
