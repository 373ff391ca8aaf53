/*
 * Maps GOOD to 1 and BAD to 0, so the codes run opposite to the ordinals.
 */
package com.ixnorel.driver.models;

public enum FeedbackStatus {
    GOOD(1), BAD(0);

    private Integer status;

    FeedbackStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
