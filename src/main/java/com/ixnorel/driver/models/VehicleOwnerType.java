/*
 * Lists the two kinds of vehicle owner, personal and team, with no code values attached.
 */
package com.ixnorel.driver.models;

public enum VehicleOwnerType {
    PERSONAL,
    TEAM
}
