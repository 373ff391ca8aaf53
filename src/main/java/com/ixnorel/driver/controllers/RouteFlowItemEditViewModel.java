/*
 * Holds the state of a screen that edits one inventory item of a route waypoint, and passes its
 * reads and writes to the shared task and list-of-values repositories. The item-type lookup starts
 * once, in the constructor, so every observer shares that single LiveData for the life of the view
 * model. The waypoint, inventory item and editable flag are plain fields that the caller sets and
 * reads back. Nothing here loads them. Writes go to TaskRepository either as a batch of waypoints
 * or as a multipart inventory patch.
 */
package com.ixnorel.driver.controllers;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.Inventory;
import com.ixnorel.driver.models.ItemType;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.repositories.LovsRepository;
import com.ixnorel.driver.repositories.TaskRepository;
import com.ixnorel.driver.vo.Resource;
import com.google.gson.Gson;

import java.util.List;

public class RouteFlowItemEditViewModel extends ViewModel {

    private TaskRepository taskRepo;
    private LovsRepository lovsRepo;
    private String waypointId;

    private WaypointTaskVO waypointTaskVO;
    private Inventory inventoryItem;

    private LiveData<Resource<List<ItemType>>> itemTypesList;

    private boolean editable;

    public RouteFlowItemEditViewModel() {
        super();
        this.taskRepo = TaskRepository.getInstance();
        this.lovsRepo = LovsRepository.getInstance();
        // Editing stays off until the screen calls setEditable.
        this.editable = false;
        // Started at construction, so the types may already be loading or loaded by the time a
        // fragment observes them.
        this.itemTypesList = lovsRepo.getItemTypes();
    }

    public void setWaypointId(String waypointId) {
        this.waypointId = waypointId;
    }

    public void updateTaskWaypointsInDB(List<TaskWaypoint> taskWaypointListUI) {
        this.taskRepo.updateWaypoints(taskWaypointListUI);
    }

    /**
     * Looks up the waypoint given as the argument, not the stored waypointId, so the two can
     * differ.
     */
    public LiveData<WaypointTaskVO> getWaypoint(String waypointId) {
        return taskRepo.findRouteById(waypointId);
    }

    public LiveData<Resource<Inventory>> updateWaypointAsMultiPart(Inventory inventoryItem, String status,
                                                                   String remarks, List<Bitmap> pictureList) {
        Gson gson = new Gson();
        // Gson serializes the weight into a JSON text, and a null weight becomes the literal text
        // null, so the repository gets a string form of it.
        String weightStr = gson.toJson(inventoryItem.getWeight());
        // Only the item's id, type, weight and pnote go to the server; the other inventory fields
        // aren't sent by this call.
        return taskRepo.patchInventoryAsMultipart(inventoryItem.getId(), status, remarks,
                inventoryItem.getType(), weightStr, inventoryItem.getPnote(), pictureList);
    }

    public LiveData<Resource<List<ItemType>>> getItemTypesList() {
        return itemTypesList;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getWaypointId() {
        return waypointId;
    }

    public WaypointTaskVO getWaypointTaskVO() {
        return waypointTaskVO;
    }

    public void setWaypointTaskVO(WaypointTaskVO waypointTaskVO) {
        this.waypointTaskVO = waypointTaskVO;
    }

    public Inventory getInventoryItem() {
        return inventoryItem;
    }

    public void setInventoryItem(Inventory inventoryItem) {
        this.inventoryItem = inventoryItem;
    }
}
