package com.ixnorel.driver.rest.models.responses.summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Earnings of one day in the summary.
 */
public class Earning {

    /**
     * One Date per entry, which Gson parses with its configured date format.
     */
    @SerializedName("date")
    @Expose
    private Date date;

    /**
     * Amount is nested here, while the other summary money types are top-level classes of the same
     * shape.
     */
    @SerializedName("amount")
    @Expose
    private Amount amount;

    public Date getDate() {
        return date;
    }

    public Amount getAmount() {
        return amount;
    }

    public static class Amount {

        @SerializedName("currency")
        @Expose
        private String currency;

        @SerializedName("value")
        @Expose
        private String value;

        public String getCurrency() {
            return currency;
        }

        public String getValue() {
            return value;
        }
    }
}
