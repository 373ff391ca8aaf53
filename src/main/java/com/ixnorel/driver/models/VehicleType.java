package com.ixnorel.driver.models;

/**
 * Vehicle type as VehicleModel.getType() holds it; a bike gets the cycling route profile.
 */
public enum VehicleType {
    /**
     * The type string matches the constant's name.
     */
    BIKE("BIKE");

    private String type;

    VehicleType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
