package com.ixnorel.driver.vo;

/**
 * State of a {@link Resource}: still loading, finished with data, or failed.
 */
public enum Status {
    /**
     * Resources are created in the order LOADING, then SUCCESS or ERROR.
     */
    SUCCESS,
    ERROR,
    LOADING
}
