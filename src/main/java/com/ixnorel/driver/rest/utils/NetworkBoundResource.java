/*
 * Publishes a cache-then-network load through one MediatorLiveData: it reads the database once,
 * then either streams cached rows as success or fetches while streaming them as loading. A
 * successful response is saved on the disk executor and the database is re-read on the main thread
 * to emit success; a failure emits error alongside the cached rows.
 */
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

import java.util.Objects;

public abstract class NetworkBoundResource<ResultType, RequestType> {

private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
private final AppExecutors appExecutors;

public NetworkBoundResource() {
        appExecutors = AppExecutors.getInstance();
        result.postValue(Resource.loading(null));
        final LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, data -> {
        // The database source is removed before it is added again, because MediatorLiveData
        // rejects re-adding a source with a different observer.
        result.removeSource(dbSource);
        if (shouldFetch(data)) {
        fetchFromNetwork(dbSource);
        } else {
        result.addSource(dbSource,
        newData -> setValue(Resource.success(newData, null)));
        }
        });
        }

        private void setValue(Resource<ResultType> newValue) {
        // Skips posting when the new value equals the current one under Objects.equals, which also
        // copes with a null current value.
        if (!Objects.equals(result.getValue(), newValue)) {
        result.postValue(newValue);
        }
        }

        private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        final LiveData<ApiResponse<RequestType>> apiResponse = createCall();
        result.addSource(dbSource,
        newData -> setValue(Resource.loading(newData)));
        result.addSource(apiResponse, response -> {
        // Both sources are dropped so cached rows stop emitting loading; the error branch re-adds
        // the old database source, while success observes a fresh loadFromDb result after the
        // save.
        result.removeSource(apiResponse);
        result.removeSource(dbSource);
        if (response.isSuccessful()) {
        appExecutors.diskIO().execute(() -> {
        saveCallResult(processResponse(response));
        appExecutors.mainThread().execute(() ->
        result.addSource(loadFromDb(),
        newData -> setValue(Resource.success(newData, null))));
        });
        }else {
        onFetchFailed();
        result.addSource(dbSource,
        newData -> setValue(Resource
        .error(
        (response.getError() != null && !TextUtils.isEmpty(response.getError().getMessage())) ?
        response.getError().getMessage() : "General Error.",
        newData, response.getError())));
        }
        });
        }

public LiveData<Resource<ResultType>> asLiveData() {
        return result;
        }

protected RequestType processResponse(ApiResponse<RequestType> response) {
        return response.getData();
        }

@WorkerThread
protected abstract void saveCallResult(RequestType item);

@MainThread
protected abstract boolean shouldFetch(ResultType data);

@NonNull
@MainThread
protected abstract LiveData<ResultType> loadFromDb();

@NonNull
@MainThread
protected abstract LiveData<ApiResponse<RequestType>> createCall();

@MainThread
protected void onFetchFailed() {
        }
        }
