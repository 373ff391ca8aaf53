package com.ixnorel.driver.models;

/**
 * Status of a task as the API and the TaskModel table hold it; the DAO queries match ACCEPTED,
 * PENDING and ISSUE as "my tasks".
 */
public enum TaskStatus {
    /**
     * Each constant's string equals its name, so name() and getStatus() give the same text.
     */
    OPEN("OPEN"), ACCEPTED("ACCEPTED"), PENDING("PENDING"), ISSUE("ISSUE");

    private String status;

    TaskStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
