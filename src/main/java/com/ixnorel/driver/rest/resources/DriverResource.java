/*
 * Declares the Retrofit calls for the driver account: registration and profile updates, profile
 * reads, location reports, vehicles, documents and online status. The driver id is passed as a
 * path segment, except in registration, route optimisation, the location reports and the profile
 * reads. The LiveData methods deliver an ApiResponse to observers. The location calls and
 * getDriverProfileSynchronus return Call, so the caller decides when and on which thread they
 * execute. A Void result means only the response status and wrapper matter, not a body.
 */
package com.ixnorel.driver.rest.resources;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.models.DriverDocumentModel;
import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.models.VehicleModel;
import com.ixnorel.driver.rest.models.requests.DriverOnlineRequestModel;
import com.ixnorel.driver.rest.models.requests.DriverVehicleRequestModel;
import com.ixnorel.driver.rest.models.requests.LocationModel;
import com.ixnorel.driver.rest.models.requests.PaymentDetailsRequestModel;
import com.ixnorel.driver.rest.models.requests.VehicleRequestModel;
import com.ixnorel.driver.rest.responses.ApiResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface DriverResource {

    @POST("driver")
    LiveData<ApiResponse<DriverModel>> registerDriver(@Body DriverModel model);

    /**
     * The three PATCH methods here hit the same driver URL and differ only in body type; each
     * body's class decides which JSON fields are sent.
     */
    @PATCH("driver/{driver_id}")
    LiveData<ApiResponse<DriverModel>> updateDriver(@Path("driver_id") Integer driverId, @Body DriverModel model);

    @PATCH("driver/{driver_id}")
    LiveData<ApiResponse<DriverModel>> updateDriverVehicleId(@Path("driver_id") Integer driverId, @Body DriverVehicleRequestModel model);

    @PATCH("driver/{driver_id}")
    LiveData<ApiResponse<DriverModel>> updateDriverPaymentDetails(@Path("driver_id") Integer driverId, @Body PaymentDetailsRequestModel model);


    /**
     * Same request as getDriverProfileSynchronus below; only the return wrapper differs.
     */
    @GET("driver")
    LiveData<ApiResponse<DriverModel>> getDriverProfile();

    @GET("driver")
    Call<ApiResponse<DriverModel>> getDriverProfileSynchronus();

    @GET("driver/optimise-route")
    LiveData<ApiResponse<Void>> getOptimiseRoute();

    /**
     * The location reports are Call objects, not LiveData, so code that observes nothing can
     * execute them directly. sendNewLocation POSTs to fleet/locationUpdate, while sendLocation
     * PATCHes fleet/locationHistory, the path that SummaryResource.getLocationHistory reads with
     * GET.
     */
    @POST("fleet/locationUpdate")
    Call<ApiResponse<LocationModel>> sendNewLocation( @Body LocationModel model);

    @PATCH("fleet/locationHistory")
    Call<ApiResponse<LocationModel>> sendLocation(@Body LocationModel model);



    @GET("driver/{driver_id}/vehicles/")
    LiveData<ApiResponse<List<VehicleModel>>> getDriverVehicles(@Path("driver_id") Integer driverId);

    @GET("driver/{driver_id}/vehicle/{vehicle_id}")
    LiveData<ApiResponse<VehicleModel>> getDriverVehicle(@Path("driver_id") Integer driverId, @Path("vehicle_id") String vehicleId);

    @POST("driver/{driver_id}/vehicle")
    LiveData<ApiResponse<VehicleModel>> addVehicle(@Path("driver_id") Integer driverId, @Body VehicleRequestModel model);

    @PATCH("driver/{driver_id}/vehicle/{vehicle_id}")
    LiveData<ApiResponse<VehicleModel>> updateVehicle(@Path("driver_id") Integer driverId, @Path("vehicle_id") Integer vehicleId, @Body VehicleRequestModel model);

    @DELETE("driver/{driver_id}/vehicle/{vehicle_id}")
    LiveData<ApiResponse<Void>> deleteVehicle(@Path("driver_id") Integer driverId, @Path("vehicle_id") Integer vehicleId);


    @GET("driver/{driver_id}/docs")
    LiveData<ApiResponse<List<DriverDocumentModel>>> getDriverDocuments(@Path("driver_id") Integer driverId);

    @GET("driver/{driver_id}/docs/{file_id}")
    LiveData<ApiResponse<DriverDocumentModel>> getDriverDocument(@Path("driver_id") Integer driverId, @Path("file_id") Integer fileId);

    /**
     * Multipart upload: type and companyId are text parts named by their annotations, and the file
     * part supplies its own name, as in ChatResource.saveAttachment.
     */
    @Multipart
    @POST("driver/{driver_id}/docs")
    LiveData<ApiResponse<DriverDocumentModel>> uploadDriverDocument(@Path("driver_id") Integer driverId,
                                                                    @Part("type") RequestBody type,
                                                                    @Part("companyId") RequestBody companyId,
                                                                    @Part MultipartBody.Part file);



    @DELETE("driver/{driver_id}/docs/{file_id}")
    LiveData<ApiResponse<Void>> deleteDriverDocument(@Path("driver_id") Integer driverId, @Path("file_id") Integer fileId);

    /**
     * Posts the online flag in a request body to driver/online/{id}, a path that puts the id after
     * the action rather than directly after driver as the other calls do.
     */
    @POST("driver/online/{driver_id}")
    LiveData<ApiResponse<Void>> setDriverOnlineStatus(@Path("driver_id") Integer driverId, @Body DriverOnlineRequestModel status);

}
