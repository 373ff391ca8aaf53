package com.ixnorel.driver.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A task status code and its label, built from the task parameters map. Shown in spinners by its
 * label.
 */
@Entity(tableName = "TaskStatusModel")
public class TaskStatusModel {

    /**
     * The code is the Room primary key, so the table holds at most one status per code.
     */
    @PrimaryKey
    @NonNull
    private String code;
    private String label;

    public TaskStatusModel(@NonNull String code, String label) {
        this.code = code;
        this.label = label;
    }

    @NonNull
    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        // A null label is returned as is, so a spinner built on toString() shows nothing readable
        // for it.
        return label;
    }
}
