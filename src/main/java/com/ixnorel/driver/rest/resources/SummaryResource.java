/*
 * Declares the Retrofit calls that read the driver's location history and the Summary figures.
 */
package com.ixnorel.driver.rest.resources;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.models.LocationHistoryModel;
import com.ixnorel.driver.rest.models.responses.summary.Summary;
import com.ixnorel.driver.rest.responses.ApiResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SummaryResource {

    @GET("fleet/locationHistory")
    LiveData<ApiResponse<List<LocationHistoryModel>>> getLocationHistory(@Query("dateFrom") String dateFrom, @Query("dateTo") String dateTo);

    /**
     * getSummary and getTotalSummary below hit the same driver/summary path; getTotalSummary sends
     * only tz and leaves out the date range, while this one adds dateStart and dateEnd.
     */
    @GET("driver/summary")
    LiveData<ApiResponse<Summary>> getSummary(@Query("dateStart") String startDate, @Query("dateEnd") String endDate, @Query("tz") String tz);

    @GET("driver/summary")
    LiveData<ApiResponse<Summary>> getTotalSummary(@Query("tz") String tz);
}
