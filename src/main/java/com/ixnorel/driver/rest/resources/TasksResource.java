/*
 * Declares the task endpoints for a Retrofit client: listing and filtering tasks, reading one
 * task, scanning, claiming, confirming and cancelling, waypoint updates with proof photos,
 * inventory edits, PIN checks and lookup lists. Methods that return LiveData rely on a call
 * adapter registered on the Retrofit instance, because Retrofit natively returns only Call. The
 * Call variants are run by the caller with execute() or enqueue(). Some paths are relative, such
 * as "mytask", and some start with '/'. The two kinds resolve differently against the base URL.
 */
package com.ixnorel.driver.rest.resources;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.models.Inventory;
import com.ixnorel.driver.models.ItemType;
import com.ixnorel.driver.models.MessageModel;
import com.ixnorel.driver.models.ServiceCompany;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.rest.models.requests.ActionTaskRequestModel;
import com.ixnorel.driver.rest.models.requests.PinRequestModel;
import com.ixnorel.driver.rest.models.requests.ScanAcceptanceTaskRequestModel;
import com.ixnorel.driver.rest.models.requests.ScanTaskRequestModel;
import com.ixnorel.driver.rest.models.requests.TaskRequestModel;
import com.ixnorel.driver.rest.models.responses.CustomerResponseModel;
import com.ixnorel.driver.rest.models.responses.ScanAcceptanceTaskResponseModel;
import com.ixnorel.driver.rest.models.responses.ScanTaskResponseModel;
import com.ixnorel.driver.rest.responses.ApiResponse;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TasksResource {

    /**
     * Limit and page are primitive ints, so they are always sent. The String filters are added
     * only when non-null, because Retrofit omits a query parameter whose value is null.
     */
    @GET("mytask")
    LiveData<ApiResponse<List<TaskModel>>> getMyTasks(
            @Query("limit") int limit,
            @Query("page") int page,
            @Query("retrieve") String retrieve,
            @Query("waypointDateFrom") String waypointDateFrom,
            @Query("waypointDateTo") String waypointDateTo,
            @Query("pLat") String pLat,
            @Query("pLon") String pLon,
            @Query("sortBy") String sortBy,
            @Query("orderBy") String orderBy
    );


    /**
     * The relative "tasks" path is appended to the base URL's path. A null status or location
     * leaves that parameter out of the query string.
     */
    @GET("tasks")
    LiveData<ApiResponse<List<TaskModel>>> getTasksByStatus(
            @Query("status") String status,
            @Query("limit") int limit,
            @Query("page") int page,
            @Query("retrieve") String retrieve,
            @Query("pLat") String pLat,
            @Query("pLon") String pLon
    );


    /**
     * The leading '/' makes Retrofit resolve this path from the host root and drop the base URL's
     * path. With a base path of /api/, this request goes to /task/1/2/inventory/3, while
     * getMyTasks goes to /api/mytask. A null RequestBody part is skipped. Each picture part is
     * added as-is, so it must carry its own form name.
     */
    @Multipart
    @PATCH("/task/{task_id}/{waypointId}/inventory/{inventoryId}")
    LiveData<ApiResponse<Inventory>> patchInventoryAsMultiPart(
            @Path("task_id") String taskId,
            @Path("waypointId") String waypointId,
            @Path("inventoryId") String inventoryId,
            @Part("type") RequestBody itemType,
            @Part("weight") RequestBody weight,
            @Part("pnote") RequestBody pnote,
            @Part List<MultipartBody.Part> inventoryPicture
    );

    /**
     * Uses the same URL as the multipart variant, but the Inventory is serialized whole by the
     * converter, and no files are sent.
     */
    @PATCH("/task/{task_id}/{waypointId}/inventory/{inventoryId}")
    LiveData<ApiResponse<Inventory>> patchInventoryAsRaw(
            @Path("task_id") String taskId,
            @Path("waypointId") String waypointId,
            @Path("inventoryId") String inventoryId,
            @Body Inventory inventory
    );

    /**
     * One TaskRequestModel body carries the task changes, the waypoint changes, or both.
     */
    @PATCH("/task/{task_id}")
    LiveData<ApiResponse<TaskModel>> patchTaskAndOrWaypoint(
            @Path("task_id") String taskId,
            @Body TaskRequestModel taskrequestModel
    );

    @GET("/service/serviceCompanies")
    LiveData<ApiResponse<List<ServiceCompany>>> getServiceCompanies();

    /**
     * Uses the same endpoint as getServiceCompanies. Calling execute() blocks, so on Android it
     * must run off the main thread.
     */
    @GET("/service/serviceCompanies")
    Call<ApiResponse<List<ServiceCompany>>> getServiceCompaniesSync();

    @GET("/service/itemTypes")
    LiveData<ApiResponse<List<ItemType>>> getItemTypes();

    @GET("/service/itemTypes")
    Call<ApiResponse<List<ItemType>>> getItemTypesSync();

    /**
     * A null text part, photo or image list is left out of the multipart body. The same URL also
     * serves syncOfflineActions.
     */
    @Multipart
    @POST("/task/{task_id}/{waypoint_id}")
    LiveData<ApiResponse<MessageModel>> updateTask(
            @Path("task_id") String taskId,
            @Path("waypoint_id") String waypointId,
            @Part("action") RequestBody action,
            @Part("device") RequestBody device,
            @Part("podName") RequestBody podName,
            @Part("podNRIC") RequestBody podNRIC,
            @Part("podMobile") RequestBody podMobile,
            @Part("feedbackNote") RequestBody feedbackNote,
            @Part("feedbackStatus") RequestBody feedbackStatus,
            @Part("feedbackIssue") RequestBody feedbackIssue,

            @Part MultipartBody.Part podPhoto,
            @Part List<MultipartBody.Part> podImages,
            @Part List<MultipartBody.Part> imagesWay
    );


    /**
     * Both scan methods post to /scan. Only the body type and the expected response type differ,
     * so the caller picks the method that matches the scan flow.
     */
    @POST("/scan")
    LiveData<ApiResponse<ScanTaskResponseModel>> scanTask(
            @Body ScanTaskRequestModel scanTaskRequestModel);

    @POST("/scan")
    LiveData<ApiResponse<ScanAcceptanceTaskResponseModel>> scanTaskAcceptance(
            @Body ScanAcceptanceTaskRequestModel scanTaskRequestModel);

    /**
     * Reuses ScanTaskRequestModel as the body but posts to a versioned path.
     */
    @POST("/v1.0/scan/checkCustomer")
    LiveData<ApiResponse<CustomerResponseModel>> checkCustomer(
            @Body ScanTaskRequestModel scanCustomerRequestModel);

    /**
     * The Integer id is turned into a path segment through toString(). A null id makes Retrofit
     * throw IllegalArgumentException when it builds the request.
     */
    @POST("task/{task_id}/claim")
    LiveData<ApiResponse<MessageModel>> claimTask(
            @Path("task_id") Integer taskId,
            @Body ActionTaskRequestModel actionTaskRequestModel);

    @POST("task/{task_id}/confirm")
    LiveData<ApiResponse<MessageModel>> confirmTask(
            @Path("task_id") String taskId,
            @Body ActionTaskRequestModel actionTaskRequestModel);

    @POST("task/{task_id}/cancel")
    LiveData<ApiResponse<MessageModel>> cancelTask(
            @Path("task_id") String taskId,
            @Body ActionTaskRequestModel actionTaskRequestModel);

    @POST("/task/{task_id}/{waypoint_id}/verifyPin")
    LiveData<ApiResponse<MessageModel>> validatePodPin(
            @Path("task_id") String taskId,
            @Path("waypoint_id") String wayId,
            @Body PinRequestModel pinRequestModel);

    /**
     * Posts to the same URL as updateTask, but the response is read straight into MessageModel
     * rather than an ApiResponse wrapper, and it returns a Call the caller must run.
     */
    @Multipart
    @POST("/task/{task_id}/{waypoint_id}")
    Call<MessageModel> syncOfflineActions(
            @Path("task_id") String taskId,
            @Path("waypoint_id") String wayId,
            @Part("action") RequestBody action,
            @Part("device") RequestBody deviceType,
            @Part("feedbackNote") RequestBody feedbackNote,
            @Part("feedbackStatus") RequestBody feedbackStatus,
            @Part("feedbackIssue") RequestBody feedbackIssue,
            @Part List<MultipartBody.Part> images);

    /**
     * The argument is sent as the "type" query parameter.
     */
    @GET("/fleet/task-params")
    LiveData<ApiResponse<HashMap<String, String>>> getTaskParams(
            @Query("type") String fleetId
    );

    @GET("/fleet/task-params")
    Call<ApiResponse<HashMap<String, String>>> getTaskParamsSync(
            @Query("type") String fleetId
    );

    /**
     * A null retrieve value omits that parameter.
     */
    @GET("tasks/{task_id}")
    LiveData<ApiResponse<TaskModel>> getTaskById(
            @Path("task_id") String taskId,
            @Query("retrieve") String retrieve
    );

    /**
     * Boxed Double and Integer types let each filter be null and so be omitted. Passing priceFrom
     * 10.0 and priceTo null sends only priceFrom=10.0. The location string is sent as "near".
     */
    @GET("mytask")
    LiveData<ApiResponse<List<TaskModel>>> filterMyTasks(
            @Query("waypointDateFrom") String waypointDateFrom,
            @Query("waypointDateTo") String waypointDateTo,
            @Query("near") String pLat,
            @Query("priceFrom") Double priceFrom,
            @Query("priceTo") Double priceTo,
            @Query("weightFrom") Double weightFrom,
            @Query("weightTo") Double weightTo,
            @Query("cn") String cn,
            @Query("status") String status,
            @Query("retrieve") String retrieve,
            @Query("page") Integer page,
            @Query("limit") Integer limit
    );


    /**
     * Takes the same filters as filterMyTasks but has no page or limit, so paging is left to the
     * server defaults.
     */
    @GET("tasks")
    LiveData<ApiResponse<List<TaskModel>>> filterTasks(
            @Query("waypointDateFrom") String waypointDateFrom,
            @Query("waypointDateTo") String waypointDateTo,
            @Query("near") String pLat,
            @Query("priceFrom") Double priceFrom,
            @Query("priceTo") Double priceTo,
            @Query("weightFrom") Double weightFrom,
            @Query("weightTo") Double weightTo,
            @Query("cn") String cn,
            @Query("status") String status,
            @Query("retrieve") String retrieve
    );

}
