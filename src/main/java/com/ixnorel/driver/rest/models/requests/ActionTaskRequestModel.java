package com.ixnorel.driver.rest.models.requests;

import com.ixnorel.driver.models.CoordModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the claim, confirm and cancel task actions: where the driver is, who it is, and
 * the accept flag or cancel reason.
 */
public class ActionTaskRequestModel {

    @SerializedName("coord")
    @Expose
    private CoordModel coord;

    @SerializedName("driverId")
    @Expose
    private Integer driverId;

    /**
     * A boxed Boolean, so null is distinct from false.
     */
    @SerializedName("accept")
    @Expose
    private Boolean accept;

    @SerializedName("reason")
    @Expose
    private String reason;

    @SerializedName("note")
    @Expose
    private String note;

    /**
     * For building with setters. Any field left unset stays null.
     */
    public ActionTaskRequestModel() {
    }

    /**
     * Arguments follow field order: coord, driverId, accept, reason, note.
     */
    public ActionTaskRequestModel(CoordModel coord, Integer driverId, Boolean accept, String reason, String note) {
        this.coord = coord;
        this.driverId = driverId;
        this.accept = accept;
        this.reason = reason;
        this.note = note;
    }

    public void setCoord(CoordModel coord) {
        this.coord = coord;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public void setAccept(Boolean accept) {
        this.accept = accept;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
