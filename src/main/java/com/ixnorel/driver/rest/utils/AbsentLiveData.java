package com.ixnorel.driver.rest.utils;

import androidx.lifecycle.LiveData;

/**
 * A LiveData that holds null, used where a LiveData is needed before there is anything to load.
 */
public class AbsentLiveData<T> extends LiveData<T> {

    /**
     * postValue rather than setValue lets this be built off the main thread; observers get the
     * null once the main thread runs.
     */
    private AbsentLiveData() {
        postValue(null);
    }

    /**
     * Each call gives a new instance, so observers of one never see another's value.
     */
    public static <T> LiveData<T> create() {
        return new AbsentLiveData<>();
    }
}
