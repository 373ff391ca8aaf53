/*
 * Provides the app's single access point for driver, document, vehicle and location data,
 * combining a local database with server calls. Cached reads subclass NetworkBoundResource,
 * supplying a database query, a fetch decision, the server call and a save step that writes
 * results back to the database. One-shot server actions subclass DirectNetworkBoundResource and
 * only supply the call plus a processResponse hook, which in several methods also writes the
 * returned model to the database. The location and synchronous-profile methods run blocking calls
 * and report failure as false or null instead of throwing.
 */
package com.ixnorel.driver.repositories;

import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.models.DriverDocumentModel;
import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.models.LocationModel;
import com.ixnorel.driver.models.VehicleModel;
import com.ixnorel.driver.rest.models.requests.DriverOnlineRequestModel;
import com.ixnorel.driver.rest.models.requests.DriverVehicleRequestModel;
import com.ixnorel.driver.rest.models.requests.PaymentDetailsRequestModel;
import com.ixnorel.driver.rest.models.requests.VehicleRequestModel;
import com.ixnorel.driver.rest.resources.DriverResource;
import com.ixnorel.driver.rest.responses.ApiResponse;
import com.ixnorel.driver.rest.utils.DirectNetworkBoundResource;
import com.ixnorel.driver.rest.utils.NetworkBoundResource;
import com.ixnorel.driver.rest.utils.RateLimiter;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class DriverRepository {
    /**
     * Lazily created shared instance handed out by getInstance.
     */
    private static DriverRepository instance;

    /**
     * Captured once in the constructor, so later reads see the same session object; it supplies
     * the cached driver and company id and receives a profile saved by getDriverProfile.
     */
    private UserSession userSession;
    /**
     * One limiter shared by the cached list reads, keyed by the string constants below so vehicle
     * and document refreshes are tracked separately.
     */
    private RateLimiter<String> rateLimiter;

    /**
     * Keys used with rateLimiter; each names one independently throttled refresh.
     */
    private static final String VEHICLES_LIMITER = "VEHICLES";
    private static final String DOCUMENTS_LIMITER = "DOCUMENTS";

    private DriverResource driverResource;

    private static final String TAG = "velbeno.DriverRepository";

    /**
     * Returns the one shared repository, creating it on first use; the method is synchronized, so
     * concurrent first callers cannot build two instances.
     */
    public static synchronized DriverRepository getInstance() {
        if (instance == null) {
            synchronized (DriverRepository.class) {
                if (instance == null) {
                    instance = new DriverRepository();
                }
            }
        }

        return instance;
    }

    /**
     * Public, so code can still build extra instances that bypass getInstance; each one creates
     * its own limiter and API service.
     */
    public DriverRepository() {
        userSession = UserSession.getInstance();
        // A ten-minute window per key, used by the document and vehicle shouldFetch checks.
        rateLimiter = new RateLimiter<>(10, TimeUnit.MINUTES);

        // Built once and reused by every call except getDriverProfileSynchronus, which creates its
        // own service.
        driverResource = VelbenoApp.app.getApi().create(DriverResource.class);
    }

    /**
     * Cached profile read: the database row for userId is the source, and the server is asked only
     * when shouldFetch finds it incomplete; a fetched profile is stored in both the database and
     * the user session.
     */
    public LiveData<Resource<DriverModel>> getDriverProfile(String userId) {
        return new NetworkBoundResource<DriverModel, DriverModel>() {
            @Override
            protected void saveCallResult(DriverModel driver) {
                VelbenoApp.app.getDb().driverDao().insertDriver(driver);
                userSession.setDriver(driver);
            }

            @Override
            protected boolean shouldFetch(DriverModel data) {
                // Refetches when there is no row or when profile, training or exam is null or 0;
                // for example profile 1, training 1, exam 0 triggers a fetch, while 1, 1, 1 serves
                // the cached row alone.
                return data == null ||
                        data.getProfile() == null ||
                        data.getProfile() == 0 ||
                        data.getTraining() == null ||
                        data.getTraining() == 0 ||
                        data.getExam() == null ||
                        data.getExam() == 0;
            }

            @Override
            protected LiveData<DriverModel> loadFromDb() {
                return VelbenoApp.app.getDb().driverDao().getDriverByUserId(userId);
            }

            @Override
            protected LiveData<ApiResponse<DriverModel>> createCall() {
                return driverResource.getDriverProfile();
            }
        }.asLiveData();
    }

    /**
     * Hits the same profile endpoint as getDriverProfile but stores nothing, neither in the
     * database nor in the session; callers get the server's current copy.
     */
    public LiveData<Resource<DriverModel>> getDriverUpdated() {
        return new DirectNetworkBoundResource<DriverModel, DriverModel>() {

            @Override
            protected DriverModel processResponse(ApiResponse<DriverModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<DriverModel>> createCall() {
                return driverResource.getDriverProfile();
            }
        }.asLiveData();
    }

    /**
     * Blocking call, so it must run off the main thread. It returns the server's driver on a
     * successful response and null on a non-success status or any exception.
     */
    public DriverModel getDriverProfileSynchronus() {
        Call<ApiResponse<DriverModel>> call = VelbenoApp.app.getApi().create(DriverResource.class).getDriverProfileSynchronus();
        try {
            Response<ApiResponse<DriverModel>> response = call.execute();
            if (response.isSuccessful()) {
                final DriverModel result = response.body().getData();
                // The database insert is queued on the disk executor and not awaited, so the
                // method can return before the row is written.
                AppExecutors.getInstance().diskIO().execute(() -> {
                    VelbenoApp.app.getDb().driverDao().insertDriver(result);
                });

                return result;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public DriverModel getDriverFromDB(String userId) {
        return VelbenoApp.app.getDb().driverDao().getDriverByUserIdSynchronus(userId);
    }

    /**
     * Reads the wallet straight from the local database, with no server request.
     */
    public LiveData<Cash> getDriverWallet(String userId) {
        return VelbenoApp.app.getDb().driverDao().getDriverWallet(userId);
    }

    /**
     * Sends the online flag for driverId; nothing is cached, and the Void result only signals
     * completion through the Resource state.
     */
    public LiveData<Resource<Void>> setDriverOnlineStatus(Integer driverId, DriverOnlineRequestModel online) {
        return new DirectNetworkBoundResource<Void, Void>() {
            @Override
            protected Void processResponse(ApiResponse<Void> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return driverResource.setDriverOnlineStatus(driverId, online);
            }
        }.asLiveData();
    }

    /**
     * Sends the edited driver and, once the response arrives, writes the caller's own driver
     * object to the database rather than the server's returned copy.
     */
    public LiveData<Resource<DriverModel>> updateDriver(Integer driverId, DriverModel driver) {
        return new DirectNetworkBoundResource<DriverModel, DriverModel>() {
            @Override
            protected DriverModel processResponse(ApiResponse<DriverModel> response) {
                VelbenoApp.app.getDb().driverDao().updateDriver(driver);
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<DriverModel>> createCall() {
                return driverResource.updateDriver(driverId, driver);
            }
        }.asLiveData();
    }

    /**
     * Unlike updateDriver, the database row is replaced with the driver returned by the server, so
     * server-side changes are kept locally.
     */
    public LiveData<Resource<DriverModel>> updateDriverPaymentDetails(Integer driverId, PaymentDetailsRequestModel paymentDetails) {
        return new DirectNetworkBoundResource<DriverModel, DriverModel>() {
            @Override
            protected DriverModel processResponse(ApiResponse<DriverModel> response) {
                VelbenoApp.app.getDb().driverDao().updateDriver(response.getData());
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<DriverModel>> createCall() {
                return driverResource.updateDriverPaymentDetails(driverId, paymentDetails);
            }
        }.asLiveData();
    }

    /**
     * Same pattern as the payment update: the server's returned driver replaces the local row.
     */
    public LiveData<Resource<DriverModel>> updateDriverVehicleId(Integer driverId, DriverVehicleRequestModel vehicle) {
        return new DirectNetworkBoundResource<DriverModel, DriverModel>() {
            @Override
            protected DriverModel processResponse(ApiResponse<DriverModel> response) {
                VelbenoApp.app.getDb().driverDao().updateDriver(response.getData());
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<DriverModel>> createCall() {
                return driverResource.updateDriverVehicleId(driverId, vehicle);
            }
        }.asLiveData();
    }

    /**
     * Cached document list for driverId; an empty or missing list always refetches, otherwise the
     * DOCUMENTS limiter decides whether a refresh is due.
     */
    public LiveData<Resource<List<DriverDocumentModel>>> getDriverDocuments(Integer driverId) {
        return new NetworkBoundResource<List<DriverDocumentModel>, List<DriverDocumentModel>>() {
            @Override
            protected void saveCallResult(List<DriverDocumentModel> data) {
                VelbenoApp.app.getDb().driverDao().insertDocuments(data);
            }

            @Override
            protected boolean shouldFetch(List<DriverDocumentModel> data) {
                // Short-circuits, so the limiter is consulted only when cached documents exist.
                return data == null || data.isEmpty() || rateLimiter.shouldFetch(DOCUMENTS_LIMITER);
            }

            @Override
            protected LiveData<List<DriverDocumentModel>> loadFromDb() {
                return VelbenoApp.app.getDb().driverDao().getDocumentsByDriverId(driverId);
            }

            @Override
            protected LiveData<ApiResponse<List<DriverDocumentModel>>> createCall() {
                return driverResource.getDriverDocuments(driverId);
            }

            @Override
            protected void onFetchFailed() {
                // Clears the DOCUMENTS entry after a failed fetch, so the limiter does not hold
                // back a retry on the next call.
                rateLimiter.reset(DOCUMENTS_LIMITER);
            }
        }.asLiveData();
    }

    /**
     * Fetches a single document by fileId and inserts the returned copy into the local document
     * table.
     */
    public LiveData<Resource<DriverDocumentModel>> getDriverDocument(Integer driverId, Integer fileId) {
        return new DirectNetworkBoundResource<DriverDocumentModel, DriverDocumentModel>() {
            @Override
            protected DriverDocumentModel processResponse(ApiResponse<DriverDocumentModel> response) {
                VelbenoApp.app.getDb().driverDao().insertDocument(response.getData());
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<DriverDocumentModel>> createCall() {
                return driverResource.getDriverDocument(driverId, fileId);
            }
        }.asLiveData();
    }

    /**
     * Deletes on the server only; the local document table is not touched here.
     */
    public LiveData<Resource<Void>> deleteDriverDocument(Integer driverId, Integer fileId) {
        return new DirectNetworkBoundResource<Void, Void>() {

            @Override
            protected Void processResponse(ApiResponse<Void> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return driverResource.deleteDriverDocument(driverId, fileId);
            }
        }.asLiveData();
    }

    /**
     * The driver id, form parts and file part are all built when this method is called, before any
     * request is made, so userSession must already hold a driver.
     */
    public LiveData<Resource<DriverDocumentModel>> uploadDriverDocument(String documentType, Uri imageUri) {
        Integer driverId = userSession.getDriver().getId();
        RequestBody type = AndroidUtils.createPartFromString(documentType);
        RequestBody companyId = AndroidUtils.createPartFromString(userSession.getCompanyId());

        // Wraps the content at imageUri as the multipart part named "file", using the application
        // context.
        MultipartBody.Part file = AndroidUtils.prepareFilePart(VelbenoApp.app.getApplicationContext(), "file", imageUri);

        return new DirectNetworkBoundResource<DriverDocumentModel, DriverDocumentModel>() {
            @Override
            protected DriverDocumentModel processResponse(ApiResponse<DriverDocumentModel> response) {
                VelbenoApp.app.getDb().driverDao().insertDocument(response.getData());
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<DriverDocumentModel>> createCall() {
                return driverResource.uploadDriverDocument(driverId, type, companyId, file);
            }
        }.asLiveData();
    }


    /**
     * Cached vehicle list; internetConnectivity is unboxed, so it must be non-null, and when it is
     * false the server is never asked and only the database list is shown.
     */
    public LiveData<Resource<List<VehicleModel>>> getDriverVehicles(Integer driverId, Boolean internetConnectivity) {
        return new NetworkBoundResource<List<VehicleModel>, List<VehicleModel>>() {
            @Override
            protected void saveCallResult(List<VehicleModel> data) {
                // A null body leaves the table as it is; a non-null list, even an empty one,
                // replaces every stored vehicle, so vehicles gone from the server disappear
                // locally.
                if (data != null) {
                    VelbenoApp.app.getDb().vehicleDao().clearVehicles();
                    VelbenoApp.app.getDb().vehicleDao().insertVehicles(data);
                }
            }

            @Override
            protected boolean shouldFetch(List<VehicleModel> data) {
                // With connectivity, an empty or missing list always fetches, otherwise the
                // VEHICLES limiter decides.
                return internetConnectivity && (data == null || data.isEmpty() || rateLimiter.shouldFetch(VEHICLES_LIMITER));
            }

            @Override
            protected LiveData<List<VehicleModel>> loadFromDb() {
                return VelbenoApp.app.getDb().vehicleDao().getVehicles();
            }

            @Override
            protected LiveData<ApiResponse<List<VehicleModel>>> createCall() {
                return driverResource.getDriverVehicles(driverId);
            }
        }.asLiveData();
    }

    /**
     * Fetches one vehicle and inserts the returned copy into the local vehicle table.
     */
    public LiveData<Resource<VehicleModel>> getDriverVehicle(Integer driverId, String vehicleId) {
        return new DirectNetworkBoundResource<VehicleModel, VehicleModel>() {
            @Override
            protected VehicleModel processResponse(ApiResponse<VehicleModel> response) {
                VelbenoApp.app.getDb().vehicleDao().insertVehicle(response.getData());
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<VehicleModel>> createCall() {
                return driverResource.getDriverVehicle(driverId, vehicleId);
            }
        }.asLiveData();
    }

    /**
     * The server expects the vehicle wrapped in a VehicleRequestModel; the returned vehicle, with
     * whatever fields the server sets, is what gets stored locally.
     */
    public LiveData<Resource<VehicleModel>> addVehicle(Integer driverId, VehicleModel vehicleModel) {
        return new DirectNetworkBoundResource<VehicleModel, VehicleModel>() {
            @Override
            protected VehicleModel processResponse(ApiResponse<VehicleModel> response) {
                VelbenoApp.app.getDb().vehicleDao().insertVehicle(response.getData());
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<VehicleModel>> createCall() {
                VehicleRequestModel model = new VehicleRequestModel();
                model.setVehicle(vehicleModel);

                return driverResource.addVehicle(driverId, model);
            }
        }.asLiveData();
    }

    /**
     * The vehicle id for the request path is read from the nested vehicle, so
     * vehicleRequestModel.getVehicle() must be non-null when the call is created.
     */
    public LiveData<Resource<VehicleModel>> updateVehicle(Integer driverId, VehicleRequestModel vehicleRequestModel) {
        return new DirectNetworkBoundResource<VehicleModel, VehicleModel>() {
            @Override
            protected VehicleModel processResponse(ApiResponse<VehicleModel> response) {
                VelbenoApp.app.getDb().vehicleDao().updateVehicle(response.getData());
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<VehicleModel>> createCall() {
                return driverResource.updateVehicle(driverId, vehicleRequestModel.getVehicle().getId(), vehicleRequestModel);
            }
        }.asLiveData();
    }

    /**
     * Deletes on the server only; the local vehicle table is not changed here.
     */
    public LiveData<Resource<Void>> deleteVehicle(Integer driverId, Integer vehicleId) {
        return new DirectNetworkBoundResource<Void, Void>() {
            @Override
            protected Void processResponse(ApiResponse<Void> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return driverResource.deleteVehicle(driverId, vehicleId);
            }
        }.asLiveData();
    }

    /**
     * Triggers the route request and yields no data; only the Resource state tells the caller how
     * it went.
     */
    public LiveData<Resource<Void>> getOptimiseRoute() {
        return new DirectNetworkBoundResource<Void, Void>() {
            @Override
            protected Void processResponse(ApiResponse<Void> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return driverResource.getOptimiseRoute();
            }
        }.asLiveData();
    }


    /**
     * Returns the last stored location from the database, with no server request.
     */
    public LiveData<LocationModel> getDriverLocation() {
        return VelbenoApp.app.getDb().locationDao().getLastLocation();
    }

    /**
     * Blocking upload that must run off the main thread; it returns true only for a successful
     * HTTP status and false on an error status or any exception, which is logged.
     */
    public Boolean sendLocation(com.ixnorel.driver.rest.models.requests.LocationModel driverLocationRequest) {
        Call<ApiResponse<com.ixnorel.driver.rest.models.requests.LocationModel>> call = driverResource.sendLocation(driverLocationRequest);

        try {
            final Response<ApiResponse<com.ixnorel.driver.rest.models.requests.LocationModel>> executedCall = call.execute();
            Log.i(TAG, "sendLocation executedCall" + executedCall.toString());
            return executedCall.isSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "sendLocation IOException Unable to send location", e);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "sendLocation Exception Unable to send location", e);
        }
        return false;
    }
    /**
     * Same contract as sendLocation but through the sendNewLocation endpoint and without the
     * informational log of the response.
     */
    public Boolean sendNewLocation(com.ixnorel.driver.rest.models.requests.LocationModel driverLocationRequest) {
        Call<ApiResponse<com.ixnorel.driver.rest.models.requests.LocationModel>> call = driverResource.sendNewLocation(driverLocationRequest);

        try {
            final Response<ApiResponse<com.ixnorel.driver.rest.models.requests.LocationModel>> executedCall = call.execute();
            return executedCall.isSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "sendNewLocation IOException Unable to send location", e);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "sendNewLocation Exception Unable to send location", e);
        }
        return false;
    }
}
