package com.ixnorel.driver.rest.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of a list: the items and the total number of items.
 */
public class Paginator<T> {

    /**
     * T is the item collection type, e.g. a List. Gson needs the full generic type when parsing.
     */
    @SerializedName("data")
    @Expose
    private T data;

    @SerializedName("total")
    @Expose
    private Integer total;

    public T getData() {
        return data;
    }

    public Integer getTotal() {
        return total;
    }
}
