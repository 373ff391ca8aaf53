/*
 * Collects scanned codes for a bag and uploads them, treating the first code as the bag number.
 * Each addCode appends to the list and posts the new count for observers. finishScan signals the
 * end of scanning, and uploadBag turns the list into one request, sent with the scan type set
 * earlier.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.repositories.ScanBagRepository;
import com.ixnorel.driver.rest.models.requests.ScanBagRequestModel;
import com.ixnorel.driver.rest.models.responses.scanbag.ScanBagResponseModel;
import com.ixnorel.driver.vo.Resource;

import java.util.ArrayList;
import java.util.List;

public class ScanBagDetailsViewModel extends ViewModel {
    private List<String> codeList;
    /**
     * Sent as the request status; null if setScanType was never called.
     */
    private String scanType;
    private MutableLiveData<Integer> scannedCodesQuantity;
    private MutableLiveData<Boolean> processFinished;
    private ScanBagRepository scanBagRepository;

    public ScanBagDetailsViewModel() {
        this.codeList = new ArrayList<>();
        this.scannedCodesQuantity = new MutableLiveData<>();
        this.processFinished = new MutableLiveData<>();

        this.scanBagRepository = ScanBagRepository.getInstance();
    }

    /**
     * The live list itself, not a copy, so callers' changes affect the upload.
     */
    public List<String> getCodeList() {
        return codeList;
    }

    public void addCode(String code) {
        this.codeList.add(code);
        scannedCodesQuantity.postValue(codeList.size());
    }

    public void finishScan() {
        this.processFinished.postValue(true);
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public MutableLiveData<Integer> getScannedCodesQuantity() {
        return scannedCodesQuantity;
    }

    public MutableLiveData<Boolean> getProcessFinished() {
        return processFinished;
    }

    public LiveData<Resource<ScanBagResponseModel>> uploadBag() {
        ScanBagRequestModel request = new ScanBagRequestModel();
        // the first scanned code is the bag itself, the remaining ones are its contents
        request.setNumber(codeList.get(0));
        // The list is changed in place. After one upload it holds only the children, so a second
        // call would treat the first child as the bag. An empty list makes get(0) throw
        // IndexOutOfBoundsException. For example, [B1, C1, C2] sends number B1 and children [C1,
        // C2], and the posted count is not updated.
        codeList.remove(0);
        request.setChildNumbers(codeList);
        request.setStatus(scanType);

        return this.scanBagRepository.scanBag(request);
    }

}
