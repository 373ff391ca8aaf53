package com.ixnorel.driver.rest.models.requests;

import com.ixnorel.driver.models.TaskIssue;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A waypoint issue report kept as JSON in the offline action queue until it can be sent.
 */
public class ReportIssueOfflineRequestModel {

    @SerializedName("issue")
    @Expose
    private TaskIssue issue;

    @SerializedName("note")
    @Expose
    private String note;

    /**
     * URIs are kept as plain strings so the queued JSON round-trips through Gson without a custom
     * adapter.
     */
    @SerializedName("uriList")
    @Expose
    private List<String> uriList;

    /**
     * The list is stored as given, not copied, so later changes by the caller show in the queued
     * report.
     */
    public ReportIssueOfflineRequestModel(TaskIssue issue, String note, List<String> uriList) {
        this.issue = issue;
        this.note = note;
        this.uriList = uriList;
    }

    public TaskIssue getIssue() {
        return issue;
    }

    public String getNote() {
        return note;
    }

    public List<String> getUriList() {
        return uriList;
    }
}
