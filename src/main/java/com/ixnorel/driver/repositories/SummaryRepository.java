/*
 * Loads the driver's activity summaries and location history from the server. getSummary and
 * getLocationHistory are direct network calls. getTotalSummary also saves each fetched total
 * summary as JSON against the current user, so loadFromDb can read a stored copy back. Summary
 * requests send the device's default time zone ID. One SummaryResource client is created in the
 * constructor.
 */
package com.ixnorel.driver.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnorel.driver.models.LocationHistoryModel;
import com.ixnorel.driver.rest.models.requests.DateParamRequestModel;
import com.ixnorel.driver.rest.models.responses.summary.Summary;
import com.ixnorel.driver.rest.resources.SummaryResource;
import com.ixnorel.driver.rest.responses.ApiResponse;
import com.ixnorel.driver.rest.utils.DateUtil;
import com.ixnorel.driver.rest.utils.DirectNetworkBoundResource;
import com.ixnorel.driver.rest.utils.NetworkBoundResource;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.vo.Resource;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SummaryRepository {
    private static SummaryRepository instance;
    SummaryResource summaryResource;

    public SummaryRepository() {
        summaryResource = VelbenoApp.app.getApi().create(SummaryResource.class);
    }

    /**
     * Returns one shared repository, created on the first call under the method's lock.
     */
    public static synchronized SummaryRepository getInstance() {
        if (instance == null) {
            synchronized (TaskRepository.class) {
                if (instance == null) {
                    instance = new SummaryRepository();
                }
            }
        }
        return instance;
    }

    /**
     * dateStart and dateEnd are passed through as strings, sent alongside the device's time zone
     * ID, such as "Europe/Paris".
     */
    public LiveData<Resource<Summary>> getSummary(String dateStart, String dateEnd) {
        return new DirectNetworkBoundResource<Summary, Summary>() {
            @Override
            protected Summary processResponse(ApiResponse<Summary> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<Summary>> createCall() {
                return summaryResource.getSummary(dateStart, dateEnd, TimeZone.getDefault().getID());
            }
        }.asLiveData();
    }

    public LiveData<Resource<Summary>> getTotalSummary() {
        // One Gson instance serves both saving and loading, so the JSON written in saveCallResult
        // is read back with the same mapping.
        Gson gson = new Gson();
        return new NetworkBoundResource<Summary, Summary>() {
            @Override
            protected void saveCallResult(Summary item) {
                // Serializes the whole Summary to JSON and stores it by the user ID from
                // UserSession at the time of saving.
                String totalSummary = gson.toJson(item);

                VelbenoApp.app.getDb().driverDao().updateDriverSummaryJson(UserSession.getInstance().getUserId(), totalSummary);

            }

            @Override
            protected boolean shouldFetch(Summary data) {
                // Always true, so every call to getTotalSummary requests the server even when a
                // stored summary exists.
                return true;
            }

            @Override
            protected LiveData<Summary> loadFromDb() {
                MutableLiveData<Summary> summaryLiveData = new MutableLiveData<>();
                // the cached summary is stored as JSON on the driver row
                AppExecutors.getInstance().diskIO().execute(()->{
                   Summary summary = gson.fromJson(VelbenoApp.app.getDb().driverDao().getDriverByUserIdSynchronus(UserSession.getInstance().getUserId()).getTotalSummaryJson(),Summary.class);
                   summaryLiveData.postValue(summary);
                });

                return summaryLiveData;


            }

            @Override
            protected LiveData<ApiResponse<Summary>> createCall() {
                return summaryResource.getTotalSummary(TimeZone.getDefault().getID());
            }
        }.asLiveData();
    }


  public   LiveData<Resource<List<LocationHistoryModel>>> getLocationHistory(Date date) {
        return new DirectNetworkBoundResource<List<LocationHistoryModel>, List<LocationHistoryModel>>() {
            @Override
            protected List<LocationHistoryModel> processResponse(ApiResponse<List<LocationHistoryModel>> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<List<LocationHistoryModel>>> createCall() {
                // DateUtil turns the single date into a start and an end time. Because the request
                // is built inside createCall, the range is computed when the call is made.
                DateParamRequestModel dateParamRequestModel = new DateUtil().getStartAndEndTimeOfSingleDate(date);
                return summaryResource.getLocationHistory(dateParamRequestModel.getDateFrom(),dateParamRequestModel.getDateTo());
            }
        }.asLiveData();



    }

}
