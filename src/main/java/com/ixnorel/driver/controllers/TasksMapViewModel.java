/*
 * Keeps map-screen state across configuration changes: the driver's waypoints, open waypoints, the
 * selected waypoint, layer toggles, map preferences, and a store that maps each map symbol id to
 * its waypoint. Screens add a symbol with addMarkerToStore when they draw it, resolve a tapped
 * symbol with findMarkerInStore, and remove entries when waypoints leave the map or the whole map
 * is reset.
 */
package com.ixnorel.driver.controllers;

import androidx.lifecycle.ViewModel;

import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TasksMapViewModel extends ViewModel  {
    private List<WaypointTaskVO> myWaypoints;
    private List<WaypointTaskVO> openWaypoints;
    /**
     * Keyed by symbol id; storing a second waypoint under the same id replaces the first.
     */
    private HashMap<Long, WaypointTaskVO> markersStore;

    private WaypointTaskVO waypointSelected;

    /**
     * All three layer toggles start enabled.
     */
    private boolean myTasksChecked = true;
    private boolean myRoutesChecked = true;
    private boolean openTasksChecked = true;

    String mapTypePref;
    boolean showTrafficPref;

    public TasksMapViewModel() {
        this.myWaypoints = new ArrayList<>();
        this.openWaypoints = new ArrayList<>();
        markersStore = new HashMap<>();
    }

    public void addMarkerToStore(Symbol symbol, WaypointTaskVO waypointVO) {
        this.markersStore.put(symbol.getId(), waypointVO);
    }

    public void removeMarkerFromStore(WaypointTaskVO waypointTaskVO) {
        // Requires the waypoint to have a marker; removeMarkersFromStore instead skips waypoints
        // that have none.
        this.markersStore.remove(waypointTaskVO.getMarker().getId());
    }

    public void removeMarkersFromStore(List<WaypointTaskVO> waypoints) {
        // A null or empty list does nothing, and ids that are not in the store are ignored by
        // HashMap.remove.
        if (waypoints != null && !waypoints.isEmpty()) {
            for (WaypointTaskVO item : waypoints) {
                if (item.getMarker() != null) {
                    this.markersStore.remove(item.getMarker().getId());
                }
            }
        }
    }

    public WaypointTaskVO findMarkerInStore(Symbol symbol) {
        // Returns null for a symbol that was never stored or has already been removed.
        return this.markersStore.get(symbol.getId());
    }

    public void resetStore() {
        // Replaces the map rather than clearing it, so a map obtained earlier from getMarkersStore
        // keeps its old entries.
        this.markersStore = new HashMap<>();
    }

    public List<WaypointTaskVO> getMyWaypoints() {
        return myWaypoints;
    }

    public void setMyWaypoints(List<WaypointTaskVO> myWaypoints) {
        this.myWaypoints = myWaypoints;
    }

    public List<WaypointTaskVO> getOpenWaypoints() {
        return openWaypoints;
    }

    public void setOpenWaypoints(List<WaypointTaskVO> openWaypoints) {
        this.openWaypoints = openWaypoints;
    }

    public HashMap<Long, WaypointTaskVO> getMarkersStore() {
        // Returns the live map, so changes made through it affect lookups here.
        return markersStore;
    }

    public WaypointTaskVO getWaypointSelected() {
        return waypointSelected;
    }

    public void setWaypointSelected(WaypointTaskVO waypointSelected) {
        this.waypointSelected = waypointSelected;
    }

    public boolean isMyTasksChecked() {
        return myTasksChecked;
    }

    public void setMyTasksChecked(Boolean myTasksChecked) {
        // Must not be null, because the value is unboxed into a primitive field; the same holds
        // for the other two toggle setters.
        this.myTasksChecked = myTasksChecked;
    }

    public boolean isMyRoutesChecked() {
        return myRoutesChecked;
    }

    public void setMyRoutesChecked(Boolean myRoutesChecked) {
        this.myRoutesChecked = myRoutesChecked;
    }

    public boolean isOpenTasksChecked() {
        return openTasksChecked;
    }

    public void setOpenTasksChecked(Boolean openTasksChecked) {
        this.openTasksChecked = openTasksChecked;
    }

    public String getMapTypePref() {
        return mapTypePref;
    }

    public void setMapTypePref(String mapTypePref) {
        this.mapTypePref = mapTypePref;
    }

    public boolean isShowTrafficPref() {
        return showTrafficPref;
    }

    public void setShowTrafficPref(boolean showTrafficPref) {
        this.showTrafficPref = showTrafficPref;
    }
}
