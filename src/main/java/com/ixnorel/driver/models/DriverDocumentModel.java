package com.ixnorel.driver.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.ixnorel.driver.database.converters.DateConverter;
import com.ixnorel.driver.database.converters.DriverDocumentsTypeConverter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One uploaded driver document (its file URL, type and review status).
 */
@Entity(tableName = "DriverDocumentModel")
@TypeConverters(DateConverter.class)
public class DriverDocumentModel {

    /**
     * The server id is the row key, so the same document received again maps to the same row.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("companyId")
    @Expose
    private String companyId;

    /**
     * driverId is the Integer driver record id, while userId is text, so the two are not
     * interchangeable.
     */
    @SerializedName("driverId")
    @Expose
    private Integer driverId;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * The type column goes through DriverDocumentsTypeConverter, declared on this field alone.
     */
    @TypeConverters(DriverDocumentsTypeConverter.class)
    @SerializedName("type")
    @Expose
    private DriverDocumentsType type;

    /**
     * Review status as an Integer code, null when absent.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Boxed Boolean that is null when absent, so unboxing it directly can throw.
     */
    @SerializedName("deleted")
    @Expose
    private Boolean deleted;

    /**
     * Both dates use the class-level DateConverter.
     */
    @SerializedName("createdAt")
    @Expose
    private Date createdAt;

    @SerializedName("updatedAt")
    @Expose
    private Date updatedAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DriverDocumentsType getType() {
        return type;
    }

    public void setType(DriverDocumentsType type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
