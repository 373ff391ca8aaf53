package com.ixnorel.driver.models;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A driver's vehicle. Two models are equal when their ids match, so a model holding only an id
 * finds the stored one in a list.
 */
@Entity(tableName = "VehicleModel")
public class VehicleModel {

    /**
     * The id is a boxed Integer, so it can be null. equals then treats two null-id models as
     * equal.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("regNo")
    @Expose
    private String regNo;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * A boxed Long, so it stays null when the JSON leaves it out.
     */
    @SerializedName("updatedAtMS")
    @Expose
    private Long updatedAtMS;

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

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getUpdatedAtMS() {
        return updatedAtMS;
    }

    public void setUpdatedAtMS(Long updatedAtMS) {
        this.updatedAtMS = updatedAtMS;
    }

    /**
     * Not in the JSON: whether the vehicle is ticked in the chooser list.
     */
    @Ignore
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Only the id counts. A ticked and an unticked copy, or copies with different names, compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() rather than instanceof keeps a subclass from ever equalling a plain
        // VehicleModel.
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(id, ((VehicleModel) o).id);
    }

    @Override
    public int hashCode() {
        // The hash comes from the id alone, to stay consistent with equals for use in sets and map
        // keys.
        return Objects.hash(id);
    }
}
