package com.ixnorel.driver.rest.models.responses;

/**
 * Gson result of a scan at acceptance: the same answer as a task scan.
 */
public class ScanAcceptanceTaskResponseModel extends ScanTaskResponseModel {
}
