/*
 * Declares the Retrofit calls for reference data: countries, states of a country and cities, plus
 * the operations phone numbers. Each path is resolved against the client's base URL, and every
 * result arrives as LiveData around an ApiResponse.
 */
package com.ixnorel.driver.rest.resources;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.rest.models.responses.CityModel;
import com.ixnorel.driver.rest.models.responses.CountryModel;
import com.ixnorel.driver.rest.models.responses.StateModel;
import com.ixnorel.driver.rest.responses.ApiResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppsResource {
    @GET("parameters/q/country")
    LiveData<ApiResponse<List<CountryModel>>> getCountries();

    /**
     * Retrofit leaves out a query parameter whose value is null, so either filter can be skipped.
     */
    @GET("parameters/q/city")
    LiveData<ApiResponse<List<CityModel>>> getCities(@Query("countryCode") String countryCode, @Query("city") String cityName);

    @GET("parameters/q/state")
    LiveData<ApiResponse<List<StateModel>>> getStatesByCountry(@Query("countryCode") String countryCode);

    @GET("fleet/opsphone")
    LiveData<ApiResponse<List<String>>> getOperationPhones();



}
