/*
 * Declares the Retrofit calls for referrals: the driver's own referrals, referrals filtered by
 * type, and sending invitations.
 */
package com.ixnorel.driver.rest.resources;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.models.ReferralPartnerModel;
import com.ixnorel.driver.rest.models.requests.ReferralInviteRequestModel;
import com.ixnorel.driver.rest.models.responses.ReferralInviteResponseModel;
import com.ixnorel.driver.rest.responses.ApiResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RefferralsResource {
    @GET("driver/referral")
    LiveData<ApiResponse<List<ReferralPartnerModel>>> getDriverReferrals();

    @POST("referral/invite")
    LiveData<ApiResponse<ReferralInviteResponseModel>> invitePartners(@Body ReferralInviteRequestModel model);

    /**
     * Retrofit omits referredAs from the query when it is null, so the request then carries no
     * filter; this path is referrals, not driver/referral as above.
     */
    @GET("referrals")
    LiveData<ApiResponse<List<ReferralPartnerModel>>> getReferralsByType(@Query("referredAs") String referredAs);
}
