/*
 * Declares the Retrofit calls for profile compliments and badges, both returned as a Paginator
 * wrapped around a list.
 */
package com.ixnorel.driver.rest.resources;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.rest.models.responses.BadgeModel;
import com.ixnorel.driver.rest.models.responses.ComplimentModel;
import com.ixnorel.driver.rest.models.responses.Paginator;
import com.ixnorel.driver.rest.responses.ApiResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProfileResource {

    /**
     * limit is a primitive int, so it is always sent, even as zero.
     */
    @GET("driver/compliment")
    LiveData<ApiResponse<Paginator<List<ComplimentModel>>>> getProfileCompliments(@Query("limit") int limit);

    @GET("driver/badge")
    LiveData<ApiResponse<Paginator<List<BadgeModel>>>> getBadges();
}
