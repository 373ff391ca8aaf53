package com.ixnorel.driver.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery service of the company; shown in spinners by its name.
 */
@Entity(tableName = "ServiceCompany")
public class ServiceCompany {

    /**
     * The server id is also the row key; it is not autoGenerate, so Room does not assign one.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Spinners show each item by toString, so this name is the label the user sees.
     */
    @Override
    public String toString() {
        return name;
    }
}
