/*
 * Declares the wallet endpoints for a Retrofit client: reading and confirming a customer top-up by
 * code, listing transaction history and requesting a withdrawal. Each returns LiveData through a
 * registered call adapter.
 */
package com.ixnorel.driver.rest.resources;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.models.WithdrawModel;
import com.ixnorel.driver.rest.models.requests.ConfirmCustomerTopupRequestModel;
import com.ixnorel.driver.rest.models.requests.WithdrawRequestModel;
import com.ixnorel.driver.rest.models.responses.CustomerTopupResponseModel;
import com.ixnorel.driver.rest.models.responses.TransactionHistoryResponseModel;
import com.ixnorel.driver.rest.responses.ApiResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WalletResource {

    @GET("wallet/custTopup")
    LiveData<ApiResponse<CustomerTopupResponseModel>> getCustomerTopupData(@Query("code") String code);

    /**
     * Uses the same path as getCustomerTopupData. Here the confirmation travels as a JSON body in
     * a POST.
     */
    @POST("wallet/custTopup")
    LiveData<ApiResponse<CustomerTopupResponseModel>> confirmTopup(@Body ConfirmCustomerTopupRequestModel confirmTopupRequestModel);

    /**
     * The userType filter is fixed in the relative URL itself, so every call sends
     * userType=personnel.
     */
    @GET("wallet/tx/?userType=personnel")
    LiveData<ApiResponse<List<TransactionHistoryResponseModel>>> getTransactionHistory();

    @POST("wallet/withdraw")
    LiveData<ApiResponse<WithdrawModel>> requestWithdraw(@Body WithdrawRequestModel withdrawRequestModel);

}
