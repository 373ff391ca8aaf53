/*
 * Declares the Retrofit calls for scanning: looking up orders by consignment number, sending
 * several scanned orders in one request, listing scanned bags by status, and scanning a single
 * bag.
 */
package com.ixnorel.driver.rest.resources;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.models.BagModel;
import com.ixnorel.driver.rest.models.requests.ScanBagRequestModel;
import com.ixnorel.driver.rest.models.requests.ScanBulkRequestModel;
import com.ixnorel.driver.rest.models.responses.ScanBulkResponseModel;
import com.ixnorel.driver.rest.models.responses.order.OrderModel;
import com.ixnorel.driver.rest.models.responses.scanbag.ScanBagResponseModel;
import com.ixnorel.driver.rest.responses.ApiResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ScanBagResource {
    /**
     * The consignment number goes in the path and is URL-encoded there, while companyId is a query
     * parameter that is dropped when null; the reply is a list of orders rather than a single one.
     */
    @GET("order/track/{consignmentNo}")
    LiveData<ApiResponse<List<OrderModel>>> getOrderByConsignment(@Path("consignmentNo") String consignmentNo, @Query("companyId") String companyId);

    @POST("scan")
    LiveData<ApiResponse<ScanBulkResponseModel>> scanBulk(@Body ScanBulkRequestModel orders);

    @GET("scan/masters")
    LiveData<ApiResponse<List<BagModel>>> getScannedBags(@Query("status") String status);

    @POST("scan/master")
    LiveData<ApiResponse<ScanBagResponseModel>> scanBag(@Body ScanBagRequestModel model);



}
