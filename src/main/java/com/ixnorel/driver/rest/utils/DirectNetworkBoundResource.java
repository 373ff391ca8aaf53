package com.ixnorel.driver.rest.utils;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.ixnorel.driver.rest.responses.ApiResponse;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.vo.Resource;

/**
 * Network-only sibling of NetworkBoundResource: emits loading, then the processed answer or an
 * error whose message starts with the HTTP status ("400: ..."). processResponse runs on the disk
 * executor, so it may write to the database.
 */
public abstract class DirectNetworkBoundResource<ResultType, RequestType> {

    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    /**
     * createCall runs inside this constructor, before a subclass's own field initialisers have
     * run, so it may use only what is set by then.
     */
    @MainThread
    public DirectNetworkBoundResource() {
        // postValue keeps only the last value posted before the main thread runs, so a quick
        // answer can replace this loading state before anyone sees it.
        result.postValue(Resource.loading(null));
        final LiveData<ApiResponse<RequestType>> apiResponse = createCall();
        result.addSource(apiResponse, response -> {
            // One answer per instance: later emissions of the call's LiveData are ignored.
            result.removeSource(apiResponse);
            if (response.isSuccessful()) {
                AppExecutors.getInstance().diskIO().execute(() -> {
                    try {
                        // A success may still carry the server's error, which is passed along.
                        result.postValue(Resource.success(processResponse(response), response.getError()));
                    } catch (RuntimeException e) {
                        // For example, a RuntimeException in processResponse of a 200 answer gives
                        // "200: java.lang.IllegalStateException: ...".
                        result.postValue(Resource.error(response.getStatusCode() + ": " + e, null, response.getError()));
                    }
                });
            } else {
                // Falls back to "General Error." when the server sent no error or an empty
                // message, e.g. "500: General Error.".
                String message = response.getError() != null && !TextUtils.isEmpty(response.getError().getMessage())
                        ? response.getError().getMessage() : "General Error.";
                result.postValue(Resource.error(response.getStatusCode() + ": " + message, null, response.getError()));
            }
        });
    }

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    @WorkerThread
    protected abstract ResultType processResponse(ApiResponse<RequestType> response);

    @NonNull
    @MainThread
    protected abstract LiveData<ApiResponse<RequestType>> createCall();
}
