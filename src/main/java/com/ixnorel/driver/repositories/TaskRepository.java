/*
 * Connects the driver screens to a local task database and to a REST tasks API, for delivery tasks
 * and their waypoints. Many public methods wrap API calls in a DirectNetworkBoundResource, which
 * turns the response into Resource LiveData, and a few also write the result to the task DAO.
 * getAcceptedTasksByDate instead uses NetworkBoundResource, so observers read from the database,
 * which is refreshed from the network under a per-date rate limit. Multi-page lists are gathered
 * by recursive helpers that attach one page LiveData at a time to a MediatorLiveData and add each
 * page to a shared list. Proof of delivery, issue reports and inventory updates are sent as
 * multipart bodies, and syncOfflineAction replays stored offline actions, keeping an attempt count
 * for each in the database.
 */
package com.ixnorel.driver.repositories;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.ixnorel.driver.ProofDeliveryActivity;
import com.ixnorel.driver.database.AppDatabase;
import com.ixnorel.driver.models.CoordModel;
import com.ixnorel.driver.models.Inventory;
import com.ixnorel.driver.models.ItemType;
import com.ixnorel.driver.models.LocationModel;
import com.ixnorel.driver.models.MessageModel;
import com.ixnorel.driver.models.OfflineActionModel;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskStatus;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.TaskWaypointAction;
import com.ixnorel.driver.models.TaskWaypointStatus;
import com.ixnorel.driver.models.ViewObjects.TaskVO;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.rest.models.requests.ActionTaskRequestModel;
import com.ixnorel.driver.rest.models.requests.DateParamRequestModel;
import com.ixnorel.driver.rest.models.requests.DeviceRequestModel;
import com.ixnorel.driver.rest.models.requests.PinRequestModel;
import com.ixnorel.driver.rest.models.requests.ReportIssueOfflineRequestModel;
import com.ixnorel.driver.rest.models.requests.ScanAcceptanceTaskRequestModel;
import com.ixnorel.driver.rest.models.requests.ScanTaskRequestModel;
import com.ixnorel.driver.rest.models.requests.TaskRequestModel;
import com.ixnorel.driver.rest.models.responses.CustomerResponseModel;
import com.ixnorel.driver.rest.models.responses.ScanAcceptanceTaskResponseModel;
import com.ixnorel.driver.rest.models.responses.ScanTaskResponseModel;
import com.ixnorel.driver.rest.resources.TasksResource;
import com.ixnorel.driver.rest.responses.ApiResponse;
import com.ixnorel.driver.rest.utils.DateUtil;
import com.ixnorel.driver.rest.utils.DirectNetworkBoundResource;
import com.ixnorel.driver.rest.utils.NetworkBoundResource;
import com.ixnorel.driver.rest.utils.RateLimiter;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.utils.AppUtils;
import com.ixnorel.driver.vo.Resource;
import com.ixnorel.driver.vo.Status;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Repository shared by the whole process through getInstance, holding the session, the rate
 * limiter and the Retrofit resource that every call uses.
 */
public class TaskRepository extends BaseRepository {

    private static final String TAG = "velbeno." + TaskRepository.class.getSimpleName();
    private static TaskRepository instance;
    /**
     * fetchAllTasksByStatus asks for another page only while this value is greater than the page
     * just returned. With a value of 1, the first response (page 1) ends paging, so open tasks
     * take a single request.
     */
    private static final int DEFAULT_OPEN_TASKS_MAX_PAGE = 1;
    /**
     * Upper bound for fetchMyTasks: pages 1 to 10 are requested in turn, so with
     * DEFAULT_LIMIT_PAGE of 100 at most 1000 accepted tasks are merged.
     */
    private static final int DEFAULT_MY_TASKS_MAX_PAGE = 10;
    /**
     * Page size sent with every paged task request in this class.
     */
    private static final int DEFAULT_LIMIT_PAGE = 100;
    /**
     * When a replay gets a non-successful response, a stored action whose attempt count is below 3
     * has the count raised by one and stays stored. One whose count has reached 3 is deleted.
     */
    private static final int OFFLINE_ACTIONS_MAX_NUMBER_OF_ATTEMPTS = 3;
    private UserSession userSession;
    /**
     * Keyed by the "yyyy-MM-dd" date string, or "noDate", that getAcceptedTasksByDate builds, so
     * each day's list is limited on its own.
     */
    private RateLimiter<String> rateLimiter;
    private TasksResource tasksResource;

    /**
     * Both null checks run while the class lock is held, so the constructor runs at most once and
     * every caller gets the same instance.
     */
    public static TaskRepository getInstance() {
        synchronized (TaskRepository.class) {
            if (instance == null) {
                synchronized (TaskRepository.class) {
                    if (instance == null) {
                        instance = new TaskRepository();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * tasksResource is built from the app-wide API client. VelbenoApp.app must already be set when
     * the first instance is created.
     */
    public TaskRepository() {
        userSession = UserSession.getInstance();
        // A window of 5 seconds for each key. It is only consulted by getAcceptedTasksByDate when
        // local data already exists.
        rateLimiter = new RateLimiter<String>(5, TimeUnit.SECONDS);
        tasksResource = VelbenoApp.app.getApi().create(TasksResource.class);
    }

    /**
     * Searches the driver's tasks by a code typed or scanned by the user. The results are mapped
     * to TaskVOs with their waypoints and are not written to the database. codeNumber must not be
     * null, because isStringContainsDigit calls isEmpty on it.
     */
    public LiveData<Resource<List<TaskVO>>> searchTasksByCodeNumber(String codeNumber) {
        return new DirectNetworkBoundResource<List<TaskVO>, List<TaskModel>>() {
            @Override
            protected List<TaskVO> processResponse(ApiResponse<List<TaskModel>> response) {
                // Each TaskModel becomes one TaskVO that carries the task and its waypoint list,
                // in the order the API returned them.
                List<TaskVO> taskVOS = new ArrayList<>();
                for (TaskModel tm : response.getData()) {
                    TaskVO taskVO = new TaskVO();
                    taskVO.setTask(tm);
                    taskVO.setTaskWaypoints(tm.getTaskWaypoint());
                    taskVOS.add(taskVO);
                }
                return taskVOS;
            }

            @Override
            protected LiveData<ApiResponse<List<TaskModel>>> createCall() {
                // The code decides which search string is sent in the same argument position. For
                // example "AB12" contains a digit and goes as "AB12", while "Smith" has none and
                // goes as "n=Smith". Both forms ask for page 1 with up to 100 results and include
                // waypoints.
                if (isStringContainsDigit(codeNumber)) {
                    return tasksResource.filterMyTasks(
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            codeNumber,
                            null,
                            "waypoint",
                            1,
                            100);
                } else {
                    return tasksResource.filterMyTasks(
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            "n=" + codeNumber,
                            null,
                            "waypoint",
                            1,
                            100);
                }
            }
        }.asLiveData();
    }

    /**
     * Fetches the tasks with status "DONE" that fall within one calendar day, as page 1 with a
     * limit of 500. The result is mapped to TaskVOs and not stored locally.
     */
    public LiveData<Resource<List<TaskVO>>> getDoneTasksByDateFromAPI(Date date) {
        return new DirectNetworkBoundResource<List<TaskVO>, List<TaskModel>>() {
            @Override
            protected List<TaskVO> processResponse(ApiResponse<List<TaskModel>> response) {

                List<TaskVO> taskVOS = new ArrayList<>();
                for (TaskModel tm : response.getData()) {
                    TaskVO taskVO = new TaskVO();
                    taskVO.setTask(tm);
                    taskVO.setTaskWaypoints(tm.getTaskWaypoint());
                    taskVOS.add(taskVO);
                }
                return taskVOS;
            }

            @Override
            protected LiveData<ApiResponse<List<TaskModel>>> createCall() {
                // The day's start and end come from DateUtil. They are computed inside createCall,
                // so they are taken when the request is built.
                DateParamRequestModel dateParam = new DateUtil().getStartAndEndOfSingleDate(date);
                return tasksResource.filterMyTasks(
                        dateParam.getDateFrom(),
                        dateParam.getDateTo(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        "DONE",
                        "waypoint",
                        1,
                        500);
            }
        }.asLiveData();
    }

    /**
     * Requests "DONE" tasks with no date range, as page 1 with a limit of 500, and maps them to
     * TaskVOs without storing them.
     */
    public LiveData<Resource<List<TaskVO>>> getDoneTasksByPageFromAPI(Integer page) {
        return new DirectNetworkBoundResource<List<TaskVO>, List<TaskModel>>() {
            @Override
            protected List<TaskVO> processResponse(ApiResponse<List<TaskModel>> response) {
                List<TaskVO> taskVOS = new ArrayList<>();
                for (TaskModel tm : response.getData()) {
                    TaskVO taskVO = new TaskVO();
                    taskVO.setTask(tm);
                    taskVO.setTaskWaypoints(tm.getTaskWaypoint());
                    taskVOS.add(taskVO);
                }
                return taskVOS;
            }

            @Override
            protected LiveData<ApiResponse<List<TaskModel>>> createCall() {
                return tasksResource.filterMyTasks(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        "DONE",
                        "waypoint",
                        1,
                        500);
            }
        }.asLiveData();
    }

    /**
     * Serves the accepted tasks for one day, or for any day when date is null, from the local
     * database. It refreshes them from the API when connected and when local data is missing or
     * the rate limiter allows it.
     */
    public LiveData<Resource<List<TaskVO>>> getAcceptedTasksByDate(Date date, Boolean connected) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // This string is used both to pick the DAO query and as the rate-limit key. It must use
        // the same "yyyy-MM-dd" pattern as the stored dates for getTasksVOAcceptedByDate to match.
        final String dateKey = date != null ? simpleDateFormat.format(date) : "noDate";
        return new NetworkBoundResource<List<TaskVO>, List<TaskModel>>() {
            @Override
            protected void saveCallResult(List<TaskModel> item) {
                // Receives the list merged from all pages by fetchMyTasks and stores the tasks
                // together with their waypoints.
                VelbenoApp.app.getDb().taskDao().insertTasksAndWaypoints(item);
            }

            @Override
            protected boolean shouldFetch(List<TaskVO> data) {
                // When not connected, no fetch happens and only the database is shown. When
                // connected, an empty or null local result always fetches. Otherwise the rate
                // limiter for dateKey decides, so a quick repeat for the same day can be served
                // from the database alone.
                return connected && (data == null || data.isEmpty() || rateLimiter.shouldFetch(dateKey));
            }

            @Override
            protected LiveData<List<TaskVO>> loadFromDb() {
                if (date != null) {
                    return VelbenoApp.app.getDb().taskDao().getTasksVOAcceptedByDate(dateKey);
                } else {
                    return VelbenoApp.app.getDb().taskDao().getTasksVOAcceptedAnyDate();
                }
            }

            @Override
            protected void onFetchFailed() {
                // Clears this date's entry in the limiter, so a failed fetch does not hold back
                // the next attempt for the same day.
                rateLimiter.reset(dateKey);
            }

            @Override
            protected LiveData<ApiResponse<List<TaskModel>>> createCall() {
                // Accumulator shared by every recursive fetchMyTasks call for this request. Each
                // page is appended to it.
                List<TaskModel> myTasks = new ArrayList<>();
                MediatorLiveData<ApiResponse<List<TaskModel>>> mediatorLiveData = new MediatorLiveData<>();
                // The first page asks for tasks with waypoints, sorted by sequence ascending. No
                // date is sent, so all pages are fetched and the date is applied by the DAO query
                // when reading.
                LiveData<ApiResponse<List<TaskModel>>> responseLiveData = tasksResource.getMyTasks(
                        DEFAULT_LIMIT_PAGE,
                        1,
                        "waypoint",
                        null,
                        null,
                        null,
                        null,
                        "sequence",
                        "asc");
                fetchMyTasks(mediatorLiveData, responseLiveData, myTasks, dateKey);
                return mediatorLiveData;
            }
        }.asLiveData();
    }

    // Collects pages one after another until the page limit is reached, then posts the merged list
    private void fetchMyTasks(MediatorLiveData<ApiResponse<List<TaskModel>>> mediatorLiveData, LiveData<ApiResponse<List<TaskModel>>> responseLiveData, List<TaskModel> myTasks, String dateKey) {
        // Each page's LiveData is attached only long enough to deliver one value. The callback
        // then either chains the next page onto the same mediator or posts the final result.
        mediatorLiveData.addSource(responseLiveData, response -> {
            // Removing the source first means each page response is handled once, and the mediator
            // has at most one page source attached at a time.
            mediatorLiveData.removeSource(responseLiveData);
            if (response.isSuccessful()) {
                myTasks.addAll(response.getData());
                // Paging stops on the page number alone, not on how many items came back. For
                // example, pages 1 through 9 each trigger the next request, and page 10 posts the
                // result, so ten requests are made even if later pages are empty.
                if (DEFAULT_MY_TASKS_MAX_PAGE > response.getPage()) {
                    fetchMyTasks(mediatorLiveData, tasksResource.getMyTasks(
                            DEFAULT_LIMIT_PAGE,
                            response.getPage() + 1,
                            "waypoint",
                            null,
                            null,
                            null,
                            null,
                            "sequence",
                            "asc"),
                            myTasks,
                            dateKey);
                } else {
                    // The last page's response object is reused as the carrier, so its data
                    // becomes the full merged list while its other fields still describe page 10.
                    response.setData(myTasks);
                    mediatorLiveData.postValue(response);
                }
            } else {
                // If any page fails, that failed response is posted and the items gathered from
                // earlier pages are not delivered.
                mediatorLiveData.postValue(response);
            }
        });
    }

    /**
     * Fetches open tasks for the given position strings, with waypoints, and maps them to TaskVOs
     * without storing them. Paging is handled by fetchAllTasksByStatus.
     */
    public LiveData<Resource<List<TaskVO>>> getOpenTasks(String lat, String lng) {
        return new DirectNetworkBoundResource<List<TaskVO>, List<TaskModel>>() {
            @Override
            protected List<TaskVO> processResponse(ApiResponse<List<TaskModel>> response) {
                List<TaskVO> taskVOS = new ArrayList<>();
                for (TaskModel tm : response.getData()) {
                    TaskVO taskVO = new TaskVO();
                    taskVO.setTask(tm);
                    taskVO.setTaskWaypoints(tm.getTaskWaypoint());
                    taskVOS.add(taskVO);
                }
                return taskVOS;
            }

            @Override
            protected LiveData<ApiResponse<List<TaskModel>>> createCall() {
                List<TaskModel> myTasks = new ArrayList<>();
                MediatorLiveData<ApiResponse<List<TaskModel>>> mediatorLiveData = new MediatorLiveData<>();
                // Page 1 of OPEN tasks, 100 per page, with lat and lng passed along so every page
                // request uses the same position.
                LiveData<ApiResponse<List<TaskModel>>> responseLiveData = tasksResource.getTasksByStatus(TaskStatus.OPEN.getStatus(), DEFAULT_LIMIT_PAGE, 1, "waypoint", lat, lng);
                fetchAllTasksByStatus(TaskStatus.OPEN, mediatorLiveData, responseLiveData, myTasks, lat, lng);
                return mediatorLiveData;
            }
        }.asLiveData();
    }

    /**
     * Works like fetchMyTasks, but is parameterised by task status and forwards lat and lng to
     * each page request. It stops once DEFAULT_OPEN_TASKS_MAX_PAGE is not greater than the
     * returned page.
     */
    private void fetchAllTasksByStatus(TaskStatus status, MediatorLiveData<ApiResponse<List<TaskModel>>> mediatorLiveData, LiveData<ApiResponse<List<TaskModel>>> responseLiveData, List<TaskModel> myTasks, String lat, String lng) {
        mediatorLiveData.addSource(responseLiveData, response -> {
            mediatorLiveData.removeSource(responseLiveData);
            if (response.isSuccessful()) {
                myTasks.addAll(response.getData());
                // With the open-task limit of 1, a successful first page falls straight to the
                // else branch and is posted as the merged list.
                if (DEFAULT_OPEN_TASKS_MAX_PAGE > response.getPage()) {
                    fetchAllTasksByStatus(status,
                            mediatorLiveData,
                            tasksResource.getTasksByStatus(
                                    status.getStatus(),
                                    DEFAULT_LIMIT_PAGE,
                                    response.getPage() + 1,
                                    "waypoint",
                                    lat,
                                    lng),
                            myTasks,
                            lat,
                            lng);
                } else {
                    // The final response is reused to carry every task collected across pages.
                    response.setData(myTasks);
                    mediatorLiveData.postValue(response);
                }
            } else {
                // A failed page is posted as it is, and tasks from earlier pages are dropped.
                mediatorLiveData.postValue(response);
            }
        });
    }

    /**
     * Reads straight from the DAO, so the list updates whenever the stored waypoints change.
     */
    public LiveData<List<String>> getAllDatesWithAcceptedTaskWaypoints() {
        return VelbenoApp.app.getDb().taskDao().getAllDatesWithAcceptedTaskWaypoints();
    }


    /**
     * Returns waypoints whose status differs from DONE, either for one "yyyy-MM-dd" day or for all
     * days when date is null.
     */
    public LiveData<List<WaypointTaskVO>> getMyPendingWaypointsByDate(Date date) {
        if (date != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String myDate = simpleDateFormat.format(date);
            // The formatted day must match how dates are stored for the DAO comparison to select
            // rows.
            return VelbenoApp.app.getDb().taskDao().getWaypointsNotEqualStatusByDate(
                    TaskWaypointStatus.DONE.getStatus(), myDate);
        } else {
            return VelbenoApp.app.getDb().taskDao().getWaypointsNotEqualStatusAnyDate(
                    TaskWaypointStatus.DONE.getStatus());
        }
    }

    /**
     * Every waypoint not marked DONE, with no date restriction.
     */
    public LiveData<List<WaypointTaskVO>> getMyPendingWaypoints() {
        return VelbenoApp.app.getDb().taskDao().getWaypointsNotEqualStatus(
                TaskWaypointStatus.DONE.getStatus());
    }

    /**
     * Waypoints are selected by the status of their parent task, passed through as a raw string.
     */
    public LiveData<List<WaypointTaskVO>> getWaypointsByTaskStatus(String status) {
        return VelbenoApp.app.getDb().taskDao().getWaypointsByTaskStatus(status);
    }

    // Looks the task up locally first and falls back to the API when it is not stored
    public LiveData<TaskVO> findTaskById(String task_id) {
        LiveData<TaskVO> liveTask = VelbenoApp.app.getDb().taskDao().getTaskById(task_id);
        MediatorLiveData<TaskVO> liveMediatorTask = new MediatorLiveData<>();
        liveMediatorTask.addSource(liveTask, task -> {
            // The database source is dropped after its first value, so later changes to the stored
            // task are not forwarded. The local lookup is done once.
            liveMediatorTask.removeSource(liveTask);
            if (task != null) {
                liveMediatorTask.postValue(task);
            } else {
                // The API fallback source is never removed. Every SUCCESS emission posts a new
                // TaskVO, while loading or error states post nothing, so on failure observers
                // receive no value.
                liveMediatorTask.addSource(getTaskById(task_id), taskModelResource -> {
                    if (taskModelResource.status.equals(Status.SUCCESS)) {
                        TaskVO taskVO = new TaskVO();
                        taskVO.setTask(taskModelResource.data);
                        // Waypoints are copied only when the API returned them. The fetched task
                        // is not saved to the database here.
                        if (taskModelResource.data.getTaskWaypoint() != null)
                            taskVO.setTaskWaypoints(taskModelResource.data.getTaskWaypoint());
                        liveMediatorTask.postValue(taskVO);
                    }
                });
            }
        });
        return liveMediatorTask;
    }

    public LiveData<WaypointTaskVO> findRouteById(String route_id) {
        // Reads one waypoint together with its task from the database by id.
        return VelbenoApp.app.getDb().taskDao().getWaypointById(route_id);
    }

    public void insertTask(TaskModel taskModel) {
        AppDatabase appDatabase = VelbenoApp.app.getDb();
        // The write is handed to the disk executor and the method returns before it completes, so
        // a read right after may not see it yet.
        AppExecutors.getInstance().diskIO().execute(() -> appDatabase.taskDao().insertTask(taskModel));
    }

    /**
     * Fetches one task with its waypoints embedded and returns the response data unchanged,
     * without storing it.
     */
    public LiveData<Resource<TaskModel>> getTaskById(String task_id) {
        return new DirectNetworkBoundResource<TaskModel, TaskModel>() {
            @Override
            protected TaskModel processResponse(ApiResponse<TaskModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<TaskModel>> createCall() {
                return tasksResource.getTaskById(task_id, "waypoint");
            }
        }.asLiveData();
    }


    /**
     * Sends a claim for the task with the current position, converted to strings, and the
     * logged-in driver's id.
     */
    public LiveData<Resource<MessageModel>> claimTask(Integer task_id, LocationModel locationModel) {
        CoordModel coordModel = new CoordModel(String.valueOf(locationModel.getLatitude()), String.valueOf(locationModel.getLongitude()));
        // The driver id is read from the session when claimTask is called, not when the request is
        // sent, so getDriver must be non-null at that point.
        ActionTaskRequestModel actionTaskRequestModel = new ActionTaskRequestModel(coordModel, userSession.getDriver().getId(), null, null, null);

        return new DirectNetworkBoundResource<MessageModel, MessageModel>() {
            @Override
            protected MessageModel processResponse(ApiResponse<MessageModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<MessageModel>> createCall() {
                return tasksResource.claimTask(task_id, actionTaskRequestModel);
            }
        }.asLiveData();
    }

    /**
     * Sends an acceptance for the task, with accept set to true, the session driver's id and the
     * current position.
     */
    public LiveData<Resource<MessageModel>> confirmTask(TaskModel taskModel, LocationModel locationModel) {
        ActionTaskRequestModel actionTaskRequestModel = new ActionTaskRequestModel();
        actionTaskRequestModel.setAccept(true);
        actionTaskRequestModel.setDriverId(UserSession.getInstance().getDriver().getId());
        actionTaskRequestModel.setCoord(new CoordModel(String.valueOf(locationModel.getLatitude()), String.valueOf(locationModel.getLongitude())));

        return new DirectNetworkBoundResource<MessageModel, MessageModel>() {
            @Override
            protected MessageModel processResponse(ApiResponse<MessageModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<MessageModel>> createCall() {
                // The task id is converted to a string for the path, so taskModel.getId must not
                // be null.
                return tasksResource.confirmTask(taskModel.getId().toString(), actionTaskRequestModel);
            }
        }.asLiveData();
    }

    /**
     * Sends a patch for the task, and for one waypoint when one is given. The task returned by the
     * API then replaces the stored one.
     */
    public LiveData<Resource<TaskModel>> patchTaskAndOrWaypoint(String taskId, TaskModel taskModel, TaskWaypoint waypoint) {
        TaskRequestModel taskRequestModel = new TaskRequestModel();
        taskRequestModel.setTask(taskModel);
        if (waypoint != null) taskRequestModel.setTaskWaypoint(waypoint);
        return new DirectNetworkBoundResource<TaskModel, TaskModel>() {
            @Override
            protected TaskModel processResponse(ApiResponse<TaskModel> response) {
                // The stored task is updated from the response before the data is handed to
                // observers, so a database observer can see the new state first.
                VelbenoApp.app.getDb().taskDao().updateTask(response.getData());
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<TaskModel>> createCall() {
                return tasksResource.patchTaskAndOrWaypoint(taskId, taskRequestModel);
            }
        }.asLiveData();
    }

    /**
     * Cancels the task with a reason and the current position. The driver id comes from the task
     * itself, not from the session as in claimTask and confirmTask.
     */
    public LiveData<Resource<MessageModel>> cancelTask(TaskModel taskModel, String reason, LocationModel locationModel) {
        ActionTaskRequestModel actionTaskRequestModel = new ActionTaskRequestModel();
        actionTaskRequestModel.setDriverId(taskModel.getDriverId());
        actionTaskRequestModel.setReason(reason);
        actionTaskRequestModel.setCoord(new CoordModel(String.valueOf(locationModel.getLatitude()), String.valueOf(locationModel.getLongitude())));
        return new DirectNetworkBoundResource<MessageModel, MessageModel>() {
            @Override
            protected MessageModel processResponse(ApiResponse<MessageModel> response) {
                // The local copy of the task is removed when the API response is processed.
                VelbenoApp.app.getDb().taskDao().deleteTask(taskModel);
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<MessageModel>> createCall() {
                return tasksResource.cancelTask(taskModel.getId().toString(), actionTaskRequestModel);
            }
        }.asLiveData();
    }

    /**
     * Completes a waypoint action with optional proof-of-delivery data. Each non-null text field
     * becomes a form part, and a null argument leaves that part null in the API call.
     */
    public LiveData<Resource<MessageModel>> updateTask(String task_id, String waypoint_id, TaskWaypointAction action, LatLng coord, String podName, String podNRIC, String podMobile, String feedbackNote, String feedbackStatus, String feedbackIssue, Bitmap bitmap, List<Uri> uriList, List<String> podPictureList) {
        // The device description is built as JSON that includes the given coordinate, and is sent
        // as the device_info part.
        String deviceInfo = AppUtils.getDeviceInfoAsJson(coord);

        RequestBody action_paramPart = null;
        RequestBody device_info = null;
        MultipartBody.Part signature = null;
        List<MultipartBody.Part> pictures = null;
        List<MultipartBody.Part> podPictures = null;
        RequestBody podnameRB = null;
        RequestBody podNRICRB = null;
        RequestBody podMobileRB = null;
        RequestBody feedbackNote_rb = null;
        RequestBody feedbackStatus_rb = null;
        RequestBody feedbackIssue_rb = null;

        if (action != null) {
            action_paramPart = RequestBody.create(action.getAction(), MultipartBody.FORM);
        }
        if (deviceInfo != null) {
            device_info = RequestBody.create(deviceInfo, MultipartBody.FORM);
        }
        if (podName != null) {
            podnameRB = RequestBody.create(podName, MultipartBody.FORM);
        }
        if (podNRIC != null) {
            podNRICRB = RequestBody.create(podNRIC, MultipartBody.FORM);
        }
        if (podMobile != null) {
            podMobileRB = RequestBody.create(podMobile, MultipartBody.FORM);
        }
        if (feedbackNote != null) {
            feedbackNote_rb = RequestBody.create(feedbackNote, MultipartBody.FORM);
        }

        if (feedbackStatus != null) {
            feedbackStatus_rb = RequestBody.create(feedbackStatus, MultipartBody.FORM);
        }

        if (feedbackIssue != null) {
            feedbackIssue_rb = RequestBody.create(feedbackIssue, MultipartBody.FORM);
        }

        // The signature is copied, encoded as PNG (lossless, so the quality value has no effect on
        // size), and the copy is recycled once its bytes are taken. The result is sent as the part
        // "podSign" with the file name "signature.png".
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap bitmap_clone = Bitmap.createBitmap(bitmap);
            bitmap_clone.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            bitmap_clone.recycle();
            RequestBody inputImage = RequestBody.create(byteArray);
            signature = MultipartBody.Part.createFormData("podSign", "signature.png", inputImage);
        }

        // Each feedback picture is read from its content URI, and its MIME type comes from the
        // content resolver. Parts are named "image_" plus the list index. A URI that throws is
        // skipped but the index still advances, so if the second of three fails the parts are
        // image_0 and image_2.
        if (uriList != null && uriList.size() > 0) {
            pictures = new ArrayList<>();
            for (int i = 0; i < uriList.size(); i++) {
                byte[] byte_array = null;
                try {
                    byte_array = AndroidUtils.readBytes(VelbenoApp.app.getBaseContext().getContentResolver().openInputStream(uriList.get(i)));
                    RequestBody rb = RequestBody.create(
                            byte_array,
                            MediaType.parse(VelbenoApp.app.getContentResolver().getType(uriList.get(i))));
                    pictures.add(MultipartBody.Part.createFormData("feedbackPicture", "image_" + i, rb));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Proof pictures arrive as URI strings. Only an IOException while reading is caught, and a
        // picture whose bytes could not be read is left out, keeping the same index-based naming
        // as above.
        if (podPictureList != null && podPictureList.size() > 0) {
            podPictures = new ArrayList<>();
            for (int i = 0; i < podPictureList.size(); i++) {
                byte[] byte_array = null;
                try {
                    byte_array = AndroidUtils.readBytes(VelbenoApp.app.getBaseContext().getContentResolver().openInputStream(Uri.parse(podPictureList.get(i))));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (byte_array != null) {
                    RequestBody rb = RequestBody.create(
                            byte_array,
                            MediaType.parse(VelbenoApp.app.getContentResolver().getType(Uri.parse(podPictureList.get(i)))));
                    podPictures.add(MultipartBody.Part.createFormData("podPicture", "image_" + i, rb));
                }

            }
        }

        // The anonymous resource below can only capture effectively final locals, so each
        // conditionally assigned part is copied into a final variable.
        RequestBody finalAction_paramPart = action_paramPart;
        RequestBody finalDevice_info = device_info;
        RequestBody finalPodnameRB = podnameRB;
        MultipartBody.Part finalSignature = signature;
        List<MultipartBody.Part> finalPodPictures = podPictures;
        List<MultipartBody.Part> finalPictures = pictures;
        RequestBody finalPodNRICRB = podNRICRB;
        RequestBody finalPodMobileRB = podMobileRB;
        RequestBody finalFeedbackNote_rb = feedbackNote_rb;
        RequestBody finalFeedbackStatus_rb = feedbackStatus_rb;
        RequestBody finalFeedbackIssue_rb = feedbackIssue_rb;
        return new DirectNetworkBoundResource<MessageModel, MessageModel>() {
            @Override
            protected MessageModel processResponse(ApiResponse<MessageModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<MessageModel>> createCall() {
                // The multipart call is built from parts prepared on the calling thread. Picture
                // reading and PNG encoding therefore happen before this method returns.
                return tasksResource.updateTask(task_id, waypoint_id, finalAction_paramPart, finalDevice_info, finalPodnameRB, finalPodNRICRB, finalPodMobileRB, finalFeedbackNote_rb, finalFeedbackStatus_rb, finalFeedbackIssue_rb, finalSignature, finalPictures, finalPodPictures);
            }
        }.asLiveData();
    }

    // Replays a stored offline action; on a failed response it is retried until the attempt limit, then dropped
    public void syncOfflineAction(OfflineActionModel offlineActionModel) {
        // DONE actions carry a stored proof-of-delivery JSON and are replayed through updateTask
        // plus a plain sync call. Every other action goes through the single sync call below,
        // built off the calling thread.
        if (offlineActionModel.getAction().equals(TaskWaypointAction.DONE.getAction())) {
            // Gson is used to turn the stored string into a JSONObject, whose getString calls then
            // read named fields. A missing key throws JSONException, which skips the updateTask
            // call but not the sync call that follows.
            JSONObject posJsonObject = new Gson().fromJson(offlineActionModel.getPodJsonString(), JSONObject.class);
            try {
                String podName = posJsonObject.getString("podName");
                String podNRIC = posJsonObject.getString("podNRIC");
                String podMobile = posJsonObject.getString("podMobile");
                String feedbackNote = posJsonObject.getString("feedbackNote");
                String feedbackStatus = posJsonObject.getString("feedbackStatus");
                // The signature was stored as a string and is turned back into a Bitmap before
                // being resent.
                Bitmap signature = ProofDeliveryActivity.StringToBitMap(posJsonObject.getString("bitmapSignature"));
                String feedbackPictureListString = posJsonObject.getString("feedbackPictureList");
                Gson feedbackPictureListgson = new GsonBuilder().create();
                // A TypeToken is needed because generic type erasure would otherwise lose the
                // element type of the list during Gson parsing.
                Type feedbackPictureListTypeObject = new TypeToken<List<Uri>>() {}.getType();
                List<Uri> feedbackPictureList = feedbackPictureListgson.fromJson(feedbackPictureListString, feedbackPictureListTypeObject);

                String podPictureListString = posJsonObject.getString("podPictureList");
                Gson podPictureListgson = new GsonBuilder().create();
                Type podPictureListTypeObject = new TypeToken<List<String>>() {}.getType();
                List<String> podPictureList = podPictureListgson.fromJson(podPictureListString, podPictureListTypeObject);

                Gson deviceInfoGson = new GsonBuilder().create();
                LatLng deviceInfoLatLng = new LatLng();
                // The coordinate passed to updateTask is rebuilt from the lat and lng strings in
                // the stored device info JSON, so the resent proof carries the position recorded
                // offline.
                DeviceRequestModel deviceRequestModel = deviceInfoGson.fromJson(offlineActionModel.getDeviceInfo(), DeviceRequestModel.class);
                deviceInfoLatLng.setLatitude(Double.parseDouble(deviceRequestModel.getCoord().getLat()));
                deviceInfoLatLng.setLongitude(Double.parseDouble(deviceRequestModel.getCoord().getLng()));

                // Resends the proof of delivery through the same multipart path used online. The
                // issue field is null because DONE replays do not carry one.
                updateTask(offlineActionModel.getTask_id().toString(), offlineActionModel.getWaypoint_id(), TaskWaypointAction.DONE, deviceInfoLatLng, podName, podNRIC, podMobile, feedbackNote, feedbackStatus, null, signature, feedbackPictureList, podPictureList);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The DONE action is also sent through the sync endpoint with only the action and
            // device info, and no feedback or pictures.
            RequestBody action_paramPart = RequestBody.create(offlineActionModel.getAction(), MultipartBody.FORM);
            RequestBody device_info = RequestBody.create(offlineActionModel.getDeviceInfo(), MultipartBody.FORM);

            // enqueue runs the request asynchronously, so this method returns before the outcome
            // is known.
            Call call = tasksResource.syncOfflineActions(offlineActionModel.getTask_id().toString(), offlineActionModel.getWaypoint_id(), action_paramPart, device_info, null, null, null, null);
            call.enqueue(new Callback<MessageModel>() {
                @Override
                public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                    // The database work is moved to the disk executor because Retrofit on Android
                    // delivers callbacks on the main thread.
                    AppExecutors.getInstance().diskIO().execute(() -> {
                        if (response.isSuccessful()) {
                            VelbenoApp.app.getDb().offlineActionDAO().deleteOfflineAction(offlineActionModel.getId());
                        } else {
                            // The count compared here is the one loaded with the model, not a
                            // fresh read. A successful response deletes the action whatever its
                            // count.
                            if (offlineActionModel.getNumberOfAttempts() < OFFLINE_ACTIONS_MAX_NUMBER_OF_ATTEMPTS) {
                                VelbenoApp.app.getDb().offlineActionDAO().updateNumberOfAttempts(offlineActionModel.getId(), offlineActionModel.getNumberOfAttempts() + 1);
                            } else {
                                VelbenoApp.app.getDb().offlineActionDAO().deleteOfflineAction(offlineActionModel.getId());
                            }
                        }
                    });
                }

                // A network failure with no response leaves the stored action and its attempt
                // count unchanged.
                @Override
                public void onFailure(Call<MessageModel> call, Throwable t) {
                }
            });

        } else {
            // The whole non-DONE replay, including reading picture bytes, runs on the disk
            // executor rather than the calling thread.
            AppExecutors.getInstance().diskIO().execute(() -> {
                RequestBody action_paramPart = RequestBody.create(offlineActionModel.getAction(), MultipartBody.FORM);
                RequestBody device_info = RequestBody.create(offlineActionModel.getDeviceInfo(), MultipartBody.FORM);
                List<MultipartBody.Part> pictures = null;
                RequestBody feedbackNote_rb = null;
                RequestBody feedbackIssue_rb = null;
                RequestBody feedbackStatus_rb = null;

                // Only ISSUE actions add a note, an issue and pictures from the stored JSON. Other
                // actions send the action and device info alone.
                if (offlineActionModel.getAction().equals(TaskWaypointAction.ISSUE.getAction())) {
                    ReportIssueOfflineRequestModel reportIssueOfflineRequestModel = new Gson().fromJson(offlineActionModel.getJsonString(), ReportIssueOfflineRequestModel.class);
                    if (reportIssueOfflineRequestModel.getNote() != null) {
                        feedbackNote_rb = RequestBody.create(reportIssueOfflineRequestModel.getNote(), MultipartBody.FORM);
                    }
                    if (reportIssueOfflineRequestModel.getIssue() != null) {
                        // The issue's id is sent as feedbackStatus and its value as feedbackIssue.
                        // Both are skipped when no issue was stored.
                        feedbackStatus_rb = RequestBody.create(reportIssueOfflineRequestModel.getIssue().getId(), MultipartBody.FORM);
                    }

                    if (reportIssueOfflineRequestModel.getIssue() != null) {
                        feedbackIssue_rb = RequestBody.create(reportIssueOfflineRequestModel.getIssue().getValue(), MultipartBody.FORM);
                    }

                    // The stored pictures are URI strings and are parsed into Uri objects before
                    // their content is read.
                    List<Uri> uriList = null;
                    List<String> stringUriList = reportIssueOfflineRequestModel.getUriList();
                    if (stringUriList != null && stringUriList.size() > 0) {
                        uriList = new ArrayList<>();
                        for (int j = 0; j < stringUriList.size(); j++) {
                            uriList.add(Uri.parse(stringUriList.get(j)));
                        }
                    }
                    if (uriList != null && uriList.size() > 0) {
                        pictures = new ArrayList<>();
                        for (int i = 0; i < uriList.size(); i++) {
                            byte[] byte_array = null;
                            try {
                                byte_array = AndroidUtils.readBytes(VelbenoApp.app.getBaseContext().getContentResolver().openInputStream(uriList.get(i)));
                                RequestBody rb = RequestBody.create(
                                        byte_array,
                                        MediaType.parse(VelbenoApp.app.getContentResolver().getType(uriList.get(i))));
                                // Pictures use the same "feedbackPicture" part name and
                                // index-based file names as updateTask, and an unreadable one is
                                // skipped.
                                pictures.add(MultipartBody.Part.createFormData("feedbackPicture", "image_" + i, rb));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Sends the action with whatever parts were built. For non-ISSUE actions the
                // feedback parts and the picture list stay null.
                Call call = tasksResource.syncOfflineActions(offlineActionModel.getTask_id().toString(), offlineActionModel.getWaypoint_id(), action_paramPart, device_info, feedbackNote_rb, feedbackStatus_rb, feedbackIssue_rb, pictures);
                call.enqueue(new Callback<MessageModel>() {
                    @Override
                    public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                        AppExecutors.getInstance().diskIO().execute(() -> {
                            if (response.isSuccessful()) {
                                VelbenoApp.app.getDb().offlineActionDAO().deleteOfflineAction(offlineActionModel.getId());
                            } else {
                                if (offlineActionModel.getNumberOfAttempts() < OFFLINE_ACTIONS_MAX_NUMBER_OF_ATTEMPTS) {
                                    // Same attempt rule as the DONE branch: below the limit the
                                    // count is raised by one, at the limit the action is deleted.
                                    VelbenoApp.app.getDb().offlineActionDAO().updateNumberOfAttempts(offlineActionModel.getId(), offlineActionModel.getNumberOfAttempts() + 1);
                                } else {
                                    VelbenoApp.app.getDb().offlineActionDAO().deleteOfflineAction(offlineActionModel.getId());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<MessageModel> call, Throwable t) {
                    }
                });


            });
        }

    }

    /**
     * Sends inventory changes as multipart: optional type, weight JSON and note text parts, plus
     * any photos. It returns the updated Inventory without storing it.
     */
    public LiveData<Resource<Inventory>> patchInventoryAsMultipart(String inventoryId, String taskId, String waypointId, String type, String weightAsJson, String pnote, List<Bitmap> pictures) {
        RequestBody typeRB,
                weightAsJsonProp,
                pnoteRB;

        List<MultipartBody.Part> pPhotos;

        typeRB = null;
        weightAsJsonProp = null;
        pnoteRB = null;
        pPhotos = null;

        if (type != null) {
            typeRB = RequestBody.create(type, MultipartBody.FORM);
        }
        if (weightAsJson != null) {
            weightAsJsonProp = RequestBody.create(weightAsJson, MultipartBody.FORM);
        }
        if (pnote != null) {
            pnoteRB = RequestBody.create(pnote, MultipartBody.FORM);
        }
        if (pictures != null && pictures.size() > 0) {
            pPhotos = new ArrayList<>();
            for (int i = 0; i < pictures.size(); i++) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Each photo is JPEG-encoded at quality 30 to keep uploads small, and is sent as
                // the part "pphoto" named "image_" plus its index.
                pictures.get(i).compress(Bitmap.CompressFormat.JPEG, 30, stream);
                byte[] byte_array = stream.toByteArray();
                if (byte_array != null) {
                    RequestBody rb = RequestBody.create(byte_array, MediaType.parse("JPEG"));
                    pPhotos.add(MultipartBody.Part.createFormData("pphoto", "image_" + i, rb));
                }
            }
        }

        RequestBody finalTypeRB = typeRB;
        RequestBody finalWeightAsJsonProp = weightAsJsonProp;
        RequestBody finalPnoteRB = pnoteRB;
        List<MultipartBody.Part> finalPPhotos = pPhotos;
        return new DirectNetworkBoundResource<Inventory, Inventory>() {
            @Override
            protected Inventory processResponse(ApiResponse<Inventory> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<Inventory>> createCall() {
                // The resource takes taskId and waypointId before inventoryId, an order that
                // differs from this method's own parameters.
                return tasksResource.patchInventoryAsMultiPart(taskId, waypointId, inventoryId, finalTypeRB, finalWeightAsJsonProp, finalPnoteRB, finalPPhotos);
            }
        }.asLiveData();
    }

    /**
     * Sends the entered PIN for the waypoint and returns the API message.
     */
    public LiveData<Resource<MessageModel>> validatePodPin(String taskId, String waypointId, PinRequestModel pinRequestModel) {
        return new DirectNetworkBoundResource<MessageModel, MessageModel>() {
            @Override
            protected MessageModel processResponse(ApiResponse<MessageModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<MessageModel>> createCall() {
                return tasksResource.validatePodPin(taskId, waypointId, pinRequestModel);
            }
        }.asLiveData();
    }

    public void updateWaypoints(List<TaskWaypoint> taskWaypointList) {
        // Writes the waypoint changes on the disk executor and returns at once.
        AppExecutors.getInstance().diskIO().execute(() -> VelbenoApp.app.getDb().taskDao().updateWaypoints(taskWaypointList));
    }

    /**
     * Unlike the task pagers, this also posts intermediate pages. Observers can see a partial list
     * before the merged one. Paging continues
     * while the reported pageTotal is greater than the reported page.
     */
    private void fetchAllItemTypes(MediatorLiveData<ApiResponse<List<ItemType>>> mediatorLiveData, LiveData<ApiResponse<List<ItemType>>> responseLiveData, List<ItemType> itemTypes) {
        // Each page source is removed once it emits, so every page response is handled once before
        // the next is attached.
        mediatorLiveData.addSource(responseLiveData, response -> {
            mediatorLiveData.removeSource(responseLiveData);
            if (response.isSuccessful()) {
                itemTypes.addAll(response.getData());
                if (response.getPageTotal() > response.getPage()) {
                    fetchAllItemTypes(mediatorLiveData, tasksResource.getItemTypes(), itemTypes);
                } else {
                    response.setData(itemTypes);
                }
            }
            // Posted on every path. A failed response is posted as it is and ends paging, a middle
            // page carries only its own items, and the final page carries the merged list.
            mediatorLiveData.postValue(response);
        });
    }

    /**
     * Sends a scan and returns the API's result unchanged, without local storage.
     */
    public LiveData<Resource<ScanTaskResponseModel>> scanTask(ScanTaskRequestModel scan) {
        return new DirectNetworkBoundResource<ScanTaskResponseModel, ScanTaskResponseModel>() {
            @Override
            protected ScanTaskResponseModel processResponse(ApiResponse<ScanTaskResponseModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<ScanTaskResponseModel>> createCall() {
                return tasksResource.scanTask(scan);
            }
        }.asLiveData();
    }

    /**
     * Sends an acceptance scan and returns the API's result unchanged.
     */
    public LiveData<Resource<ScanAcceptanceTaskResponseModel>> scanTaskAcceptance(ScanAcceptanceTaskRequestModel scan) {
        return new DirectNetworkBoundResource<ScanAcceptanceTaskResponseModel, ScanAcceptanceTaskResponseModel>() {
            @Override
            protected ScanAcceptanceTaskResponseModel processResponse(ApiResponse<ScanAcceptanceTaskResponseModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<ScanAcceptanceTaskResponseModel>> createCall() {
                return tasksResource.scanTaskAcceptance(scan);
            }
        }.asLiveData();
    }

    /**
     * Looks up a customer from scan data through the API.
     */
    public LiveData<Resource<CustomerResponseModel>> checkCustomer(ScanTaskRequestModel scanTaskRequestModel) {
        return new DirectNetworkBoundResource<CustomerResponseModel, CustomerResponseModel>() {
            @Override
            protected CustomerResponseModel processResponse(ApiResponse<CustomerResponseModel> response) {
                return response.getData();
            }

            @Override
            protected LiveData<ApiResponse<CustomerResponseModel>> createCall() {
                return tasksResource.checkCustomer(scanTaskRequestModel);
            }
        }.asLiveData();
    }

    /**
     * Returns true when at least one character counts as a digit for Character.isDigit, which
     * includes non-ASCII digits. An empty string returns false, so "A1" gives true and "Smith"
     * gives false.
     */
    public boolean isStringContainsDigit(String code) {
        if (code.isEmpty()) return false;
        char[] chars = code.toCharArray();
        StringBuilder builder = new StringBuilder();
        boolean found = false;
        // The loop scans every character even after a match. This only costs time and does not
        // change the result.
        for (char c : chars) {
            if (Character.isDigit(c)) {
                found = true;
            }
        }
        return found;
    }
}
