package com.ixnorel.driver.models;

/**
 * Maintenance record sent beside a vehicle in VehicleRequestModel; the app reads and sets none of
 * its fields yet, so Gson sends it as an empty object.
 */
public class MaintenanceVehicle {
}
