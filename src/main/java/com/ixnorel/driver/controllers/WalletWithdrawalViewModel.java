/*
 * Gives a withdrawal screen the latest driver data and a way to request a wallet withdrawal, both
 * returned as LiveData wrapped in Resource. Both repositories come from getInstance rather than
 * being built here. A driver model can be held through setDriver and getDriver; nothing in this
 * class fills it, so it stays null until set.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.models.WithdrawModel;
import com.ixnorel.driver.repositories.DriverRepository;
import com.ixnorel.driver.repositories.WalletRepository;
import com.ixnorel.driver.rest.models.requests.WithdrawRequestModel;
import com.ixnorel.driver.vo.Resource;

public class WalletWithdrawalViewModel extends ViewModel {
    private DriverRepository driverRepo = DriverRepository.getInstance();
    private DriverModel driver;

    private WalletRepository walletRepository = WalletRepository.getInstance();

    public WalletWithdrawalViewModel() {

    }

    public LiveData<Resource<DriverModel>> getDriverLiveData() {
        return driverRepo.getDriverUpdated();
    }

    /**
     * Passes the request through unchanged and returns the repository's LiveData.
     */
    public LiveData<Resource<WithdrawModel>> requestWithraw(WithdrawRequestModel withdrawRequest) {
        return walletRepository.requestWithdraw(withdrawRequest);
    }

    public DriverModel getDriver() {
        return driver;
    }

    public void setDriver(DriverModel driver) {
        this.driver = driver;
    }
}
