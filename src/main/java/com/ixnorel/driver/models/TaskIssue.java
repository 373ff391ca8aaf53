package com.ixnorel.driver.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A reason a task can fail (issue code and its text), built from the task parameters map. Shown
 * in spinners by its value.
 */
@Entity(tableName = "TaskIssue")
public class TaskIssue {

    @PrimaryKey
    @NonNull
    private String id;
    private String value;

    /**
     * The only constructor, so Room builds rows through it; its parameter names must stay id and
     * value to match the columns.
     */
    public TaskIssue(@NonNull String id, String value) {
        this.id = id;
        this.value = value;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
