/*
 * Backs a bulk scanning screen with two ways to send the collected codes. uploadBag sends the
 * first code as a bag with the rest as its contents. scanBulk sends every code with the selected
 * status's code. The selected status is kept both as a plain field for direct reads and as a
 * LiveData for observers. processFinished signals the scan's end with true, false or null. Status
 * codes for the picker are loaded once at construction.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.TaskStatusModel;
import com.ixnorel.driver.repositories.LovsRepository;
import com.ixnorel.driver.repositories.ScanBagRepository;
import com.ixnorel.driver.rest.models.requests.ScanBagRequestModel;
import com.ixnorel.driver.rest.models.requests.ScanBulkRequestModel;
import com.ixnorel.driver.rest.models.responses.ScanBulkResponseModel;
import com.ixnorel.driver.rest.models.responses.scanbag.ScanBagResponseModel;
import com.ixnorel.driver.vo.Resource;

import java.util.ArrayList;
import java.util.List;

public class ScanBulkViewModel extends ViewModel {

    private List<String> codeList;
    private ScanBagRepository scanBagRepository;
    private LovsRepository lovsRepository;
    private String scanType;

    private TaskStatusModel scanStatus;
    private MutableLiveData<TaskStatusModel> selectedStatus;
    private ArrayList<ScanBagRequestModel> scannedBagBulkList;
    private MutableLiveData<Integer> scannedCodesQuantity;
    private MutableLiveData<Boolean> processFinished;

    private LiveData<Resource<List<TaskStatusModel>>> taskStatusCodeList;

    public ScanBulkViewModel() {
        super();
        this.scanBagRepository = ScanBagRepository.getInstance();
        this.lovsRepository = LovsRepository.getInstance();

        this.codeList = new ArrayList<>();
        this.scannedBagBulkList = new ArrayList<>();
        this.scannedCodesQuantity = new MutableLiveData<>();
        this.processFinished = new MutableLiveData<>();
        this.selectedStatus = new MutableLiveData<>();

        this.taskStatusCodeList = this.lovsRepository.getTaskStatusCodes();
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void finishScan() {
        this.processFinished.postValue(true);
    }

    public void clearScan() {
        this.processFinished.postValue(false);
    }

    /**
     * Posts null, a third state next to the true and false from finishScan and clearScan.
     */
    public void nullScan() {
        this.processFinished.postValue(null);
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public void setSelectedStatus(TaskStatusModel status) {
        // The field is set at once while the LiveData is posted later, so getSelectedStatus is
        // current before observers are told.
        this.scanStatus = status;
        this.selectedStatus.postValue(status);
    }

    public TaskStatusModel getSelectedStatus() {
        return this.scanStatus;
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
        // Changes the list in place, as in ScanBagDetailsViewModel: after the upload only the
        // children remain, and an empty list throws.
        codeList.remove(0);
        request.setChildNumbers(codeList);
        request.setStatus(scanType);

        return this.scanBagRepository.scanBag(request);
    }

    public void addCode(String code) {
        this.codeList.add(code);
        scannedCodesQuantity.postValue(codeList.size());
    }

    public void clearCodes() {
        this.codeList.clear();
        // Posts -1 rather than 0, so observers receive -1 after a clear.
        scannedCodesQuantity.postValue(-1);
    }

    public LiveData<Resource<List<TaskStatusModel>>> getTaskStatusCodeList() {
        return taskStatusCodeList;
    }

    public LiveData<Resource<ScanBulkResponseModel>> scanBulk() {
        ScanBulkRequestModel request = new ScanBulkRequestModel();
        // Requires setSelectedStatus to have been called; otherwise scanStatus is null and this
        // throws a NullPointerException.
        request.setStatusCode(this.scanStatus.getCode());
        // The live code list is passed, not a copy, so codes added or cleared before the request
        // is built would change it.
        request.setConsignmentNos(this.codeList);

        return this.scanBagRepository.scanBulk(request);
    }

}
