/*
 * Holds a scanned barcode for the customer top-up screen so the value outlives configuration
 * changes.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.ViewModel;

public class TopUpForCustomerViewModel extends ViewModel {
    String barCode;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
