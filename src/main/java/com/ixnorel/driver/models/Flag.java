/*
 * Carries a group of switches read from JSON, with each field bound by SerializedName to a key
 * spelled like the field. autoCheckin and autoCheckout are Integers and the other ten are
 * Booleans. Every field is a boxed type with no default value, so a key missing from the JSON
 * leaves the field null. Each getter returns the stored value unchanged, so callers must handle
 * null before unboxing it into a primitive.
 */
package com.ixnorel.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Flag {

    /**
     * This is an Integer rather than a Boolean, so it holds a number from the JSON; nothing here
     * gives particular values a meaning or checks their range.
     */
    @Expose
    @SerializedName("autoCheckin")
    private Integer autoCheckin;
    @Expose
    @SerializedName("autoCheckout")
    private Integer autoCheckout;
    /**
     * This field and every field below it are Boolean, so a JSON true or false lands here, and
     * null means the key was absent or null.
     */
    @Expose
    @SerializedName("allowEditPayment")
    private Boolean allowEditPayment;
    @Expose
    @SerializedName("allowEditInventory")
    private Boolean allowEditInventory;
    @Expose
    @SerializedName("confirmCash")
    private Boolean confirmCash;
    @Expose
    @SerializedName("confirmNote")
    private Boolean confirmNote;
    @Expose
    @SerializedName("confirmScan")
    private Boolean confirmScan;
    @Expose
    @SerializedName("mustApproveInventory")
    private Boolean mustApproveInventory;
    @Expose
    @SerializedName("confirmContact")
    private Boolean confirmContact;
    @Expose
    @SerializedName("confirmSignature")
    private Boolean confirmSignature;
    @Expose
    @SerializedName("allowEditOriginalQuantity")
    private Boolean allowEditOriginalQuantity;
    @Expose
    @SerializedName("confirmFeedback")
    private Boolean confirmFeedback;

    /**
     * Getters and setters pass values straight through without validation, so a null set here
     * comes back as null.
     */
    public Integer getAutoCheckin() {
        return autoCheckin;
    }

    public void setAutoCheckin(Integer autoCheckin) {
        this.autoCheckin = autoCheckin;
    }

    public Integer getAutoCheckout() {
        return autoCheckout;
    }

    public void setAutoCheckout(Integer autoCheckout) {
        this.autoCheckout = autoCheckout;
    }

    public Boolean getAllowEditPayment() {
        return allowEditPayment;
    }

    public void setAllowEditPayment(Boolean allowEditPayment) {
        this.allowEditPayment = allowEditPayment;
    }

    public Boolean getAllowEditInventory() {
        return allowEditInventory;
    }

    public void setAllowEditInventory(Boolean allowEditInventory) {
        this.allowEditInventory = allowEditInventory;
    }

    public Boolean getConfirmCash() {
        return confirmCash;
    }

    public void setConfirmCash(Boolean confirmCash) {
        this.confirmCash = confirmCash;
    }

    public Boolean getConfirmNote() {
        return confirmNote;
    }

    public void setConfirmNote(Boolean confirmNote) {
        this.confirmNote = confirmNote;
    }

    public Boolean getConfirmScan() {
        return confirmScan;
    }

    public void setConfirmScan(Boolean confirmScan) {
        this.confirmScan = confirmScan;
    }

    public Boolean getMustApproveInventory() {
        return mustApproveInventory;
    }

    public void setMustApproveInventory(Boolean mustApproveInventory) {
        this.mustApproveInventory = mustApproveInventory;
    }

    public Boolean getConfirmContact() {
        return confirmContact;
    }

    public void setConfirmContact(Boolean confirmContact) {
        this.confirmContact = confirmContact;
    }

    public Boolean getConfirmSignature() {
        return confirmSignature;
    }

    public void setConfirmSignature(Boolean confirmSignature) {
        this.confirmSignature = confirmSignature;
    }

    public Boolean getAllowEditOriginalQuantity() {
        return allowEditOriginalQuantity;
    }

    public void setAllowEditOriginalQuantity(Boolean allowEditOriginalQuantity) {
        this.allowEditOriginalQuantity = allowEditOriginalQuantity;
    }

    public Boolean getConfirmFeedback() {
        return confirmFeedback;
    }

    public void setConfirmFeedback(Boolean confirmFeedback) {
        this.confirmFeedback = confirmFeedback;
    }
}
