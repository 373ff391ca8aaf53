/*
 * Thin view model that asks the shared ScanBagRepository for the bags scanned with a given status.
 * No result is cached here, so each call goes back to the repository.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.BagModel;
import com.ixnorel.driver.repositories.ScanBagRepository;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class ScanBagViewModel extends ViewModel {

    private ScanBagRepository repository;

    public ScanBagViewModel() {
        super();
        repository = ScanBagRepository.getInstance();
    }

    public LiveData<Resource<List<BagModel>>> getScannedBags(String status) {
        return repository.getScannedBags(status);
    }
}
