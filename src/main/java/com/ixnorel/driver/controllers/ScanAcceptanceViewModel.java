/*
 * Holds the state of a step-by-step scan-acceptance flow: the last scanned code, whether the
 * scanner is on, the customer found for the scan and the current step. The constructor loads five
 * lookup lists once: item types, status codes, service companies, task issues and countries.
 * Observers share each of them. The scanned code is kept twice, posted to a LiveData for observers
 * and stored in a plain field for direct reads. Server calls pass straight to TaskRepository, and
 * their results are not stored. The caller keeps a customer result with addCustomerResponseModel.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.ScanAcceptanceActivity;
import com.ixnorel.driver.models.ItemType;
import com.ixnorel.driver.models.ServiceCompany;
import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.models.TaskStatusModel;
import com.ixnorel.driver.repositories.LovsRepository;
import com.ixnorel.driver.repositories.TaskRepository;
import com.ixnorel.driver.rest.models.requests.ScanAcceptanceTaskRequestModel;
import com.ixnorel.driver.rest.models.requests.ScanTaskRequestModel;
import com.ixnorel.driver.rest.models.responses.CountryModel;
import com.ixnorel.driver.rest.models.responses.CustomerResponseModel;
import com.ixnorel.driver.rest.models.responses.ScanAcceptanceTaskResponseModel;
import com.ixnorel.driver.vo.Resource;

import java.util.List;

public class ScanAcceptanceViewModel extends ViewModel {

    private TaskRepository taskRepo;
    private LovsRepository lovsRepo;

    /**
     * Observable copy of the code; code below is the copy that is read at once.
     */
    private MutableLiveData<String> scannedCode;
    private MutableLiveData<Boolean> isScannerActive;
    private String code;

    private CustomerResponseModel customerResponseModel;

    /**
     * Null until updateCurrentStep is first called.
     */
    private ScanAcceptanceActivity.ScanAcceptanceStepType currentStep;

    private LiveData<Resource<List<ItemType>>> itemTypesList;
    private LiveData<Resource<List<TaskStatusModel>>> taskStatusCodeList;
    private LiveData<Resource<List<ServiceCompany>>> serviceCompanyList;
    private LiveData<Resource<List<TaskIssue>>> taskIssuesList;
    private LiveData<Resource<List<CountryModel>>> countriesList;

    public ScanAcceptanceViewModel() {
        super();
        this.taskRepo = TaskRepository.getInstance();
        this.lovsRepo = LovsRepository.getInstance();

        this.scannedCode = new MutableLiveData<>();
        this.isScannerActive = new MutableLiveData<>();
        this.code = "";

        this.itemTypesList = lovsRepo.getItemTypes();
        this.taskStatusCodeList = lovsRepo.getTaskStatusCodes();
        this.serviceCompanyList = lovsRepo.getServiceCompanies();
        this.taskIssuesList = lovsRepo.getTaskIssues();
        this.countriesList = lovsRepo.getCountries();
    }

    public void addCode(String code) {
        // postValue delivers later on the main thread, and only the last value survives several
        // posts in a row. The field below is updated at once, so getCode sees the new code before
        // observers do.
        this.scannedCode.postValue(code);
        this.code = code;
    }

    public String getCode() {
        // Returns the initial value until addCode is first called.
        return code;
    }

    public void addCustomerResponseModel(CustomerResponseModel model) {
        // Not filled by checkCustomer; the screen must pass the result in here to keep it.
        this.customerResponseModel = model;
    }

    public CustomerResponseModel getCustomerResponseModel() {
        return this.customerResponseModel;
    }

    /**
     * Exposed as MutableLiveData, so a caller can set it directly without updating the code field.
     */
    public MutableLiveData<String> getScannedCode() {
        return scannedCode;
    }

    public void setScannerActive(boolean active) {
        // Posted, so it may be called from any thread, for example a camera callback.
        this.isScannerActive.postValue(active);
    }

    public MutableLiveData<Boolean> getIsScannerActive() {
        return isScannerActive;
    }

    public LiveData<Resource<List<ItemType>>> getItemTypesList() {
        return itemTypesList;
    }

    public LiveData<Resource<List<TaskStatusModel>>> getTaskStatusCodeList() {
        return taskStatusCodeList;
    }

    public LiveData<Resource<List<ServiceCompany>>> getServiceCompaniesList() {
        return serviceCompanyList;
    }

    public LiveData<Resource<List<TaskIssue>>> getTaskIssuesList() {
        return taskIssuesList;
    }

    public LiveData<Resource<List<CountryModel>>> getCountriesList() {
        return countriesList;
    }

    public LiveData<Resource<CustomerResponseModel>> checkCustomer(ScanTaskRequestModel request) {
        // Each call goes to the repository again; nothing is cached here.
        return this.taskRepo.checkCustomer(request);
    }

    public LiveData<Resource<ScanAcceptanceTaskResponseModel>> scanTaskAcceptance(ScanAcceptanceTaskRequestModel request) {
        return this.taskRepo.scanTaskAcceptance(request);
    }

    public void updateCurrentStep(ScanAcceptanceActivity.ScanAcceptanceStepType scanTypeTemp) {
        currentStep = scanTypeTemp;
    }

    public ScanAcceptanceActivity.ScanAcceptanceStepType currentStep() {
        return currentStep;
    }
}
