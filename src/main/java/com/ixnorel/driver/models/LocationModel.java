package com.ixnorel.driver.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.ixnorel.driver.database.converters.DateConverter;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Date;

/**
 * The device's last known position, kept as the single row of the LocationModel table. Not the
 * request body rest.models.requests.LocationModel.
 */
@Entity(tableName = "LocationModel")
@TypeConverters(DateConverter.class)
public class LocationModel {

    /**
     * Boxed so a new row can leave it null and let Room assign the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private double latitude;
    private double longitude;
    /**
     * Stored through the class-level DateConverter, since Room cannot keep a Date column by
     * itself.
     */
    private Date createdAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Builds a new Mapbox LatLng on each call; changing it does not change this row.
     */
    public LatLng getLocationAsLatLng() {
        return new LatLng(latitude, longitude);
    }
}
