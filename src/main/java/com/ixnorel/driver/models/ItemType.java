package com.ixnorel.driver.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An item (package) type offered by the task parameters; cached in the ItemType table.
 */
@Entity(tableName = "ItemType")
public class ItemType {

    /**
     * The name itself is the row key, so two types that share a name cannot be separate rows.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
