/*
 * Passes the wallet's transaction history to the UI, with each ViewModel holding its own
 * WalletRepository instance; getTransactions returns whatever LiveData that repository produces
 * and does no further work.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.repositories.WalletRepository;
import com.ixnorel.driver.rest.models.responses.TransactionHistoryResponseModel;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class TransactionHistoryViewModel extends ViewModel {

    private WalletRepository walletRepository = new WalletRepository();

    public TransactionHistoryViewModel() {

    }

    public LiveData<Resource<List<TransactionHistoryResponseModel>>> getTransactions() {
        return walletRepository.getTransactionHistory();
    }
}
