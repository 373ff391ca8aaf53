/*
 * Holds one recorded action: task and waypoint ids, an action name, two JSON payload strings and
 * device details, all given to the constructor. id is not set there and stays null until setId is
 * called. numberOfAttempts starts at 0 and changes only through its setter.
 */
package com.ixnorel.driver.models;

public class OfflineActionModel {

    private Integer id;
    private Integer task_id;
    /**
     * Starts at 0 for each new object; nothing here increments it, so a caller that counts
     * attempts must read it, add one and set it back.
     */
    private Integer numberOfAttempts = 0;
    private String waypoint_id;
    private String action;
    /**
     * Stored as raw text; this class neither parses it nor checks that it is valid JSON.
     */
    private String jsonString;
    private String podJsonString;
    private String deviceInfo;

    public OfflineActionModel(Integer task_id, String waypoint_id, String action, String jsonString, String podJsonString, String deviceInfo) {
        this.task_id = task_id;
        this.waypoint_id = waypoint_id;
        this.action = action;
        this.jsonString = jsonString;
        this.podJsonString = podJsonString;
        this.deviceInfo = deviceInfo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTask_id() {
        return task_id;
    }

    public void setTask_id(Integer task_id) {
        this.task_id = task_id;
    }

    public String getWaypoint_id() {
        return waypoint_id;
    }

    public void setWaypoint_id(String waypoint_id) {
        this.waypoint_id = waypoint_id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public String getPodJsonString() {
        return podJsonString;
    }

    public void setPodJsonString(String podJsonString) {
        this.podJsonString = podJsonString;
    }

    public Integer getNumberOfAttempts() {
        return numberOfAttempts;
    }

    public void setNumberOfAttempts(Integer numberOfAttempts) {
        this.numberOfAttempts = numberOfAttempts;
    }
}
