/*
 * Supplies lists of values to the app. Task status codes, task issues, service companies and item
 * types are cached in the local database and refreshed from the server, while operation phones,
 * countries, states and cities are fetched from the network on each call. Cached lists go through
 * NetworkBoundResource: it reads from lovsDao, asks shouldFetch whether to refresh, and saves the
 * response through saveCallResult. The three Synchronus methods refresh the same tables outside
 * LiveData and touch the same rate-limiter keys as the cached loaders. One shared instance comes
 * from getInstance.
 */
package com.ixnorel.driver.repositories;

import androidx.lifecycle.LiveData;

import com.ixnorel.driver.database.AppDatabase;
import com.ixnorel.driver.models.ItemType;
import com.ixnorel.driver.models.ServiceCompany;
import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.models.TaskStatusModel;
import com.ixnorel.driver.rest.models.responses.CityModel;
import com.ixnorel.driver.rest.models.responses.CountryModel;
import com.ixnorel.driver.rest.models.responses.StateModel;
import com.ixnorel.driver.rest.resources.AppsResource;
import com.ixnorel.driver.rest.resources.TasksResource;
import com.ixnorel.driver.rest.responses.ApiResponse;
import com.ixnorel.driver.rest.utils.DirectNetworkBoundResource;
import com.ixnorel.driver.rest.utils.NetworkBoundResource;
import com.ixnorel.driver.rest.utils.RateLimiter;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.vo.Resource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class LovsRepository {

    AppDatabase db;
    AppExecutors appExecutors;
    private static LovsRepository instance;
    private static final String TAG = "velbeno." + LovsRepository.class.getSimpleName();

    /**
     * Reads the database from VelbenoApp.app, so the application object must be set up before the
     * first getInstance call.
     */
    private LovsRepository() {
        db = VelbenoApp.app.getDb();
        appExecutors = AppExecutors.getInstance();
    }

    /**
     * Creates the repository on the first call and returns that same object afterwards. The method
     * holds the class lock, so concurrent first calls cannot build two instances.
     */
    public static synchronized LovsRepository getInstance() {
        if (instance == null) {
            synchronized (LovsRepository.class) {
                if (instance == null) {
                    instance =new LovsRepository();
                }
            }
        }
        return instance;
    }


    /**
     * One limiter, keyed by string with a 15-minute window, serves all cached lists. Each key
     * ("TASK_STATUS_CODES", "SERVICE_COMPANIES", "TASKS_ISSUES", "ITEM_TYPES") must be spelled the
     * same in the loader and in its Synchronus refresh, or the two will track freshness
     * separately.
     */
    private RateLimiter<String> rateLimiter = new RateLimiter<>(15,TimeUnit.MINUTES);


    /**
     * Returns phone numbers from the server with no local cache. processResponse only unwraps the
     * ApiResponse payload.
     */
    public LiveData<Resource<List<String>>> getOperationPhones() {
        return new DirectNetworkBoundResource<List<String>, List<String>>() {
            @Override
            protected List<String> processResponse(ApiResponse<List<String>> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<List<String>>> createCall() {
                return VelbenoApp.app.getApi().create(AppsResource.class).getOperationPhones();
            }
        }.asLiveData();
    }

    /**
     * The server sends status codes as a map, not a list. saveCallResult turns each key and value
     * into a TaskStatusModel row before storing, and loadFromDb returns the stored rows.
     */
    public LiveData<Resource<List<TaskStatusModel>>> getTaskStatusCodes() {
        return new NetworkBoundResource<List<TaskStatusModel>, HashMap<String, String>>() {
            @Override
            protected void saveCallResult(HashMap<String, String> item) {
                insertTaskStatusCodes(item);
            }

            @Override
            protected boolean shouldFetch(List<TaskStatusModel> data) {
                // Refetches when the cache is missing or empty, without consulting the limiter.
                // Otherwise the "TASK_STATUS_CODES" key decides whether the filled table is
                // refreshed.
                return data == null || data.isEmpty() || rateLimiter.shouldFetch("TASK_STATUS_CODES");
            }

            @Override
            protected LiveData<List<TaskStatusModel>> loadFromDb() {
                return VelbenoApp.app.getDb().lovsDao().getTaskStatusCodes();
            }

            @Override
            protected LiveData<ApiResponse<HashMap<String, String>>> createCall() {
                // "taskStatusCodes" selects which parameter set getTaskParams returns;
                // getTaskIssues uses the same endpoint with "issue".
                return VelbenoApp.app.getApi().create(TasksResource.class).getTaskParams("taskStatusCodes");
            }
        }.asLiveData();
    }

    /**
     * Unlike the map-based lists, companies arrive as a list of ServiceCompany and are stored in
     * that form.
     */
    public LiveData<Resource<List<ServiceCompany>>> getServiceCompanies() {
        return new NetworkBoundResource<List<ServiceCompany>, List<ServiceCompany>>() {
            @Override
            protected void saveCallResult(List<ServiceCompany> item) {
                insertServiceCompanies(item);
            }

            @Override
            protected boolean shouldFetch(List<ServiceCompany> data) {
                return data == null || data.isEmpty() || rateLimiter.shouldFetch("SERVICE_COMPANIES");
            }

            @Override
            protected LiveData<List<ServiceCompany>> loadFromDb() {
                return VelbenoApp.app.getDb().lovsDao().getServiceCompanies();
            }

            @Override
            protected LiveData<ApiResponse<List<ServiceCompany>>> createCall() {
                return VelbenoApp.app.getApi().create(TasksResource.class).getServiceCompanies();
            }
        }.asLiveData();
    }

    /**
     * Follows the same flow as getTaskStatusCodes, but stores the "issue" parameter set as
     * TaskIssue rows under the "TASKS_ISSUES" limiter key.
     */
    public LiveData<Resource<List<TaskIssue>>> getTaskIssues() {
        return new NetworkBoundResource<List<TaskIssue>, HashMap<String, String>>() {
            @Override
            protected void saveCallResult(HashMap<String, String> item) {
                insertTaskIssues(item);
            }

            @Override
            protected boolean shouldFetch(List<TaskIssue> data) {
                return data == null || data.isEmpty() || rateLimiter.shouldFetch("TASKS_ISSUES");
            }

            @Override
            protected LiveData<List<TaskIssue>> loadFromDb() {
                return VelbenoApp.app.getDb().lovsDao().getTasksIssues();
            }

            @Override
            protected LiveData<ApiResponse<HashMap<String,String> >> createCall() {
                return VelbenoApp.app.getApi().create(TasksResource.class).getTaskParams("issue");
            }
        }.asLiveData();
    }

    /**
     * Item types arrive as a ready list, and saveCallResult hands them straight to the DAO without
     * conversion.
     */
    public LiveData<Resource<List<ItemType>>> getItemTypes() {
        return new NetworkBoundResource<List<ItemType>, List<ItemType>>() {
            @Override
            protected void saveCallResult(List<ItemType> item) {
                VelbenoApp.app.getDb().lovsDao().insertItemTypes(item);
            }

            @Override
            protected boolean shouldFetch(List<ItemType> data) {
                return data == null || data.isEmpty() || rateLimiter.shouldFetch("ITEM_TYPES");
            }

            @Override
            protected LiveData<List<ItemType>> loadFromDb() {
                return VelbenoApp.app.getDb().lovsDao().getItemTypes();
            }

            @Override
            protected LiveData<ApiResponse<List<ItemType>>> createCall() {
                return VelbenoApp.app.getApi().create(TasksResource.class).getItemTypes();
            }
        }.asLiveData();
    }

    /**
     * Blocks the calling thread on call.execute() until the server answers, so it must not run on
     * the main thread. The insert then runs on the disk executor, so the method can return before
     * the table is updated. Unsuccessful responses change nothing, and an IOException is only
     * printed.
     */
    public void getTaskIssuesSynchronus() {
        Call<ApiResponse<HashMap<String, String>>> call = VelbenoApp.app.getApi().create(TasksResource.class).getTaskParamsSync("issue");
        try {
            Response<ApiResponse<HashMap<String, String>>> response = call.execute();
            if (response.isSuccessful()) {
                // The lambda captures the response and reads its body on the disk thread, so the
                // insert and the limiter update happen together there, after this method has
                // returned.
                AppExecutors.getInstance().diskIO().execute(() -> {
                    insertTaskIssues(response.body().getData());
                    // records the fetch time so the rate limiter treats the data as fresh
                    rateLimiter.shouldFetch("TASKS_ISSUES");
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same blocking pattern as getTaskIssuesSynchronus, with the limiter call after the
     * insert mirroring the one there.
     */
    public void getTaskStatusCodesSynchronus() {
        Call<ApiResponse<HashMap<String, String>>> call = VelbenoApp.app.getApi().create(TasksResource.class).getTaskParamsSync("taskStatusCodes");
        try {
            Response<ApiResponse<HashMap<String, String>>> response = call.execute();
            if (response.isSuccessful()) {
                AppExecutors.getInstance().diskIO().execute(() -> {
                    insertTaskStatusCodes(response.body().getData());
                    rateLimiter.shouldFetch("TASK_STATUS_CODES");
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same blocking pattern for item types; the list is inserted unchanged, as in
     * getItemTypes.
     */
    public void getItemTypesSynchronus() {
        Call<ApiResponse<List<ItemType>>> call = VelbenoApp.app.getApi().create(TasksResource.class).getItemTypesSync();
        try {
            Response<ApiResponse<List<ItemType>>> response = call.execute();
            if (response.isSuccessful()) {
                AppExecutors.getInstance().diskIO().execute(() -> {
                    VelbenoApp.app.getDb().lovsDao().insertItemTypes(response.body().getData());
                    rateLimiter.shouldFetch("ITEM_TYPES");
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds one TaskIssue per map entry, passing key and value as the two constructor arguments,
     * and inserts the whole list in one DAO call. An empty map yields an empty insert. Row order
     * follows HashMap iteration, which is unspecified: {"A":"x","B":"y"} may become [B, A].
     */
    private void insertTaskIssues(HashMap<String,String> taskIssues) {
        List<TaskIssue> taskIssueList = new ArrayList<>();
        for (Map.Entry<String, String> entry : taskIssues.entrySet()) {
            taskIssueList.add(new TaskIssue(entry.getKey(), entry.getValue()));
        }
        VelbenoApp.app.getDb().lovsDao().insertTasksIssues(taskIssueList);
    }

    /**
     * Applies the same conversion to status codes: each map entry becomes one TaskStatusModel
     * built from its key and value.
     */
    private void insertTaskStatusCodes(HashMap<String,String> taskStatusCodes) {
        List<TaskStatusModel> taskIssueList = new ArrayList<>();
        for (Map.Entry<String, String> entry : taskStatusCodes.entrySet()) {
            taskIssueList.add(new TaskStatusModel(entry.getKey(), entry.getValue()));
        }
        VelbenoApp.app.getDb().lovsDao().insertTaskStatusCodes(taskIssueList);
    }


    /**
     * Copies the received companies into a new ArrayList, keeping their order, before the insert.
     */
    private void insertServiceCompanies(List<ServiceCompany> list) {
        List<ServiceCompany> cList = new ArrayList<>();
        for (ServiceCompany company : list) {
            cList.add(company);
        }
        VelbenoApp.app.getDb().lovsDao().insertServiceCompanies(cList);
    }

    /**
     * Countries, states and cities are looked up live on every call and never written to the
     * database.
     */
    public LiveData<Resource<List<CountryModel>>> getCountries() {
        return new DirectNetworkBoundResource<List<CountryModel>, List<CountryModel>>() {
            @Override
            protected List<CountryModel> processResponse(ApiResponse<List<CountryModel>> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<List<CountryModel>>> createCall() {
                return VelbenoApp.app.getApi().create(AppsResource.class).getCountries();
            }
        }.asLiveData();
    }

    /**
     * countryCode is captured by the anonymous class and sent to the endpoint unchanged.
     */
    public LiveData<Resource<List<StateModel>>> getStatesByCountry(String countryCode) {
        return new DirectNetworkBoundResource<List<StateModel>, List<StateModel>>() {
            @Override
            protected List<StateModel> processResponse(ApiResponse<List<StateModel>> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<List<StateModel>>> createCall() {
                return VelbenoApp.app.getApi().create(AppsResource.class).getStatesByCountry(countryCode);
            }
        }.asLiveData();
    }

    /**
     * Both arguments go to getCities as given, with the country code first and city second.
     */
    public LiveData<Resource<List<CityModel>>> getCities(String countryCode, String city) {
        return new DirectNetworkBoundResource<List<CityModel>, List<CityModel>>() {
            @Override
            protected List<CityModel> processResponse(ApiResponse<List<CityModel>> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<List<CityModel>>> createCall() {
                return VelbenoApp.app.getApi().create(AppsResource.class).getCities(countryCode, city);
            }
        }.asLiveData();
    }

}
