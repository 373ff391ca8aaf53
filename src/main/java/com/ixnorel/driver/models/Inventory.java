package com.ixnorel.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item (package) of a waypoint; stored with the waypoint as JSON through
 * ListInventoryConverter. The weight is in kilograms, as the app sends it.
 */
public class Inventory {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Null when the JSON has no weight; getWeightPackage then shows "-" instead of a number.
     */
    @SerializedName("weight")
    @Expose
    private Double weight;

    @SerializedName("pnote")
    @Expose
    private String pnote;

    @SerializedName("price")
    @Expose
    private Price price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getPnote() {
        return pnote;
    }

    public void setPnote(String pnote) {
        this.pnote = pnote;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    /**
     * Weight as e.g. "2.5 kg", or "-" when there is none.
     */
    public String getWeightPackage() {
        // The Double prints in Java's own form, so 2 gives "2.0 kg" and 2.5 gives "2.5 kg".
        return weight != null ? weight + " kg" : "-";
    }

    /**
     * Weight and, when present, the note, e.g. "2.5 kg - fragile".
     */
    public String getInventoryAttributes() {
        // An empty note counts as none, so no trailing " - " follows the weight.
        return pnote != null && !pnote.isEmpty() ? getWeightPackage() + " - " + pnote : getWeightPackage();
    }
}
