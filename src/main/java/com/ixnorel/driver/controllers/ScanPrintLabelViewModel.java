/*
 * Holds the scanner state for a label-printing screen and passes order and company lookups to the
 * repositories. A scanned code is posted to a LiveData for observers and also stored in a plain
 * field for direct reads, as is the company id the screen sets. The scanner type records whether
 * the code came from the camera or from typed input; it is only stored and read back here.
 * getOrderByConsignment and getCompanyList return repository LiveData without caching.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.repositories.ScanBagRepository;
import com.ixnorel.driver.repositories.TaskRepository;
import com.ixnorel.driver.repositories.UserRepository;
import com.ixnorel.driver.rest.models.requests.UserNameModel;
import com.ixnorel.driver.rest.models.responses.CompanyListModel;
import com.ixnorel.driver.rest.models.responses.order.OrderModel;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

import okhttp3.ResponseBody;

public class ScanPrintLabelViewModel extends ViewModel {

    private ScanBagRepository scanBagRepository;
    private TaskRepository taskRepository;
    private UserRepository userRepository;
    private MutableLiveData<String> scannedCode;
    private MutableLiveData<Boolean> isScannerActive;
    private MutableLiveData<ResponseBody> printLabel;
    private MutableLiveData<TaskModel> taskDetail;
    private String code;
    /**
     * Null until setScanType is first called.
     */
    private ScannerType scanType;
    private String companyId = "";

    public enum ScannerType {
        CAMERA,
        INPUT
    }

    public ScanPrintLabelViewModel() {
        super();
        this.scanBagRepository = ScanBagRepository.getInstance();
        this.taskRepository = TaskRepository.getInstance();
        this.userRepository = UserRepository.getInstance();
        this.scannedCode = new MutableLiveData<>();
        this.isScannerActive = new MutableLiveData<>();
        this.printLabel = new MutableLiveData<>();
        this.taskDetail = new MutableLiveData<>();
        this.code = "";
    }

    public void addCode(String code) {
        // Posted, so observers see the code later, on the main thread. The field below changes at
        // once.
        this.scannedCode.postValue(code);
        this.code = code;
    }

    public void setCompanyId(String companyId){
        this.companyId = companyId;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyId() {
        return companyId;
    }

    public ScannerType getCurrentScanType() {
        return this.scanType;
    }

    public MutableLiveData<String> getScannedCode() {
        return scannedCode;
    }

    public void setScannerActive(boolean active) {
        // postValue lets this be called from a scanner callback on any thread.
        this.isScannerActive.postValue(active);
    }

    public void setScanType(ScannerType type){
        this.scanType = type;
    }

    public MutableLiveData<Boolean> getIsScannerActive() {
        return isScannerActive;
    }

    public LiveData<Resource<List<OrderModel>>> getOrderByConsignment(String consignmentNo, String type){
        return scanBagRepository.getOrderByConsignment(consignmentNo, type);
    }

    public LiveData<Resource<CompanyListModel>> getCompanyList(UserNameModel model){
        return userRepository.getCompanyList(model);
    }
}
