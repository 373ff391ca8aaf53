/*
 * Names four document kinds, two for the user and two for the vehicle.
 */
package com.ixnorel.driver.models;

public enum DriverDocumentsType {
    USER_NRIC,
    USER_DRIVING_LICENSE,
    VEHICLE_ROAD_TAX,
    VEHICLE_INSURANCE
}
