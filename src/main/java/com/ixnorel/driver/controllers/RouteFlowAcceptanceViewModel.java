/*
 * Backs the acceptance step of a route flow. It loads lookup lists from LovsRepository and
 * forwards scan, customer and inventory requests to TaskRepository. The five lists are requested
 * once in the constructor, so every getter returns the same LiveData for the life of the view
 * model, and calling a getter does not trigger a new load. The remaining methods pass their
 * arguments straight to the repository and return its LiveData; inventoryItem and editable are
 * plain screen state.
 */
package com.ixnorel.driver.controllers;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.Inventory;
import com.ixnorel.driver.models.ItemType;
import com.ixnorel.driver.models.ServiceCompany;
import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.models.TaskStatusModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.repositories.LovsRepository;
import com.ixnorel.driver.repositories.TaskRepository;
import com.ixnorel.driver.rest.models.requests.ScanAcceptanceTaskRequestModel;
import com.ixnorel.driver.rest.models.requests.ScanTaskRequestModel;
import com.ixnorel.driver.rest.models.responses.CountryModel;
import com.ixnorel.driver.rest.models.responses.CustomerResponseModel;
import com.ixnorel.driver.rest.models.responses.ScanAcceptanceTaskResponseModel;
import com.ixnorel.driver.vo.Resource;
import com.google.gson.Gson;

import java.util.List;

public class RouteFlowAcceptanceViewModel extends ViewModel {
    /**
     * Starts false, and only setEditable changes it.
     */
    private boolean editable;
    private LovsRepository lovsRepo;
    private TaskRepository taskRepo;

    private LiveData<Resource<List<ItemType>>> itemTypesList;
    private LiveData<Resource<List<TaskStatusModel>>> taskStatusCodeList;
    private LiveData<Resource<List<ServiceCompany>>> serviceCompanyList;
    private LiveData<Resource<List<TaskIssue>>> taskIssuesList;
    private LiveData<Resource<List<CountryModel>>> countriesList;

    private Inventory inventoryItem;
    private WaypointTaskVO waypointTaskVO;

    private String waypointId;
    private String cn;


    /**
     * The repositories are assigned before the lists are requested because each list call goes
     * through lovsRepo.
     */
    public RouteFlowAcceptanceViewModel() {
        taskRepo = TaskRepository.getInstance();
        lovsRepo = LovsRepository.getInstance();
        editable = false;
        itemTypesList = lovsRepo.getItemTypes();
        taskStatusCodeList = lovsRepo.getTaskStatusCodes();
        serviceCompanyList = lovsRepo.getServiceCompanies();
        taskIssuesList = lovsRepo.getTaskIssues();
        countriesList = lovsRepo.getCountries();
    }

    public void setCn(String cn){
        this.cn = cn;
    }

    /**
     * Hands the list to the repository without returning anything, so callers cannot observe
     * completion through this method.
     */
    public void updateTaskWaypointsInDB(List<TaskWaypoint> taskWaypoints) {
        taskRepo.updateWaypoints(taskWaypoints);
    }

    /**
     * The taskId argument is used as the id passed to findRouteById.
     */
    public LiveData<WaypointTaskVO> getWaypoint(String taskId){
        return taskRepo.findRouteById(taskId);
    }

    public LiveData<Resource<Inventory>> updateWaypointAsMultiPart(Inventory inventory, String taskId, String waypointId, List<Bitmap> inventoryImgs){

        // The weight is sent as JSON text: if it is the number 2.5, it becomes "2.5", and a null
        // weight becomes the text null, since Gson serializes null that way.
        String weight = new Gson().toJson(inventory.getWeight());

        // Only the id, type, JSON weight and pnote of the inventory are sent, along with the
        // images; the other Inventory fields are not part of this request.
        return taskRepo.patchInventoryAsMultipart(inventory.getId(), taskId, waypointId , inventory.getType(), weight, inventory.getPnote(), inventoryImgs);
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

    public LiveData<Resource<CustomerResponseModel>> checkCustomer(ScanTaskRequestModel model){
        return taskRepo.checkCustomer(model);
    }

    public LiveData<Resource<ScanAcceptanceTaskResponseModel>> scanTaskAcceptance(ScanAcceptanceTaskRequestModel model) {
        return taskRepo.scanTaskAcceptance(model);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public Inventory getInventoryItem() {
        return inventoryItem;
    }

    public void setInventoryItem(Inventory inventoryItem) {
        this.inventoryItem = inventoryItem;
    }
}
