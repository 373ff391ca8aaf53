package com.ixnorel.driver.rest.models.responses.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an order found by its consignment number.
 */
public class OrderModel {

    /**
     * orderId is a string even when it holds digits, so compare it with equals.
     */
    @SerializedName("orderId")
    @Expose
    public String orderId;

    @SerializedName("consignmentNo")
    @Expose
    private String consignmentNo;

    public String getOrderId() {
        return orderId;
    }

    public String getConsignmentNo() {
        return consignmentNo;
    }
}
